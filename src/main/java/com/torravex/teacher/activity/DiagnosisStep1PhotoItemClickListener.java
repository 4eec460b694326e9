/*
 * Passes only the tapped item's position from the step-one photo adapter view to onPhotosClick;
 * the row view and row id are not used.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

class DiagnosisStep1PhotoItemClickListener implements AdapterView.OnItemClickListener {
  final DiagnosisStep1Activity$$ViewBinder binder;
  final DiagnosisStep1Activity activity;

  DiagnosisStep1PhotoItemClickListener(DiagnosisStep1Activity$$ViewBinder binder, DiagnosisStep1Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onPhotosClick(position);
  }
}
