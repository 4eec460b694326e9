/*
 * Handles the report request's reply. When the JSON holds a diagnosisReport object, that object is
 * stored on the step-3 activity and then displayed.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 获取报告详情
 */
class DiagnosisReportCallback extends BasicCallback {
    final DiagnosisStep3Activity activity;

    DiagnosisReportCallback(DiagnosisStep3Activity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A reply without the key leaves the stored report unchanged and shows nothing.
        if (json.containsKey("diagnosisReport")) {
            activity.reportJson = json.getJSONObject("diagnosisReport");
            activity.showReport();
        }
    }

    /**
     * Errors trigger no action in this class.
     */
    @Override
    public void onError() {

    }
}
