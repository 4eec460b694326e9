/*
 * Voice notice of members leaving; whos may hold several accounts that share one isMobile flag,
 * and the array is stored by reference.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * 成员退出
 */
public class ECVoiceMeetingExitMsg extends ECVoiceMeetingMsg {
    private String[] whos;
    private boolean isMobile;

    public String[] getWhos() {
        return whos;
    }

    public void setWhos(String[] whos) {
        this.whos = whos;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }
}
