package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.content.Context;

/**
 * SDK 入口：初始化、登录、登出和通话管理器。
 * SDK core (the engine, CallService and VoIPCallManagerImpl) is not joined yet: that is the
 * issue "SDK voice calls". Until then login only keeps the account and the connect state, and
 * the call managers are null.
 */
public final class ECDevice {

    /**
     * 连接状态
     */
    public enum ECConnectState {
        /** 未连接：未登录、已登出或登录失败 */
        CONNECT_FAILED,
        CONNECT_SUCCESS
    }

    private static Context context;
    private static ECInitParams params;
    private static PendingIntent pendingIntent;
    private static ECConnectState connectState = ECConnectState.CONNECT_FAILED;

    private ECDevice() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 来电时发出的 PendingIntent，附带 com.ccp.phone.call_type/callId/caller/remote
     */
    public static void setPendingIntent(PendingIntent intent) {
        pendingIntent = intent;
    }

    /**
     * 登录；未初始化或没有账号时为 CONNECT_FAILED
     */
    public static void login(ECInitParams initParams) {
        if (context == null || initParams == null
                || initParams.getUserId() == null || initParams.getUserId().length() == 0) {
            connectState = ECConnectState.CONNECT_FAILED;
            return;
        }
        params = initParams;
        connectState = ECConnectState.CONNECT_SUCCESS;
    }

    public static void logout() {
        params = null;
        connectState = ECConnectState.CONNECT_FAILED;
    }

    public static ECConnectState getConnectState() {
        return connectState;
    }

    /**
     * Null until the SDK core is joined (issue "SDK voice calls").
     */
    public static ECVoIPCallManager getECVoIPCallManager() {
        return null;
    }

    /**
     * Null until the SDK core is joined (issue "SDK voice calls").
     */
    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return null;
    }
}
