/*
 * Exposes close() to page JavaScript; it posts a BackPressedRunnable to the UI thread, since
 * WebView calls JavaScript interfaces off that thread.
 */
package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

/**
 * 供页面JS调用的接口
 */
class WeikePlayerJsBridge {
    final DiagnosisWeikeActivity activity;

    WeikePlayerJsBridge(DiagnosisWeikeActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new BackPressedRunnable(this));
    }
}
