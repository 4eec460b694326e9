/*
 * Runnable that delivers one received DTMF digit to the UI: run() passes the stored call id and
 * character through the bridge to owner.voIPListener.onDtmfReceived, then logs success.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.log.Logger;

final  class DtmfNotifyTask implements Runnable {

    private final UiCallbackBridge bridge;
    private final char dtmf;
    private final String callId;

    DtmfNotifyTask(UiCallbackBridge bridge, String callId, char dtmf) {
        this.bridge = bridge;
        this.callId = callId;
        this.dtmf = dtmf;
    }

    @Override
    public final void run() {
        bridge.owner.voIPListener.onDtmfReceived(callId, dtmf);
        Logger.d(VoIPCallManagerImpl.TAG, "notify ui success");
    }
}
