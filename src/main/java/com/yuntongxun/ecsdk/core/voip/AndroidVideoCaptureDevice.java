/*
 * One camera entry that CameraCapture.initDevice adds per device: index is what Camera.open takes,
 * frontFacing is true for the front camera.
 */
package com.yuntongxun.ecsdk.core.voip;

/**
 * 一个摄像头
 */
public class AndroidVideoCaptureDevice {
    public int index;
    public boolean frontFacing;
}
