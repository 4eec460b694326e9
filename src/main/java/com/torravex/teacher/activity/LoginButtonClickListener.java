/*
 * Forwards a debounced click to onLoginButtonClick on the LoginActivity given at construction.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 登录按钮点击
 */
class LoginButtonClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Taps that the superclass drops as too close to a previous click never reach the activity.
     */
    @Override
    public void doClick(View v) {
        activity.onLoginButtonClick();
    }
}
