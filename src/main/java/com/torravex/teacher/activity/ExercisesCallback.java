/*
 * Collects the ids in the "exercises" array of a server reply into PractiseActivity, then triggers
 * loadPage. With no such key, the old list and page stay as they were.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

import java.util.ArrayList;

class ExercisesCallback extends BasicCallback {
  final PractiseActivity activity;

  ExercisesCallback(PractiseActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("exercises")) {
      // The id list is replaced each time; only each exercise id is kept, in response order.
      activity.exerciseIds = new ArrayList<>();
      JSONArray array = data.getJSONArray("exercises");
      for (int i = 0; i < array.size(); i++) {
        String id = array.getJSONObject(i).getString("id");
        activity.exerciseIds.add(id);
      }

      // Runs only after the list is complete, even when the array is empty.
      activity.loadPage();
    }

  }

}
