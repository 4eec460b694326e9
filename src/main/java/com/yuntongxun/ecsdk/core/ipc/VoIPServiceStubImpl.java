/*
 * Server side of IVoIPService. Callback registration goes to the CallEventProxy, call control goes
 * to the CallService, and media-type switching and DTMF go to static VoIPCallHelper methods. Enum
 * arguments arrive as name strings and are turned back with valueOf, which throws
 * IllegalArgumentException for an unknown name and NullPointerException for null.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.app.PendingIntent;
import android.graphics.Rect;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.SwitchMediaTypeAction;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.voip.CallService;
import com.yuntongxun.ecsdk.core.voip.VoIPCallHelper;

/**
 * 服务端：IVoIPService 的实现，交给 CallService 和 VoIPCallHelper
 */
public class VoIPServiceStubImpl extends IVoIPService.Stub {
    private static final String TAG = Logger.getTag(VoIPServiceStubImpl.class);
    private final CallService callService;
    /**
     * Holds the registered IVoIPCallback objects; register and unregister calls pass straight to
     * it.
     */
    private final CallEventProxy proxy;

    public VoIPServiceStubImpl(CallService callService, CallEventProxy proxy) {
        this.callService = callService;
        this.proxy = proxy;
    }

    @Override
    public void registerCallback(IVoIPCallback callback) {
        proxy.register(callback);
    }

    @Override
    public void unregisterCallback(IVoIPCallback callback) {
        proxy.unregister(callback);
    }

    @Override
    public String makeCall(String callType, String called) {
        // An unknown callType name throws from valueOf before callService is reached, so no call
        // is started.
        return callService.makeCall(CallType.valueOf(callType), called);
    }

    @Override
    public String makeCallBack(InnerCallBackEntity entity) {
        // Only the static string builder is used; no state of this callService is read or changed.
        return CallService.buildCallBackString(entity);
    }

    @Override
    public void acceptCall(String callId) {
        callService.acceptCall(callId);
    }

    @Override
    public void rejectCall(String callId, int reason) {
        callService.rejectCall(callId, reason);
    }

    /**
     * 拒接 PendingIntent 带来的当前来电
     */
    @Override
    public void rejectPendingCall(PendingIntent pendingIntent) {
        // The rejected call is whichever one callService reports as current, with reason code 603;
        // with no current call, the id passed on is whatever getCallId returns.
        callService.rejectCall(callService.getCallId(), 603);
    }

    @Override
    public void releaseCall(String callId) {
        callService.releaseCall(callId);
    }

    /**
     * type 为 CallType 名时是切换请求，否则是 SwitchMediaTypeAction 名的回复
     */
    @Override
    public void switchCallMediaType(String callId, String type) {
        // Each CallType name is tried first; for example, if type equals some CallType's name(), a
        // switch request is sent and the method returns without consulting SwitchMediaTypeAction.
        for (CallType callType : CallType.values()) {
            if (callType.name().equals(type)) {
                VoIPCallHelper.requestSwitchCallMediaType(callId, callType);
                return;
            }
        }
        // Reached only when type names no CallType; if it names no SwitchMediaTypeAction either,
        // valueOf throws.
        VoIPCallHelper.responseSwitchCallMediaType(callId, SwitchMediaTypeAction.valueOf(type));
    }

    @Override
    public void sendDTMF(String callId, char dtmf) {
        VoIPCallHelper.sendDtmf(callId, dtmf);
    }

    /**
     * 渲染区域在客户端，服务端只记日志
     */
    @Override
    public void changeDestRect(String key, Rect rect) {
        Logger.debug(TAG, "changeDestRect %s %s", key, rect);
    }
}
