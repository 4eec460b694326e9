/*
 * Wraps the ECDevice voice SDK. login initialises it, routes incoming calls to VoiceCallActivity
 * through a pending intent, logs in with the stored user id and registers VoipCallManager's
 * listener. onActivityCreated and onActivityDestroyed form a pair around weike screens: the first
 * logs out only when connected and records this in paused, and the second logs back in only if
 * paused was set.
 */
package com.torravex.teacher.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torravex.teacher.activity.VoiceCallActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 语音答疑 SDK 的登录、登出
 */
public class AppManager {
    // 微课页面打开时暂停了来电
    private static boolean paused;

    /**
     * 用老师的 userid 登录 SDK，来电打开 VoiceCallActivity
     */
    public static void login(Context context, ECInitParams.LoginMode mode) {
        ECDevice.init(context);
        Intent intent = new Intent(context, VoiceCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ECDevice.setPendingIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        ECInitParams params = ECInitParams.createParams();
        params.setUserId((String) AppSettings.getSetting(context, "app.auth.userid", ""));
        params.setMode(mode);
        ECDevice.login(params);
        // Runs after login; register does nothing when the SDK returns no call manager.
        VoipCallManager.register();
    }

    public static void logout() {
        ECDevice.logout();
    }

    public static ECDevice.ECConnectState getConnectState() {
        return ECDevice.getConnectState();
    }

    /**
     * 录制或播放微课时暂停来电：登出 SDK
     */
    public static void onActivityCreated() {
        if (getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            logout();
            paused = true;
        }
    }

    /**
     * 微课页面关闭后重新登录
     */
    public static void onActivityDestroyed(Activity activity) {
        if (paused) {
            // Cleared before logging in, so a second destroy without a new pause does not log in
            // again.
            paused = false;
            login(activity, ECInitParams.LoginMode.AUTO);
        }
    }
}
