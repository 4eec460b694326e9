/*
 * Small app helpers: reads the installed version name, and turns the push SDK's notification sound
 * on or off through PushAgent.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;

public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null, so callers can concatenate or compare it
            // without a null check.
            return "";
        }
    }

    //消息提示音：推送通知是否响铃
    public static void setMessageTone(Context context, boolean enable) {
        PushAgent.getInstance(context).setNotificationPlaySound(enable
                ? MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE : MsgConstant.NOTIFICATION_PLAY_SDK_DISABLE);
    }
}
