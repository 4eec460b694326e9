/*
 * Login settings passed to ECDevice.login: the user id, which must be non-empty for login to
 * proceed, plus the app key and the login mode. The mode defaults to AUTO. createParams simply
 * returns a new, otherwise empty instance.
 */
package com.yuntongxun.ecsdk;

/**
 * 登录参数
 */
public class ECInitParams {

    /**
     * 登录方式
     */
    public enum LoginMode {
        /** 自动登录，恢复上次的登录 */
        AUTO
    }

    private String userId;
    private LoginMode mode = LoginMode.AUTO;
    private String appKey;

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 应用 ID，引擎的完整账号为 "<appKey>$<账号>"
     */
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public LoginMode getMode() {
        return mode;
    }

    public void setMode(LoginMode mode) {
        this.mode = mode;
    }
}
