package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onLeave call so broadcast can replay them unchanged to each
 * registered callback.
 */
final class MeetingLeaveEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final String message;

    MeetingLeaveEvent(MeetingCallbackDispatcher dispatcher, int event, int reason, String msg) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = reason;
        this.message = msg;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onRemoveMember(type, code, message);
    }
}
