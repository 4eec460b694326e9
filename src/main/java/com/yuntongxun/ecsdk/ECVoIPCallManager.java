/*
 * Contract for one-to-one calls: placing, answering, rejecting and ending calls, server callback
 * calls, DTMF, and switching a call between voice and video. Call progress arrives as VoIPCall
 * events through the listener set with setOnVoIPCallListener.
 */
package com.yuntongxun.ecsdk;

/**
 * VoIP 通话接口
 */
public interface ECVoIPCallManager {

    /**
     * 通话类型，序号即传给引擎的值
     */
    enum CallType {
        /**
         * VOICE is sent as 0, VIDEO as 1 and DIRECT as 2, so the order of the constants is part of
         * what the engine receives.
         */
        VOICE, VIDEO, DIRECT
    }

    /**
     * 通话状态
     */
    enum ECCallState {
        ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_FAILED,
        ECCALL_PAUSED, ECCALL_PAUSED_BY_REMOTE, ECCALL_RELEASED
    }

    /**
     * 呼入或呼出
     */
    enum ECCallDirect {
        EC_INCOMING, EC_OUTGOING
    }

    /**
     * 一次通话事件
     */
    class VoIPCall {
        public String callId;
        public String caller;
        public String callee;
        public CallType callType;
        public ECCallDirect direct;
        public ECCallState callState;
        public int reason;

        /**
         * 呼叫没能发出时的事件
         */
        public static VoIPCall createCall(CallType callType, String called) {
            // Only type, callee, direction and state are filled in. callId, caller and reason keep
            // their defaults of null, null and 0.
            VoIPCall call = new VoIPCall();
            call.callType = callType;
            call.callee = called;
            call.direct = ECCallDirect.EC_OUTGOING;
            call.callState = ECCallState.ECCALL_FAILED;
            return call;
        }
    }

    /**
     * 通话事件监听
     */
    interface OnVoIPListener {
        void onCallEvents(VoIPCall call);

        void onDtmfReceived(String callId, char dtmf);

        void onVideoRatioChanged(VideoRatio videoRatio);

        void onSwitchCallMediaTypeRequest(String callId, CallType callType);

        /**
         * Request and response each carry the call id and the media type concerned.
         */
        void onSwitchCallMediaTypeResponse(String callId, CallType callType);
    }

    /**
     * 回拨：服务器先后呼叫双方
     */
    class CallBackEntity {
        public String caller;
        public String called;
    }

    interface OnMakeCallBackListener {
        void onMakeCallback(ECError error, String caller, String called);
    }

    /**
     * 对切换媒体类型请求的回复
     */
    enum SwitchMediaTypeAction {
        ACCEPT, REJECT
    }

    String makeCall(CallType callType, String called);

    /**
     * The result comes back through the listener with the caller and called numbers.
     */
    void makeCallBack(CallBackEntity callBackEntity, OnMakeCallBackListener listener);

    CallType getCallType(String callId);

    void requestSwitchCallMediaType(String callId, CallType callType);

    /**
     * Answers a request reported by onSwitchCallMediaTypeRequest.
     */
    void responseSwitchCallMediaType(String callId, SwitchMediaTypeAction action);

    String getCurrentCall();

    void acceptCall(String callId);

    void rejectCall(String callId, int reason);

    void releaseCall(String callId);

    void sendDTMF(String callId, char dtmf);

    void setOnVoIPCallListener(OnVoIPListener listener);
}
