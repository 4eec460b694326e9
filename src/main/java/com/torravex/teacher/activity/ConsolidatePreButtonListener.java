/*
 * Passes each debounced click, together with the clicked view, to the activity's onPreButtonClick.
 * The activity can then act on the exact view that was pressed, while rapid repeats are filtered
 * first.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsolidatePreButtonListener extends DebouncingOnClickListener {
    final ConsolidateActivity$$ViewBinder binder;
    final ConsolidateActivity activity;

    ConsolidatePreButtonListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onPreButtonClick(v);
    }
}
