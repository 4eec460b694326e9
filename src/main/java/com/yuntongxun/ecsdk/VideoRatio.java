/*
 * Width, height and the meeting flag are fixed at construction, while call id and account are set
 * afterwards. AddressParser.parseVideoRatio builds one from engine text, taking the meeting flag
 * from a ";meeting" suffix.
 */
package com.yuntongxun.ecsdk;

/**
 * 视频分辨率变化
 */
public class VideoRatio {
    private String callId;
    private String account;
    private final int width;
    private final int height;
    private final boolean meeting;

    public VideoRatio(int width, int height, boolean meeting) {
        this.width = width;
        this.height = height;
        this.meeting = meeting;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 是否会议中的视频
     */
    public boolean isMeeting() {
        return meeting;
    }
}
