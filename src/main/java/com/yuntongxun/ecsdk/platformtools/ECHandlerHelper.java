/*
 * Posts Runnables either to the main thread, through one static Handler shared by all instances,
 * or to a background HandlerThread that each instance starts in its constructor. Work posted
 * through one instance runs in order on that instance's thread.
 */
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程执行；实例另有一个工作线程
 */
public final class ECHandlerHelper {
    /**
     * Bound to the main Looper when the class loads, so postRunnOnUI works from any thread.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Handler threadHandler;

    public ECHandlerHelper() {
        HandlerThread thread = new HandlerThread("ECHandlerHelper");
        // The thread must be started before getLooper; HandlerThread.getLooper then waits until
        // its Looper is ready.
        thread.start();
        threadHandler = new Handler(thread.getLooper());
    }

    public Looper getLooper() {
        return threadHandler.getLooper();
    }

    public void postRunnOnThead(Runnable runnable) {
        threadHandler.post(runnable);
    }

    public static void postRunnOnUI(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
