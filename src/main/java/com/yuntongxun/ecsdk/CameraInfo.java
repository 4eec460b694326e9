/*
 * Public holder pairing a camera's index with its name.
 */
package com.yuntongxun.ecsdk;

/**
 * 设备摄像头信息
 */
public class CameraInfo {
    public int index;
    public String name;
}
