/*
 * Single-method callback for the end of ringtone playback.
 */
package com.yuntongxun.ecsdk.core.ringtone;

/**
 * 铃声播放结束
 */
public interface PlayFinishCallback {
    void onFinished();
}
