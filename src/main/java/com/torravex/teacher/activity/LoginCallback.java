/*
 * Passes a successful login reply to LoginActivity.onLoginResponse, which does all the parsing.
 * onError is empty, so a failed login gets no extra handling here.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 登录
 */
class LoginCallback extends BasicCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.onLoginResponse(json);
    }

    @Override
    public void onError() {
    }
}
