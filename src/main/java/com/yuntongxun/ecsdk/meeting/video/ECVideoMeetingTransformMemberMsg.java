/*
 * Video notice of a member's role change; confRole, userDate and memType are kept as raw strings
 * with no parsing, so readers must interpret them.
 */
package com.yuntongxun.ecsdk.meeting.video;

/**
 * 成员角色变化
 */
public class ECVideoMeetingTransformMemberMsg extends ECVideoMeetingMsg {
    private boolean isMobile;
    private String confRole;
    /**
     * Getter and setter here are getUserDate and setUserDate, while the voice variant uses
     * getUserdate.
     */
    private String userDate;
    private String memType;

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

    public String getUserDate() {
        return userDate;
    }

    public void setUserDate(String userDate) {
        this.userDate = userDate;
    }

    public String getMemType() {
        return memType;
    }

    public void setMemType(String memType) {
        this.memType = memType;
    }
}
