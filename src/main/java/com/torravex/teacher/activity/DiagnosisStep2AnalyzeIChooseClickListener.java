/*
 * Sends taps on the choose button to onIChooseClick; because the class extends
 * DebouncingOnClickListener, a quick double tap opens it once.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep2AnalyzeIChooseClickListener extends DebouncingOnClickListener {
  final DiagnosisStep2AnalyzeActivity$$ViewBinder binder;
  final DiagnosisStep2AnalyzeActivity activity;

  DiagnosisStep2AnalyzeIChooseClickListener(DiagnosisStep2AnalyzeActivity$$ViewBinder binder, DiagnosisStep2AnalyzeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onIChooseClick();
  }
}
