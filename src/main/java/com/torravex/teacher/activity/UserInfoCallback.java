/*
 * Replaces PersonalInfoActivity's user info with the parsed reply, records an MD5 of its string
 * form, then shows it. Replies without an id are ignored.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.entity.UserInfo;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.CryptoUtils;

class UserInfoCallback extends BasicCallback {
  final PersonalInfoActivity activity;

  UserInfoCallback(PersonalInfoActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("id")) {
      activity.userInfo = JSON.parseObject(data.toString(), UserInfo.class);
      // The hash is taken from the freshly loaded info, before any edits are made.
      activity.infoHash = CryptoUtils.md5(activity.userInfo.toString());
      activity.showUserInfo();
    }
  }
}
