/*
 * Stores the "diagnosisReport" object from a server reply on ReportActivity and asks it to show
 * the report. Replies lacking that key leave the screen unchanged.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class ReportCallback extends BasicCallback {
  final ReportActivity activity;

  ReportCallback(ReportActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("diagnosisReport")) {
      activity.reportData = data.getJSONObject("diagnosisReport");
      activity.showReport();
    }
  }
}
