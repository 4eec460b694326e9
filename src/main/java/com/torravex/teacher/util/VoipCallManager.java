/*
 * Singleton that connects the ECDevice VoIP SDK to the app. register attaches its VoipCallListener
 * after login, and static helpers accept, reject or release calls and switch on the loudspeaker.
 * The listener is built with this instance, so it can reach callView, currentCall and inCall,
 * which are package-visible shared state; isCalling reads inCall.
 */
package com.torravex.teacher.util;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;

/**
 * Voip 通话管理，把 SDK 的通话事件交给当前的通话界面
 */
public class VoipCallManager {
    private static final VoipCallManager instance = new VoipCallManager();

    // 拒接的原因码
    private static final int REASON_DECLINE = 603;

    CallView callView;
    ECVoIPCallManager.VoIPCall currentCall;
    boolean inCall;
    /**
     * Created once with the singleton, so every register call hands the SDK the same listener.
     */
    private final VoipCallListener listener = new VoipCallListener(this);

    private VoipCallManager() {
    }

    /**
     * 登录后把呼叫监听器注册给 SDK
     */
    static void register() {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        // Each helper fetches the manager on every call and does nothing when the SDK returns
        // null.
        if (manager != null) {
            manager.setOnVoIPCallListener(instance.listener);
        }
    }

    public static void setCallView(CallView callView) {
        // Holds a single view; setting a new one replaces the previous screen.
        instance.callView = callView;
    }

    /**
     * 是否正在通话（已接通）
     */
    public static boolean isCalling() {
        return instance.inCall;
    }

    public static void acceptCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null) {
            manager.acceptCall(callId);
        }
    }

    public static void rejectCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null) {
            manager.rejectCall(callId, REASON_DECLINE);
        }
    }

    public static void releaseCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null) {
            manager.releaseCall(callId);
        }
    }

    public static void enableLoudSpeaker() {
        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
        if (setupManager != null) {
            setupManager.enableLoudSpeaker(true);
        }
    }
}
