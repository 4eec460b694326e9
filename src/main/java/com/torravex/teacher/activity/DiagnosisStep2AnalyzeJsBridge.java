package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

/**
 * Exposes removeQuestion to page JavaScript; the id reaches confirmDeleteQuestion unchanged.
 */
class DiagnosisStep2AnalyzeJsBridge {
  final DiagnosisStep2AnalyzeActivity owner;
  DiagnosisStep2AnalyzeActivity activity;

  public DiagnosisStep2AnalyzeJsBridge(DiagnosisStep2AnalyzeActivity owner, DiagnosisStep2AnalyzeActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @JavascriptInterface
  public void removeQuestion(final String arg) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.confirmDeleteQuestion(arg);
      }
    });
  }
}
