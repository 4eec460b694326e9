/*
 * Server side of IVoIPSetupService. Camera, mute, speaker, codec, audio, statistics and SRTP
 * settings go to static VoIPCallHelper, CallService or IVoIPNative methods, while the current call
 * id and call type come from the CallService instance. Enum settings cross the boundary as name
 * strings and are parsed with valueOf, so an unknown name throws before anything is changed. Ring
 * settings go to the app's RingPlayer when one exists.
 */
package com.yuntongxun.ecsdk.core.ipc;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioMode;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Codec;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Rotate;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.ringtone.RingPlayer;
import com.yuntongxun.ecsdk.core.voip.CallService;
import com.yuntongxun.ecsdk.core.voip.VoIPCallHelper;

/**
 * 服务端：IVoIPSetupService 的实现，交给 VoIPCallHelper、CallService 和 RingPlayer
 */
public class VoIPSetupServiceStubImpl extends IVoIPSetupService.Stub {
    private final CallService callService;

    public VoIPSetupServiceStubImpl(CallService callService) {
        this.callService = callService;
    }

    @Override
    public void selectCamera(int cameraId, int width, int height, String rotate, boolean flip) {
        // Rotate.valueOf runs first, so an unknown rotate name throws and no camera is selected.
        CallService.selectCamera(cameraId, width, height, Rotate.valueOf(rotate), flip);
    }

    @Override
    public CallStatisticsInfo getCallStatistics(String callId, boolean isVoipCall) {
        return VoIPCallHelper.getCallStatistics(callId, isVoipCall);
    }

    @Override
    public String getCallType(String callId) {
        CallType type = callService.getCallType();
        // Returns the type name only when callId is non-null, equals the current call id, and a
        // type is set. For example, asking about a finished call's id after a new call has started
        // gives null.
        return callId != null && callId.equals(callService.getCallId()) && type != null ? type.name() : null;
    }

    @Override
    public void setVideoBitRates(int bitRates) {
        VoIPCallHelper.setVideoBitRates(bitRates);
    }

    @Override
    public void setVideoView(boolean localEnabled, long viewHandle) {
        // Only the local flag comes from the caller; the remote flag is read back from callService
        // and passed through, so remote video keeps its state.
        callService.setVideoEnabled(localEnabled, callService.isRemoteVideoEnabled());
    }

    @Override
    public int setMute(boolean mute) {
        return VoIPCallHelper.setMute(mute);
    }

    @Override
    public boolean getMuteStatus() {
        return VoIPCallHelper.isMuted();
    }

    @Override
    public int enableLoudSpeaker(boolean enable) {
        return VoIPCallHelper.setSpeakerOn(enable);
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        return VoIPCallHelper.isSpeakerOn();
    }

    @Override
    public int setSrtpEnabled(boolean enable, String srtpMode, int cryptType, String key) {
        // The SRTP settings, key included, go straight to native code as given.
        return IVoIPNative.setSrtpEnabled(enable, srtpMode, cryptType, key);
    }

    @Override
    public void setVoIPCallUserInfo(VoIPCallUserInfo info) {
        CallService.setUserInfo(info);
    }

    @Override
    public int setAudioConfigEnabled(String type, boolean enabled, String mode) {
        return VoIPCallHelper.setAudioType(AudioType.valueOf(type), enabled, AudioMode.valueOf(mode));
    }

    @Override
    public boolean getAudioConfig(String type) {
        // The native side receives the AudioType ordinal, so reordering the AudioType constants
        // changes which native setting is read.
        return IVoIPNative.getAudioConfig(AudioType.valueOf(type).ordinal());
    }

    @Override
    public String getAudioConfigMode(String type) {
        AudioMode mode = VoIPCallHelper.getAudioMode(AudioType.valueOf(type));
        // A null mode is returned as null rather than calling name() on it.
        return mode == null ? null : mode.name();
    }

    @Override
    public NetworkStatistic getNetworkStatistic(String callId) {
        return VoIPCallHelper.getNetworkStatistic(callId);
    }

    @Override
    public String getCurrentCall() {
        return callService.getCallId();
    }

    @Override
    public CameraInfo[] getCameraInfos() {
        return CallService.getCameras();
    }

    @Override
    public void setCodecEnabled(String codec, boolean enabled) {
        VoIPCallHelper.enableCodec(Codec.valueOf(codec), enabled);
    }

    @Override
    public boolean getCodecEnabled(String codec) {
        return VoIPCallHelper.isCodecEnabled(Codec.valueOf(codec));
    }

    @Override
    public void setRingTone(boolean enabled, String op, String url) {
        // With no RingPlayer the new ring settings are silently dropped.
        RingPlayer player = AppContext.getRingPlayer();
        if (player != null) {
            player.updateRingSettings(enabled, op, url);
            player.syncRingSettings();
        }
    }
}
