/*
 * SurfaceView for the local camera preview. It stores the camera index, preview size, rotation and
 * render-state listener that callers set. The fields are package-private so that code in this
 * package can read them directly, and nothing in this class acts on them.
 */
package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.ECVoIPSetupManager.Rotate;
import com.yuntongxun.ecsdk.core.render.VideoRender.RenderStateListener;

/**
 * 本地摄像头预览视图，记下采集参数
 */
public class ECCaptureView extends SurfaceView {
    int cameraId;
    int width;
    int height;
    Rotate rotate;
    RenderStateListener renderStateListener;

    public ECCaptureView(Context context) {
        super(context);
    }

    public void setCameraConfig(int cameraId, int width, int height, Rotate rotate) {
        // Values are stored unchecked; no preview starts or restarts here, so new values only
        // matter when other code reads them.
        this.cameraId = cameraId;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    public void setRenderStateListener(RenderStateListener listener) {
        renderStateListener = listener;
    }
}
