package com.torravex.teacher.activity;

import android.content.DialogInterface;

import com.apkfuns.logutils.LogUtils;

/**
 * Upload confirm button: ends any running recording, packs the wrongId directory, then uploads it.
 */
class WeikeUploadConfirmListener implements DialogInterface.OnClickListener {
  final DiagnosisRecordWeikeActivity activity;

  WeikeUploadConfirmListener(DiagnosisRecordWeikeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 仍在录制时先停止
    if (activity.audioRecorder.getState() == 1) {
      LogUtils.d("强行停止录制");
      activity.audioRecorder.stopRecording();
    }
    // The stop comes first; the directory is packed once the MP3 and data.json are saved.
    activity.uploadRequested = true;
    activity.uploadWhenSaved();
  }
}
