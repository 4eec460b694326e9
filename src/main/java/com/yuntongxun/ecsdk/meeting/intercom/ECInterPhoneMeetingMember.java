/*
 * Intercom member, built with its account name, plus mic and online state as enums that stay null
 * until set. Both enums start at ordinal 0, while the engine values are 1-based.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import com.yuntongxun.ecsdk.meeting.ECMeetingMember;

/**
 * 实时对讲成员，麦和在线状态的引擎值从 1 起
 */
public class ECInterPhoneMeetingMember extends ECMeetingMember {

    public enum Mic {
        /**
         * Engine value 1 matches MIC_FREE and 2 matches MIC_CONTROLLED.
         */
        MIC_FREE, MIC_CONTROLLED
    }

    public enum Online {
        /**
         * Engine value 1 matches OFFLINE and 2 matches ONLINE.
         */
        OFFLINE, ONLINE
    }

    private String member;
    private Mic mic;
    private Online online;

    public ECInterPhoneMeetingMember(String member) {
        this.member = member;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public Mic getMic() {
        return mic;
    }

    public void setMic(Mic mic) {
        this.mic = mic;
    }

    public Online getOnline() {
        return online;
    }

    public void setOnline(Online online) {
        this.online = online;
    }
}
