package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import java.util.List;

/**
 * Holds the arguments of one onListAllMeetings call. The list reference is stored as given, not
 * copied, for every callback.
 */
final class MeetingListEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int serialNum, status;
    final List meetings;

    MeetingListEvent(MeetingCallbackDispatcher dispatcher, int serialNum, int status,
                            List meetings) {
        this.dispatcher = dispatcher;
        this.serialNum = serialNum;
        this.status = status;
        this.meetings = meetings;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onListAllMeetings(serialNum, status, meetings);
    }
}
