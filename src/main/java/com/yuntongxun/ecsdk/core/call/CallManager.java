package com.yuntongxun.ecsdk.core.call;

public final class CallManager {
    private static final CallConfig config = new CallConfig();

    private CallManager() {
    }

    public static CallConfig getConfig() {
        return config;
    }
}
