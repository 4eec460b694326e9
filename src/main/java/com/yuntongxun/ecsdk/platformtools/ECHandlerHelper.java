package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public final class ECHandlerHelper {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    private ECHandlerHelper() {
    }

    public static void postRunnOnUI(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
