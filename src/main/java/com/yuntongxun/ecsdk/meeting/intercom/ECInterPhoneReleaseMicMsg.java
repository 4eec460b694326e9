/*
 * Intercom notice that names, in who, the member who gave up the microphone.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * 成员放麦
 */
public class ECInterPhoneReleaseMicMsg extends ECInterPhoneMeetingMsg {
    private String who;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
