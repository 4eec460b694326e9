/*
 * Client-side facade for voice and video calls that forwards each request over Android IPC to two
 * remote services, one for call control and one for call settings. Each RemoteException is caught
 * and logged, and methods that return a value then fall back to null, false, -1 or an empty array
 * instead of throwing. One shared instance comes from getInstance; it registers a callback bridge
 * with the call service at construction and unregisters it in release, which also frees video
 * state. Two maps tie string keys to video renderers and capture surfaces: bindCaptureView and
 * refreshRender fill and reattach them, and the del and clear methods empty them. setVideoView
 * must run before makeCall for the local surface to be bound to the new call.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.app.PendingIntent;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.SurfaceView;
import android.view.View;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallBackEntity;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.OnMakeCallBackListener;
import com.yuntongxun.ecsdk.ECVoIPCallManager.OnVoIPListener;
import com.yuntongxun.ecsdk.ECVoIPCallManager.SwitchMediaTypeAction;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioMode;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Codec;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Rotate;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.SrtpMode;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.VideoViewListener;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher.CallBackHandler;
import com.yuntongxun.ecsdk.core.ipc.IVoIPCallback;
import com.yuntongxun.ecsdk.core.ipc.IVoIPService;
import com.yuntongxun.ecsdk.core.ipc.IVoIPSetupService;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.render.VideoRender;
import com.yuntongxun.ecsdk.core.render.VideoRender.RenderStateListener;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;

import java.util.HashMap;

/**
 * Serves both the call and setup interfaces from one object, and listens to render state so it can
 * be registered on an ECCaptureView in setVideoView.
 */
public class VoIPCallManagerImpl implements ECVoIPCallManager, ECVoIPSetupManager, RenderStateListener {

    /**
     * Call-control service; it is set to null in release only after unregisterCallback succeeds.
     */
    private IVoIPService voipService;
    /**
     * Settings service behind the ECVoIPSetupManager methods and a few call queries such as
     * getCallType and getCurrentCall.
     */
    private IVoIPSetupService setupService;

    /**
     * Renderers keyed by call id; each entry is released as it leaves the map, through
     * delCaptureRender or clearCaptureRenders.
     */
    HashMap<String, VideoRender> renders = new HashMap<String, VideoRender>();
    /**
     * Capture surfaces keyed by whatever key bindCaptureView got; makeCall uses the called number
     * as that key.
     */
    HashMap<String, SurfaceView> captureViews = new HashMap<String, SurfaceView>();

    /**
     * Bridge built around this instance, registered with voipService in the constructor and
     * unregistered in release.
     */
    protected final IVoIPCallback callback = new UiCallbackBridge(this);
    /**
     * Listener that makeCall notifies with a synthetic call object when a call cannot be started.
     */
    ECVoIPCallManager.OnVoIPListener voIPListener;
    private VideoViewListener videoListener;

    /**
     * Remote video surface from setVideoView; it gets camera settings in selectCameraInternal and
     * this object as render listener.
     */
    private SurfaceView previewView;
    /**
     * Local surface from setVideoView, bound to the called party by makeCall when non-null.
     */
    SurfaceView localView;

    /**
     * Shared instance; release sets it back to null so the next getInstance builds a fresh one.
     */
    private static VoIPCallManagerImpl instance = null;

    /**
     * 构造一个VoIPCallManager实例
     */
    public static synchronized VoIPCallManagerImpl getInstance(IVoIPService service, IVoIPSetupService setupService) {
        // Once an instance exists, later calls ignore both arguments and return it, so new
        // services only take effect after release.
        if (instance == null) {
            instance = new VoIPCallManagerImpl(service, setupService);
        }
        return instance;
    }

