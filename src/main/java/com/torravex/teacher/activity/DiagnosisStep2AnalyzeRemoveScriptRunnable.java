/*
 * Runs from the WebView's queue and calls the page's $ function to remove each element whose class
 * is question- followed by the listener's questionId.
 */
package com.torravex.teacher.activity;

class DiagnosisStep2AnalyzeRemoveScriptRunnable implements Runnable {
  final DiagnosisStep2AnalyzeRemoveDialogListener listener;

  DiagnosisStep2AnalyzeRemoveScriptRunnable(DiagnosisStep2AnalyzeRemoveDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    String js = "$('.question-' + '" + listener.questionId + "').remove();";
    // 页面执行脚本
    listener.activity.mWebview.loadUrl("javascript:" + js);
  }
}
