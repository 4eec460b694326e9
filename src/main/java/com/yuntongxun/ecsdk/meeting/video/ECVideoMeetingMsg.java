package com.yuntongxun.ecsdk.meeting.video;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;

/**
 * 视频会议通知
 */
public class ECVideoMeetingMsg extends ECMeetingMsg {
}
