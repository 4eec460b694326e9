/*
 * Passes each click that passes ButterKnife's debouncing, together with the clicked view, to the
 * activity's onSearchButtonClick. Both references are fixed at construction.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisSearchButtonListener extends DebouncingOnClickListener {
    final DiagnosisPickKnowledgeActivity$$ViewBinder binder;
    final DiagnosisPickKnowledgeActivity activity;

    DiagnosisSearchButtonListener(DiagnosisPickKnowledgeActivity$$ViewBinder binder, DiagnosisPickKnowledgeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSearchButtonClick(v);
    }
}
