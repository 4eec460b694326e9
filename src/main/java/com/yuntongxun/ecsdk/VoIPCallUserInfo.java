/*
 * Immutable nickname and phone number, fixed at construction and passed to setVoIPCallUserInfo.
 */
package com.yuntongxun.ecsdk;

/**
 * 呼叫时带给对方的昵称和电话
 */
public class VoIPCallUserInfo {
    private final String nickName;
    private final String phoneNumber;

    public VoIPCallUserInfo(String nickName, String phoneNumber) {
        this.nickName = nickName;
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
