/*
 * Forwards each click that passes ButterKnife's debouncing to the activity's onDetailsClick. The
 * clicked view is not used, and both references are fixed at construction.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOnDetailsClickListener extends DebouncingOnClickListener {
    final BaseActivity$$ViewBinder binder;
    final BaseActivity activity;

    BaseOnDetailsClickListener(BaseActivity$$ViewBinder binder, BaseActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onDetailsClick();
    }
}
