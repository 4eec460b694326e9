/*
 * Plain bean for one meeting in a list; setters store values unchecked, and fields stay null, 0 or
 * false until set.
 */
package com.yuntongxun.ecsdk.meeting;

/**
 * 会议列表中的一个会议
 */
public class ECMeeting {
    /**
     * Kept as a string, so leading zeros in a meeting number are not lost.
     */
    private String meetingNo;
    private String meetingName;
    private String creator;
    private int square;
    private boolean validate;
    private String keywords;
    private int joined;

    public String getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }
}
