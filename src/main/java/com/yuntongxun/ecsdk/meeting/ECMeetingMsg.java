/*
 * Common base for meeting notices, holding sender, receiver and meeting number; the nested
 * ForbidOptions carries the listen and speak values used by the join and forbid notices.
 */
package com.yuntongxun.ecsdk.meeting;

/**
 * 会议通知的共同部分
 */
public class ECMeetingMsg {

    /**
     * 禁听、禁言
     */
    public static class ForbidOptions {
        /**
         * Public mutable ints with no range check; inListen is for listening and inSpeak for
         * speaking.
         */
        public int inListen;
        public int inSpeak;
    }

    private String sender;
    private String receiver;
    private String meetingNo;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }
}
