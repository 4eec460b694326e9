/*
 * A debounced click handler that calls resetArea on the AreaActivity passed at construction, once
 * per accepted click; the base class drops rapid repeat clicks.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetAreaClickListener extends DebouncingOnClickListener {
    final AreaActivity$$ViewBinder binder;
    final AreaActivity activity;

    ResetAreaClickListener(AreaActivity$$ViewBinder binder, AreaActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.resetArea();
    }
}
