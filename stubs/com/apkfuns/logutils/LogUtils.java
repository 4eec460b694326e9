// Stands in for LogUtils of the logutils library (com.apkfuns.logutils), which no registry serves.
package com.apkfuns.logutils;

import android.util.Log;

/**
 * Logs objects to android.util.Log while configAllowLog is on.
 */
public class LogUtils {
    public static boolean configAllowLog = true;

    private static final String TAG = "LogUtils";

    public static void d(Object object) {
        if (configAllowLog) {
            Log.d(TAG, toText(object));
        }
    }

    public static void e(Object object) {
        if (configAllowLog) {
            Log.e(TAG, toText(object));
        }
    }

    private static String toText(Object object) {
        return object instanceof Throwable ? Log.getStackTraceString((Throwable) object) : String.valueOf(object);
    }
}
