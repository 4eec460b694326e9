/*
 * Routes capture calls to the VideoCaptureService held by the latest VideoServiceStubImpl. Each
 * method reads VideoServiceStubImpl.instance.videoCallback at call time. A stub must therefore be
 * constructed and given a callback through setVideoCallback first; otherwise the call throws
 * NullPointerException.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import java.util.List;

final class VideoCaptureServiceStubImpl extends VideoCaptureServiceStub {

    VideoCaptureServiceStubImpl() {
    }

    /**
     * The devices list and all return values pass through unchanged.
     */
    @Override
    public final boolean initDevice(int dev, long context, String frameFormat, List<AndroidVideoCaptureDevice> devices) throws RemoteException {
        return VideoServiceStubImpl.instance.videoCallback.initDevice(dev, context, frameFormat, devices);
    }

    @Override
    public final int startCapture(int frameRate, int width, int height) throws RemoteException {
        return VideoServiceStubImpl.instance.videoCallback.startCapture(frameRate, width, height);
    }

    @Override
    public final int stopCapture() throws RemoteException {
        return VideoServiceStubImpl.instance.videoCallback.stopCapture();
    }

    @Override
    public final void selectDevice(int id) throws RemoteException {
        VideoServiceStubImpl.instance.videoCallback.selectDevice(id);
    }

    @Override
    public final void releaseDevice() throws RemoteException {
        VideoServiceStubImpl.instance.videoCallback.releaseDevice();
    }

}
