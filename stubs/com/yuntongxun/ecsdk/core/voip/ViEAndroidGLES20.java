// Stands in for the native video engine's GL renderer (core.voip.ViEAndroidGLES20, JNI calls into a library not in the given files).
package com.yuntongxun.ecsdk.core.voip;

import java.util.HashMap;

/**
 * Stand-in for the engine's GL renderer: CreateOpenGLNative registers a view handle with its render
 * mode (0 when new, -1 for a null handle); DrawNative counts the frames drawn into a registered view
 * (it has no GL context to draw in).
 */
public final class ViEAndroidGLES20 {
    private static final HashMap<Long, int[]> views = new HashMap<Long, int[]>();

    private ViEAndroidGLES20() {
    }

    public static synchronized int CreateOpenGLNative(long view, int renderMode, int deviceType) {
        if (view == 0) {
            return -1;
        }
        views.put(view, new int[]{renderMode, deviceType, 0});
        return 0;
    }

    public static synchronized void DrawNative(long view) {
        int[] v = views.get(view);
        if (v != null) {
            v[2]++;
        }
    }
}
