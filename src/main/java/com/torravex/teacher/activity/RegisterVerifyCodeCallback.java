/*
 * Handles the send-verify-code reply. On success, the returned code is kept on RegisterActivity
 * and a fresh 60-second countdown with one-second ticks starts; on error, a running countdown is
 * stopped and the button reset.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

class RegisterVerifyCodeCallback extends BasicCallback {
  final RegisterActivity activity;

  RegisterVerifyCodeCallback(RegisterActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError() {
    // codeSent is true only while the countdown runs.
    if (activity.codeSent) {
      activity.captchaTimer.cancel();
      // cancel does not fire onFinish, so it is called by hand to restore the button.
      activity.captchaTimer.onFinish();
    }
  }

  @Override
  public void onSuccess(JSONObject data) {
    if (data.containsKey("verifyCode")) {
      activity.captchaCode = data.getString("verifyCode");
      // start CountDownTimer
      activity.captchaTimer = new RegisterCountDownTimer(activity, 60000L, 1000L);
      activity.captchaTimer.start();
    }
  }
}
