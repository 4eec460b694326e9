/*
 * Sends completion-button taps to onCompletionClick; debouncing keeps a rapid double tap from
 * completing the choice twice.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep2IChooseCompletionClickListener extends DebouncingOnClickListener {
  final DiagnosisStep2IChooseActivity$$ViewBinder binder;
  final DiagnosisStep2IChooseActivity activity;

  DiagnosisStep2IChooseCompletionClickListener(DiagnosisStep2IChooseActivity$$ViewBinder binder, DiagnosisStep2IChooseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCompletionClick();
  }
}
