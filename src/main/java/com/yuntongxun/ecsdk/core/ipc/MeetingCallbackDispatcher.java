/*
 * Fans each meeting event out to every MeetingCallback registered on the current
 * MeetingServiceStubImpl. Each callback method packs its arguments into a MeetingCallbackAction
 * and passes it to broadcast. broadcast looks up the stub through its static instance at call
 * time, so events go to whichever stub is live and are dropped when none is.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.meeting.ECMeeting;

import java.util.List;

final class MeetingCallbackDispatcher extends MeetingCallbackStub {

    /**
     * Synchronized because a RemoteCallbackList allows only one broadcast at a time. The finally
     * block pairs every beginBroadcast with finishBroadcast, even when an uncaught Error escapes
     * dispatch.
     */
    private synchronized void broadcast(MeetingCallbackAction action) {
        MeetingServiceStubImpl stub = MeetingServiceStubImpl.instance;
        RemoteCallbackList<MeetingCallback> cbList = stub == null ? null : stub.callbacks;
        if (cbList == null) {
            return;
        }

        int count = cbList.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                // Exceptions are caught per callback, so one dead or failing client does not stop
                // delivery to the others.
                try {
                    action.dispatch(cbList.getBroadcastItem(i));
                } catch (RemoteException e) {
                    Logger.printErrStackTrace(MeetingServiceStubImpl.TAG, e, "Caught RuntimeException in broadcast", e);
                } catch (RuntimeException e) {
                    Logger.printErrStackTrace(MeetingServiceStubImpl.TAG, e,
                                    "Caught RuntimeException in broadcast", e);
                }
            }
        } finally {
            cbList.finishBroadcast();
        }
    }

    /**
     * One event object is built per call and dispatched to every callback, so each client receives
     * the same argument objects.
     */
    @Override
    public final void onInviteMembers(int serialNum, int status, String message) {
        broadcast(new MeetingInviteEvent(this, serialNum, status, message));
    }

    @Override
    public final void onCreateOrJoinMeeting(int serialNum, int status, String meetingNo) {
        broadcast(new MeetingJoinEvent(this, serialNum, status, meetingNo));
    }

    @Override
    public final void onRemoveMember(int serialNum, int status, String meetingNo) {
        broadcast(new MeetingLeaveEvent(this, serialNum, status, meetingNo));
    }

    @Override
    public final void onDeleteMeeting(int serialNum, int status, String meetingNo) {
        broadcast(new MeetingDismissEvent(this, serialNum, status, meetingNo));
    }

    @Override
    public final void onListAllMeetings(int serialNum, int status, List<ECMeeting> meetings) {
        broadcast(new MeetingListEvent(this, serialNum, status, meetings));
    }

    @Override
    public final void onQueryMembers(int serialNum, int status, QueryResult result) {
        broadcast(new MeetingQueryEvent(this, serialNum, status, result));
    }

    @Override
    public final void onQueryMembersResult(int serialNum, int status, QueryResult result) {
        broadcast(new MeetingQueryResultEvent(this, serialNum, status, result));
    }

    @Override
    public final void onSelfVideoFrameChanged(int serialNum, int status, boolean start) {
        broadcast(new MeetingSetResultEvent(this, serialNum, status, start));

    }

    /**
     * Unlike the other events, this one carries no serial number.
     */
    @Override
    public final void onMemberVideoFrameChanged(int status, boolean start, String meetingNo, String member) {
        broadcast(new MeetingRequestVideoEvent(this, status, start, meetingNo, member));

    }

    @Override
    public final void onInterPhoneMicState(int serialNum, int status, boolean control, String message) {
        broadcast(new MeetingMicStateEvent(this, serialNum, status, control, message));
    }
}
