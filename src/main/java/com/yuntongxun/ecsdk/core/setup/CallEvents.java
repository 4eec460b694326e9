/*
 * Builds one VoIPCall event through setters that write straight into a single held VoIPCall, which
 * getCallEvent returns. The same object is returned on every call, so setting a field later also
 * changes an event already handed out.
 */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * 服务端发给客户端的通话事件
 */
public class CallEvents {
    /**
     * Created once per CallEvents and never replaced.
     */
    private final ECVoIPCallManager.VoIPCall call = new ECVoIPCallManager.VoIPCall();

    public void setCaller(String caller) {
        call.caller = caller;
    }

    public void setCallId(String callId) {
        call.callId = callId;
    }

    public void setCallee(String callee) {
        call.callee = callee;
    }

    public void setCallType(ECVoIPCallManager.CallType callType) {
        call.callType = callType;
    }

    public void setDirect(ECVoIPCallManager.ECCallDirect direct) {
        call.direct = direct;
    }

    public void setState(ECVoIPCallManager.ECCallState state) {
        call.callState = state;
    }

    public void setReason(int reason) {
        call.reason = reason;
    }

    public ECVoIPCallManager.VoIPCall getCallEvent() {
        return call;
    }
}
