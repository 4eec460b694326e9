/*
 * Web page shown during an answered voice call. onCreate keeps the screen on, binds the WebView
 * and registers a receiver for screen-off and close-system-dialogs broadcasts. It then reads the
 * call ids passed by VoiceCallActivity, turns on the loudspeaker and loads the live page for the
 * voice call id. While resumed, it is VoipCallManager's call view, so a call release finishes it.
 * Pressing back during an active call asks for confirmation first.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.R;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.CallView;
import com.torravex.teacher.util.VoipCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

public class WhiteBoardActivity extends Activity implements CallView {

    @Bind(R.id.web_view)
    WebView mWebView;
    private String voiceCallId;
    String callId;
    BroadcastReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_white_board);
        initViews();
        initCallState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VoipCallManager.setCallView(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        registerCallReceiver();
    }

    private void registerCallReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new WhiteBoardCallReceiver(this);
        registerReceiver(receiver, intentFilter);
    }

    private void initCallState() {
        callId = getIntent().getStringExtra("Call_Id");
        voiceCallId = getIntent().getStringExtra("Voice_Call_Id");
        VoipCallManager.enableLoudSpeaker();
        // Both ids are needed. If either extra is missing, the loudspeaker is still enabled but no
        // page is loaded.
        if (callId != null && voiceCallId != null) {
            setupWebView();
        }
    }

    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);       //支持js
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.loadUrl(ApiUrls.getLiveUrl(voiceCallId));
        LogUtils.d(ApiUrls.getLiveUrl(voiceCallId));

        // Exposes WhiteBoardJsBridge to page scripts under the global name Android; this relies on
        // JavaScript being enabled above.
        mWebView.addJavascriptInterface(new WhiteBoardJsBridge(this), "Android");
    }

    @Override
    public void onCallProceeding(String callid) {
        LogUtils.d("onCallProceeding");
    }

    @Override
    public void onCallAlerting(String callid) {
        LogUtils.d("onCallAlerting");
    }

    @Override
    public void onCallAnswered(String callid) {
        LogUtils.d("onCallAnswered");
    }

    @Override
    public void onCallFailed(String callid, int reson) {
        LogUtils.d("onMakeCallFailed");
    }

    @Override
    public void onCallReleased(String callid) {
        LogUtils.d("onCallReleased");
        finish();
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoratio) {
        LogUtils.d("onVideoRationChanged");
    }

    @Override
    public void onBackPressed() {
        // During an active call, back shows a dialog whose cancel button does nothing and whose
        // confirm button hands off to WhiteBoardConfirmListener. Otherwise back behaves normally.
        if (VoipCallManager.isCalling()) {
            new AlertDialog.Builder(this).setMessage("确定结束语音答疑么？").setNegativeButton("取消", null).setPositiveButton("确定", new WhiteBoardConfirmListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws, so the two calls must stay in step.
        unregisterReceiver(receiver);
    }

}
