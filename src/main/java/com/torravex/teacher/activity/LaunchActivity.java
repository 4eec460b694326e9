/*
 * Startup screen that enables push, requests apps.json, and then either forces an update or moves
 * on. checkVersion compares the server version with the installed one. A newer server version
 * shows a blocking update dialog; otherwise routeByAuth picks the intro or login screen from a
 * stored version name. The download path reports through onProgress to the handler and ends in
 * installApk. Each onward route here tells the analytics agent that the process is ending, then
 * finishes this activity.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;
import com.torravex.teacher.util.FileUtils;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.ProgressCallback;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;

/**
 * Entry screen. Starts push, asks the server for apps.json, then either offers an update or
 * routes to the intro or login screen.
 */
public class LaunchActivity extends Activity implements ProgressCallback
{

    private DownloadProgressHandler handler;
    String downloadUrl;
    ProgressDialog progressDialog;
    final static String apkDir = FileUtils.getTmpDir().getAbsolutePath();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initPush();
    }

    private void initPush()
    {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        mPushAgent.enable();
        String appVersion = AppUtil.getVersionName(this);
        // A version name containing debug, such as 1.2-debug, turns on push debug mode and log
        // output; any other name leaves both off.
        boolean isDebug = StringUtils.contains(appVersion, "debug");
        mPushAgent.setDebugMode(isDebug);
        com.apkfuns.logutils.LogUtils.d("device_token:" + UmengRegistrar.getRegistrationId(this));
        com.apkfuns.logutils.LogUtils.configAllowLog = isDebug;
        // Starts the apps.json request; LaunchCallback receives this activity and handles the
        // result.
        HttpApi.fetchAppsJson(this, new LaunchCallback(this, this));
        handler = new DownloadProgressHandler(this);
    }

    /**
     * 检查版本,如果需要下载就显示下载对话框
     */
    public void checkVersion(JSONObject data)
    {
        final String curVersion = AppUtil.getVersionName(this);
        // data must hold a torravex-teacher object with a version string, or this line throws.
        String serverVersion = data.getJSONObject("torravex-teacher").getString("version");
        com.apkfuns.logutils.LogUtils.d(curVersion);
        // Versions are compared part by part, the longer part being the greater, so "1.10" is
        // newer than "1.9". A greater server version shows a dialog that can't be cancelled, so
        // the user has to pick a button.
        String[] serverParts = serverVersion.split("\\."), curParts = curVersion.split("\\.");
        // Turns positive once a server part beats the matching current part, and the loop stops at
        // the first part that differs. Trace: server 2.0 against current 1.9.3 compares 2 with 1,
        // which have the same length, so compareTo is positive and an update is offered. Server
        // 1.2.0 against current 1.2 compares 0 with an empty part and also counts as newer.
        int newer = 0;
        for (int i = 0; newer == 0 && i < Math.max(serverParts.length, curParts.length); i++)
        {
            // A part missing on one side is treated as empty, so it loses to any non-empty part.
            String s = i < serverParts.length ? serverParts[i] : "", c = i < curParts.length ? curParts[i] : "";
            newer = s.length() != c.length() ? s.length() - c.length() : s.compareTo(c);
        }
        if (newer > 0)
        {
            new AlertDialog.Builder(this).setTitle("发现新版本").setMessage("需要更新到最新版本才能使用本软件，确定下载更新么？").setNegativeButton("取消", new ExitDialogListener(this)).setPositiveButton("确定", new UpdateConfirmListener(this, data)).setCancelable(false).show();
        } else
        {
            routeByAuth();
        }
    }

    void routeByAuth()
    {
        // The default of 0 sends a device with no stored value to the intro screen; only a stored
        // name equal to the running version name skips to login.
        String authVersion = (String) AppSettings.getSetting(this, "app.auth.version", "0");
        if (authVersion.equals(AppUtil.getVersionName(this)))
        {
            goToLogin();
        } else
        {
            goToIntroduce();
        }
    }

    private void goToIntroduce()
    {
        startActivity(new Intent(this, IntroduceActivity.class));
        // Finishing keeps the launch screen out of the back stack once the next screen is up.
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        finish();
    }

    private void goToLogin()
    {
        startActivity(new Intent(this, LoginActivity.class));
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        finish();
    }

    /**
     * 下载进度变化回调 此处采用handler方式修改进度条
     */
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done)
    {
        // Percent done from the byte counts: 512 of 2048 bytes gives 51200 / 2048 = 25.
        // contentLength must be above zero.
        int progress = (int) ((bytesRead * 100) / contentLength);
        Message msg = new Message();
        // The percent travels in what; the handler, created in initPush on the main thread,
        // applies it.
        msg.what = progress;
        handler.sendMessage(msg);
    }

    /**
     * 安装apk
     */
    public void installApk(String fileName)
    {
        File file = new File(apkDir, fileName);
        // A missing file means the download did not produce it, so the user gets a retry toast and
        // this screen stays open.
        if (!file.exists())
        {
            ToastUtil.show(LaunchActivity.this, "抱歉，下载失败,请重试！");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type hands the package to the system installer.
        i.setDataAndType(Uri.parse("file://" + file.toString()),
                "application/vnd.android.package-archive");
        startActivity(i);
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
