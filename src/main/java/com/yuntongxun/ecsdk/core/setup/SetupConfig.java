package com.yuntongxun.ecsdk.core.setup;

/**
 * 登录账号等设置
 */
public final class SetupConfig {
    private static String userId;

    private SetupConfig() {
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
