package com.torravex.teacher.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiagnosisStep2IChooseWebViewClient extends WebViewClient {
  final DiagnosisStep2IChooseActivity activity;

  DiagnosisStep2IChooseWebViewClient(DiagnosisStep2IChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.mProgressbar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.mProgressbar.setVisibility(View.GONE);
    // The progress bar shows from page start until finish, and restoreCheckedQuestions is then
    // called after every finished load.
    activity.restoreCheckedQuestions();
  }
}
