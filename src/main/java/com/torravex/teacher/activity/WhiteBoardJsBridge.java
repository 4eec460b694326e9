/*
 * Exposes goBack to the white board page's JavaScript, which logs the call and then runs
 * onBackPressed on the UI thread.
 */
package com.torravex.teacher.activity;

import android.webkit.JavascriptInterface;

class WhiteBoardJsBridge {
    final WhiteBoardActivity activity;

    WhiteBoardJsBridge(WhiteBoardActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void goBack() {
        com.apkfuns.logutils.LogUtils.d("返回按钮");
        // WebView calls bridge methods off the main thread, so the back action is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
    }
}
