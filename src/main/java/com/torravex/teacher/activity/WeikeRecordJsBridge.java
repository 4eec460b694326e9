/*
 * Receives whiteboard-page calls for weike recording, sharing the activity's audioRecorder.
 * startOrStopRecord creates and starts it on the first call and stops it after that;
 * pauseOrResumeRecord toggles it. goBack either leaves or asks about upload. getText saves the
 * stroke data as data.json under wrongId, then calls uploadWhenSaved on the UI thread.
 */
package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.util.AudioRecorder;
import com.torravex.teacher.util.FileUtils;

/**
 * Methods callable from page JavaScript. audioRecorder stays null until the first start request.
 */
class WeikeRecordJsBridge {
  final DiagnosisRecordWeikeActivity activity;

  WeikeRecordJsBridge(DiagnosisRecordWeikeActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void goBack() {
    System.out.println("返回按钮");
    // With no recorder, or one in state 0, the screen closes directly; any other state shows the
    // upload prompt, posted to the UI thread.
    if (activity.audioRecorder == null || activity.audioRecorder.getState() == 0) {
      activity.onBackPressed();
    } else {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          activity.showUploadConfirm();
        }
      });
    }
  }

  @JavascriptInterface
  public void startOrStopRecord() {
    System.out.println("开始或结束录制的 javascript 函数");
    if (activity.audioRecorder == null) {
      activity.audioRecorder = new AudioRecorder(activity, activity.wrongId);
      activity.audioRecorder.startRecording();
    } else {
      // The stopped recorder is kept, so a later call stops it again rather than starting a new
      // one.
      activity.audioRecorder.stopRecording();
    }
  }

  @JavascriptInterface
  public void pauseOrResumeRecord() {
    System.out.println("暂停或恢复录制的 javascript 函数");
    // Precondition: startOrStopRecord has already created audioRecorder.
    activity.audioRecorder.toggleRecording();
  }

  @JavascriptInterface
  public void getText(String obj) {
    // obj 字符串是笔画笔迹数据
    // 保存到本地文件
    FileUtils.writeFile(activity.wrongId, "data.json", obj);
    LogUtils.d("笔画数据保存");
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.uploadWhenSaved();
      }
    });
  }
}
