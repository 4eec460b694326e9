package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.meeting.ECMeeting;

import java.util.List;

/**
 * Single receiver of MeetingService events. Each event is wrapped in an action object and replayed
 * to every client registered on the current stub instance.
 */
final class MeetingCallbackDispatcher extends MeetingCallbackStub {

    /**
     * Synchronized because RemoteCallbackList allows one broadcast at a time. beginBroadcast and
     * finishBroadcast must pair, hence the finally.
     */
    private synchronized void broadcast(MeetingCallbackAction action) {
        MeetingServiceStubImpl stub = MeetingServiceStubImpl.instance;
        RemoteCallbackList<MeetingCallback> cbList = stub == null ? null : stub.callbacks;
        // With no stub, or after destroy, the event is dropped.
        if (cbList == null) {
            return;
        }

        int count = cbList.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                // Exceptions are caught per callback, so one failing client does not stop delivery
                // to the rest.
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

    @Override
    public final void onInviteMembers(int event, int status, String buf) {
        broadcast(new MeetingInviteEvent(this, event, status, buf));
    }

    @Override
    public final void onCreateOrJoinMeeting(int event, int status, String no) {
        broadcast(new MeetingJoinEvent(this, event, status, no));
    }

    @Override
    public final void onRemoveMember(int event, int status, String no) {
        broadcast(new MeetingLeaveEvent(this, event, status, no));
    }

    @Override
    public final void onDeleteMeeting(int event, int status, String no) {
        broadcast(new MeetingDismissEvent(this, event, status, no));
    }

    @Override
    public final void onListAllMeetings(int event, int number, List<ECMeeting> meetingJson) {
        broadcast(new MeetingListEvent(this, event, number, meetingJson));
    }

    @Override
    public final void onQueryMembers(int event, int status, QueryResult result) {
        broadcast(new MeetingQueryEvent(this, event, status, result));
    }

    @Override
    public final void onQueryMembersResult(int event, int number, QueryResult result) {
        broadcast(new MeetingQueryResultEvent(this, event, number, result));
    }

    @Override
    public final void onSelfVideoFrameChanged(int event, int number, boolean open) {
        broadcast(new MeetingSetResultEvent(this, event, number, open));

    }

    @Override
    public final void onMemberVideoFrameChanged(int number, boolean open, String member, String owner) {
        broadcast(new MeetingRequestVideoEvent(this, number, open, member, owner));

    }

    @Override
    public final void onInterPhoneMicState(int reason, int number, boolean open, String owner) {
        broadcast(new MeetingMicStateEvent(this, reason, number, open, owner));
    }
}
