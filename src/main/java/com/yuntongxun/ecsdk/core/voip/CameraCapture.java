/*
 * Implements the capture side of the video service stub with the android.hardware.Camera API.
 * initDevice lists the cameras and records the chosen index. startCapture opens that camera and
 * passes each preview frame to VideoServiceStub.onCaptureFrame with an elapsedRealtime timestamp.
 * stopCapture or releaseDevice then frees it. startCapture and stopCapture are synchronized on the
 * instance and share the camera field.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.hardware.Camera;
import android.os.SystemClock;

import com.yuntongxun.ecsdk.core.ipc.VideoCaptureServiceStub;
import com.yuntongxun.ecsdk.core.ipc.VideoServiceStub;
import com.yuntongxun.ecsdk.core.log.Logger;

import java.util.List;

/**
 * 客户端的摄像头采集：按引擎的要求打开选中的摄像头，把每帧预览数据交回视频服务
 */
public class CameraCapture extends VideoCaptureServiceStub {
    private static final String TAG = Logger.getTag(CameraCapture.class);
    private final VideoServiceStub videoService;
    /**
     * Index passed to Camera.open; it stays 0 until selectDevice or initDevice sets it.
     */
    private int deviceId;
    private Camera camera;

    public CameraCapture(VideoServiceStub videoService) {
        this.videoService = videoService;
    }

    @Override
    public boolean initDevice(int dev, long context, String frameFormat, List<AndroidVideoCaptureDevice> devices) {
        int count = Camera.getNumberOfCameras();
        // The devices list is filled only when it is non-null; a null list ends the loop at once,
        // and selectDevice still runs.
        for (int i = 0; devices != null && i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            AndroidVideoCaptureDevice device = new AndroidVideoCaptureDevice();
            device.index = i;
            device.frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Appends to the caller's list without clearing it, so calling twice on one list
            // doubles the entries.
            devices.add(device);
        }
        selectDevice(dev);
        // The result says whether dev is a valid index, but deviceId is stored either way, so a
        // later startCapture on a bad index fails in Camera.open and returns -1.
        return dev >= 0 && dev < count;
    }

    @Override
    public synchronized int startCapture(int frameRate, int width, int height) {
        // Frees any camera already open, so a second startCapture reopens instead of holding two
        // cameras.
        stopCapture();
        try {
            camera = Camera.open(deviceId);
            Camera.Parameters params = camera.getParameters();
            // Size and rate are not checked against the camera's supported values; if
            // setParameters throws, the catch below turns it into -1.
            params.setPreviewSize(width, height);
            params.setPreviewFrameRate(frameRate);
            camera.setParameters(params);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    // The buffer is passed as-is with its full length; no preview format is set,
                    // so frames come in the camera's default format.
                    videoService.onCaptureFrame(data, data.length, SystemClock.elapsedRealtime());
                }
            });
            camera.startPreview();
            return 0;
        } catch (RuntimeException e) {
            Logger.error(TAG, e, "start capture on camera %d", deviceId);
            // Frees a camera that opened but failed later; if Camera.open itself threw, camera is
            // still null and this returns -1 without effect.
            stopCapture();
            return -1;
        }
    }

    @Override
    public synchronized int stopCapture() {
        if (camera == null) {
            // -1 means no camera was open; startCapture ignores this value when it calls here
            // first.
            return -1;
        }
        // The callback is cleared before stopPreview and release, so no frame reaches the video
        // service after the camera is freed.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        return 0;
    }

    @Override
    public void selectDevice(int id) {
        deviceId = id;
    }

    @Override
    public void releaseDevice() {
        // Only stops capture; the selected deviceId is kept for the next startCapture.
        stopCapture();
    }
}
