/*
 * Runnable that reports a make-call result: run() turns the integer reason into an error via
 * SdkUtils.buildError and hands it, with caller and called, to the listener given at construction,
 * then logs the serial number.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.ECVoIPCallManager.OnMakeCallBackListener;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.SdkUtils;

final class MakeCallNotifyTask implements Runnable {

    private final UiCallbackBridge bridge;
    private final OnMakeCallBackListener listener;
    private final int serialNum;
    private final int reason;
    private final String caller;
    private final String called;

	/**
	 * reason and serialNum are both ints in different positions, so swapping them still compiles.
	 */
	MakeCallNotifyTask(final UiCallbackBridge bridge, final OnMakeCallBackListener listener, final int reason,
                       final String caller, final String called, final int serialNum) {
        this.bridge = bridge;
        this.listener = listener;
        this.reason = reason;
        this.caller = caller;
        this.called = called;
        this.serialNum = serialNum;
	}

	@Override
	public final void run() {
        listener.onMakeCallback(SdkUtils.buildError(reason), caller, called);
        Logger.d(VoIPCallManagerImpl.TAG,
                "notify UI success serialNum %d", serialNum);
	}
}
