/*
 * Ringtone playback completion callback that tells the owning CallService to release the call it
 * was created for; a null call entry makes it do nothing.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.ringtone.PlayFinishCallback;

final class CallCompleteListener implements PlayFinishCallback {
    final CallService owner;
    final CallEntry callInfo;

    CallCompleteListener(CallService owner, CallEntry callInfo) {
        this.owner = owner;
        this.callInfo = callInfo;
    }

    @Override
    public final void onFinished() {
        if (callInfo != null) {
            owner.onCallReleased(callInfo.callId);
        }
    }
}
