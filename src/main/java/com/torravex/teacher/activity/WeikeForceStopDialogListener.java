package com.torravex.teacher.activity;

import android.content.DialogInterface;

import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.util.FileUtils;

/**
 * Force-stop button: ends any running recording, packs the wrongId directory, then uploads it.
 */
class WeikeForceStopDialogListener implements DialogInterface.OnClickListener {
  final DiagnosisRecordWeikeActivity activity;

  WeikeForceStopDialogListener(DiagnosisRecordWeikeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 仍在录制时先停止
    if (activity.uploadHelper.getState() == 1) {
      LogUtils.d("强行停止录制");
      activity.uploadHelper.stopRecording();
    }
    // The stop comes first, so the directory is packed only after recording has ended.
    FileUtils.zipDir(activity.wrongId, activity.wrongId);  // 做打包
    activity.uploadWeike();
  }
}
