package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

/**
 * 通话模块回调接口
 */
public interface CallEventCallback {
    /**
     * 远端状态回调
     * @param statType
     * @param statCode
     */
    void onRemoteStatus(int statType, int statCode);

    /**
     * 视频尺寸
     * @param ratio
     */
    void onVideoRatioChanged(VideoRatio ratio);

    /**
     * 通话状态改变
     * @param events
     */
    void onCallEvents(CallEvents events);

    /**
     * dtmf is the native state value cast to char, e.g. 35 gives '#'.
     */
    void onDtmfReceived(String callId, char dtmf);

    /**
     * 切换媒体类型请求
     * @param callId 通话ID
     * @param mediaType 媒体类型
     */
    void onMediaTypeSwitchRequest(String callId, String mediaType);

    /**
     * 切换媒体类型结果
     * @param callId 通话ID
     * @param mediaType 媒体类型
     */
    void onMediaTypeSwitchResult(String callId, String mediaType);
}
