package com.yuntongxun.ecsdk.meeting.voice;

/**
 * 会议解散
 */
public class ECVoiceMeetingDeleteMsg extends ECVoiceMeetingMsg {
}
