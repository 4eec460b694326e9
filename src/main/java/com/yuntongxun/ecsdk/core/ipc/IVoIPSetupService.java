/*
 * Setup contract for VoIP calls. It covers camera choice, statistics, bit rate, the video view,
 * mute, speaker, SRTP, user info, audio processing, codecs and ring tones. Stub returns itself
 * from asBinder.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;

/**
 * VoIP 通话设置服务，枚举以 name() 传递
 */
public interface IVoIPSetupService extends IInterface {
    void selectCamera(int cameraId, int width, int height, String rotate, boolean flip) throws RemoteException;

    CallStatisticsInfo getCallStatistics(String callId, boolean isVoipCall) throws RemoteException;

    String getCallType(String callId) throws RemoteException;

    void setVideoBitRates(int bitRates) throws RemoteException;

    /**
     * The view is passed as a long handle, not as an object.
     */
    void setVideoView(boolean localEnabled, long viewHandle) throws RemoteException;

    /**
     * The mute and speaker setters return an int, while their getters return a boolean status.
     */
    int setMute(boolean mute) throws RemoteException;

    boolean getMuteStatus() throws RemoteException;

    int enableLoudSpeaker(boolean enable) throws RemoteException;

    boolean getLoudSpeakerStatus() throws RemoteException;

    int setSrtpEnabled(boolean enable, String srtpMode, int cryptType, String key) throws RemoteException;

    void setVoIPCallUserInfo(VoIPCallUserInfo info) throws RemoteException;

    /**
     * type names the audio setting as a string; getAudioConfig and getAudioConfigMode read it back
     * by the same type.
     */
    int setAudioConfigEnabled(String type, boolean enabled, String mode) throws RemoteException;

    boolean getAudioConfig(String type) throws RemoteException;

    String getAudioConfigMode(String type) throws RemoteException;

    NetworkStatistic getNetworkStatistic(String callId) throws RemoteException;

    String getCurrentCall() throws RemoteException;

    CameraInfo[] getCameraInfos() throws RemoteException;

    /**
     * codec is passed by name, and getCodecEnabled reads it back by the same name.
     */
    void setCodecEnabled(String codec, boolean enabled) throws RemoteException;

    boolean getCodecEnabled(String codec) throws RemoteException;

    /**
     * op 为 InComing、OutGoing、Disconnect 或 Ring_silent
     */
    void setRingTone(boolean enabled, String op, String url) throws RemoteException;

    abstract class Stub extends Binder implements IVoIPSetupService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
