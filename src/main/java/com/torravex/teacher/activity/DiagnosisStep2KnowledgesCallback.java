/*
 * Stores the reply's diagnosisKnowledges array as knowledgeItems and redraws it with
 * showKnowledgeList; a reply without that key leaves the current list untouched.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class DiagnosisStep2KnowledgesCallback extends BasicCallback {
  final DiagnosisStep2Activity activity;

  DiagnosisStep2KnowledgesCallback(DiagnosisStep2Activity activity, Activity host) {
    super(host);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject root) {
    if (root.containsKey("diagnosisKnowledges")) {
      activity.knowledgeItems = root.getJSONArray("diagnosisKnowledges");
      activity.showKnowledgeList();
    }
  }

  @Override
  public void onError() {

  }
}
