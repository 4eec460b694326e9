package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

/**
 * 供页面JS调用的接口
 */
class WeikeJsBridge2 {
    final DiagnosisWeikeActivity activity;

    WeikeJsBridge2(DiagnosisWeikeActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new BackPressedRunnable(this));
    }
}
