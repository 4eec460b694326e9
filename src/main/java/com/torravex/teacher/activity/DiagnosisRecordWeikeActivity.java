/*
 * Shows a full-screen page that keeps the screen on and loads a recording URL built from the "img"
 * extra, with a JavaScript bridge named "Android", and uploads the result once the local files are
 * ready. onCreate lays out and binds the views and registers with EventBus before reading the
 * extras. showUploadConfirm may start audio encoding and schedule a whiteboard data fetch before
 * it asks for confirmation. EventBus messages tagged "weike" drive one shared progress dialog. An
 * empty message triggers uploadWhenSaved, which zips and uploads the wrongId directory only when
 * uploadRequested is set, the PCM file is gone, and the MP3 and stroke data exist. onDestroy
 * unregisters and releases the encoder.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravex.teacher.R;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.AppManager;
import com.torravex.teacher.util.AudioRecorder;
import com.torravex.teacher.util.FileUtils;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.LameUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DiagnosisRecordWeikeActivity extends Activity {
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.progress_loading)
    ProgressBar mProgressBar;

    AudioRecorder audioRecorder;
    /**
     * Names the local directory whose audio.pcm, audio.mp3 and data.json files are checked, zipped
     * and uploaded; it comes from the "wrongId" extra and is null if that extra is absent.
     */
    String wrongId;
    /**
     * uploadWhenSaved clears this before zipping, so each time it is set it leads to at most one
     * zip and upload, even if more empty "weike" messages arrive.
     */
    boolean uploadRequested;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Must follow initViews: initWebView uses mWebView, which is only assigned by
        // ButterKnife.bind inside initViews.
        readIntentExtras();

    }

    private void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.array_diagnosis_record_weike);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; this routes "weike"-tagged messages to
        // onRecieveWeikeMsg.
        EventBus.getDefault().register(this);
        AppManager.onActivityCreated();
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        String img = intent.getStringExtra("img");
        wrongId = intent.getStringExtra("wrongId");
        // Without an "img" extra no page is loaded, and the web view stays empty.
        if (img != null) {
            initWebView(img);
        }
    }

    private void initWebView(String id) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        String url = ApiUrls.getRecordUrl(id);
        mWebView.addJavascriptInterface(new WeikeRecordJsBridge(DiagnosisRecordWeikeActivity.this), "Android");
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new DiagnosisRecordWebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it posts a runnable that shows the save
        // dialog instead.
        runOnUiThread(new DiagnosisRecordSaveDialogRunnable(DiagnosisRecordWeikeActivity.this));
    }

    private void postDelayedCheck() {
        // Runs WhiteboardDataFetcher on the web view's thread 600 ms after the call.
        mWebView.postDelayed(
                new WhiteboardDataFetcher(DiagnosisRecordWeikeActivity.this), 600);
    }

    final void showUploadConfirm() {
        // Unless the recorder reports state 4, encoding is started and the delayed data fetch is
        // scheduled; in state 4 only the dialog appears.
        if (audioRecorder.getState() != 4) {
            postDelayedCheck();
            audioRecorder.startEncoding();
        }
        // "取消" just closes the dialog; "确定上传" hands control to WeikeUploadConfirmListener.
        new AlertDialog.Builder(DiagnosisRecordWeikeActivity.this)
                .setMessage("确定上传当前录制微课么？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定上传", new WeikeUploadConfirmListener(DiagnosisRecordWeikeActivity.this))
                .show();

    }

    /**
     * "直接退出": stops the audio, so the recording task ends and closes its local file, then
     * leaves without uploading.
     */
    final void stopRecordingAndExit() {
        audioRecorder.stopRecording();
        exit();
    }

    final void exit() {
        finish();
    }

    /**
     * "确定上传"后，等转码完成(PCM已删除)且笔迹数据(data.json)已保存再打包上传
     */
    final void uploadWhenSaved() {
        // All four checks must pass. If audio.pcm still exists because transcoding is not
        // finished, nothing happens, and the next empty "weike" message retries.
        if (uploadRequested && !FileUtils.fileExists(wrongId, "audio.pcm")
                && FileUtils.fileExists(wrongId, "audio.mp3") && FileUtils.fileExists(wrongId, "data.json")) {
            uploadRequested = false;
            // Packs the wrongId directory under the same name; uploadWeike then sends it by
            // wrongId.
            FileUtils.zipDir(wrongId, wrongId);  // 做打包
            uploadWeike();
        }
    }

    final void uploadWeike() {
        HttpApi.uploadWeike(DiagnosisRecordWeikeActivity.this, wrongId, new WeikeUploadCallback(DiagnosisRecordWeikeActivity.this, DiagnosisRecordWeikeActivity.this).setProgressMessage("正在上传，请稍后..."));
    }

    /**
     * The first message creates the dialog and shows it, even if the message is empty. After that,
     * a non-empty message while the dialog is hidden updates and reshows it, and any other message
     * dismisses it. For example, "转码中" then "" creates and shows the dialog, then dismisses it and
     * attempts the upload.
     */
    @Subscriber(tag = "weike")
    private void onRecieveWeikeMsg(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(DiagnosisRecordWeikeActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
            progressDialog.show();
        } else {
            if (!"".equals(msg) && !progressDialog.isShowing()) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
        // 转码完成，已点"确定上传"的就上传
        if ("".equals(msg)) {
            uploadWhenSaved();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the native encoder when the screen goes away; the EventBus unregister above
        // stops messages reaching this destroyed instance.
        LameUtil.destroyEncoder();
        AppManager.onActivityDestroyed(DiagnosisRecordWeikeActivity.this);
    }
}
