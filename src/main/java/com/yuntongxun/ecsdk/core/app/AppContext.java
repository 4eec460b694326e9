/*
 * Process-wide singleton that holds the application Context, its AudioManager, a main-looper
 * handler and slots for an incoming-call PendingIntent, a ring player and a remote service. Every
 * static accessor dereferences instance, so init must run first or they throw
 * NullPointerException. Calling init again builds a new object and drops every value set on the
 * old one. Only init is synchronized; the setters write plain fields.
 */
package com.yuntongxun.ecsdk.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.ipc.CallEventProxy;
import com.yuntongxun.ecsdk.core.ringtone.RingPlayer;
import com.yuntongxun.ecsdk.core.util.MainHandler;

/**
 * SDK 在进程内共用的对象：Context、来电 PendingIntent、铃声、Handler、服务端
 */
public final class AppContext {
    /**
     * Written only by init, so getInstance returns null before the first init.
     */
    private static AppContext instance;

    public AudioManager audioManager;
    private final Context context;
    private final MainHandler handler = new MainHandler(Looper.getMainLooper());
    private PendingIntent callPendingIntent;
    private RingPlayer ringPlayer;
    private Object remoteService;

    private AppContext(Context context) {
        this.context = context;
        // Looked up once per instance. releaseCallResources still checks for null because
        // getSystemService may return null.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 每次初始化都重新创建，登录时再设置铃声和服务端
     */
    public static synchronized void init(Context context) {
        // Stores the application context rather than the caller's, so an Activity that is passed
        // in is not held for the life of the process.
        instance = new AppContext(context.getApplicationContext());
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.context;
    }

    public static String getPackageName() {
        return instance.context.getPackageName();
    }

    public static MainHandler getHandler() {
        return instance.handler;
    }

    public static PendingIntent getCallPendingIntent() {
        return instance.callPendingIntent;
    }

    public static void setCallPendingIntent(PendingIntent intent) {
        instance.callPendingIntent = intent;
    }

    public static RingPlayer getRingPlayer() {
        return instance.ringPlayer;
    }

    public static void setRingPlayer(RingPlayer player) {
        instance.ringPlayer = player;
    }

    /**
     * 服务端（登录后的 VoIP 服务），登出后为 null
     */
    public static Object getRemoteService() {
        return instance.remoteService;
    }

    public static void setRemoteService(Object service) {
        instance.remoteService = service;
    }

    /**
     * 释放会议成员的视频采集画面
     */
    public static void releaseCaptureView(String account) {
        // Delegates to CallEventProxy, which sends onSurfaceStop for this account to every
        // registered IVoIPCallback.
        CallEventProxy.notifySurfaceStop(account);
    }

    /**
     * 通话结束后把音频模式还给系统
     */
    public static void releaseCallResources() {
        if (instance.audioManager != null) {
            // MODE_NORMAL is the platform's default audio mode when no call is active.
            instance.audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
