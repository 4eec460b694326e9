package com.yuntongxun.ecsdk.meeting.voice;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;

/**
 * 语音会议通知
 */
public class ECVoiceMeetingMsg extends ECMeetingMsg {
}
