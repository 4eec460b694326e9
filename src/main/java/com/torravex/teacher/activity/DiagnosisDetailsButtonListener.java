/*
 * Forwards each click that passes ButterKnife's debouncing to the activity's
 * onDiagnosisButtonClick. The clicked view is ignored, and both references are fixed at
 * construction.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisDetailsButtonListener extends DebouncingOnClickListener {
    final DiagnosisDetailsActivity$$ViewBinder binder;
    final DiagnosisDetailsActivity activity;

    DiagnosisDetailsButtonListener(DiagnosisDetailsActivity$$ViewBinder binder, DiagnosisDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onDiagnosisButtonClick();
    }
}
