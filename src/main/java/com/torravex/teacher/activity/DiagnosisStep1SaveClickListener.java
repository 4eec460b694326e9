/*
 * Sends step-one save taps to onSaveClick; the debouncing base class stops a rapid double tap from
 * saving twice.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep1SaveClickListener extends DebouncingOnClickListener {
  final DiagnosisStep1Activity$$ViewBinder binder;
  final DiagnosisStep1Activity activity;

  DiagnosisStep1SaveClickListener(DiagnosisStep1Activity$$ViewBinder binder, DiagnosisStep1Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSaveClick();
  }
}
