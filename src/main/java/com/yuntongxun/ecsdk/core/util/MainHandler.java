/*
 * Android Handler bound to a given Looper that schedules Runnables after a delay and cancels them.
 * removeTask cancels every pending post of that same Runnable instance, so callers must keep the
 * reference they posted.
 */
package com.yuntongxun.ecsdk.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时任务
 */
public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }

    public final void postDelayedTask(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public final void removeTask(Runnable task) {
        removeCallbacks(task);
    }
}
