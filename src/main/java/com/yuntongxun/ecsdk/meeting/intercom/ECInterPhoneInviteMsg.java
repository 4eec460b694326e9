/*
 * Intercom invite notice carrying the inviting account in from and a time stored as a long, with
 * no unit set here.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * 被邀请加入对讲
 */
public class ECInterPhoneInviteMsg extends ECInterPhoneMeetingMsg {
    private String from;
    private long time;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
