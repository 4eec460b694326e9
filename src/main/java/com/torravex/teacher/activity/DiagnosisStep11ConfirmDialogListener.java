package com.torravex.teacher.activity;

import android.content.DialogInterface;

/**
 * This dialog button opens weike recording; the cancel listener opens the video instead.
 */
class DiagnosisStep11ConfirmDialogListener implements DialogInterface.OnClickListener {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11ConfirmDialogListener(DiagnosisStep11Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.openRecordWeike();
  }
}
