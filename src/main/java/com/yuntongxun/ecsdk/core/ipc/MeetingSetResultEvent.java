package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onSelfVideoFrameChanged call so broadcast can replay them unchanged to
 * each registered callback.
 */
final class MeetingSetResultEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int serialNum, status;
    final boolean start;

    MeetingSetResultEvent(MeetingCallbackDispatcher dispatcher, int serialNum, int status, boolean start) {
        this.dispatcher = dispatcher;
        this.serialNum = serialNum;
        this.status = status;
        this.start = start;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onSelfVideoFrameChanged(serialNum, status, start);
    }
}
