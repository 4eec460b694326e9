/*
 * Intercom notice that names, in who, the member who joined.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * 成员加入
 */
public class ECInterPhoneJoinMsg extends ECInterPhoneMeetingMsg {
    private String who;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
