/*
 * Turns the "diagnosis" object of a server reply into a DiagnosisInfo on ReportEvaluateActivity,
 * then asks the activity to fill its views. Replies without that key change nothing.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.util.BasicCallback;

class DiagnosisCallback extends BasicCallback {
  final ReportEvaluateActivity activity;

  DiagnosisCallback(ReportEvaluateActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("diagnosis")) {
      JSONObject json = data.getJSONObject("diagnosis");
      // Assigned first so the value is in place when fillDiagnosisInfo is called.
      activity.diagnosisInfo = JSON.parseObject(json.toString(), DiagnosisInfo.class);
      activity.fillDiagnosisInfo();
    }
  }
}
