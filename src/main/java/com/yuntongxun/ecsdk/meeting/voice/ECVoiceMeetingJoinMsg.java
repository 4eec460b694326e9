/*
 * Voice notice of members joining: whos lists the accounts, which share one mobile flag. forbid
 * carries their listen and speak values, and inviter names who invited them. All are stored
 * unchecked, and the arrays and objects by reference.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg.ForbidOptions;

/**
 * 成员加入
 */
public class ECVoiceMeetingJoinMsg extends ECVoiceMeetingMsg {
    private String[] whos;
    private boolean isMobile;
    private ForbidOptions forbid;
    /**
     * Null until setInviter runs.
     */
    private String inviter;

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

    public ForbidOptions getForbid() {
        return forbid;
    }

    public void setForbid(ForbidOptions forbid) {
        this.forbid = forbid;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }
}
