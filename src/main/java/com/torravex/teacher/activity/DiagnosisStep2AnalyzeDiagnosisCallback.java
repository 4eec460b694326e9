/*
 * Keeps the whole reply as knowledgeInfo and calls bindKnowledge, but only when it carries
 * diagnosisKnowledge; any other reply leaves the knowledge already on screen.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class DiagnosisStep2AnalyzeDiagnosisCallback extends BasicCallback {
  final DiagnosisStep2AnalyzeActivity activity;

  DiagnosisStep2AnalyzeDiagnosisCallback(DiagnosisStep2AnalyzeActivity activity, Activity host) {
    super(host);
    this.activity = activity;
  }

  @Override
  public void onError() {

  }

  @Override
  public void onSuccess(JSONObject root) {
    if (root.containsKey("diagnosisKnowledge")) {
      activity.knowledgeInfo = root;
      // 获取到数据
      activity.bindKnowledge();
    }
  }
}
