package com.yuntongxun.ecsdk.meeting.intercom;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;

/**
 * 实时对讲通知
 */
public class ECInterPhoneMeetingMsg extends ECMeetingMsg {
}
