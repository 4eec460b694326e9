/*
 * After a successful request for PersonalInfoActivity, reloads the user info by calling
 * loadUserInfo. The reply body is ignored, and errors do nothing.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class RefreshCallback extends BasicCallback {
  final PersonalInfoActivity activity;

  RefreshCallback(PersonalInfoActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    activity.loadUserInfo();
  }
}
