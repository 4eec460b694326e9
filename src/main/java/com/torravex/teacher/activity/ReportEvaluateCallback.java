/*
 * On success, opens ReportEvaluateActivity and passes the step-3 activity's diagnosisInfo under
 * the extra key "info". An error opens nothing.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 成功后打开报告评价页
 */
class ReportEvaluateCallback extends BasicCallback {
    final DiagnosisStep3Activity activity;

    ReportEvaluateCallback(DiagnosisStep3Activity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The reply body itself is not read; only success matters.
        Intent i = new Intent(activity, ReportEvaluateActivity.class);
        i.putExtra("info", activity.diagnosisInfo);
        activity.startActivity(i);
    }

    @Override
    public void onError() {

    }
}
