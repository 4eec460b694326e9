/*
 * Callbacks a call screen implements. VoipCallManager.setCallView stores one as the receiver of
 * SDK call events, keyed by call id.
 */
package com.torravex.teacher.util;

import com.yuntongxun.ecsdk.VideoRatio;

/**
 * 通话界面回调
 */
public interface CallView {
    void onCallProceeding(String callId);

    void onCallAlerting(String callId);

    void onCallAnswered(String callId);

    void onCallFailed(String callId, int reason);

    void onCallReleased(String callId);

    void onVideoRatioChanged(VideoRatio videoRatio);
}
