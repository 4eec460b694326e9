/*
 * Process-wide singleton that keeps the last value posted for each event number and logs every
 * post.
 */
package com.yuntongxun.ecsdk.core.event;

import com.yuntongxun.ecsdk.core.log.Logger;

import java.util.HashMap;

/**
 * SDK 内部事件，按事件号保留最近一次的值（25：会议的 VoIP 前缀）
 */
public final class SdkEventBus {
    private static final String TAG = Logger.getTag(SdkEventBus.class);
    private static final SdkEventBus instance = new SdkEventBus();
    private final HashMap<Integer, Object> events = new HashMap<Integer, Object>();

    private SdkEventBus() {
    }

    public static SdkEventBus getInstance() {
        return instance;
    }

    /**
     * Synchronized because every caller shares one plain HashMap.
     */
    public synchronized void post(int event, Object value) {
        // A later post with the same number replaces the stored value, and a null value is stored
        // as is.
        events.put(event, value);
        Logger.debug(TAG, "post event %d , value %s", event, value);
    }
}
