/*
 * Intercom notice that names, in who, the member who took the microphone.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * 成员抢到麦
 */
public class ECInterPhoneControlMicMsg extends ECInterPhoneMeetingMsg {
    private String who;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
