/*
 * Completes registration when the reply holds an access token. The user id, token and phone number
 * are saved locally, the token and id go to the network helpers, and RegisterActivity closes with
 * RESULT_OK.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.HttpUtils;

class RegisterSuccessCallback extends BasicCallback {
  final RegisterActivity activity;

  RegisterSuccessCallback(RegisterActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject data) {
    // Without accessToken, nothing is stored and the screen stays open.
    if (data.containsKey("accessToken")) {
      String userId = data.getString("id");
      String token = data.getString("accessToken");

      // 把TOKEN保存到本地
      AppSettings.putSetting(activity, "app.auth.userid", userId);
      AppSettings.putSetting(activity, "app.auth.token", token);
      // The phone number comes from the activity, not from the reply.
      AppSettings.putSetting(activity, "app.auth.mobile", activity.phoneNumber);

      // 设置网络模块的TOKEN
      HttpUtils.setAccessToken(token);
      HttpApi.setAccessToken(token);
      HttpApi.setUserId(userId);

      // 返回用户登录成功信息
      activity.setResult(Activity.RESULT_OK);
      activity.onBack();
    }
  }
}
