/*
 * Confirm handler for the update dialog. It reads the package URL from the torravex-teacher entry
 * of the version reply, stores it on LaunchActivity, and starts downloading it into apkDir.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.HttpApi;

/**
 * 更新版本
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final LaunchActivity activity;
    final JSONObject json;

    UpdateConfirmListener(LaunchActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URL is kept on the activity because DownloadProgressHandler later derives the
        // install file name from it.
        activity.downloadUrl = json.getJSONObject("torravex-teacher").getString("url");
        HttpApi.downloadFile(activity, activity.downloadUrl, LaunchActivity.apkDir, activity);
    }
}
