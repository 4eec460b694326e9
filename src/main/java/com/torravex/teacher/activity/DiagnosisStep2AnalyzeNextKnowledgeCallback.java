/*
 * Moves the analysis screen to the next knowledge point, marking the result RESULT_OK whatever the
 * reply holds. A nextKnowledgeId found in knowledgeIds is used as is. Otherwise knowledgeIndex
 * advances by one, wrapping to 0, and selects that list entry before loadKnowledge runs.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.util.BasicCallback;

class DiagnosisStep2AnalyzeNextKnowledgeCallback extends BasicCallback {
  final DiagnosisStep2AnalyzeActivity activity;
  final JSONArray knowledgeIds;

  DiagnosisStep2AnalyzeNextKnowledgeCallback(DiagnosisStep2AnalyzeActivity activity, Activity host, JSONArray knowledgeIds) {
    super(host);
    this.activity = activity;
    this.knowledgeIds = knowledgeIds;
  }

  @Override
  public void onSuccess(JSONObject root) {
    activity.setResult(Activity.RESULT_OK);
    if (root.containsKey("nextKnowledgeId")) {
      activity.knowledgeId = root.getString("nextKnowledgeId");
      // 不在列表中时改取列表里的下一个知识点
      if (!knowledgeIds.contains(activity.knowledgeId)) {
        LogUtils.d("不存在：" + activity.knowledgeId);
        activity.knowledgeIndex++;
        // Example: with three ids and index 2, the increment gives 3, which wraps to 0, so the
        // first id is loaded.
        if (activity.knowledgeIndex >= knowledgeIds.size()) {
          activity.knowledgeIndex = 0;
        }
        activity.knowledgeId = knowledgeIds.getString(activity.knowledgeIndex);
      }
      activity.loadKnowledge();
    }
  }

  @Override
  public void onError() {
  }
}
