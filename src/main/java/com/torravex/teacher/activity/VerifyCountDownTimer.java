/*
 * Countdown for the resend-code button. Each tick disables the button, switches it to the waiting
 * background, and shows the seconds left, and finishing restores the button.
 */
package com.torravex.teacher.activity;

import android.os.CountDownTimer;

import com.torravex.teacher.R;

class VerifyCountDownTimer extends CountDownTimer {
    final ForgetPwdActivity activity;

    public VerifyCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mVerifyagainButton.setClickable(false);
        activity.mVerifyagainButton.setBackgroundResource(R.drawable.bg_verify_code2);
        // Integer division truncates, so 42700 ms left shows 42.
        activity.mVerifyagainButton.setText(String.format("重发验证码(%d秒)", millisUntilFinished / 1000));
        // Set on every tick, codeSent stays true from the first tick until onFinish clears it;
        // VerifyCodeCallback reads it.
        activity.codeSent = true;
    }

    @Override
    public void onFinish() {
        activity.mVerifyagainButton.setClickable(true);
        activity.mVerifyagainButton.setBackgroundResource(R.drawable.bg_verify_code);
        activity.mVerifyagainButton.setText("重发验证码");
        activity.codeSent = false;
    }
}
