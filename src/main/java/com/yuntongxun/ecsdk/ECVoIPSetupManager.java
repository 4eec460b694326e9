/*
 * Contract for call media settings: camera and video views, mute and speaker, SRTP, audio
 * processing and codecs, ring tones, and per-call statistics. Several enums map to engine values
 * by their order, so their constants must not be reordered.
 */
package com.yuntongxun.ecsdk;

import android.graphics.Rect;
import android.view.SurfaceView;

/**
 * VoIP 通话设置接口
 */
public interface ECVoIPSetupManager {

    /**
     * 音效类型，序号即传给引擎的值
     */
    enum AudioType {
        /**
         * AGC is sent as 0, EC as 1 and NS as 2.
         */
        AUDIO_AGC, AUDIO_EC, AUDIO_NS
    }

    /**
     * 音效模式：AGC 0-4，EC 5-9，NS 10-16
     */
    enum AudioMode {
        /**
         * Ordinals run across all three groups: AGC modes are 0 to 4, EC 5 to 9 and NS 10 to 16.
         * For example, EC_Aec is 8 and NS_Default is 11.
         */
        AGC_Unchanged, AGC_Default, AGC_AdaptiveAnalog, AGC_AdaptiveDigital, AGC_FixedDigital,
        EC_Unchanged, EC_Default, EC_Conference, EC_Aec, EC_Aecm,
        NS_Unchanged, NS_Default, NS_Conference, NS_LowSuppression, NS_ModerateSuppression,
        NS_HighSuppression, NS_VeryHighSuppression
    }

    enum Codec {
        Codec_iLBC, Codec_G729, Codec_PCMU, Codec_PCMA, Codec_H264, Codec_VP8, Codec_OPUS
    }

    /**
     * 摄像头角度
     */
    enum Rotate {
        /**
         * ROTATE_AUTO comes before the fixed angles, so ROTATE_0 has ordinal 1 and ROTATE_270 has
         * ordinal 4.
         */
        ROTATE_AUTO, ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270
    }

    enum SrtpMode {
        AES_CM_128_HMAC_SHA1_32, AES_CM_128_HMAC_SHA1_80
    }

    void selectCamera(int cameraId, int width, int height, Rotate rotation, boolean flipFromLeftToRight);

    CallStatisticsInfo getCallStatistics(String callId, boolean isVoipCall);

    void setVideoBitRates(int bitRates);

    /**
     * The one-view overload sets only the remote view.
     */
    void setVideoView(SurfaceView remoteView);

    void setVideoView(SurfaceView localView, SurfaceView remoteView);

    void changeDestRect(String key, Rect r);

    /**
     * Setters with an int result return it directly; the boolean getters read the state back.
     */
    int setMute(boolean mute);

    boolean getMuteStatus();

    int enableLoudSpeaker(boolean enable);

    boolean getLoudSpeakerStatus();

    /**
     * Takes the on flag, the SRTP mode, a crypt type and a key together.
     */
    int setSrtpEnabled(boolean srtpEnable, SrtpMode srtpMode, int cryptType, String key);

    void setVoIPCallUserInfo(VoIPCallUserInfo data);

    int setAudioConfigEnabled(AudioType type, boolean enabled, AudioMode mode);

    boolean getAudioConfig(AudioType type);

    AudioMode getAudioConfigMode(AudioType type);

    /**
     * Returns per-call traffic counters, unlike getCallStatistics, which returns quality figures.
     */
    NetworkStatistic getNetworkStatistic(String callId);

    boolean isIncomingSoundEnabled();

    void setIncomingSoundEnabled(boolean enable);

    boolean isOutgoingSoundEnabled();

    void setOutgoingSoundEnabled(boolean enable);

    boolean isDisconnectSoundEnabled();

    void setDisconnectSoundEnabled(boolean enable);

    CameraInfo[] getCameraInfos();

    void setCodecEnabled(Codec codec, boolean enabled);

    boolean getCodecEnabled(Codec codec);

    void setInComingRingUrl(boolean mode, String url);

    void setOutGoingRingUrl(boolean mode, String url);

    void setBusyRingTone(boolean mode, String ringtone);

    void setIncomingCallRingSilent();
}
