/*
 * Drives the verify-code button during the resend wait. Each tick disables the button and shows
 * the remaining seconds; the finish makes it clickable again and restores its label and
 * background.
 */
package com.torravex.teacher.activity;

import android.os.CountDownTimer;

import com.torravex.teacher.R;

class RegisterCountDownTimer extends CountDownTimer {
  final RegisterActivity activity;

  public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    activity.mSendverifyButton.setClickable(false);
    // disabled button background
    activity.mSendverifyButton.setBackgroundResource(R.drawable.bg_verify_code2);
    // Integer division floors the value, so 45300 ms left shows 45.
    activity.mSendverifyButton.setText(millisUntilFinished / 1000 + "秒");
    // codeSent marks the countdown as running; onFinish clears it.
    activity.codeSent = true;
  }

  @Override
  public void onFinish() {
    // onFinish is also called directly when sending fails, so it must undo every change made in
    // onTick.
    activity.mSendverifyButton.setClickable(true);
    activity.mSendverifyButton.setText("获取验证码");
    // enabled button background
    activity.mSendverifyButton.setBackgroundResource(R.drawable.bg_verify_code);
    activity.codeSent = false;
  }
}
