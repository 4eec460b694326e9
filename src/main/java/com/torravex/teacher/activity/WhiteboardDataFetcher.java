package com.torravex.teacher.activity;

/**
 * The data does not come back from run; the page passes it later through WeikeRecordJsBridge.getText.
 */
class WhiteboardDataFetcher implements Runnable {
  final DiagnosisRecordWeikeActivity activity;

  WhiteboardDataFetcher(DiagnosisRecordWeikeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // 读取页面中的笔迹数据并回传给 Android.getText
    activity.mWebView.loadUrl("javascript:"
      + "send2Android();function send2Android(){"
      + "var str=document.getElementById('whiteboardRecordData').value;"
      + "window.Android.getText(str);}");
  }
}
