/*
 * Runnable that forwards a peer's media-type switch request to owner.voIPListener. The type string
 * is mapped with CallType.valueOf, so a non-null name matching no constant throws
 * IllegalArgumentException inside run(), while null is passed on as null.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.core.log.Logger;

final class SwitchRequestNotifyTask implements Runnable{

    SwitchRequestNotifyTask(final UiCallbackBridge bridge, final String callId, final String callType) {
        this.bridge = bridge;
        this.callId = callId;
        this.callType = callType;
    }

    @Override
    public final void run() {
        bridge.owner.voIPListener.onSwitchCallMediaTypeRequest(callId,
                callType != null ? CallType.valueOf(callType) : null);
        Logger.d(VoIPCallManagerImpl.TAG, "notify ui success");
    }

    private final UiCallbackBridge bridge;
	private final String callId;
	private final String callType;
}
