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
    public final String joinMeeting(String meetingNo, String password, String meetingType) {
        // ECMeetingType.valueOf throws on a null or unknown name, so type strings are not
        // null-normalized like the ids.
        return meetingService.joinMeeting(StringUtils.nullAsEmpty(meetingNo), StringUtils.nullAsEmpty(password), ECMeetingType.valueOf(meetingType));
    }

    @Override
    public final String deleteMultiMeeting(String meetingType, String meetingNo) {
        return meetingService.dismissMeeting(StringUtils.nullAsEmpty(meetingNo), ECMeetingType.valueOf(meetingType));
    }

    @Override
    public final String listAllMeetings(String keywords, String meetingType) {
        return meetingService.queryMeetings(StringUtils.nullAsEmpty(keywords), ECMeetingType.valueOf(meetingType));
    }

    /**
     * This is a static call, so it works before setMeetingService. All three strings, account
     * included, are null-normalized.
     */
    @Override
    public final int cancelMemberVideo(String meetingNo, String password, String account) {
        return MeetingService.cancelMemberVideo(StringUtils.nullAsEmpty(meetingNo), StringUtils.nullAsEmpty(password), StringUtils.nullAsEmpty(account));
    }

    @Override
    public final String createMultiMeeting(MeetingParams params, String meetingType) {
        return meetingService.createMultiMeeting(params, ECMeetingType.valueOf(meetingType));
    }

    /**
     * Only meetingNo is null-normalized. The members array is passed unchanged.
     */
    @Override
    public final String inviteMembers(String meetingNo, String[] members, boolean declareOwner) {
        return MeetingService.inviteMembers(StringUtils.nullAsEmpty(meetingNo), members, declareOwner);
    }

    @Override
    public final String selfVideoFrame(boolean publish, String meetingNo) {
        return MeetingService.obtainVideoFrame(publish, StringUtils.nullAsEmpty(meetingNo));
    }

    @Override
    public final String queryMeetingMembers(String meetingNo, String meetingType) {
        return meetingService.queryMembers(StringUtils.nullAsEmpty(meetingNo), ECMeetingType.valueOf(meetingType));
    }

    @Override
    public final String controlMicInInterPhone(boolean control, String meetingNo) {
        return meetingService.controlInterphoneMic(control, StringUtils.nullAsEmpty(meetingNo));
    }

    @Override
    public final String createInterPhone(String[] members) {
        return meetingService.createInterphoneMeeting(members);
    }

    @Override
    public final boolean exitMeeting(String meetingType) {
        return meetingService.exitMeeting(ECMeetingType.valueOf(meetingType));
    }

    @Override
    public final int requestMemberVideo(String meetingNo, String password, String account, String serverIp, int port) {
        return MeetingService.requestMemberVideo(StringUtils.nullAsEmpty(meetingNo), StringUtils.nullAsEmpty(password), StringUtils.nullAsEmpty(account), StringUtils.nullAsEmpty(serverIp), port);
    }

    /**
     * account is passed without null-to-empty conversion.
     */
    @Override
    public final int resetVideoWindow(String account) {
        return MeetingService.resetVideoWindow(account);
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
    public final String removeMember(String meetingType, String meetingNo, String member, boolean declareOwner) {
        return meetingService.deleteMember(StringUtils.nullAsEmpty(meetingNo), ECMeetingType.valueOf(meetingType), StringUtils.nullAsEmpty(member), declareOwner);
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
