/*
 * Holds the logged-in user ID and the application ID in static fields, shared process-wide and
 * without synchronization. getCurrentAccount reads the same field as getUserId, and getAppPrefix
 * returns exactly getAppId, so each pair always agrees.
 */
package com.yuntongxun.ecsdk.core.setup;

/**
 * 登录账号等设置
 */
public final class SetupConfig {
    private static String userId;
    private static String appId;

    private SetupConfig() {
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getCurrentAccount() {
        return userId;
    }

    /**
     * 应用 ID，未设置时为 ""
     */
    public static String getAppId() {
        return appId == null ? "" : appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /**
     * 本地账号的前缀，即应用 ID
     */
    public static String getAppPrefix() {
        return getAppId();
    }
}
