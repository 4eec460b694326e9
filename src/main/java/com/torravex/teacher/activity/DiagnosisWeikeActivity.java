/*
 * Plays an answer video in a WebView. onCreate keeps the screen on, inflates the layout and binds
 * the view. It then reads the "weike" extra and loads the play URL that ApiUrls.getPlayUrl builds
 * from it. The activity registers with AppManager when created and deregisters when destroyed, and
 * it reports resume and pause to MobclickAgent analytics.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravex.teacher.R;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 答疑视频
 *
 */
public class DiagnosisWeikeActivity extends Activity {

    @Bind(R.id.hwf_wb)
    WebView mWebView;

    private String weikeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        setContentView(R.layout.hwf_student_weike);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initWeike();
    }

    private void initWeike() {
        AppManager.onActivityCreated();
        weikeUrl = getIntent().getStringExtra("weike");
        // With no extra, the WebView is left blank.
        if (weikeUrl != null) {
            loadWebPage();
        }
    }

    private void loadWebPage() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        String playUrl = ApiUrls.getPlayUrl(weikeUrl);
        mWebView.loadUrl(playUrl);
        // Page scripts reach WeikePlayerJsBridge under the name "player", which depends on the
        // JavaScript setting enabled above.
        mWebView.addJavascriptInterface(new WeikePlayerJsBridge(this), "player");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Loading a blank page unloads the video page before the activity finishes, so its
        // playback ends with it.
        mWebView.loadUrl("about:blank");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.onActivityDestroyed(this);
    }

}
