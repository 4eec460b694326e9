/*
 * Object exposed to the question page's JavaScript. Page scripts report each check and uncheck,
 * and the host's selectedQuestions list mirrors those choices. A page-loaded call asks the host to
 * re-apply them.
 */
package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

class QuestionJsBridge {
    final DiagnosisStep2IChooseActivity host;

    public QuestionJsBridge(DiagnosisStep2IChooseActivity host) {
        this.host = host;
    }

    @JavascriptInterface
    public void checkQuestion(String questionId) {
        // Repeated checks are skipped, so each id appears at most once.
        if (!host.selectedQuestions.contains(questionId)) {
            com.apkfuns.logutils.LogUtils.d("check:" + questionId);
            host.selectedQuestions.add(questionId);
        }
    }

    @JavascriptInterface
    public void uncheckQuestion(String questionId) {
        // Unchecking an id that is not in the list changes nothing.
        com.apkfuns.logutils.LogUtils.d("uncheck:" + questionId);
        host.selectedQuestions.remove(questionId);
    }

    /**
     * JavaScript-interface methods run on a WebView-owned thread, not the main thread.
     */
    @JavascriptInterface
    public void onPageLoaded() {
        com.apkfuns.logutils.LogUtils.d("onPageLoaded");
        host.restoreCheckedQuestions();
    }
}
