/*
 * Declares the camera-capture calls the engine makes on the client: set up and choose a device,
 * start and stop capture at a given frame rate and size, switch device, and release it.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import java.util.List;

/**
 * 摄像头采集：引擎通过视频服务调用客户端
 */
public interface VideoCaptureService extends IInterface {
    /**
     * 填入设备列表并选中 dev
     */
    boolean initDevice(int dev, long context, String frameFormat, List<AndroidVideoCaptureDevice> devices) throws RemoteException;

    int startCapture(int frameRate, int width, int height) throws RemoteException;

    int stopCapture() throws RemoteException;

    void selectDevice(int id) throws RemoteException;

    void releaseDevice() throws RemoteException;
}
