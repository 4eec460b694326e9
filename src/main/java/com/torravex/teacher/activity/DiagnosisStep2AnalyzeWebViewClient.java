/*
 * Locks the analysis screen while a page loads. On start it shows the progress bar, hides the
 * choose button and makes save unclickable. On finish it hides the bar, makes save clickable
 * again, and shows the choose button only when hasQuestions is set.
 */
package com.torravex.teacher.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiagnosisStep2AnalyzeWebViewClient extends WebViewClient {
  final DiagnosisStep2AnalyzeActivity activity;

  DiagnosisStep2AnalyzeWebViewClient(DiagnosisStep2AnalyzeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.mProgressBar.setVisibility(View.VISIBLE);
    activity.mIChooseButton.setVisibility(View.INVISIBLE);
    activity.mSaveButton.setClickable(false);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.mProgressBar.setVisibility(View.GONE);
    if (activity.hasQuestions) {
      activity.mIChooseButton.setVisibility(View.VISIBLE);
    }
    activity.mSaveButton.setClickable(true);
  }
}
