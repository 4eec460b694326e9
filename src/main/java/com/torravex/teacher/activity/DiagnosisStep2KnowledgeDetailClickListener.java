/*
 * Opens the analysis screen for one knowledge item with its knowledgeId and the diagnosis id as
 * extras. It starts that screen for a result under request code 1, and the analysis screen sets
 * RESULT_OK once it moves on.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;

class DiagnosisStep2KnowledgeDetailClickListener implements View.OnClickListener {
  final DiagnosisStep2Activity activity;
  final JSONObject knowledgeJson;

  DiagnosisStep2KnowledgeDetailClickListener(DiagnosisStep2Activity activity, JSONObject knowledgeJson) {
    this.activity = activity;
    this.knowledgeJson = knowledgeJson;
  }

  @Override
  public void onClick(View v) {
    LogUtils.d("进入知识点详情" + knowledgeJson.getString("knowledgeId"));
    Intent intent = new Intent(activity, DiagnosisStep2AnalyzeActivity.class);
    intent.putExtra("knowledgeId", knowledgeJson.getString("knowledgeId"));
    intent.putExtra("diagnosisId", activity.diagnosisInfo.getId());
    activity.startActivityForResult(intent, 1);
  }
}
