// Stands in for the SDK's native messaging engine (core.jni.NativeInterface, a JNI library not in the given files).
package com.yuntongxun.ecsdk.core.jni;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.ChatManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the native messaging engine: it numbers requests, keeps the messages sent and the
 * messages and sessions marked read, and reports each send to the registered listener on the main
 * thread with a send report (command 7, status 200).
 */
public final class NativeInterface {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static ChatManager.Listener listener;
    private static int serial;
    /** "to:body" of each message sent */
    private static final List<String> sent = new ArrayList<String>();
    private static final HashSet<String> read = new HashSet<String>();

    private NativeInterface() {
    }

    public static synchronized int getSerialNumber() {
        return ++serial;
    }

    public static synchronized void setChatListener(ChatManager.Listener l) {
        listener = l;
    }

    public static synchronized String sendMessage(String to, String body) {
        final int n = ++serial;
        if (to == null || to.length() == 0 || body == null) {
            return "retvalue:170002, serialNum:" + n;
        }
        sent.add(to + ":" + body);
        final ChatManager.Listener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onNotify(7, null, 200, n);
                }
            });
        }
        return "retvalue:0, serialNum:" + n;
    }

    /** Marks one message read (a read report to its sender or group). */
    public static synchronized String handleMessage(boolean isGroup, String msgId) {
        return markRead((isGroup ? "group:" : "msg:") + msgId, msgId);
    }

    /** Marks every message of a session read. */
    public static synchronized String handleSession(String sessionId) {
        return markRead("session:" + sessionId, sessionId);
    }

    private static String markRead(String key, String id) {
        int code = id == null || id.length() == 0 ? 170002 : 0;
        if (code == 0) {
            read.add(key);
        }
        return "retvalue:" + code + ", serialNum:" + (++serial);
    }
}
