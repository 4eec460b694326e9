/*
 * Single-method callback that is handed the SurfaceView after a video view change.
 */
package com.yuntongxun.ecsdk.core;

import android.view.SurfaceView;

public interface VideoViewListener {
    void onVideoViewChanged(SurfaceView view);
}
