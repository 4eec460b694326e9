package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.HttpCallback;

/**
 * 登录
 */
class LoginCallback extends HttpCallback {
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
