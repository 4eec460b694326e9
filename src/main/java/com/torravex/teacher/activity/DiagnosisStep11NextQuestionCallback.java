/*
 * Handles the server reply that names the next mistake to show. If nextQuestionId matches the id
 * of an entry in the activity's wrongs list, that position becomes activity.index and
 * loadWrongQuestion redraws the screen. A missing key, an empty id or an id not in the list closes
 * the screen through onBackPressed.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.StringUtils;

class DiagnosisStep11NextQuestionCallback extends BasicCallback {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11NextQuestionCallback(DiagnosisStep11Activity activity, Activity host) {
    super(host);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject root) {
    if (root.containsKey("nextQuestionId")) {
      String nextQuestionId = root.getString("nextQuestionId");
      if (StringUtils.isEmpty(nextQuestionId)) {
        activity.onBackPressed();
      } else {
        boolean found = false;
        int mIndex = -1;  // 这题在列表中的索引
        // The loop stops at the first match, so duplicate ids resolve to the earliest one; ids [a,
        // b, b] with next id b give index 1.
        for (int i = 0; i < activity.wrongs.size() && !found; i++) {
          JSONObject wrong = activity.wrongs.getJSONObject(i);
          String id = wrong.getString("id");
          if (nextQuestionId.equals(id)) {
            LogUtils.d("mIndex:" + i);
            found = true;
            mIndex = i;
          }
        }
        if (mIndex != -1) {
          activity.index = mIndex;
          activity.loadWrongQuestion();
        } else {
          activity.onBackPressed();
        }
      }
    } else {
      activity.onBackPressed();
    }
  }

  @Override
  public void onError() {

  }
}
