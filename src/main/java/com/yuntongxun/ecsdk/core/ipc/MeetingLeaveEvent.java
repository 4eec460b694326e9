package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onRemoveMember call so broadcast can replay them unchanged to each
 * registered callback.
 */
final class MeetingLeaveEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int serialNum, status;
    final String message;

    MeetingLeaveEvent(MeetingCallbackDispatcher dispatcher, int serialNum, int status, String message) {
        this.dispatcher = dispatcher;
        this.serialNum = serialNum;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onRemoveMember(serialNum, status, message);
    }
}
