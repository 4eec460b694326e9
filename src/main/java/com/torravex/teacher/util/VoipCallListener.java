/*
 * Receives VoIP SDK events and relays them to the owning VoipCallManager's CallView. It stores the
 * latest call in owner.currentCall and keeps owner.inCall true only while the latest event is an
 * answered call. DTMF and media-type switch events are ignored.
 */
package com.torravex.teacher.util;

import com.apkfuns.logutils.LogUtils;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * Voip 呼叫监听器
 */
class VoipCallListener implements ECVoIPCallManager.OnVoIPListener {
    final VoipCallManager owner;

    VoipCallListener(VoipCallManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCallEvents(ECVoIPCallManager.VoIPCall call) {
        if (call == null) {
            LogUtils.e("onCallEvents 出错");
            return;
        }
        // The view is read fresh on every event; with no view, the event is dropped before
        // currentCall or inCall change.
        CallView notifyListener = owner.callView;
        if (notifyListener == null) {
            LogUtils.e("notifyListener is null");
            return;
        }
        owner.currentCall = call;

        String callId = owner.currentCall.callId;

        // States other than the five listed reach no view method but still update inCall below.
        switch (call.callState) {
            case ECCALL_PROCEEDING:
                notifyListener.onCallProceeding(callId);
                break;
            case ECCALL_ALERTING:
                notifyListener.onCallAlerting(callId);
                break;
            case ECCALL_ANSWERED:
                notifyListener.onCallAnswered(callId);
                break;
            case ECCALL_FAILED:
                notifyListener.onCallFailed(callId, owner.currentCall.reason);
                break;
            case ECCALL_RELEASED:
                notifyListener.onCallReleased(callId);
                break;
        }

        // Any event after ANSWERED, such as RELEASED or FAILED, turns inCall back to false.
        owner.inCall = call.callState == ECVoIPCallManager.ECCallState.ECCALL_ANSWERED;
    }

    @Override
    public void onDtmfReceived(String s, char c) {
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
        CallView notifyListener = owner.callView;
        if (notifyListener == null) {
            LogUtils.e("notifyListener is null");
            return;
        }
        notifyListener.onVideoRatioChanged(videoRatio);
    }

    @Override
    public void onSwitchCallMediaTypeRequest(String s, ECVoIPCallManager.CallType callType) {
    }

    @Override
    public void onSwitchCallMediaTypeResponse(String s, ECVoIPCallManager.CallType callType) {
    }
}
