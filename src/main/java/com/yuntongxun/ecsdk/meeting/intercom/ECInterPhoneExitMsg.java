/*
 * Intercom notice that names, in who, the member who left.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

/**
 * 成员退出
 */
public class ECInterPhoneExitMsg extends ECInterPhoneMeetingMsg {
    private String who;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
