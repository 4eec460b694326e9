package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import java.util.List;

/**
 * Holds the arguments of one onListAllMeetings call. The list reference is stored as given, not copied,
 * for every callback.
 */
final class MeetingListEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final List members;

    MeetingListEvent(MeetingCallbackDispatcher dispatcher, int event, int reason,
                            List meetingJson) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = reason;
        this.members = meetingJson;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onListAllMeetings(type, code, members);
    }
}
