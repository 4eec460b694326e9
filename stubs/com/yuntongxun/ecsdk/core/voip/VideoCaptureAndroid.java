// Stands in for the native video engine's capture input (core.voip.VideoCaptureAndroid, bound to a JNI library not in the given files).
package com.yuntongxun.ecsdk.core.voip;

/**
 * Stand-in for the engine's capture input: it keeps the latest frame the camera delivered (the
 * frame the engine would encode and send).
 */
public class VideoCaptureAndroid {
    private byte[] lastFrame;

    public synchronized void deliverFrame(byte[] data, int length, long timestamp) {
        lastFrame = new byte[length];
        System.arraycopy(data, 0, lastFrame, 0, length);
    }
}
