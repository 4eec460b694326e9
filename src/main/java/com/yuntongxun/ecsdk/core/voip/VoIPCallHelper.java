/*
 * Static entry points that forward call-control and query requests to IVoIPNative or
 * AudioConfigManager, logging each native return code. Call ids are converted with
 * SdkUtils.toNativeCallId before every native call that takes one. Statistics queries parse the
 * JSON string returned by native code into CallStatisticsInfo or NetworkStatistic, returning null
 * when nothing usable comes back.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.SwitchMediaTypeAction;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioMode;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Codec;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.core.ringtone.RingPlayer;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取音视频状态命令字
 */
public class VoIPCallHelper {

	private static final String TAG = Logger.getLogTag(VoIPCallHelper.class);

	/**
	 * 设置音频质量 
	 * @param type    音效
	 * @param enabled  是否开启
	 * @param mode 移动设备音频模式
	 */
	public static int setAudioType(AudioType type, boolean enabled, AudioMode mode) {
		// Delegates entirely to AudioConfigManager and returns its result.
		return AudioConfigManager.setAudioConfig(type, enabled, mode);
	}

	/**
	 * 设置设备支持的编码类型
	 */
	public static int enableCodec(Codec codec, boolean enable) {
		// -1 is returned for a null codec without calling native code; otherwise the enum ordinal
		// is what native code receives, so reordering Codec constants changes which codec is
		// toggled.
		int nComm = -1;
		if(codec == null) {
			Logger.e(TAG, "set codec error Codec null");
			return nComm;
		}
		nComm = IVoIPNative.setCodecEnabled(codec.ordinal(), enable);
		Logger.d(TAG, "set codec %s , enabled %b ret %d", codec, enable, nComm);
		return nComm ;
	}
	
	/**
	 * 发送DTMF
	 */
	public static int sendDtmf(String callId, char dtmf) {
		// The converted id, not the caller's, is what the log shows.
		callId = SdkUtils.toNativeCallId(callId);
		int nComm = IVoIPNative.sendDTMF(callId, dtmf);
		Logger.d(TAG, "send dtmf callId %s  dtmf %s , ret %d ", callId, dtmf, nComm);
		return nComm ;
	}
	
	/**
	 * 设置静音
	 */
	public static int setMute(boolean mute) {
		int nComm = IVoIPNative.setMute(mute);
		Logger.d(TAG, "set call mute %B  , ret %d ", mute, nComm);
		return nComm ;
	}
	
	/**
	 * 获取扬声器状态
	 */
	public static boolean isSpeakerOn() {
		// Reads the native speaker state directly; the ring player's copy set in setSpeakerOn is
		// not consulted.
		boolean result = IVoIPNative.getLoudsSpeakerStatus();
		Logger.d(TAG, "get call speaker on %B", result);
		return result ;
	}

	/**
	 * 判断 codec 是否支持
	 */
	public static boolean isCodecEnabled(Codec codec) {
		// A null codec reports false without querying native code.
		boolean result = false;
		if(codec != null) {
			result = IVoIPNative.getCodecEnabled(codec.ordinal());
			Logger.d(TAG, "is codec support %b", result);
		}
		return result;
	}

	/**
	 * 打开扬声器
	 */
	public static int setSpeakerOn(boolean on) {
        // The ring player, when present, is told the new speaker state first, then native code is
        // switched.
        RingPlayer r = AppContext.getRingPlayer();
        if (r != null) {
            r.setSpeakerStatus(on);
        }
		int nComm = IVoIPNative.enableLoudsSpeaker(on);
		Logger.d(TAG, "set call speaker on %B  , ret %d ", on, nComm);
		return nComm ;
	}

	/**
	 * 获取静音状态
	 */
	public static boolean isMuted() {
		boolean result = IVoIPNative.getMuteStatus();
		Logger.d(TAG, "get call mute %B", result);
		return result ;
	}

