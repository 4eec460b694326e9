/*
 * Holds an intent action constant; the private constructor blocks instantiation.
 */
package com.yuntongxun.ecsdk.core;

public final class SdkActions {
    /**
     * 没有 PendingIntent 时来电以此广播
     */
    public static final String ACTION_SDK_NOTIFY = "com.yuntongxun.ecsdk.ACTION_SDK_NOTIFY";

    private SdkActions() {
    }
}
