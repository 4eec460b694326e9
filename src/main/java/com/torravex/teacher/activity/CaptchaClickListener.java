/*
 * Debounced click listener that passes the tapped view to ModifyPasswordActivity's captcha
 * handler. ButterKnife drops further taps that arrive before the main thread has finished handling
 * the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 验证码点击
 */
class CaptchaClickListener extends DebouncingOnClickListener {
    final ModifyPasswordActivity$$ViewBinder binder;
    final ModifyPasswordActivity activity;

    CaptchaClickListener(ModifyPasswordActivity$$ViewBinder binder, ModifyPasswordActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onCapthcaViewClick(v);
    }
}
