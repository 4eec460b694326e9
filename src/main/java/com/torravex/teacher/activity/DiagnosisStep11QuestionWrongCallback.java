/*
 * Loads one mistake record from the reply into the activity and keeps an MD5 of its JSON text as
 * originalChecksum before showing it; a reply without questionWrong changes nothing.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.CryptoUtils;

class DiagnosisStep11QuestionWrongCallback extends BasicCallback {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11QuestionWrongCallback(DiagnosisStep11Activity activity, Activity host) {
    super(host);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject root) {
    if (root.containsKey("questionWrong")) {
      if (activity.record != null)
        activity.record.clear();
      activity.record = root.getJSONObject("questionWrong");
      // Hashed before showRecord, so any later edit to record, such as a new difficulty, makes its
      // text's hash differ from this value.
      activity.originalChecksum = CryptoUtils.md5(activity.record.toString());
      activity.showRecord();
    }
  }

  @Override
  public void onError() {

  }
}
