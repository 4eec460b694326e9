package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;

/**
 * Holds the arguments of one onQuery call. The QueryResult reference is stored as given for every
 * callback.
 */
final class MeetingQueryEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final QueryResult result;

    MeetingQueryEvent(MeetingCallbackDispatcher dispatcher, int event, int status,
                                QueryResult meetingJson) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = status;
        this.result = meetingJson;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onQueryMembers(type, code, result);
    }
}
