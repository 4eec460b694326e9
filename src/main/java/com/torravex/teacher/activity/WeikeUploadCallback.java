/*
 * Ends the weike screen after an upload. When the reply holds weikeId, it returns that id as
 * RESULT_OK data, deletes the local wrongId directory and exits. Without weikeId, the files and
 * the screen stay as they are.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.FileUtils;

class WeikeUploadCallback extends BasicCallback {
  final DiagnosisRecordWeikeActivity activity;

  WeikeUploadCallback(DiagnosisRecordWeikeActivity activity, Activity host) {
    super(host);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject root) {
    LogUtils.d("上传完成，删除本地文件并退出");
    if (root.containsKey("weikeId")) {
      String weikeId = root.getString("weikeId");
      Intent data = new Intent();
      data.putExtra("weikeId", weikeId);
      activity.setResult(Activity.RESULT_OK, data);
      FileUtils.clearDir(activity.wrongId);
      activity.exit();
    }
  }

  @Override
  public void onError() {

  }
}
