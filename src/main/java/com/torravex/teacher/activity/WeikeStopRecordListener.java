/*
 * Save-dialog stop button: tells the whiteboard page to stop, stops the audio, and then shows the
 * upload prompt.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class WeikeStopRecordListener implements DialogInterface.OnClickListener {
  final DiagnosisRecordSaveDialogRunnable holder;

  WeikeStopRecordListener(DiagnosisRecordSaveDialogRunnable holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    holder.activity.mWebView.loadUrl("javascript:whiteboard.stopRecord()");
    // The new bridge reads the activity's shared audioRecorder, so with a recorder present this
    // call stops it.
    new WeikeRecordJsBridge(holder.activity).startOrStopRecord();
    holder.activity.showUploadConfirm();
  }
}
