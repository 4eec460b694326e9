/*
 * Exposed to page JavaScript. Bridge calls arrive off the UI thread, so removeQuestion posts
 * confirmDeleteQuestion to it before any dialog is shown.
 */
package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

class DiagnosisStep2AnalyzeJsBridge {
  final DiagnosisStep2AnalyzeActivity activity;

  public DiagnosisStep2AnalyzeJsBridge(DiagnosisStep2AnalyzeActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void removeQuestion(final String questionId) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.confirmDeleteQuestion(questionId);
      }
    });
  }
}
