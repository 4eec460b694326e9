/*
 * A GLSurfaceView that draws only on demand: startRendering switches to render-when-dirty, each
 * renderFrame stores its frame time and requests one redraw, and stopRendering pauses the view's
 * GL thread.
 */
package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

/**
 * 远端视频的 GL 视图，按帧请求渲染
 */
public class ECOpenGlView extends GLSurfaceView {
    long lastFrameTime;

    public ECOpenGlView(Context context) {
        super(context);
    }

    /**
     * 交给服务端的视图句柄，无视图时为 0
     */
    public static long getViewHandle(SurfaceView view) {
        // The handle is the view's identity hash code.
        return view == null ? 0 : System.identityHashCode(view);
    }

    public void startRendering() {
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void stopRendering() {
        onPause();
    }

    public void renderFrame(long frameTime) {
        lastFrameTime = frameTime;
        requestRender();
    }
}
