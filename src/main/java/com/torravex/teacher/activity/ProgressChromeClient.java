/*
 * Ties PractiseActivity's progress bar to WebView loading. The bar is hidden at 100 percent and
 * shown for any lower value, so each new load makes it reappear.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
  final PractiseActivity activity;

  ProgressChromeClient(PractiseActivity activity) {
    this.activity = activity;
  }

  @Override public void onProgressChanged(WebView view, int newProgress) {
    if (newProgress == 100) {
      activity.mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
    }
    else {
      activity.mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
    }
    super.onProgressChanged(view, newProgress);
  }
}
