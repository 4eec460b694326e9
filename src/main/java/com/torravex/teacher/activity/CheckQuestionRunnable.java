/*
 * Re-marks each stored question id in the diagnosis web page by calling its checkQuestion
 * JavaScript function once per id.
 */
package com.torravex.teacher.activity;

/**
 * 还原选中状态
 */
class CheckQuestionRunnable implements Runnable {
    final DiagnosisStep2IChooseActivity activity;

    CheckQuestionRunnable(DiagnosisStep2IChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An empty selection makes no calls, and the page is left as it is.
        for (String questionId : activity.selectedQuestions) {
            activity.mWebView.loadUrl("javascript:checkQuestion('" + questionId + "')");
        }
    }
}
