/*
 * Receives the launch-time version check. A successful reply goes to checkVersion, and a failed
 * check still routes the user onward through routeByAuth.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 检查版本
 */
class LaunchCallback extends BasicCallback {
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
        // 检查失败时照常进入
        activity.routeByAuth();
    }
}
