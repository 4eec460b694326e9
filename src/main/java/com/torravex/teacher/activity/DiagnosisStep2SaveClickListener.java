/*
 * Sends step-two save taps to onSaveClick; the debouncing base class keeps a quick double tap from
 * saving twice.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep2SaveClickListener extends DebouncingOnClickListener {
  final DiagnosisStep2Activity$$ViewBinder binder;
  final DiagnosisStep2Activity activity;

  DiagnosisStep2SaveClickListener(DiagnosisStep2Activity$$ViewBinder binder, DiagnosisStep2Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSaveClick();
  }
}
