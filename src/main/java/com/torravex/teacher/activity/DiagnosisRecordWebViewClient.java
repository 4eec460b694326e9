/*
 * Shows the activity's progress bar while the web view loads a page and hides it when loading
 * finishes. The base WebViewClient behaviour runs first in both callbacks.
 */
package com.torravex.teacher.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiagnosisRecordWebViewClient extends WebViewClient {
    final DiagnosisRecordWeikeActivity activity;

    DiagnosisRecordWebViewClient(DiagnosisRecordWeikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
        activity.mProgressBar.setVisibility(View.GONE);
    }
}
