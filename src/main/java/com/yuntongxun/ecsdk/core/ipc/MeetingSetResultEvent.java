package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onSetResult call so broadcast can replay them unchanged to each
 * registered callback.
 */
final class MeetingSetResultEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final boolean flag;

    MeetingSetResultEvent(MeetingCallbackDispatcher dispatcher, int event, int reason, boolean b) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = reason;
        this.flag = b;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onSelfVideoFrameChanged(type, code, flag);
    }
}
