/*
 * Video meeting member: adds to the base Type the member number, mobile and publish flags, and the
 * ip and port of its video source, all stored unchecked by the setters.
 */
package com.yuntongxun.ecsdk.meeting;

/**
 * 视频会议成员，ip:port 为其视频源
 */
public class ECVideoMeetingMember extends ECMeetingMember {
    private String number;
    private boolean isMobile;
    /**
     * Paired with ip and port: those give where this member's video can be reached.
     */
    private boolean isPublish;
    private String ip;
    /**
     * Plain int with no range check; 0 until setPort runs.
     */
    private int port;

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

    public boolean isPublish() {
        return isPublish;
    }

    public void setIsPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
