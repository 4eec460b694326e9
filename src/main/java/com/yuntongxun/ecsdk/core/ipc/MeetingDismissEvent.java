package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onDeleteMeeting call so broadcast can replay them unchanged to each
 * registered callback.
 */
final class MeetingDismissEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int serialNum, status;
    final String message;

    MeetingDismissEvent(MeetingCallbackDispatcher dispatcher, int serialNum, int status, String message) {
        this.dispatcher = dispatcher;
        this.serialNum = serialNum;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onDeleteMeeting(serialNum, status, message);
    }
}
