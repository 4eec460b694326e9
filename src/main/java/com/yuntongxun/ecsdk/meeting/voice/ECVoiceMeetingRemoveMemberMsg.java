/*
 * Voice notice naming, in who, the member removed from the meeting, with that member's mobile
 * flag.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * 成员被移出
 */
public class ECVoiceMeetingRemoveMemberMsg extends ECVoiceMeetingMsg {
    private String who;
    private boolean isMobile;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }
}
