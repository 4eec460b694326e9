/*
 * Decides how the recording screen is left. It either exits at once or asks first through a
 * dialog.
 */
package com.torravex.teacher.activity;

import android.app.AlertDialog;

class DiagnosisRecordSaveDialogRunnable implements Runnable {
    final DiagnosisRecordWeikeActivity activity;

    DiagnosisRecordSaveDialogRunnable(DiagnosisRecordWeikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a recorder, exit at once without asking.
        if (activity.audioRecorder == null) {
            activity.exit();
        } else {
            // The negative button, labelled save and exit, goes to WeikeStopRecordListener, and
            // the positive button, labelled exit directly, goes to
            // DiagnosisRecordDialogClickListener. Both listeners receive this runnable.
            new AlertDialog.Builder(activity)
                .setMessage("当前录制微课尚未保存，如直接退出则需要重新录制？")
                .setNegativeButton("保存并退出", new WeikeStopRecordListener(this))
                .setPositiveButton("直接退出", new DiagnosisRecordDialogClickListener(this))
                .show();
        }
    }
}
