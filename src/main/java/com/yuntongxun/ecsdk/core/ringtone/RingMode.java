/*
 * Integer constants naming the three ringtone cases; the class cannot be instantiated.
 */
package com.yuntongxun.ecsdk.core.ringtone;

/**
 * 铃声类型
 */
public final class RingMode {
    /** 来电，循环播放并振动 */
    public static final int LOOP = 1;
    /** 回铃 */
    public static final int SINGLE = 2;
    /** 呼叫失败，播放一次 */
    public static final int RING_DISCONNECT = 3;

    private RingMode() {
    }
}
