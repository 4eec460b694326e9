package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;

/**
 * Holds the arguments of one onQueryMembers call. The QueryResult reference is stored as given for
 * every callback.
 */
final class MeetingQueryEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int serialNum, status;
    final QueryResult result;

    MeetingQueryEvent(MeetingCallbackDispatcher dispatcher, int serialNum, int status,
                                QueryResult result) {
        this.dispatcher = dispatcher;
        this.serialNum = serialNum;
        this.status = status;
        this.result = result;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onQueryMembers(serialNum, status, result);
    }
}