	public static CallStatisticsInfo getCallStatistics(String callId,
			boolean audio) {

		// Returns null when native code gives a null or empty string or the JSON cannot be parsed;
		// an absent key leaves its setter uncalled, so for {"rttMs":40} only setRttMs(40) runs.
		// getInt also throws JSONException for a value it cannot read as an int, which ends in the
		// same null.
		String jsonStr = IVoIPNative.getCallStatistics(SdkUtils.toNativeCallId(callId), audio);
		if (!SdkUtils.isNullOrEmpty(jsonStr)) {
			try {
				CallStatisticsInfo result = new CallStatisticsInfo();
				JSONObject jsonObj = new JSONObject(jsonStr);
				if (jsonObj.has("fractionLost")) {
					result.setFractionLost(jsonObj.getInt("fractionLost"));
				}
				if (jsonObj.has("cumulativeLost")) {
					result.setCumulativeLost(jsonObj.getInt("cumulativeLost"));
				}
				if (jsonObj.has("extendedMax")) {
					result.setExtendedMax(jsonObj.getInt("extendedMax"));
				}
				if (jsonObj.has("jitterSamples")) {
					result.setJitterSamples(jsonObj.getInt("jitterSamples"));
				}
				if (jsonObj.has("rttMs")) {
					result.setRttMs(jsonObj.getInt("rttMs"));
				}
				if (jsonObj.has("bytesSent")) {
					result.setBytesSent(jsonObj.getInt("bytesSent"));
				}
				if (jsonObj.has("packetsSent")) {
					result.setPacketsSent(jsonObj.getInt("packetsSent"));
				}
				if (jsonObj.has("bytesReceived")) {
					result.setBytesReceived(jsonObj.getInt("bytesReceived"));
				}
				if (jsonObj.has("packetsReceived")) {
					result.setPacketsReceived(jsonObj.getInt("packetsReceived"));
				}
				return result;
			} catch (JSONException e) {
				Logger.e(TAG, e, "get JSONException");
			}
		}
		Logger.e(TAG, "get call statistic error %s ", jsonStr);
		return null;
	}
	
	/**
	 * 当前音效配置
	 */
	public static AudioMode getAudioMode(AudioType type) {
        return AudioConfigManager.getAudioMode(type);
	}
	
	/**
	 * 获取网络流量统计
	 */
	public static NetworkStatistic getNetworkStatistic(String callId) {

		// Same parsing rules as getCallStatistics: only present keys are set, and null is returned
		// for empty input or a JSON error.
		String jsonStr = IVoIPNative.getNetworkStatistic(SdkUtils.toNativeCallId(callId));
		if (!SdkUtils.isNullOrEmpty(jsonStr)) {
			try {
				NetworkStatistic result = new NetworkStatistic();
				JSONObject jsonObj = new JSONObject(jsonStr);
				if (jsonObj.has("duration")) {
					result.setDuration(jsonObj.getInt("duration"));
				}
				if (jsonObj.has("mobileTx")) {
					result.setMobileTxBytes(jsonObj.getInt("mobileTx"));
				}
				if (jsonObj.has("mobileRx")) {
					result.setMobileRxBytes(jsonObj.getInt("mobileRx"));
				}
				if (jsonObj.has("wifiTx")) {
					result.setWifiTxBytes(jsonObj.getInt("wifiTx"));
				}
				if (jsonObj.has("wifiRx")) {
					result.setWifiRxBytes(jsonObj.getInt("wifiRx"));
				}
				return result;
			} catch (JSONException e) {
				Logger.e(TAG, e, "get JSONException");
			}
		}
		Logger.e(TAG, "get network statistic error %s ", jsonStr);
		return null;
	}

	/**
	 * 设置视频码率
	 */
	public static void setVideoBitRates(int bitrates) {
		// The native call returns nothing here, so only the requested rate is logged.
		IVoIPNative.setVideoBitRates(bitrates);
		Logger.d(TAG, "set video bit rates %d", bitrates);
	}
	
	/**
	 * 切换视频类型请求
	 * @param callId
	 * @param callType 目标呼叫类型，VIDEO 为视频
	 */
	public static void requestSwitchCallMediaType(final String callId, CallType callType) {
		// Only VIDEO maps to 1; any other type, including null, is sent as 0.
		int type = callType == CallType.VIDEO ? 1 : 0 ;  
		int nComm = IVoIPNative.requestSwitchCallMediaType(SdkUtils.toNativeCallId(callId), type);
		Logger.d(TAG, "switch call media type request callid %s callType %s ret %d", callId, callType, nComm);
	}
	
	/**
	 * 切换视频类型回复
	 * @param callId
	 * @param action
	 */
	public static void responseSwitchCallMediaType(final String callId, SwitchMediaTypeAction action) {
		// The action's ordinal is what native code receives, so reordering SwitchMediaTypeAction
		// constants changes the value sent.
		int nComm = IVoIPNative.responseSwitchCallMediaType(SdkUtils.toNativeCallId(callId), action.ordinal());
		Logger.d(TAG, "response switch call media type callid %s action %s ret %d", callId, action, nComm);
	}

	public static void updateCallSession(boolean broadCasting, String account, String callId) {
        // Delegates to the ring player from AppContext, passing the caller's call id unconverted.
        AppContext.getRingPlayer().updateCallSession(broadCasting, account, callId);
    }

	public static int getStatus() {
		// Always reports 0, whatever the call state.
		return 0;
	}

    public static boolean isEngineReady() {
        // Readiness is judged solely by whether the audio configuration is supported.
        return AudioConfigManager.isAudioConfigSupported();
    }
}
