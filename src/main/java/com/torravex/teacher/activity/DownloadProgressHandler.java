/*
 * Turns download progress messages into a horizontal progress dialog on LaunchActivity and, at
 * completion, into an APK install. Each message's what field is read as a percentage out of 100.
 */
package com.torravex.teacher.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.torravex.teacher.util.FileUtils;

class DownloadProgressHandler extends Handler {
    final LaunchActivity activity;

    public DownloadProgressHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 100 marks completion. The dialog is closed, and the file whose name FileUtils
            // derives from the download URL is installed.
            case 100:
                activity.progressDialog.dismiss();
                activity.installApk(FileUtils.getFileName(activity.downloadUrl));
                break;

            default:
                // The first progress message builds the dialog and shows it. The dialog is stored
                // on the activity, so later messages only move the bar. For example, 5, 40 and 100
                // create it at 5, set it to 40, then close it.
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("正在下载更新包，请稍后...");
                    activity.progressDialog.setProgress(msg.what);
                    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    activity.progressDialog.setMax(100);
                    activity.progressDialog.show();
                } else {
                    activity.progressDialog.setProgress(msg.what);
                }
                break;
        }
    }
}
