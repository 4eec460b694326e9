package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.voip.MeetingService;
import com.yuntongxun.ecsdk.core.setup.MeetingParams;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Binder stub of the meeting service. Forwards calls to {@link MeetingService}
 * and broadcasts its events to the registered {@link MeetingCallback}s.
 */
public class MeetingServiceStubImpl extends MeetingServiceStub {
    static final String TAG = Logger.getTag(MeetingServiceStubImpl.class);

    /**
     * One dispatcher shared by every instance. It finds listeners through the static instance
     * field, so events reach whichever stub was constructed last.
     */
    private static final MeetingCallback callbackBroadcaster = new MeetingCallbackDispatcher();

    final RemoteCallbackList<MeetingCallback> callbacks = new RemoteCallbackList<MeetingCallback>();

    /**
     * The constructor sets this and destroy clears it while it is still that stub. While it is
     * null, the dispatcher drops every event.
     */
    protected static MeetingServiceStubImpl instance;

    /**
     * setMeetingService must set this before any method that calls it. The static MeetingService
     * calls below do not need it.
     */
    protected MeetingService meetingService;

    public MeetingServiceStubImpl() {
        instance = this;
    }

    @Override
    public final void setNoticeListener(NoticeListener listener) {
        meetingService.setVideoRatioCallback(listener);
    }

    @Override
    public final String joinMeeting(String groupId, String selfmemberId, String keyWord) {
        // ECMeetingType.valueOf throws on a null or unknown name, so mode strings are not
        // null-normalized like the ids.
        return meetingService.joinMeeting(StringUtils.nullAsEmpty(groupId), StringUtils.nullAsEmpty(selfmemberId), ECMeetingType.valueOf(keyWord));
    }

    @Override
    public final String deleteMultiMeeting(String keyWord, String groupId) {
        return meetingService.dismissMeeting(StringUtils.nullAsEmpty(groupId), ECMeetingType.valueOf(keyWord));
    }

    @Override
    public final String listAllMeetings(String groupId, String keyWord) {
        return meetingService.queryMeetings(StringUtils.nullAsEmpty(groupId), ECMeetingType.valueOf(keyWord));
    }

    /**
     * This is a static call, so it works before setMeetingService. All three strings, keyWord
     * included, are null-normalized.
     */
    @Override
    public final int cancelMemberVideo(String groupId, String selfmemberId, String keyWord) {
        return MeetingService.cancelMemberVideo(StringUtils.nullAsEmpty(groupId), StringUtils.nullAsEmpty(selfmemberId), StringUtils.nullAsEmpty(keyWord));
    }

    @Override
    public final String createMultiMeeting(MeetingParams params, String mode) {
        return meetingService.createMultiMeeting(params, ECMeetingType.valueOf(mode));
    }

    /**
     * Only memberNo is null-normalized. The groupId array is passed unchanged.
     */
    @Override
    public final String inviteMembers(String memberNo, String[] groupId, boolean c) {
        String requestId = MeetingService.inviteMembers(StringUtils.nullAsEmpty(memberNo), groupId, c);
        return requestId;
    }

    @Override
    public final String selfVideoFrame(boolean aBoolean, String group) {
        return MeetingService.obtainVideoFrame(aBoolean, StringUtils.nullAsEmpty(group));
    }

    @Override
    public final String queryMeetingMembers(String group, String mode) {
        String requestId = meetingService.queryMembers(StringUtils.nullAsEmpty(group), ECMeetingType.valueOf(mode));
        return requestId;
    }

    @Override
    public final String controlMicInInterPhone(boolean open, String group) {
        return meetingService.controlInterphoneMic(open, StringUtils.nullAsEmpty(group));
    }

    @Override
    public final String createInterPhone(String[] members) {
        return meetingService.createInterphoneMeeting(members);
    }

    @Override
    public final boolean exitMeeting(String type) {
        return meetingService.exitMeeting(ECMeetingType.valueOf(type));
    }

    @Override
    public final int requestMemberVideo(String group, String selfmemberId, String ratio, String targetNo, int videoDisplayControl) {
        return MeetingService.requestMemberVideo(StringUtils.nullAsEmpty(group), StringUtils.nullAsEmpty(selfmemberId), StringUtils.nullAsEmpty(ratio), StringUtils.nullAsEmpty(targetNo), videoDisplayControl);
    }

    /**
     * id is passed without null-to-empty conversion.
     */
    @Override
    public final int resetVideoWindow(String id) {
        return MeetingService.resetVideoWindow(id);
    }

    @Override
    public final void registerCallback(MeetingCallback callback) {
        callbacks.register(callback);
    }

    @Override
    public final void unregisterCallback(MeetingCallback callback) {
        callbacks.unregister(callback);
    }

    @Override
    public final String removeMember(String mode, String groupId, String selfmemberId, boolean flag) {
        String requestId = meetingService.deleteMember(StringUtils.nullAsEmpty(groupId), ECMeetingType.valueOf(mode), StringUtils.nullAsEmpty(selfmemberId), flag);
        return requestId;
    }

    /**
     * Installs the shared dispatcher as the service's callback so its events are broadcast. A null
     * service only clears the field.
     */
    public final void setMeetingService(MeetingService service) {
        meetingService = service;
        if (meetingService != null) {
            meetingService.setMeetingCallback(callbackBroadcaster);
        }
    }

    /**
     * Kills the callback list first, so no broadcast during release reaches a client. Then it
     * releases the service and clears instance, unless a newer stub has taken its place.
     */
    public final void destroy() {
        if (callbacks != null) {
            callbacks.kill();
        }
        if (meetingService != null) {
            meetingService.release();
        }
        if (instance == this) {
            instance = null;
        }
    }
}
