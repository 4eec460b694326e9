/*
 * On a successful forgot-password request, this tells Umeng analytics that the process is ending
 * and then closes the activity. An error leaves the page open.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 请求成功后关闭页面
 */
class FinishCallback extends BasicCallback {
    final ForgetPwdActivity activity;

    FinishCallback(ForgetPwdActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        com.umeng.analytics.MobclickAgent.onKillProcess(activity);
        activity.finish();
    }

    @Override
    public void onError() {

    }
}
