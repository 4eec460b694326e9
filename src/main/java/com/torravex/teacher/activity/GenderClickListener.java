/*
 * Debounced click listener that calls PersonalInfoActivity's gender handler. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 性别点击
 */
class GenderClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity$$ViewBinder binder;
    final PersonalInfoActivity activity;

    GenderClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onGenderClick();
    }
}
