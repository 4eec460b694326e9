/*
 * Handles the verification-code reply on the forgot-password screen. On success, it stores the
 * code, restarts the resend countdown, moves to step two, and re-enables the main button. On
 * error, it resets any running countdown and re-enables the button.
 */
package com.torravex.teacher.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.BasicCallback;

/**
 * 获取验证码
 */
class VerifyCodeCallback extends BasicCallback {
    final ForgetPwdActivity activity;

    VerifyCodeCallback(ForgetPwdActivity activity, Activity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json.containsKey("verifyCode")) {
            activity.verifyCode = json.getString("verifyCode");
            // codeSent means a countdown is still ticking. Cancelling it and calling onFinish
            // resets the resend button before the new timer replaces the old one.
            if (activity.codeSent) {
                activity.countDownTimer.cancel();
                activity.countDownTimer.onFinish();
            }
            // 60000 ms with a 1000 ms interval gives roughly one tick per second for a minute.
            activity.countDownTimer = new VerifyCountDownTimer(activity, 60000, 1000);
            activity.countDownTimer.start();
            activity.showStep2();
            activity.mButton.setClickable(true);
        }
    }

    @Override
    public void onError() {
        if (activity.codeSent) {
            activity.countDownTimer.cancel();
            activity.countDownTimer.onFinish();
        }
        activity.mButton.setClickable(true);
    }
}
