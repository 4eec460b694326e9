package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;

/**
 * Holds the arguments of one onQueryResult call. The QueryResult reference is stored as given and
 * shared by all callbacks.
 */
final class MeetingQueryResultEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int type, code;
    final QueryResult result;

    MeetingQueryResultEvent(MeetingCallbackDispatcher dispatcher, int event, int reason,
                                QueryResult groupInfo) {
        this.dispatcher = dispatcher;
        this.type = event;
        this.code = reason;
        this.result = groupInfo;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onQueryMembersResult(type, code, result);
    }
}
