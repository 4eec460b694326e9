package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

/**
 * Holds the arguments of one onMemberVideoFrameChanged call. dispatch forwards the four values
 * positionally, in the order the constructor received them.
 */
final class MeetingRequestVideoEvent implements MeetingCallbackAction {
    final MeetingCallbackDispatcher dispatcher;
    final int status;
    final boolean start;
    final String meetingNo, member;

    MeetingRequestVideoEvent(MeetingCallbackDispatcher dispatcher, int status, boolean start,
                                 String meetingNo, String member) {
        this.dispatcher = dispatcher;
        this.status = status;
        this.start = start;
        this.meetingNo = meetingNo;
        this.member = member;
    }

    @Override
    public final void dispatch(MeetingCallback callback) throws RemoteException {
        callback.onMemberVideoFrameChanged(status, start, meetingNo, member);
    }
}
