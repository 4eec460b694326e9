/*
 * Sends taps on the record icon to onWeikeRecordClick, shared with the record button and text
 * listeners, with rapid repeat taps collapsed by the debouncing base.
 */
package com.torravex.teacher.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisStep11WeikeRecordIconClickListener extends DebouncingOnClickListener {
  final DiagnosisStep11Activity$$ViewBinder binder;
  final DiagnosisStep11Activity activity;

  DiagnosisStep11WeikeRecordIconClickListener(DiagnosisStep11Activity$$ViewBinder binder, DiagnosisStep11Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onWeikeRecordClick();
  }
}
