package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onRequestVideo call. dispatch forwards the four values positionally,
 * in the order the constructor received them.
 */
final class MeetingRequestVideoEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int id;
    final boolean flag;
    final String first, second;

    MeetingRequestVideoEvent(MeetingCallbackDispatcher dispatcher, int number, boolean b,
                                 String group, String selfMemberId) {
        this.dispatcher = dispatcher;
        this.id = number;
        this.flag = b;
        this.first = group;
        this.second = selfMemberId;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onMemberVideoFrameChanged(id, flag, first, second);
    }
}
