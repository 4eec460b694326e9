/*
 * Debounced click listener that calls onFinishClick on DiagnosisStep3Activity. ButterKnife drops
 * further taps that arrive before the main thread has finished handling the previous one.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
    final DiagnosisStep3Activity$$ViewBinder binder;
    final DiagnosisStep3Activity activity;

    FinishClickListener(DiagnosisStep3Activity$$ViewBinder binder, DiagnosisStep3Activity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onFinishClick();
    }
}
