/*
 * Eager singleton that exposes a process-wide CallConfig and one MeetingCacheStore owned by the
 * single instance.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.storage.MeetingCacheStore;

public final class CallManager {
    /**
     * Static and eagerly built, so the same config is returned whether or not getInstance has been
     * called.
     */
    private static final CallConfig config = new CallConfig();
    private static final CallManager instance = new CallManager();
    /**
     * Created once with the singleton and never replaced, so every caller shares one cache.
     */
    private final MeetingCacheStore cacheStore = new MeetingCacheStore();

    private CallManager() {
    }

    public static CallConfig getConfig() {
        return config;
    }

    public static CallManager getInstance() {
        return instance;
    }

    /**
     * 会议号缓存
     */
    public MeetingCacheStore getCacheStore() {
        return cacheStore;
    }
}
