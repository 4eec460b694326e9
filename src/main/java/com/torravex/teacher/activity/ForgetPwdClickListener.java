/*
 * Debounced click listener that calls LoginActivity's forgot-password handler. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 忘记密码按钮点击
 */
class ForgetPwdClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    ForgetPwdClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onForgetPwdTextViewClick();
    }
}
