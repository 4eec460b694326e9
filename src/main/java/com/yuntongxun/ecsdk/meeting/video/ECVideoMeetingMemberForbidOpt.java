/*
 * Video notice that one member's listen or speak rights changed; forbid holds a ForbidOptions
 * object by reference, so changing its public fields changes this notice.
 */
package com.yuntongxun.ecsdk.meeting.video;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg.ForbidOptions;

/**
 * 成员被禁言或禁听
 */
public class ECVideoMeetingMemberForbidOpt extends ECVideoMeetingMsg {
    private String member;
    private boolean isMobile;
    private ForbidOptions forbid;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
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
}
