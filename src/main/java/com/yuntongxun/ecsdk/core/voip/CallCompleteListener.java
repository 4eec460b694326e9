package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.media.ringtone.TonePlayer.CallCompleteCallback;

final class CallCompleteListener implements CallCompleteCallback {
    final CallService owner;
    final CallService.CallEntry callInfo;

    CallCompleteListener(CallService owner, CallService.CallEntry callInfo) {
        this.owner = owner;
        this.callInfo = callInfo;
    }

    @Override
    public final void onComplete() {
        // callInfo is fixed when the listener is built, so the id released is that call's. A null
        // entry releases nothing.
        if (callInfo != null) {
            owner.onCallReleased(callInfo.callId);
        }
    }
}
