package com.yuntongxun.ecsdk.meeting.video;

/**
 * 会议解散
 */
public class ECVideoMeetingDeleteMsg extends ECVideoMeetingMsg {
}
