package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

final class CallEventsNotifyTask implements Runnable {

	CallEventsNotifyTask(final UiCallbackBridge bridge, CallEvents events) {
		this.bridge = bridge;
		this.events = events;
	}

	@Override
	public final void run() {
		// A null event reaches the listener as null instead of being dereferenced.
		bridge.owner.voIPListener.onCallEvents(events != null ? events.getCallEvent() : null);
		Logger.d(VoIPCallManagerImpl.TAG, "notify ui success");
	}

	private final UiCallbackBridge bridge;
	private final CallEvents events;
}
