/*
 * Sends each debounced click to the activity's onWeikeButtonClick without the clicked view.
 * ButterKnife's base class drops rapid repeat clicks before doClick runs.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsolidateWeikeButtonListener extends DebouncingOnClickListener {
    final ConsolidateActivity$$ViewBinder binder;
    final ConsolidateActivity activity;

    ConsolidateWeikeButtonListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onWeikeButtonClick();
    }
}
