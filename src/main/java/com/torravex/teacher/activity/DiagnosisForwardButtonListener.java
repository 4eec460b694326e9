/*
 * Forwards each click that passes ButterKnife's debouncing to the activity's onForwardButtonClick.
 * The clicked view is ignored, and both references are set once in the constructor.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisForwardButtonListener extends DebouncingOnClickListener {
    final DiagnosisPickKnowledgeActivity$$ViewBinder binder;
    final DiagnosisPickKnowledgeActivity activity;

    DiagnosisForwardButtonListener(DiagnosisPickKnowledgeActivity$$ViewBinder binder, DiagnosisPickKnowledgeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onForwardButtonClick();
    }
}
