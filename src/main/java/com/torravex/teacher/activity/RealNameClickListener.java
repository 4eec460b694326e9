/*
 * Debounced click listener that calls PersonalInfoActivity's real-name handler. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RealNameClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity$$ViewBinder binder;
    final PersonalInfoActivity activity;

    RealNameClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onRealNameClick();
    }
}
