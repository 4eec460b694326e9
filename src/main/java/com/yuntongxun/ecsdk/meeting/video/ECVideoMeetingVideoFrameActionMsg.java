/*
 * Video notice that one member started or stopped sending video: isPublish gives the direction,
 * and ip and port give the source. Setters store each value unchecked, and port stays 0 until set.
 */
package com.yuntongxun.ecsdk.meeting.video;

/**
 * 成员发布或取消视频帧
 */
public class ECVideoMeetingVideoFrameActionMsg extends ECVideoMeetingMsg {
    private String member;
    private boolean isMobile;
    /**
     * Needed with ip and port: it tells whether that address is starting or stopping.
     */
    private boolean isPublish;
    private String ip;
    private int port;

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
