/*
 * On confirmation it posts a runnable to the WebView's queue that drops the question from the
 * page. It removes the id from questionIds immediately, before that script has run.
 */
package com.torravex.teacher.activity;

import android.content.DialogInterface;

class DiagnosisStep2AnalyzeRemoveDialogListener implements DialogInterface.OnClickListener {
  final DiagnosisStep2AnalyzeActivity activity;
  final String questionId;

  DiagnosisStep2AnalyzeRemoveDialogListener(DiagnosisStep2AnalyzeActivity activity, String questionId) {
    this.activity = activity;
    this.questionId = questionId;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.mWebview.post(new DiagnosisStep2AnalyzeRemoveScriptRunnable(DiagnosisStep2AnalyzeRemoveDialogListener.this));
    activity.questionIds.remove(questionId);
  }
}
