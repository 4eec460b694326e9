// Stands in for the SDK's native VoIP engine (core.jni.IVoIPNative, a JNI library not in the given files).
package com.yuntongxun.ecsdk.core.jni;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yuntongxun.ecsdk.CameraInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Stand-in for the SDK's native VoIP engine (no native library is available): it keeps the calls
 * of the signed-in user, answers each command with the events a real engine sends, calling back the
 * registered method on the main thread, and lets a run or a test play the remote side through
 * {@link #playRemote} (and read why a call ended through {@link #endReason}).
 * Events: 2 incoming, 10 proceeding, 3 alerting, 4 answered, 7 released, 1 failed, 11 media switch
 * request, 12 media switch result, 13 call-back result (id = request serial), 15 DTMF received.
 */
public final class IVoIPNative {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Object target;
    private static Method callback;
    private static int serial;
    /** live call id -> when it was answered (0 while ringing) */
    private static final LinkedHashMap<String, Long> calls = new LinkedHashMap<String, Long>();
    private static final HashMap<String, Integer> ended = new HashMap<String, Integer>();
    private static String remoteParams;
    private static String userData;
    private static boolean speaker, mute;
    private static final HashMap<Integer, Object> settings = new HashMap<Integer, Object>();

    private IVoIPNative() {
    }

    /**
     * The remote side: a caller with its params ("tel:<id>;nickname:<name>!@#<avatar url>") rings
     * this device, and the new call id is returned; a null caller hangs up the latest call.
     * Returns null when nobody is signed in, or there is no call to hang up.
     */
    public static synchronized String playRemote(String caller, String params) {
        if (caller == null) {
            String id = null;
            for (String live : calls.keySet()) {
                id = live;
            }
            end(id, 0);
            return id;
        }
        if (target == null) {
            return null;
        }
        String id = "call-" + (++serial);
        calls.put(id, 0L);
        remoteParams = params;
        post(2, id, caller, 0);
        return id;
    }

    /**
     * The remote side acts on a live call: 15 presses a DTMF key (state = its char), 11 asks to
     * switch the media type (state 1 = video), 1 fails the call (state = reason). Returns -1 for no
     * live call.
     */
    public static synchronized int playRemote(int event, String id, int state) {
        if (!live(id)) {
            return -1;
        }
        if (event == 1) {
            calls.remove(id);
            ended.put(id, state);
        }
        post(event, id, null, state);
        return 0;
    }

    /** The reason a call was rejected or released with (0 for a hang-up), null while it is live. */
    public static synchronized Integer endReason(String id) {
        return ended.get(id);
    }

    /** The caller's params as they arrive with the current incoming call. */
    public static synchronized String getRemoteParams() {
        return remoteParams;
    }

    /** Our own params, sent to the other side with the next outgoing call. */
    public static synchronized void setUserData(String data) {
        userData = data;
    }

    public static synchronized void setVoIPCallBackParams(Object object, String method, String signature) {
        target = object;
        callback = null;
        calls.clear();
        if (object != null) {
            for (Method m : object.getClass().getMethods()) {
                if (m.getName().equals(method) && signature.equals(signature(m.getParameterTypes()))) {
                    callback = m;
                }
            }
        }
    }

    private static String signature(Class<?>[] types) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> t : types) {
            sb.append(t == int.class ? "I" : t == boolean.class ? "Z" : t == long.class ? "J" : "L" + t.getName().replace('.', '/') + ";");
        }
        return sb.append(")V").toString();
    }

    /** Also used by the meeting engine stand-in for the video ratio (16) of a meeting call. */
    static void post(final int event, final String id, final String message, final int state) {
        final Object to = target;
        final Method m = callback;
        if (m == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (to != target) {
                    return; // signed out meanwhile
                }
                try {
                    m.invoke(to, event, id, message, state);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static int end(String id, int reason) {
        if (id == null || calls.remove(id) == null) {
            return -1;
        }
        ended.put(id, reason);
        IMeetingNativeInterface.hangUp(id);
        post(7, id, null, 0);
        return 0;
    }

    private static boolean live(String id) {
        return id != null && calls.containsKey(id);
    }

    private static long talkMillis(String id) {
        Long at = id == null ? null : calls.get(id);
        return at == null || at == 0 ? 0 : SystemClock.elapsedRealtime() - at;
    }

    /** The callee answers at once; a meeting number joins the meeting, or fails (1) when it refuses. */
    public static synchronized String makeCall(int callType, String callee) {
        if (callee == null || callee.length() == 0 || target == null) {
            return "";
        }
        String id = "call-" + (++serial);
        calls.put(id, SystemClock.elapsedRealtime());
        int refused = IMeetingNativeInterface.callIn(callee, id);
        post(10, id, null, 0);
        if (refused > 0) {
            post(1, id, null, refused);
            return id;
        }
        post(3, id, null, 0);
        post(4, id, null, 0);
        return id;
    }

    public static synchronized int acceptCall(String id, int callType) {
        if (!live(id) || calls.get(id) != 0) {
            return -1;
        }
        calls.put(id, SystemClock.elapsedRealtime());
        post(4, id, null, 0);
        return 0;
    }

    public static synchronized int rejectCall(String id, int reason) {
        return end(id, reason);
    }

    public static synchronized int releaseCall(String id, int reason) {
        return end(id, reason);
    }

    public static synchronized String makeCallBack(String from, String to, String fromDisplay, String toDisplay, String data, int flag) {
        if (to.length() == 0 || target == null) {
            return "retvalue:170002, serialNum:" + (++serial);
        }
        // the server rings both sides, then reports the request's result
        post(13, String.valueOf(++serial), null, 200);
        return "retvalue:0, serialNum:" + serial;
    }

    public static synchronized int sendDTMF(String id, char dtmf) {
        return live(id) ? 0 : -1;
    }

    public static synchronized int requestSwitchCallMediaType(String id, int type) {
        if (!live(id)) {
            return -1;
        }
        post(12, id, null, type);
        return 0;
    }

    public static synchronized int responseSwitchCallMediaType(String id, int action) {
        return live(id) ? 0 : -1;
    }

    public static synchronized String getCallStatistics(String id, boolean audio) {
        long ms = talkMillis(id);
        // one 20 ms audio packet of 160 bytes each way
        return "{\"packetsSent\":" + ms / 20 + ",\"bytesSent\":" + ms / 20 * 160
                + ",\"packetsReceived\":" + ms / 20 + ",\"bytesReceived\":" + ms / 20 * 160 + "}";
    }

    public static synchronized String getNetworkStatistic(String id) {
        long ms = talkMillis(id);
        return "{\"duration\":" + ms / 1000 + ",\"wifiTx\":" + ms / 20 * 160 + ",\"wifiRx\":" + ms / 20 * 160 + "}";
    }

    public static synchronized int enableLoudsSpeaker(boolean on) {
        speaker = on;
        return 0;
    }

    public static synchronized boolean getLoudsSpeakerStatus() {
        return speaker;
    }

    public static synchronized int setMute(boolean on) {
        mute = on;
        return 0;
    }

    public static synchronized boolean getMuteStatus() {
        return mute;
    }

    public static synchronized int setCodecEnabled(int codec, boolean enabled) {
        settings.put(100 + codec, enabled);
        return 0;
    }

    public static synchronized boolean getCodecEnabled(int codec) {
        return !Boolean.FALSE.equals(settings.get(100 + codec));
    }

    public static synchronized int setAudioConfigEnabled(int type, boolean enabled, int mode) {
        settings.put(200 + type, enabled);
        settings.put(300 + type, mode);
        return 0;
    }

    public static synchronized boolean getAudioConfig(int type) {
        return Boolean.TRUE.equals(settings.get(200 + type));
    }

    public static synchronized int getAudioConfigMode(int type) {
        Object mode = settings.get(300 + type);
        return mode == null ? 0 : (Integer) mode;
    }

    public static synchronized int setSrtpEnabled(boolean enabled, String mode, int cryptType, String key) {
        settings.put(400, enabled);
        return 0;
    }

    public static synchronized void setCodecNack(boolean audio, boolean video) {
        settings.put(401, audio);
        settings.put(402, video);
    }

    public static synchronized void setDtxEnabled(boolean enabled) {
        settings.put(403, enabled);
    }

    public static synchronized void setVideoBitRates(int bitRates) {
        settings.put(404, bitRates);
    }

    public static synchronized void setVideoView(String account) {
        settings.put(405, account);
    }

    public static synchronized void selectCamera(int cameraId, int capabilityId, int fps, int rotate, boolean force) {
        settings.put(406, cameraId);
    }

    /** Ring-back is played by the engine to the remote caller; the stand-in has no audio. */
    public static synchronized void enableRingBackTone(String id) {
        settings.put(407, id);
    }

    /** The device's cameras, named by the side they face. */
    public static CameraInfo[] getCameraInfo() {
        CameraInfo[] infos = new CameraInfo[Camera.getNumberOfCameras()];
        for (int i = 0; i < infos.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            infos[i] = new CameraInfo();
            infos[i].index = i;
            infos[i].name = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        }
        return infos;
    }
}
