/*
 * Forwards a debounced click to onLogoButtonClick on the LoginActivity given at construction.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * logo点击
 */
class LogoClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LogoClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The view argument is ignored, so the activity is called the same way whichever view the
     * listener is attached to.
     */
    @Override
    public void doClick(View v) {
        activity.onLogoButtonClick();
    }
}
