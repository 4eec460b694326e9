/*
 * Holder for one pending meeting request. Each constructor fills only the fields its kind of
 * request needs and leaves the rest null, except enabled, which stays true unless the boolean
 * constructor sets it.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;

/**
 * 一个等待引擎回调的会议请求
 */
final class MeetingEntry {
    String meetingNo;
    ECMeetingType meetingType;
    /** 抢麦为 true，放麦为 false */
    boolean enabled = true;
    /** 被移除的成员 */
    String account;

    MeetingEntry(ECMeetingType meetingType) {
        this.meetingType = meetingType;
    }

    MeetingEntry(String meetingNo, String account) {
        this.meetingNo = meetingNo;
        this.account = account;
    }

    MeetingEntry(boolean enabled) {
        this.enabled = enabled;
    }
}
