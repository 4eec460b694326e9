/*
 * Delayed release step for the owning CallService: when it runs, it releases the call held in
 * owner.callEntry if that entry has a non-empty call id, and only logs otherwise.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class CallReleaseTask implements Runnable {
    final CallService owner;

    CallReleaseTask(CallService owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.callEntry != null && !StringUtils.isEmpty(owner.callEntry.callId)) {
            Logger.error(CallService.TAG, "onCallRelease delayMillis over 1900ms .");
            owner.onCallReleased(owner.callEntry.callId);
        } else {
            Logger.warn(CallService.TAG, "onCallRelease delayMillis over 1900ms error call id null.");
        }
    }
}
