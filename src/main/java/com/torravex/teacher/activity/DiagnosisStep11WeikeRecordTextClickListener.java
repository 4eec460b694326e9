/*
 * Sends taps on the record text to onWeikeRecordClick, the handler also used by the record button
 * and icon, with debouncing so a double tap acts once.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep11WeikeRecordTextClickListener extends DebouncingOnClickListener {
  final DiagnosisStep11Activity$$ViewBinder binder;
  final DiagnosisStep11Activity activity;

  DiagnosisStep11WeikeRecordTextClickListener(DiagnosisStep11Activity$$ViewBinder binder, DiagnosisStep11Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onWeikeRecordClick();
  }
}
