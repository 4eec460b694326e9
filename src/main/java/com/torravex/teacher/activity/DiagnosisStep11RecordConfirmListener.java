package com.torravex.teacher.activity;

import android.content.DialogInterface;

/**
 * This dialog button opens weike recording; the play listener opens the video instead.
 */
class DiagnosisStep11RecordConfirmListener implements DialogInterface.OnClickListener {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11RecordConfirmListener(DiagnosisStep11Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.openRecordWeike();
  }
}
