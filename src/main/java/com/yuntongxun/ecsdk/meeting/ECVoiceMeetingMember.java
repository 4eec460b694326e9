/*
 * Voice meeting member: adds to the base Type the member number and a mobile flag, stored
 * unchecked; setIsMobile pairs with the getter isMobile.
 */
package com.yuntongxun.ecsdk.meeting;

/**
 * 语音会议成员
 */
public class ECVoiceMeetingMember extends ECMeetingMember {
    private String number;
    private boolean isMobile;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }
}
