/*
 * Runnable that passes a VideoRatio through the bridge to owner.voIPListener.onVideoRatioChanged,
 * then logs success; the ratio is forwarded exactly as received.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.log.Logger;

final class VideoRatioNotifyTask implements Runnable{

    VideoRatioNotifyTask(final UiCallbackBridge bridge, VideoRatio videoRatio) {
        this.bridge = bridge;
        this.videoRatio = videoRatio;
    }

    @Override
    public final void run() {
        bridge.owner.voIPListener.onVideoRatioChanged(videoRatio);
        Logger.d(VoIPCallManagerImpl.TAG, "notify ui success");
    }

    final UiCallbackBridge bridge;
    final VideoRatio videoRatio;
}
