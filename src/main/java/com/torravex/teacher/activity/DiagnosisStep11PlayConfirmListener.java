/*
 * Dialog button handler that opens the weike video through openWeikeVideo, whichever button index
 * arrives in which.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class DiagnosisStep11PlayConfirmListener implements DialogInterface.OnClickListener {
  final DiagnosisStep11Activity activity;

  DiagnosisStep11PlayConfirmListener(DiagnosisStep11Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.openWeikeVideo();
  }
}
