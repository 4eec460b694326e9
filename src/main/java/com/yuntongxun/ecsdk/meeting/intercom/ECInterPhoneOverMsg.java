package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * 对讲结束
 */
public class ECInterPhoneOverMsg extends ECInterPhoneMeetingMsg {
}
