/*
 * Sends each debounced click to the activity's onImageViewClick without the clicked view.
 * ButterKnife's base class drops rapid repeat clicks before doClick is reached.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsolidateImageViewListener extends DebouncingOnClickListener {
    final ConsolidateActivity$$ViewBinder binder;
    final ConsolidateActivity activity;

    ConsolidateImageViewListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onImageViewClick();
    }
}
