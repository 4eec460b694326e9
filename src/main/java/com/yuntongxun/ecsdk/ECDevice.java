/*
 * Static SDK entry point holding the single set of call, meeting, chat and video services. init
 * must come first to store the application context. login then builds the services in order: call
 * service, VoIP stub and call manager, then the meeting, chat and video stubs. logout tears them
 * down and clears the account. The getters return whatever the last login built, so they are null
 * before login and after logout.
 */
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.ChatManager;
import com.yuntongxun.ecsdk.core.CoreContext;
import com.yuntongxun.ecsdk.core.ipc.CallEventProxy;
import com.yuntongxun.ecsdk.core.ipc.ChatServiceStubImpl;
import com.yuntongxun.ecsdk.core.ipc.MeetingServiceStubImpl;
import com.yuntongxun.ecsdk.core.ipc.VideoServiceStubImpl;
import com.yuntongxun.ecsdk.core.ipc.VoIPServiceStubImpl;
import com.yuntongxun.ecsdk.core.ipc.VoIPSetupServiceStubImpl;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.meeting.impl.ECMeetingManagerImpl;
import com.yuntongxun.ecsdk.core.setup.SetupConfig;
import com.yuntongxun.ecsdk.core.voip.CallService;
import com.yuntongxun.ecsdk.core.voip.CameraCapture;
import com.yuntongxun.ecsdk.core.voip.MeetingService;
import com.yuntongxun.ecsdk.core.voip.VoIPCallHelper;
import com.yuntongxun.ecsdk.core.voip.VideoCaptureAndroid;
import com.yuntongxun.ecsdk.core.voip.VoIPCallManagerImpl;

/**
 * SDK 入口：初始化、登录、登出和通话管理器。
 * SDK 在应用进程内运行：登录时创建服务端（CallService 及其 CallEventProxy、铃声、VoIP 服务，聊天和视频服务）和
 * 客户端（VoIPCallManagerImpl），两者通过本地 Binder 相连；登出时释放。
 */
public final class ECDevice {

    /**
     * 连接状态
     */
    public enum ECConnectState {
        /** 未连接：未登录、已登出或登录失败 */
        CONNECT_FAILED,
        CONNECT_SUCCESS
    }

    private static Context context;
    private static ECInitParams params;
    private static PendingIntent pendingIntent;
    private static CallService callService;
    private static VoIPCallManagerImpl callManager;
    private static ChatServiceStubImpl chatService;
    private static VideoServiceStubImpl videoService;
    private static MeetingServiceStubImpl meetingService;
    private static ECMeetingManagerImpl meetingManager;
    /**
     * Starts as CONNECT_FAILED and becomes CONNECT_SUCCESS only at the end of a login that built
     * every service.
     */
    private static ECConnectState connectState = ECConnectState.CONNECT_FAILED;

    private ECDevice() {
    }

    public static void init(Context ctx) {
        // Storing the application context keeps this static field from holding on to an activity.
        context = ctx.getApplicationContext();
        AppContext.init(context);
        // Passes on an intent set before init, since setPendingIntent only forwards it once a
        // context exists.
        AppContext.setCallPendingIntent(pendingIntent);
    }

    /**
     * 来电时发出的 PendingIntent，附带 com.ccp.phone.call_type/callId/caller/remote
     */
    public static void setPendingIntent(PendingIntent intent) {
        pendingIntent = intent;
        // Before init the intent is only remembered; init forwards it later.
        if (context != null) {
            AppContext.setCallPendingIntent(intent);
        }
    }

    /**
     * 登录；未初始化或没有账号时为 CONNECT_FAILED
     */
    public static void login(ECInitParams initParams) {
        // Without init or a non-empty user id, nothing is built and the state becomes
        // CONNECT_FAILED. Services from an earlier login are left as they were in that case.
        if (context == null || initParams == null
                || initParams.getUserId() == null || initParams.getUserId().length() == 0) {
            connectState = ECConnectState.CONNECT_FAILED;
            return;
        }
        // A second login first tears down the previous services, so two call services never exist
        // at once.
        if (callService != null) {
            logout();
        }
        params = initParams;
        // The account and app key are set before any service below is created.
        SetupConfig.setUserId(initParams.getUserId());
        SetupConfig.setAppId(initParams.getAppKey());
        // The one proxy is handed to both the call service and the VoIP stub.
        CallEventProxy proxy = new CallEventProxy();
        callService = CallService.create(context, proxy);
        callService.setMediaControl(new VoIPCallHelper());
        VoIPServiceStubImpl voipService = new VoIPServiceStubImpl(callService, proxy);
        AppContext.setRemoteService(voipService);
        // This one object serves as both the call manager and the setup manager returned by the
        // getters below.
        callManager = VoIPCallManagerImpl.getInstance(voipService, new VoIPSetupServiceStubImpl(callService));
        // 会议：引擎侧 MeetingService 借 CallService 拨入会议，客户端经其 Binder 相连
        MeetingService meeting = MeetingService.newInstance(context);
        meeting.setCallService(callService);
        meetingService = new MeetingServiceStubImpl();
        meetingService.setMeetingService(meeting);
        // The meeting manager is built on the call manager and the meeting stub, so both must
        // exist first.
        meetingManager = new ECMeetingManagerImpl(new CoreContext(callManager), meetingService);
        chatService = new ChatServiceStubImpl();
        chatService.setChatManager(new ChatManager(chatService));
        videoService = new VideoServiceStubImpl();
        videoService.setCaptureDevice(new VideoCaptureAndroid());
        videoService.setVideoCallback(new CameraCapture(videoService));
        // Reached only after every service above was built. An exception earlier leaves the state
        // CONNECT_FAILED.
        connectState = ECConnectState.CONNECT_SUCCESS;
    }

    /**
     * 释放客户端和服务端，引擎不再回调，来电不再送达
     */
    public static void logout() {
        // Teardown runs only if a login built services; the account reset below runs either way.
        if (callService != null) {
            // Native callbacks are cleared first, so the engine stops calling into objects that
            // are about to be released.
            IVoIPNative.setVoIPCallBackParams(null, null, null);
            IMeetingNativeInterface.setMeetingCallBackParams(null, null, null);
            // Meeting objects are released before the call manager and call service they were
            // built on.
            meetingManager.release();
            meetingService.destroy();
            meetingManager = null;
            meetingService = null;
            callManager.release();
            callService.release();
            chatService.destroy();
            chatService = null;
            videoService = null;
            AppContext.setRemoteService(null);
            callService = null;
            callManager = null;
        }
        params = null;
        SetupConfig.setUserId(null);
        SetupConfig.setAppId(null);
        // Logging out, with or without services, always ends in CONNECT_FAILED.
        connectState = ECConnectState.CONNECT_FAILED;
    }

    public static ECConnectState getConnectState() {
        return connectState;
    }

    /**
     * 未登录时为 null
     */
    public static ECVoIPCallManager getECVoIPCallManager() {
        // Same object as getECVoIPSetupManager returns, since VoIPCallManagerImpl implements both
        // interfaces.
        return callManager;
    }

    /**
     * 未登录时为 null
     */
    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return callManager;
    }

    /**
     * 未登录时为 null
     */
    public static ECMeetingManager getECMeetingManager() {
        return meetingManager;
    }

    /**
     * 未登录时为 null
     */
    public static ChatServiceStubImpl getChatService() {
        return chatService;
    }

    /**
     * 未登录时为 null
     */
    public static VideoServiceStubImpl getVideoService() {
        return videoService;
    }
}
