/*
 * Debounced click listener that calls ForgetPwdActivity's resend-code handler. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 重发验证码
 */
class VerifyAgainClickListener extends DebouncingOnClickListener {
    final ForgetPwdActivity$$ViewBinder binder;
    final ForgetPwdActivity activity;

    VerifyAgainClickListener(ForgetPwdActivity$$ViewBinder binder, ForgetPwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onVerifyAgainButtonClick();
    }
}
