/*
 * Passes each debounced click, together with the clicked view, to the activity's
 * onNextButtonClick. The activity can then act on the exact view that was pressed, while rapid
 * repeats are filtered first.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsolidateNextButtonListener extends DebouncingOnClickListener {
    final ConsolidateActivity$$ViewBinder binder;
    final ConsolidateActivity activity;

    ConsolidateNextButtonListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onNextButtonClick(v);
    }
}
