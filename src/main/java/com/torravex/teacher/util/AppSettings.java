/*
 * Keeps app settings in the private preferences file app.settings. Reads return whatever type was
 * stored, or the default when the key is absent. Writes store Booleans as booleans and everything
 * else as strings, and the logout reset clears all keys except two.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，按值的类型存取
 */
public class AppSettings {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app.settings", Context.MODE_PRIVATE);
    }

    public static Object getSetting(Context context, String key, Object defaultValue) {
        Object value = getPreferences(context).getAll().get(key);
        // Callers cast the result, so a stored type that differs from the expected one fails with
        // ClassCastException at the caller.
        return value != null ? value : defaultValue;
    }

    public static void putSetting(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            //null 即删除
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    //退出登录：清除设置，保留登录用户名和已看过引导页的版本
    public static void resetSettingsKeepLogin(Context context) {
        String loginName = (String) getSetting(context, "app.login.name", "");
        String version = (String) getSetting(context, "app.auth.version", "0");
        // The clear and both puts go through one editor, so they are applied together.
        getPreferences(context).edit().clear()
                .putString("app.login.name", loginName)
                .putString("app.auth.version", version)
                .apply();
    }
}
