/*
 * Base local Binder for the video service: asBinder returns the object itself. Subclasses take the
 * capture callback, accept captured frames with their length and timestamp, and create and draw
 * OpenGL views identified by a long handle.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 视频服务的本地 Binder：采集帧送进引擎，GL 视图按帧绘制
 */
public abstract class VideoServiceStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void setVideoCallback(VideoCaptureService callback);

    public abstract void onCaptureFrame(byte[] data, int length, long timestamp);

    public abstract void drawFrame(long view);

    public abstract int createOpenGL(long view, int renderMode, int deviceType);
}
