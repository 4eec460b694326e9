/*
 * Copies the creation options out of an ECCreateMeetingParams into one flat holder that other
 * meeting code reads through getters. from is the only way to fill it. After that, only the tone
 * mode can change, through setToneMode, so every other field keeps the value read at creation.
 * getName and getSubject return the same stored name.
 */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams;
import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams.ToneMode;

/**
 * 客户端交给会议服务的创建参数；会议主题即会议名
 */
public class MeetingParams {
    private String name;
    private String password;
    private String keywords;
    private ToneMode toneMode;
    private boolean joinable;
    private boolean autoClose;
    private boolean autoDelete;

    /**
     * Reads each option once through its getter, so later changes to params are not seen here; a
     * null params throws NullPointerException at the first getter.
     */
    public static MeetingParams from(ECCreateMeetingParams params) {
        MeetingParams p = new MeetingParams();
        p.name = params.getMeetingName();
        p.password = params.getMeetingPwd();
        p.keywords = params.getKeywords();
        p.toneMode = params.getVoiceMod();
        // joinable is filled from isAutoJoin, so isJoinable answers whether to join right after
        // creating.
        p.joinable = params.isAutoJoin();
        p.autoClose = params.isAutoClose();
        p.autoDelete = params.isAutoDelete();
        return p;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getKeywords() {
        return keywords;
    }

    public ToneMode getToneMode() {
        return toneMode;
    }

    public void setToneMode(ToneMode toneMode) {
        this.toneMode = toneMode;
    }

    /**
     * 创建后是否自动加入
     */
    public boolean isJoinable() {
        return joinable;
    }

    public boolean getAutoClose() {
        return autoClose;
    }

    public boolean getAutoDelete() {
        return autoDelete;
    }
}
