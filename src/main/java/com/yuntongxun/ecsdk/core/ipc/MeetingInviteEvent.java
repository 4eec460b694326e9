package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onInviteMembers call so broadcast can replay them unchanged to each
 * registered callback.
 */
final class MeetingInviteEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final String message;

    MeetingInviteEvent(MeetingCallbackDispatcher dispatcher, int event, int reason, String msg) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = reason;
        this.message = msg;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onInviteMembers(type, code, message);
    }
}
