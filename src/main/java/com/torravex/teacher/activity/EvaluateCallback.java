/*
 * Handles the user review shown on ReportEvaluateActivity. A "userReview" object is parsed into
 * EvaluateInfo and shown; a reply without one hides the review layout and shows the not-reviewed
 * text instead.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.EvaluateInfo;
import com.torravex.teacher.util.BasicCallback;

class EvaluateCallback extends BasicCallback {
  final ReportEvaluateActivity activity;

  EvaluateCallback(ReportEvaluateActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("userReview")) {
      JSONObject json = data.getJSONObject("userReview");
      EvaluateInfo evaluateInfo = JSON.parseObject(json.toString(), EvaluateInfo.class);
      activity.showEvaluate(evaluateInfo);
    } else {
      // A missing review is a normal success reply, so the empty state is set here rather than in
      // onError.
      activity.mEvaluateLayout.setVisibility(View.GONE);
      activity.mUnEvaluateTextView.setVisibility(View.VISIBLE);
    }
  }
}