    /**
     * If service is null, the IllegalArgumentException thrown here is not a RemoteException. It
     * escapes the constructor, so getInstance leaves instance null. setupService is assigned before
     * registerCallback, so a RemoteException there still leaves the settings usable.
     */
    private VoIPCallManagerImpl(IVoIPService service, IVoIPSetupService setupService) {
        try {
            voipService = service;
            this.setupService = setupService;
            // 注册回调接口
            if (voipService == null) {
                throw new IllegalArgumentException("IVoIPService null");
            }
            voipService.registerCallback(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    static final String TAG = Logger.getLogTag(VoIPCallManagerImpl.class);

    /**
     * Returns false for an empty id, an empty map or an absent key; the removed surface is only
     * unmapped, not released.
     */
    boolean delCaptureView(String callId) {
        if (StringUtils.isEmpty(callId) || captureViews == null || captureViews.isEmpty()) {
            return false;
        }
        if (captureViews.remove(callId) == null) {
            Logger.e(TAG, "del capture view error , view null by %s", callId);
            return false;
        }
        Logger.d(TAG, "del capture view by %s", callId);
        return true;
    }

    /**
     * Same guards as delCaptureView, but the removed renderer is also released, because once it
     * leaves the map nothing here can reach it again.
     */
    boolean delCaptureRender(String callId) {
        if (StringUtils.isEmpty(callId) || renders == null || renders.isEmpty()) {
            return false;
        }
        VideoRender render = renders.remove(callId);
        if (render == null) {
            Logger.e(TAG, "del capture render error , render null by %s", callId);
            return false;
        }
        // Release happens after removal, so the map never holds a released renderer.
        render.release();
        Logger.d(TAG, "del capture render by %s", callId);
        return true;
    }

    /**
     * 通话结束后清除这次通话的视频视图
     */
    final void resetVideoState() {
        // Only drops the two view references; both maps are left alone and need the clear methods.
        localView = null;
        previewView = null;
    }

    final void clearCaptureViews() {
        if (captureViews == null || captureViews.isEmpty()) {
            return;
        }
        captureViews.clear();
    }

    final void clearCaptureRenders() {
        if (renders == null || renders.isEmpty()) {
            return;
        }
        // Size is taken before clear so the log shows how many renderers were released.
        int size = renders.size();
        // Each renderer is released before the map is cleared; clearing first would lose the
        // references.
        for (VideoRender render : renders.values()) {
            render.release();
        }
        renders.clear();
        Logger.d(TAG, "delAllCaptureRender size %d ", size);
    }

    // 将已绑定的采集视图重新设置到对应的渲染器上
    public final int refreshRender(String callid) {
        // Returns 0 when there is no map; otherwise returns the renderer count whether or not
        // callid was present.
        if (renders == null) {
            return 0;
        }
        if (renders.containsKey(callid)) {
            VideoRender vr = renders.get(callid);
            // Reattaches the surface bound under the same key; if none is bound, the map returns
            // null and that null is passed on.
            vr.setSurfaceView(captureViews.get(callid));
            renders.put(callid, vr);
        }
        return renders.size();
    }

    /**
     * Frees renderers and surfaces first, then detaches from the services; afterwards remote calls
     * here have no service to use until a new instance is built.
     */
    public final void release() {
        clearCaptureRenders();
        clearCaptureViews();
        if (voipService != null) {
            try {
                // If unregistering throws, voipService keeps its reference and only the stack
                // trace is printed.
                voipService.unregisterCallback(callback);
                voipService = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        voIPListener = null;
        setupService = null;
        localView = null;
        // Clearing the static reference lets getInstance construct a new manager with new
        // services.
        instance = null;
    }

    @Override
    public void selectCamera(int cameraId, int width, int height,
                             Rotate rotation, boolean flipFromLeftToRight) {
        // Public camera selection always passes preview false, so the remote view is configured as
        // well.
        selectCameraInternal(cameraId, width, height, rotation, flipFromLeftToRight, false);
    }

    /**
     * preview true skips pushing the settings into the ECCaptureView and only forwards them to the
     * settings service.
     */
    public final void selectCameraInternal(int cameraId, int width, int height,
                                           Rotate rotation, boolean flipFromLeftToRight, boolean preview) {
        // A null rotation defaults to ROTATE_AUTO so rotation.name() below has a value to send.
        if (rotation == null) {
            rotation = Rotate.ROTATE_AUTO;
        }
        try {
            // Only an ECCaptureView accepts camera config; any other SurfaceView or a null view is
            // skipped.
            if (!preview && (previewView instanceof ECCaptureView)) {
                ((ECCaptureView) previewView).setCameraConfig(cameraId, width, height, rotation);
            }
            // Enums cross the IPC boundary as their constant names, here for example
            // "ROTATE_AUTO".
            setupService.selectCamera(cameraId, width, height, rotation.name(), flipFromLeftToRight);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on selectCamera");
        }
    }

    @Override
    public String makeCall(CallType callType, String called) {
        // A null type or empty number skips the remote call and goes straight to the failure path
        // below.
        if (callType != null && !StringUtils.isEmpty(called)) {
            try {
                // Binding under the called number happens before dialing, so the surface is in
                // place when the call starts.
                if (localView != null) {
                    bindCaptureView(called, localView);
                }
                // Returns the service's result directly; only a RemoteException or invalid input
                // reaches the listener notification.
                return voipService.makeCall(callType.name(), called);
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException");
            }
        }
        Logger.e(TAG, "make call fail called %s callType %s ", called, callType);
        // On failure the listener still receives a call event built from the requested type and
        // number, and the method returns null.
        if (voIPListener != null) {
            voIPListener.onCallEvents(VoIPCall.createCall(callType, called));
        }
        return null;
    }

    @Override
    public CallStatisticsInfo getCallStatistics(String callId, boolean isVoipCall) {
        if (!StringUtils.isEmpty(callId)) {
            try {
                return setupService.getCallStatistics(callId, isVoipCall);
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on getCallStatistics");
            }
        }
        Logger.e(TAG, "get call statistics fail callid %s isVideo %b", callId, isVoipCall);
        return null;
    }

    @Override
    public void makeCallBack(CallBackEntity callBackEntity, OnMakeCallBackListener listener) {

        // A null entity reports error 170002 with null caller and called, since there is no entity
        // to read them from.
        if(callBackEntity == null) {
            Logger.e(TAG, "make call back fail [callBackEntity null ]");
            if (listener != null) {
                listener.onMakeCallback(StringUtils.buildError(170002), null, null);
            }
            return;
        }

        // An empty called number reports the same 170002 code but echoes the entity's caller and
        // called back.
        if (StringUtils.isEmpty(callBackEntity.called)) {
            Logger.e(TAG, "make call back fail [called %s ]", callBackEntity.called);
            if (listener != null) {
                listener.onMakeCallback(StringUtils.buildError(170002), callBackEntity.caller, callBackEntity.called);
            }
            return;
        }
        // 170013 remains the reported code only when the remote call throws; a failed response
        // replaces it below.
        int errorCode = 170013;
        try {
            CallResponse response = CallResponse.parse(voipService.makeCallBack(InnerCallBackEntity.fromEntity(callBackEntity)));
            if (response.isSuccess()) {
                // On success the listener is not called here; the dispatcher delivers the result
                // through a handler that holds the entity and listener.
                CallBackDispatcher.dispatch(response, new CallBackHandler(callBackEntity, listener));
                return;
            } else {
                // A parsed failure keeps the service's own code, which the shared error path below
                // reports.
                errorCode = response.getErrorCode();
            }
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on makeCallBack");

        }

        // Reached both after a RemoteException and after a failed response, with errorCode telling
        // them apart.
        if(listener != null) {
            listener.onMakeCallback(StringUtils.buildError(errorCode), callBackEntity.caller, callBackEntity.called);
        }
    }

    @Override
    public CallType getCallType(String callId) {
        try {
            // The type comes back as an enum name; an empty string or a failure yields null.
            String type = setupService.getCallType(callId);
            if (!StringUtils.isEmpty(type)) {
                // valueOf throws IllegalArgumentException if the string is not a CallType constant
                // name.
                return CallType.valueOf(type);
            }
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on getCallType");
        }
        return null;
    }

    @Override
    public void acceptCall(String callId) {
        try {
            voipService.acceptCall(callId);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on acceptCall");
        }
    }

    @Override
    public void rejectCall(String callId, int reason) {
        try {
            voipService.rejectCall(callId, reason);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on rejectCall");
        }
    }

    public final void rejectPendingCall(PendingIntent pendingIntent) {
        try {
            voipService.rejectPendingCall(pendingIntent);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on rejectCall");
        }
    }

    @Override
    public void releaseCall(String callId) {
        try {
            voipService.releaseCall(callId);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on releaseCall");
        }
    }

    @Override
    public void requestSwitchCallMediaType(String callId,
                                           CallType callType) {
        try {
            // Requesting and answering a media switch share one remote method, told apart by the
            // enum name sent; a null callType throws NullPointerException before any IPC.
            voipService.switchCallMediaType(callId, callType.name());
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on requestSwitchCallMediaType");
        }
    }

    @Override
    public void responseSwitchCallMediaType(String callId,
                                            SwitchMediaTypeAction action) {
        try {
            // A null action throws NullPointerException on name() before the remote call.
            voipService.switchCallMediaType(callId, action.name());
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on responseSwitchCallMediaType");
        }
    }

    @Override
    public void setOnVoIPCallListener(OnVoIPListener listener) {
        voIPListener = listener;
    }

    @Override
    public void sendDTMF(String callId, char dtmf) {
        try {
            voipService.sendDTMF(callId, dtmf);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on sendDTMF");
        }
    }

    @Override
    public void setVideoBitRates(int bitRates) {
        try {
            setupService.setVideoBitRates(bitRates);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setVideoBitRates");
        }
    }

    @Override
    public void setVideoView(SurfaceView remoteView) {
        // Passing null for the local view also clears any previously set local surface and tells
        // the service there is none.
        setVideoView(null, remoteView);
    }

    @Override
    public void setVideoView(SurfaceView localView, SurfaceView remoteView) {
        // Both references are stored before the service call, so makeCall and selectCamera see
        // them even if that call fails.
        this.localView = localView;
        previewView = remoteView;
        // The listener hears about the remote surface only when one was set, and the render-state
        // hookup below also waits for that listener.
        if (videoListener != null) {
            videoListener.onVideoViewChanged(previewView);
            if (previewView instanceof ECCaptureView) {
                ((ECCaptureView) previewView).setRenderStateListener(this);
            }
        }
        try {
            // The service gets a flag for whether a local view exists plus the handle that
            // ECOpenGlView derives from it.
            setupService.setVideoView(this.localView != null, ECOpenGlView.getViewHandle(this.localView));
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setVideoView");
        }
    }

    public final void setVideoListener(VideoViewListener listener) {
        videoListener = listener;
    }

    @Override
    public final void changeDestRect(String key, Rect r) {
        try {
            voipService.changeDestRect(key, r);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on changeDestRect");
        }
    }

    /**
     * The view must be a SurfaceView, or the cast below throws ClassCastException; any earlier
     * binding for the key is replaced and the result is always true.
     */
    public final boolean bindCaptureView(String key, View view) {
        if (captureViews.containsKey(key)) {
            captureViews.remove(key);
        }
        captureViews.put(key, (SurfaceView) view);
        return true;
    }

    @Override
    public int setMute(boolean mute) {
        try {
            // Returns the service's status code, or -1 when the IPC fails.
            return setupService.setMute(mute);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setMute");
        }
        return -1;
    }

    @Override
    public boolean getMuteStatus() {
        // A failed IPC reads as unmuted, so false cannot tell "not muted" from "unknown".
        try {
            return setupService.getMuteStatus();
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on getMuteStatus");
        }
        return false;
    }

    @Override
    public int enableLoudSpeaker(boolean enable) {
        try {
            return setupService.enableLoudSpeaker(enable);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on enableLoudSpeaker");
        }
        return -1;
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        try {
            return setupService.getLoudSpeakerStatus();
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on getLoudSpeakerStatus");
        }
        return false;
    }

    @Override
    public int setSrtpEnabled(boolean srtpEnable,
                              SrtpMode srtpMode, int cryptType, String key) {
        // A null mode skips the service and returns -1 with a log line that shows the flag, mode
        // and cryptType.
        if(srtpMode != null) {
            try {
                return setupService.setSrtpEnabled(srtpEnable, srtpMode.name(), cryptType, key);
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on setSrtpEnabled");
            }
        }

        Logger.e(TAG, "set srtp enable fail srtp %b srtpMode %s cryptType %d",  srtpEnable, srtpMode, cryptType);

        return -1;
    }

    @Override
    public void setVoIPCallUserInfo(VoIPCallUserInfo data) {
        // A null info object is logged and ignored, so the service never receives null here.
        if(data == null) {
            Logger.e(TAG, "set call user info fail user info null");
            return;
        }

        try {
            setupService.setVoIPCallUserInfo(data);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setVoIPCallUserInfo");
        }

    }

    @Override
    public int setAudioConfigEnabled(AudioType type, boolean enabled, AudioMode mode) {

        // Both type and mode must be non-null; otherwise, or on IPC failure, the result is -1.
        if(type != null && mode != null) {
            try {
                return setupService.setAudioConfigEnabled(type.name(), enabled, mode.name());
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on setAudioConfigEnabled");
            }
        }

        Logger.e(TAG, "set audio config enable fail type %s enabled %b mode %s", type, enabled, mode);
        return -1;
    }

    @Override
    public boolean getAudioConfig(AudioType type) {
        if(type != null) {
            try {
                return setupService.getAudioConfig(type.name());
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on getAudioConfig");
            }
        }

        Logger.e(TAG, "get audio config mode fail type %s ", type);
        return false;
    }

    @Override
    public AudioMode getAudioConfigMode(AudioType type) {
        if(type != null) {
            try {
                String mode = setupService.getAudioConfigMode(type.name());
                // An empty mode string returns null without logging, unlike the null-type and
                // failure paths.
                if(StringUtils.isEmpty(mode)) {
                    return null;
                }
                // valueOf throws IllegalArgumentException if the returned string is not an
                // AudioMode constant name.
                return AudioMode.valueOf(mode);
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on getAudioConfigMode");
            }
        }

        Logger.e(TAG, "get audio config mode fail type %s ", type);
        return null;
    }

    @Override
    public NetworkStatistic getNetworkStatistic(String callId) {
        // An empty call id returns null without asking the service.
        if(!StringUtils.isEmpty(callId)) {
            try {
                return setupService.getNetworkStatistic(callId);
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on getNetworkStatistic");
            }
        }
        Logger.e(TAG, "get network statistics fail callid %s ", callId);
        return null;
    }

    @Override
    public String getCurrentCall() {
        try {
            return setupService.getCurrentCall();
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on getCurrentCall");
        }
        return null;
    }

    @Override
    public boolean isIncomingSoundEnabled() {
        return false;
    }

    @Override
    public void setIncomingSoundEnabled(boolean enable) {
        // 暂不实现
    }

    @Override
    public boolean isOutgoingSoundEnabled() {
        return false;
    }

    @Override
    public void setOutgoingSoundEnabled(boolean enable) {
        // 暂不实现
    }

    @Override
    public boolean isDisconnectSoundEnabled() {
        return false;
    }

    @Override
    public void setDisconnectSoundEnabled(boolean enable) {
        // 暂不实现
    }

    @Override
    public CameraInfo[] getCameraInfos() {
        try {
            return setupService.getCameraInfos();
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on getCameraInfos");
        }
        // On IPC failure this returns a zero-length array rather than null, so callers can loop
        // without a null check.
        return new CameraInfo[]{};
    }

    @Override
    public void setCodecEnabled(Codec codec, boolean enabled) {
        if(codec != null) {
            try {
                setupService.setCodecEnabled(codec.name(), enabled);
                // Returning right after success keeps the failure log below for the null-codec and
                // IPC-failure cases only.
                return;
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on getCodecEnabled");
            }
        }

        Logger.e(TAG, "set codec enable fail codec %s enabled %b", codec, enabled);
    }

    @Override
    public boolean getCodecEnabled(Codec codec) {
        if(codec != null) {
            try {
                // A null codec or IPC failure reads as disabled, indistinguishable from a codec
                // that is really off.
                return setupService.getCodecEnabled(codec.name());
            } catch (RemoteException e) {
                Logger.printErrStackTrace(TAG, e, "get RemoteException on getCodecEnabled");
            }
        }

        Logger.e(TAG, "get codec enable fail codec %s ", codec);
        return false;
    }

    @Override
    public void setInComingRingUrl(boolean mode, String url) {
        try {
            // All four ring-tone setters share setRingTone and differ only in the type string:
            // "InComing", "OutGoing", "Disconnect" or "Ring_silent".
            setupService.setRingTone(mode, "InComing", url);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setInComingRingUrl");
        }
    }

    @Override
    public void setOutGoingRingUrl(boolean mode, String url) {
        try {
            setupService.setRingTone(mode, "OutGoing", url);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setOutGoingRingUrl");
        }
    }

    @Override
    public void setBusyRingTone(boolean mode, String ringtone) {
        try {
            // The busy tone is sent under the "Disconnect" type string, with the ringtone argument
            // passed as its url.
            setupService.setRingTone(mode, "Disconnect", ringtone);
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setBusyRingTone");
        }
    }

    @Override
    public void setIncomingCallRingSilent() {
        try {
            // Silencing passes mode false with an empty url, so it goes through the same remote
            // method as the other tones.
            setupService.setRingTone(false, "Ring_silent", "");
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on setIncomingCallRingSilent");
        }
    }
}
