/*
 * Handles the server reply to an avatar request for PersonalInfoActivity. When the reply carries
 * an "avatar" object, the string under its "l" key is stored on the user info and the result code
 * is set.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class AvatarCallback extends BasicCallback {
  final PersonalInfoActivity activity;

  AvatarCallback(PersonalInfoActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("avatar")) {
      // Set only when an avatar came back, so errors and avatar-less replies leave resultCode
      // untouched.
      activity.resultCode = 103;
      String avatar = data.getJSONObject("avatar").getString("l");
      activity.userInfo.setAvatar(avatar);
    }
  }
}
