package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

final class CallEventsNotifyTask implements Runnable {

	CallEventsNotifyTask(final UiCallbackBridge bridge, CallEvents type) {
		this.bridge = bridge;
		this.type = type;
	}

	@Override
	public final void run() {
		// A null event type reaches the listener as null instead of being dereferenced.
		bridge.owner.voIPListener.onCallEvents(type != null ? type.getCallEvent() : null);
		Logger.d(VoIPCallManagerImpl.TAG, "notify ui success");
	}

	private final UiCallbackBridge bridge;
	private final CallEvents type;
}
