package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.HttpCallback;

/**
 * 检查版本
 */
class LaunchCallback extends HttpCallback {
    final LaunchActivity activity;

    LaunchCallback(LaunchActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.checkVersion(json);
    }

    @Override
    public void onError() {
    }
}
