/*
 * Stores the reply's questionWrongs array on the activity, builds completedFlags in the same order
 * from each entry's analyzed value, and only then calls setupPhotoAdapter so both lists are ready.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

import java.util.ArrayList;

class DiagnosisStep1QuestionWrongsCallback extends BasicCallback {
  final DiagnosisStep1Activity activity;

  DiagnosisStep1QuestionWrongsCallback(DiagnosisStep1Activity activity, Activity host) {
    super(host);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject root) {
    if (root.containsKey("questionWrongs")) {
      activity.wrongs = root.getJSONArray("questionWrongs");
      activity.completedFlags = new ArrayList<>();
      for (int i = 0; i < activity.wrongs.size(); i++) {
        // fastjson's getBooleanValue yields false when analyzed is absent, so flag i stays aligned
        // with entry i.
        activity.completedFlags.add(activity.wrongs.getJSONObject(i).getBooleanValue("analyzed"));
      }
      activity.setupPhotoAdapter();
    }
  }

  @Override
  public void onError() {
  }
}
