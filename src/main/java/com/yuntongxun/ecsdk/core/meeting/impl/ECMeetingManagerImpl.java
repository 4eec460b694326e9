/*
 * Forwards meeting requests across an IPC boundary to a MeetingService and reports their outcomes
 * to caller-supplied listeners. Most asynchronous operations take one path: check the arguments,
 * call the service, parse its reply with CallResponse.parse, and pass a CallBackHandler holding
 * the listener to CallBackDispatcher.dispatch; if dispatch accepts it the method returns,
 * otherwise the listener is told the error code at once. Video display goes through the VoIP call
 * manager taken from the CoreContext. The constructor registers serviceCallback and release
 * unregisters it; release must come last, because it sets meetingService to null and the other
 * methods dereference it.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import android.os.RemoteException;
import android.view.View;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams;
import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams.ToneMode;
import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.ECMeetingManager.OnControlMicInInterPhoneListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnCreateOrJoinMeetingListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnDeleteMeetingListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnInviteMembersJoinToMeetingListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnListAllMeetingsListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnMemberVideoFrameChangedListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnQueryMeetingMembersListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnReleaseMicInInterPhoneListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnRemoveMemberFromMeetingListener;
import com.yuntongxun.ecsdk.ECMeetingManager.OnSelfVideoFrameChangedListener;
import com.yuntongxun.ecsdk.OnMeetingListener;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.CoreContext;
import com.yuntongxun.ecsdk.core.NotifyListener;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher.CallBackHandler;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.ipc.MeetingService;
import com.yuntongxun.ecsdk.core.ipc.MeetingCallback;
import com.yuntongxun.ecsdk.core.ipc.NoticeListener;
import com.yuntongxun.ecsdk.core.setup.MeetingParams;
import com.yuntongxun.ecsdk.core.voip.VoIPCallManagerImpl;
import com.yuntongxun.ecsdk.meeting.ECMeeting;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;

public class ECMeetingManagerImpl implements ECMeetingManager {
    static final String TAG = Logger.getTag(ECMeetingManagerImpl.class);

    /**
     * Taken from the CoreContext by a cast to VoIPCallManagerImpl; this class uses it only to bind
     * a display View to an account and refresh that account's rendering.
     */
    private VoIPCallManagerImpl callController;
    /**
     * Every remote call goes through this reference; release sets it to null after unregistering.
     */
    protected MeetingService meetingService;
    /**
     * Final so that the same instance is registered in the constructor and unregistered in
     * release; it is built with this manager as its argument.
     */
    protected final MeetingCallback serviceCallback;
    /**
     * Built once in the constructor but handed to the service only when setOnMeetingListener is
     * called, and removed again in release.
     */
    protected final NoticeListener serviceListener;
    protected OnMeetingListener meetingListener;
    /**
     * Stored by requestMemberVideoInVideoMeeting and cleared by release; package-private, so
     * classes in this package can reach it, while this class only writes it.
     */
    OnMemberVideoFrameChangedListener memberVideoListener;
    /**
     * Counterpart of memberVideoListener, stored by cancelRequestMemberVideoInVideoMeeting and
     * cleared by release.
     */
    OnMemberVideoFrameChangedListener cancelMemberVideoListener;

    public ECMeetingManagerImpl(CoreContext context, MeetingService service) {
        // Both helper objects are created before the null check on service, so they exist even on
        // the path that throws.
        serviceCallback = new MeetingCallbackDispatcher(this);
        serviceListener = new MeetingNoticeCallback(this);
        callController = (VoIPCallManagerImpl) context.getVoIPManager();
        this.meetingService = service;
        // A null service is rejected with IllegalArgumentException, since every other method calls
        // into it.
        if (meetingService == null) {
            throw new IllegalArgumentException("IMeetingService null");
        }
        // A RemoteException here is only logged, so construction still succeeds, but without
        // serviceCallback registered on the service.
        try {
            meetingService.registerCallback(serviceCallback);
        } catch (RemoteException e) {
            Logger.error(TAG, e, "get RemoteException setCallback ");
        }
    }

    /**
     * Final, so subclasses cannot change the teardown order.
     */
    public final void release() {
        if (meetingService != null) {
            // If unregisterCallback throws, the notice listener is not cleared and meetingService
            // keeps its value, so a second release would try again; the three listener fields
            // below are cleared in either case.
            try {
                meetingService.unregisterCallback(serviceCallback);
                meetingService.setNoticeListener(null);
                meetingService = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        memberVideoListener = null;
        cancelMemberVideoListener = null;
        meetingListener = null;
    }

    // Starts (publishFrames == true) or stops publishing the local video in a video meeting
    private void updateSelfVideoFrame(boolean publishFrames, String meetingNo, OnSelfVideoFrameChangedListener callback) {
        // An empty meeting number never reaches the service; the callback gets error 170002, the
        // code this class reports for rejected arguments.
        if (StringUtils.isNullOrEmpty(meetingNo)) {
            Logger.error(TAG, "obtain self Video frame error , meetingNo %s ", meetingNo);
            if (isListenerAvailable(callback)) {
                callback.onSelfVideoFrameChanged(true, StringUtils.getError(170002));
            }
            return;
        }
        int errorCode;
        try {
            // The service's reply is parsed into a CallResponse that carries a serial number and
            // an error code.
            CallResponse response = CallResponse.parse(meetingService.selfVideoFrame(publishFrames, meetingNo));
            CallBackHandler handler = new CallBackHandler(meetingNo, callback);
            // When dispatch returns true the callback is not called here; the handler built just
            // above carries it together with the meeting number. When it returns false, the
            // response's own error code is reported below.
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "publish self video success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            // 170013 is the code used throughout this class whenever the IPC call throws
            // RemoteException.
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on obtainSelfVideoFrameInVideoMeeting");
        }
        if (isListenerAvailable(callback)) {
            callback.onSelfVideoFrameChanged(true, StringUtils.getError(errorCode));
        }
    }

    /**
     * Lets every failure path skip notification with a log line instead of throwing when the
     * caller passed no listener.
     */
    private static boolean isListenerAvailable(NotifyListener listener) {
        if (listener == null) {
            Logger.error(TAG, "notify ui error , listener null");
            return false;
        }
        return true;
    }

    /**
     * Binds the view as the capture view for the account, then refreshes that account's render so
     * the new view is drawn; returns false only when no VoIP manager was obtained.
     */
    private boolean bindCallView(String account, View displayView) {
        if (callController == null) {
            Logger.error(TAG, "CallController null");
            return false;
        }

        callController.bindCaptureView(account, displayView);
        callController.refreshRender(account);
        return true;
    }

    @Override
    public void cancelPublishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener callback) {
        updateSelfVideoFrame(false, meetingNo, callback);
    }

    @Override
    public int cancelRequestMemberVideoInVideoMeeting(String meetingNo, String meetingPwd, String account, OnMemberVideoFrameChangedListener listener) {
        // The result is -1 for rejected arguments, 170013 for a RemoteException, and otherwise
        // whatever int the service returns; the listener is never called from this method.
        int errorCode = -1;
        // Only account and meetingNo are checked; meetingPwd may be null or empty and is passed
        // through as given.
        if (StringUtils.isNullOrEmpty(account) || StringUtils.isNullOrEmpty(meetingNo)) {
            Logger.error(TAG, "cancel member video error meetingNo %s ,meetingPwd %s ,account %s ", meetingNo, meetingPwd, account);
            return errorCode;
        }
        try {
            // The listener is stored before the remote call, so it stays set even if that call
            // throws.
            this.cancelMemberVideoListener = listener;
            errorCode = meetingService.cancelMemberVideo(meetingNo, meetingPwd, account);
        } catch (RemoteException e) {
            Logger.error(TAG, e, "get RemoteException on resetVideoMeetingWindow");
            errorCode = 170013;
        }
        return errorCode;
    }

    @Override
    public void controlMicInInterPhoneMeeting(String meetingNo, OnControlMicInInterPhoneListener listener) {
        int errorCode;
        // Argument failure reports a null meeting number to the listener, while a service failure
        // further down reports the meetingNo that was given.
        if (StringUtils.isNullOrEmpty(meetingNo)) {
            Logger.error(TAG, "control Inter phone mic error ,meetingNo null ");
            if (isListenerAvailable(listener)) {
                listener.onControlMicState(StringUtils.getError(170002), null);
            }
            return;
        }

        try {
            // The first argument true asks to take the microphone; releaseMicInInterPhoneMeeting
            // calls the same service method with false.
            CallResponse response = CallResponse.parse(meetingService.controlMicInInterPhone(true, meetingNo));
            CallBackHandler handler = new CallBackHandler(meetingNo, listener);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "control inter phone mic success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on controlMicInInterPhoneMeeting");
        }
        if (isListenerAvailable(listener)) {
            listener.onControlMicState(StringUtils.getError(errorCode), meetingNo);
        }
    }

    @Override
    public void createInterPhoneMeeting(String[] members, OnCreateOrJoinMeetingListener callback) {
        int errorCode;
        // Only null is rejected; an empty array is passed on to the service.
        if (members == null) {
            Logger.error(TAG, "create Inter phone error ,members null ");
            if (isListenerAvailable(callback)) {
                callback.onCreateOrJoinMeeting(StringUtils.getError(170002), null);
            }
            return;
        }
        try {
            CallResponse response = CallResponse.parse(meetingService.createInterPhone(members));
            // The handler is keyed by MEETING_INTERCOM rather than by a meeting number, because
            // none exists until the creation completes.
            CallBackHandler handler = new CallBackHandler(ECMeetingType.MEETING_INTERCOM, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "create inter phone success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on createInterPhoneMeeting");
        }
        if (isListenerAvailable(callback)) {
            callback.onCreateOrJoinMeeting(StringUtils.getError(errorCode), null);
        }
    }

    @Override
    public void createMultiMeetingByType(ECCreateMeetingParams meetingParams, ECMeetingType meetingType, OnCreateOrJoinMeetingListener callback) {
        int errorCode;
        if (meetingParams == null) {
            Logger.error(TAG, "create meeting error, params null");
            if (isListenerAvailable(callback)) {
                callback.onCreateOrJoinMeeting(StringUtils.getError(170002), null);
            }
            return;
        }
        // The public parameters are converted to the MeetingParams type that the service accepts.
        MeetingParams params = MeetingParams.from(meetingParams);
        // A missing tone mode is filled in as ONLY_BACKGROUND before sending, so the service
        // always receives one.
        if (params.getToneMode() == null) {
            params.setToneMode(ToneMode.ONLY_BACKGROUND);
        }
        try {
            // The meeting type crosses the IPC boundary as its enum constant name, for example
            // MEETING_INTERCOM becomes the string "MEETING_INTERCOM"; the other type-taking
            // methods do the same.
            CallResponse response = CallResponse.parse(meetingService.createMultiMeeting(params, meetingType.name()));
            CallBackHandler handler = new CallBackHandler(meetingType, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "create multi success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on createMultiMeetingByType");
        }
        if (isListenerAvailable(callback)) {
            callback.onCreateOrJoinMeeting(StringUtils.getError(errorCode), null);
        }
    }

    @Override
    public void deleteMultiMeetingByType(ECMeetingType meetingType, String meetingNo, OnDeleteMeetingListener callback) {
        int errorCode;
        // Both a type and a non-empty meeting number are required; the callback always receives
        // the meetingNo as given, even when it was empty.
        if (meetingType == null || StringUtils.isNullOrEmpty(meetingNo)) {
            Logger.error(TAG, "query meetings error ,meetingNo %s , meetingType %s", meetingNo, meetingType);
            if (isListenerAvailable(callback)) {
                callback.onMeetingDismiss(StringUtils.getError(170002), meetingNo);
            }
            return;
        }

        try {
            CallResponse response = CallResponse.parse(meetingService.deleteMultiMeeting(meetingType.name(), meetingNo));
            // The handler keeps both the number and the type so the later dismiss notice can be
            // matched to this meeting.
            CallBackHandler handler = new CallBackHandler(meetingNo, meetingType, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "del multi meeting success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on deleteMultiMeetingByType");
        }
        if (isListenerAvailable(callback)) {
            callback.onMeetingDismiss(StringUtils.getError(errorCode), meetingNo);
        }
    }

    @Override
    public boolean exitMeeting(ECMeetingType meetingType) {
        boolean result = false;
        if (meetingType == null) {
            Logger.error(TAG, "exit meeting error,meetingType null");
            return result;
        }
        try {
            result = meetingService.exitMeeting(meetingType.name());
        } catch (RemoteException e) {
            Logger.error(TAG, e, "get RemoteException on exitMeeting");
        }
        return result;
    }

    @Override
    public void inviteMembersJoinToMeeting(String meetingNo, String[] members, boolean declareOwner, OnInviteMembersJoinToMeetingListener callback) {
        int errorCode;
        // The member array may be empty; only a null array or an empty meeting number is rejected.
        if (StringUtils.isNullOrEmpty(meetingNo) || members == null) {
            Logger.error(TAG, "invite meeting member error, meetingNo %s , members %s", meetingNo, members);
            if (isListenerAvailable(callback)) {
                callback.onInviteMembersJoinToMeeting(StringUtils.getError(170002), meetingNo);
            }
            return;
        }
        try {
            CallResponse response = CallResponse.parse(
                    meetingService.inviteMembers(meetingNo, members, declareOwner));
            CallBackHandler handler = new CallBackHandler(meetingNo, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "invite members success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on inviteMembersJoinToMeeting");
        }
        if (isListenerAvailable(callback)) {
            callback.onInviteMembersJoinToMeeting(StringUtils.getError(errorCode), meetingNo);
        }
    }

    @Override
    public void inviteMembersJoinToVoiceMeeting(String meetingNo, String[] members, boolean declareOwner,
                                                OnInviteMembersJoinToMeetingListener onInviteMembersJoinToMeetingListener) {
        // Delegates with the same arguments, so voice meetings share the generic invite path,
        // checks and error codes.
        inviteMembersJoinToMeeting(meetingNo, members, declareOwner, onInviteMembersJoinToMeetingListener);
    }

    @Override
    public void joinMeetingByType(String meetingNo, String meetingPwd, ECMeetingType meetingType, OnCreateOrJoinMeetingListener callback) {
        int errorCode;
        // meetingPwd is not checked and may be null; only the number and the type are required.
        if (StringUtils.isNullOrEmpty(meetingNo) || meetingType == null) {
            Logger.error(TAG, "join meeting error, meetingNo %s , meetingType %s", meetingNo, meetingType);
            if (isListenerAvailable(callback)) {
                // Argument and service failures both report a null second argument; on success it
                // comes from the dispatched handler.
                callback.onCreateOrJoinMeeting(StringUtils.getError(170002), null);
            }
            return;
        }
        try {
            CallResponse response = CallResponse.parse(meetingService.joinMeeting(meetingNo, meetingPwd, meetingType.name()));
            CallBackHandler handler = new CallBackHandler(meetingNo, meetingType, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "join multi success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on joinMeetingByType");
        }
        if (isListenerAvailable(callback)) {
            callback.onCreateOrJoinMeeting(StringUtils.getError(errorCode), null);
        }
    }

    @Override
    public void listAllMultiMeetingsByType(String page, ECMeetingType meetingType, OnListAllMeetingsListener<? extends ECMeeting> callback) {
        int errorCode;
        if (meetingType == null) {
            Logger.error(TAG, "query meetings error,meetingType null");

            if (isListenerAvailable(callback)) {
                callback.onListAllMeetings(StringUtils.getError(170002), null);
            }
            return;
        }

        try {
            // page is passed to the service without any check; only a null meetingType is
            // rejected.
            CallResponse response = CallResponse.parse(meetingService.listAllMeetings(page, meetingType.name()));
            // Keyed by type only, because listing concerns all meetings of one type rather than a
            // single meeting.
            CallBackHandler handler = new CallBackHandler(meetingType, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "query multi meetings success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on listAllMultiMeetingsByType");
        }
        if (isListenerAvailable(callback)) {
            callback.onListAllMeetings(StringUtils.getError(errorCode), null);
        }
    }

    @Override
    public void publishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener callback) {
        updateSelfVideoFrame(true, meetingNo, callback);
    }

    @Override
    public void queryMeetingMembersByType(String meetingNo, ECMeetingType meetingType, OnQueryMeetingMembersListener<? extends ECMeetingMember> callback) {
        int errorCode;
        if (StringUtils.isNullOrEmpty(meetingNo) || meetingType == null) {
            Logger.error(TAG, "query meeting members error, meetingNo %s , meetingType %s", meetingNo, meetingType);

            if (isListenerAvailable(callback)) {
                callback.onQueryMeetingMembers(StringUtils.getError(170002), null);
            }
            return;
        }
        try {
            // Members are looked up by both meeting number and type; either one missing yields
            // 170002 without a remote call.
            CallResponse response = CallResponse.parse(meetingService.queryMeetingMembers(meetingNo, meetingType.name()));
            CallBackHandler handler = new CallBackHandler(meetingNo, meetingType, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "query meeting members success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on queryMeetingMembersByType");
        }
        if (isListenerAvailable(callback)) {
            callback.onQueryMeetingMembers(StringUtils.getError(errorCode), null);
        }
    }

    @Override
    public void releaseMicInInterPhoneMeeting(String meetingNo, OnReleaseMicInInterPhoneListener callback) {
        int errorCode;
        // The release listener receives only an error, with no meeting number, unlike the control
        // listener.
        if (StringUtils.isNullOrEmpty(meetingNo)) {
            Logger.error(TAG, "control Inter phone mic error ,meetingNo null ");
            if (isListenerAvailable(callback)) {
                callback.onReleaseMicState(StringUtils.getError(170002));
            }
            return;
        }
        try {
            // Same service method as controlMicInInterPhoneMeeting with false, which gives the
            // microphone back.
            CallResponse response = CallResponse.parse(meetingService.controlMicInInterPhone(false, meetingNo));
            CallBackHandler handler = new CallBackHandler(meetingNo, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "release inter phone mic success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on releaseMicInInterPhoneMeeting");
        }
        if (isListenerAvailable(callback)) {
            callback.onReleaseMicState(StringUtils.getError(errorCode));
        }

    }

    @Override
    public void removeMemberFromMultiMeetingByType(ECMeetingType meetingType, String meetingNo, String removeMember, boolean declareOwner, OnRemoveMemberFromMeetingListener callback) {
        int errorCode;
        // All three of type, meeting number and member account must be present before the service
        // is called.
        if (meetingType == null || StringUtils.isNullOrEmpty(meetingNo) || StringUtils.isNullOrEmpty(removeMember)) {
            Logger.error(TAG, "query meetings error ,meetingNo %s , meetingType %s , removeMember %s ", meetingNo, meetingType, removeMember);
            if (isListenerAvailable(callback)) {
                callback.onRemoveMemberFromMeeting(StringUtils.getError(170002), removeMember);
            }
            return;
        }
        try {
            CallResponse response = CallResponse.parse(
                    meetingService.removeMember(meetingType.name(), meetingNo, removeMember, declareOwner));
            // The handler holds the meeting number and the removed member's account so the later
            // result can name both.
            CallBackHandler handler = new CallBackHandler(meetingNo, removeMember, callback);
            if (CallBackDispatcher.dispatch(response, handler)) {
                Logger.debug(TAG, "del multi meeting member success serialNumber %d ", response.getSerialNumber());
                return;
            }
            errorCode = response.getErrorCode();
        } catch (RemoteException e) {
            errorCode = 170013;
            Logger.error(TAG, e, "get RemoteException on removeMemberFromMultiMeetingByType");
        }
        if (isListenerAvailable(callback)) {
            callback.onRemoveMemberFromMeeting(StringUtils.getError(errorCode), meetingNo);
        }

    }

    @Override
    public int requestMemberVideoInVideoMeeting(String meetingNo, String meetingPwd, String account, View displayView, String serverIp, int port, OnMemberVideoFrameChangedListener listener) {
        // -1 is returned for rejected arguments, 170013 for a RemoteException, otherwise the
        // service's own int; the listener is stored but not called from here.
        int errorCode = -1;
        // Besides account, view and meeting number, the server address must be non-empty and the
        // port positive, for example port 0 is rejected; meetingPwd is not checked.
        if (StringUtils.isNullOrEmpty(account) || displayView == null || StringUtils.isNullOrEmpty(meetingNo) || StringUtils.isNullOrEmpty(serverIp) || port <= 0) {
            Logger.error(TAG, "request member video error meetingNo %s ,meetingPwd %s ,account %s , displayView %s ,ip %s ,port %d", meetingNo, meetingPwd, account, displayView, serverIp, port);

            return errorCode;
        }
        try {
            // The view is bound before the remote request, so a render target for the account is
            // in place by the time frames can arrive.
            bindCallView(account, displayView);

            memberVideoListener = listener;
            errorCode = meetingService.requestMemberVideo(meetingNo, meetingPwd, account, serverIp, port);
        } catch (RemoteException e) {
            Logger.error(TAG, e, "get RemoteException on resetVideoMeetingWindow");
            errorCode = 170013;
        }
        return errorCode;
    }

    @Override
    public int resetVideoMeetingWindow(String account, View displayView) {
        if (StringUtils.isNullOrEmpty(account) || displayView == null) {
            Logger.error(TAG, "reset video meeting window error account %s , displayView %s ", account, displayView);
            return -1;
        }
        bindCallView(account, displayView);
        return 0;
    }

    @Override
    public void setOnMeetingListener(OnMeetingListener l) {
        try {
            // The listener is stored before the remote call, so it stays set even if installing
            // the notice listener fails; passing null still installs serviceListener on the
            // service.
            meetingListener = l;
            meetingService.setNoticeListener(serviceListener);
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.error(TAG, e, "get RemoteException on set MeetingListener");
        }
    }
}
