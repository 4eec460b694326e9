/*
 * Connects native video code to a capture service and to OpenGL rendering. The static capture
 * helpers go through captureStub, a VideoCaptureServiceStubImpl, which reads
 * instance.videoCallback. That means the callback set on the most recently constructed stub
 * handles them. Incoming frames go to captureDevice, while draw and create calls go straight to
 * native ViEAndroidGLES20 methods.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;
import com.yuntongxun.ecsdk.core.voip.ViEAndroidGLES20;
import com.yuntongxun.ecsdk.core.voip.VideoCaptureAndroid;

import java.util.List;

/**
 * Binder stub of the video service.
 */
public class VideoServiceStubImpl extends VideoServiceStub {
    private static final String TAG = Logger.getTag(VideoServiceStubImpl.class);

    /**
     * Set by setVideoCallback; it stays null until then, and the static capture helpers depend on
     * it.
     */
    VideoCaptureService videoCallback;

    private static final VideoCaptureService captureStub = new VideoCaptureServiceStubImpl();

    /**
     * Static, so callers without a stub reference can reach the capture service. A missing
     * instance or callback shows up as a NullPointerException.
     */
    public static int stopCapture() throws RemoteException {
        return captureStub.stopCapture();
    }

    public static int startCapture(int frameRate, int width, int height) throws RemoteException {
        return captureStub.startCapture(frameRate, width, height);
    }

    public static boolean initDevice(int dev, long context, String frameFormat, List<AndroidVideoCaptureDevice> devices)
            throws RemoteException {
        return captureStub.initDevice(dev, context, frameFormat, devices);
    }

    public static void selectDevice(int id) throws RemoteException {
        captureStub.selectDevice(id);
    }

    public static void releaseDevice() throws RemoteException {
        captureStub.releaseDevice();
    }

    /**
     * Replaced by each newly constructed stub; this class never clears it.
     */
    protected static VideoServiceStubImpl instance;

    private VideoCaptureAndroid captureDevice;

    public VideoServiceStubImpl() {
        instance = this;
    }

    @Override
    public final void setVideoCallback(VideoCaptureService callback) {
        videoCallback = callback;
    }

    public final void setCaptureDevice(VideoCaptureAndroid device) {
        captureDevice = device;
    }

    @Override
    public final void onCaptureFrame(byte[] data, int length, long timestamp) {
        // Frames that arrive before setCaptureDevice, or while the device is null, are silently
        // dropped.
        if (captureDevice != null) {
            captureDevice.deliverFrame(data, length, timestamp);
        }
    }

    @Override
    public final void drawFrame(long view) {
        ViEAndroidGLES20.DrawNative(view);
    }

    @Override
    public final int createOpenGL(long view, int renderMode, int deviceType) {
        return ViEAndroidGLES20.CreateOpenGLNative(view, renderMode, deviceType);
    }
}
