/*
 * Receives meeting notifications: one callback per meeting kind, each carrying that kind's
 * message, plus video resolution changes.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

/**
 * 会议通知：成员加入、退出、被移除、会议解散、抢麦放麦、视频帧、视频分辨率
 */
public interface OnMeetingListener {
    void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg msg);

    void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg);

    void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg);

    void onVideoRatioChanged(VideoRatio ratio);
}
