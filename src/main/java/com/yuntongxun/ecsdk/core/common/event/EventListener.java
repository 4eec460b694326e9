package com.yuntongxun.ecsdk.core.common.event;

/**
 * 录音事件
 */
public interface EventListener {
    /**
     * 一次录音结束，file 为录下的 PCM 文件（8000Hz 16 位单声道）
     */
    void onRecordingComplete(int serialNumber, String file);
}
