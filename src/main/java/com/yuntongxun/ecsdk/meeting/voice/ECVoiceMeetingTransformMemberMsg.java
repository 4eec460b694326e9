/*
 * Voice notice of a member's role change; confRole, userdate and mem_type are raw strings with no
 * parsing, so readers must interpret them.
 */
package com.yuntongxun.ecsdk.meeting.voice;

/**
 * 成员角色变化
 */
public class ECVoiceMeetingTransformMemberMsg extends ECVoiceMeetingMsg {
    private boolean isMobile;
    private String confRole;
    private String userdate;
    /**
     * Accessors are getUserdate and getMem_type, unlike getUserDate and getMemType on the video
     * variant.
     */
    private String mem_type;

    public boolean isMobile() {
        return isMobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }

    public String getConfRole() {
        return confRole;
    }

    public void setConfRole(String confRole) {
        this.confRole = confRole;
    }

    public String getUserdate() {
        return userdate;
    }

    public void setUserdate(String userdate) {
        this.userdate = userdate;
    }

    public String getMem_type() {
        return mem_type;
    }

    public void setMem_type(String mem_type) {
        this.mem_type = mem_type;
    }
}
