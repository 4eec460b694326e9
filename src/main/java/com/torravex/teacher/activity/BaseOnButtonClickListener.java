/*
 * Forwards each click that passes ButterKnife's debouncing to the activity's onButtonClick. The
 * clicked view is ignored, and the binder and activity references are set once in the constructor.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOnButtonClickListener extends DebouncingOnClickListener {
    final BaseActivity$$ViewBinder binder;
    final BaseActivity activity;

    BaseOnButtonClickListener(BaseActivity$$ViewBinder binder, BaseActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onButtonClick();
    }
}
