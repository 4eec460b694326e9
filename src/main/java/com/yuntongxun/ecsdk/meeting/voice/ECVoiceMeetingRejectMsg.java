/*
 * Voice notice naming, in who, the invited member who refused, with that member's mobile flag.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * 被邀请者拒绝
 */
public class ECVoiceMeetingRejectMsg extends ECVoiceMeetingMsg {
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
