/*
 * Video notice of members joining. One mobile flag and one publish flag cover every account in
 * whos, and ip and port give the video source. inviter names who invited them. Setters store
 * values unchecked, and the whos array by reference, so changes the caller makes to it show
 * through here.
 */
package com.yuntongxun.ecsdk.meeting.video;

/**
 * 成员加入，ip:port 为其视频源
 */
public class ECVideoMeetingJoinMsg extends ECVideoMeetingMsg {
    private String[] whos;
    private boolean isMobile;
    private boolean isPublish;
    private String ip;
    private int port;
    /**
     * Null until setInviter runs, e.g. when no inviter was reported.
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

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }
}
