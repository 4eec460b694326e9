package com.yuntongxun.ecsdk.core.ringtone;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;

import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.call.CallConfig;
import com.yuntongxun.ecsdk.core.call.CallManager;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.storage.ParamSet;
import com.yuntongxun.ecsdk.core.util.MainHandler;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.io.File;

public class RingPlayer {
    public static final String TAG = Logger.getTag(RingPlayer.class);
    private Vibrator vibrator;

    private AudioManager audioManager;

    /**
     * Written as 1 by the error listeners, 3 when prepare plus start take over 2000 ms, and 4 when
     * a play completes over 70000 ms after startTime.
     */
    int errorState;

    private MediaPlayer mediaPlayer;

    /**
     * True once setSpeakerStatus has saved the original mode and speaker state; it stops later
     * calls from overwriting the saved values and tells stop() to restore them.
     */
    private boolean speakerStatusChanged = false;

    private int savedAudioMode = AudioManager.MODE_NORMAL;

    private boolean savedSpeakerOn = false;

    public final Context context;

    /**
     * Set true here only after playRing reaches start(); stop() leaves the player alone unless it
     * is true, and RepeatCompletionListener only reschedules while it is true.
     */
    public boolean started = false;
    private RingSettings ringSettings = new RingSettings();

    /**
     * Bound to the main looper, so repeat tasks run on the main thread whichever thread started
     * the ring.
     */
    MainHandler handler = new MainHandler(Looper.getMainLooper());

    /**
     * Each path that fires this callback also clears it, so one setFinishCallback yields at most
     * one onFinished.
     */
    PlayFinishCallback finishCallback;

    /**
     * Prefers the shared AudioManager from AppContext and falls back to the system service; with a
     * null context, audioManager and vibrator both stay null.
     */
    public RingPlayer(Context context) {
        this.context = context;
        if (this.context != null) {
            this.audioManager = AppContext.getInstance().audioManager;
            if (this.audioManager == null)
                this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Wall-clock millis taken when the latest play began, read by the 2000 ms start check and the
     * 70000 ms completion check.
     */
    long startTime;

    /**
     * Plays the source once, or on repeat when loop is true, with the speakerphone forced on. A
     * descriptor takes precedence over uri. On any failure the player is released and the finish
     * callback fires, so a caller waiting on it is still notified.
     */
    private void playRing(AssetFileDescriptor descriptor, Uri uri, int streamType, boolean loop) {
        startTime = StringUtils.nowMillis();
        mediaPlayer = new MediaPlayer();
        try {

            if (descriptor != null) {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }

            mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));

            mediaPlayer.setOnErrorListener(new PlayErrorListener(this));

            // The first call saves the current mode and speaker state, which stop() restores
            // afterwards.
            setSpeakerStatus(true);

            mediaPlayer.setAudioStreamType(streamType);

            mediaPlayer.setVolume(0.6f, 0.6f);

            mediaPlayer.setLooping(loop);

            mediaPlayer.prepare();

            mediaPlayer.start();
            // prepare() is synchronous, so this measures loading plus start: startTime 10000 and a
            // current time of 12500 give 2500 > 2000, so errorState becomes 3.
            if (StringUtils.nowMillis() - startTime > 2000) {
                errorState = 3;
            }
            // Set only after start() returned, so a failed setup leaves stop() with nothing to do.
            started = true;
        } catch (Throwable e) {
            Logger.logException(TAG, e, "new MediaPlayer failed, ");
            mediaPlayer.release();

            if (finishCallback != null) {
                finishCallback.onFinished();
                finishCallback = null;
            }

        }
    }

    /**
     * Starts an incoming (LOOP) ring. A player with a RepeatCompletionListener is always built,
     * but it is only prepared and started when loop is true, and playRingtone passes !isQuiet, so
     * silent and vibrate ringer modes give no sound. Unlike playRing, this path does not touch the
     * speakerphone, does not set started, and does not fire finishCallback on failure.
     */
    final void playLoop(AssetFileDescriptor descriptor, Uri uri, long interval, boolean loop, int streamType) {
        startTime = StringUtils.nowMillis();
        mediaPlayer = new MediaPlayer();
        try {
            if (descriptor != null) {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }

            mediaPlayer.setOnCompletionListener(new RepeatCompletionListener(this, descriptor, uri, interval, loop, streamType));

            mediaPlayer.setOnErrorListener(new RingErrorListener(this));

            mediaPlayer.setAudioStreamType(streamType);
            if (loop) {
                mediaPlayer.setVolume(0.6f, 0.6f);

                // Each play ends without looping so the completion listener fires and can schedule
                // the next play after interval ms.
                mediaPlayer.setLooping(false);

                mediaPlayer.prepare();

                mediaPlayer.start();
            }

            int ringerMode = audioManager.getRingerMode();
            int vibrateMode = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            // && binds tighter than ||: the phone vibrates in VIBRATE ringer mode, or in NORMAL
            // mode when the ringer vibrate setting is ON.
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE || ringerMode == AudioManager.RINGER_MODE_NORMAL
                    && vibrateMode == AudioManager.VIBRATE_SETTING_ON) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Pattern {1000,1000,1000,1000} with repeat index 0: wait 1 s, vibrate 1 s, pause
                // 1 s, vibrate 1 s, then restart from the first entry until cancel() in stop().
                if (vibrator != null)
                    vibrator.vibrate(new long[]{1000, 1000, 1000, 1000}, 0);
            }

            // Same 2000 ms check as in playRing, also evaluated when nothing was started.
            if (StringUtils.nowMillis() - startTime > 2000) {
                errorState = 3;
            }
        } catch (Throwable e) {
            Logger.logException(TAG, e, "new MediaPlayer failed, ");
            mediaPlayer.release();
        }
    }

    /**
     * Vibration is cancelled every time, but the player is stopped and released, the pending
     * repeat removed and the audio state restored only when started is true.
     */
    public final void stop() {
        Logger.logDebug(TAG, "stop, isStarted: %b", started);
        if (vibrator != null) {
            vibrator.cancel();
            // playLoop fetches the Vibrator again before it vibrates, so dropping the reference
            // here does not block later vibration.
            vibrator = null;
        }

        if (mediaPlayer != null && started) {
            try {
                Logger.logDebug(TAG, "RingPlayer stop ");
                mediaPlayer.stop();
                mediaPlayer.release();

                // Removing the posted RepeatPlayTask keeps a delayed repeat from running after the
                // stop.
                if (repeatTask != null) {
                    handler.removeTask(repeatTask);
                }
                started = false;

                // Restores the mode and speaker state that setSpeakerStatus saved on its first
                // call.
                if (speakerStatusChanged) {
                    audioManager.setSpeakerphoneOn(this.savedSpeakerOn);
                    audioManager.setMode(this.savedAudioMode);
                }
                // Cleared so that the next setSpeakerStatus saves fresh values.
                speakerStatusChanged = false;

            } catch (Exception e) {
                Logger.logException(TAG, e, "get Exception MediaPlayer stop");
            }
        }
    }

    /**
     * Last repeat task posted by RepeatCompletionListener, kept so stop() can remove it from the
     * handler.
     */
    RepeatPlayTask repeatTask;

    /**
     * LOOP reads the incoming settings, SINGLE the outgoing ones and RING_DISCONNECT the
     * disconnect ones. A disabled ring, an unknown path prefix or an asset that cannot be opened
     * each end in notifyFinished instead of playback. Only SINGLE rings loop inside playRing, so
     * disconnect rings play once.
     */
    public final void playRingtone(int ringType, long interval, int streamType) {
        boolean ring = false;
        if (ringSettings == null) {
            ring = true;
        } else {
            switch (ringType) {
                case RingMode.LOOP:
                    ring = ringSettings.inComingEnabled;
                    break;
                case RingMode.SINGLE:
                    ring = ringSettings.outGoingEnabled;
                    break;
                case RingMode.RING_DISCONNECT:
                    ring = ringSettings.disconnectEnabled;
                    break;
            }
        }
        // Also reached for a ringType that matches no case, because ring stays false.
        if (!ring) {
            Logger.logDebug(TAG, "not enable play ringTone .");
            notifyFinished();
            return;
        }
        String path = null;
        switch (ringType) {
            case RingMode.LOOP:
                path = ringSettings.inComingRing;
                break;
            case RingMode.SINGLE:
                path = ringSettings.outGoingRing;
                break;
            case RingMode.RING_DISCONNECT:
                path = ringSettings.disconnectRing;
                break;
        }

        // in silent or vibrate mode the looping ring only vibrates
        boolean isQuiet = false;
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            isQuiet = true;
        }

        if (path.startsWith("assets://")) {
            String assetPath = path.substring(path.indexOf("assets://") + "assets://".length());
            try {
                AssetFileDescriptor descriptor = AppContext.getContext().getAssets().openFd(assetPath);
                if (ringType == RingMode.LOOP) {
                    playLoop(descriptor, null, interval, !isQuiet, streamType);
                } else {
                    playRing(descriptor, null, streamType, ringType == RingMode.SINGLE);
                }
            } catch (Exception e) {
                Logger.logException(TAG, e, "get Exception on startPlayCustomRing");
                notifyFinished();
            }
        } else if (path.startsWith("raw://")) {
            int ringId = StringUtils.toInt(path.substring(path.indexOf("raw://") + "raw://".length()), 0);
            if (ringType == RingMode.LOOP) {
                playLoop(null, Uri.parse("android.resource://" + context.getPackageName() + "/" + ringId), interval, !isQuiet, streamType);
            } else {
                playRing(null, Uri.parse("android.resource://" + context.getPackageName() + "/" + ringId), streamType, ringType == RingMode.SINGLE);
            }
        } else if (path.startsWith("file://")) {
            String filePath = path.substring(path.indexOf("file://") + "file://".length());
            if (ringType == RingMode.LOOP) {
                playLoop(null, Uri.fromFile(new File(filePath)), interval, !isQuiet, streamType);
            } else {
                playRing(null, Uri.fromFile(new File(filePath)), streamType, ringType == RingMode.SINGLE);
            }
        } else {
            // A path with none of the three prefixes is not played, but waiters are still
            // released.
            notifyFinished();
        }
    }

    /**
     * 没有播放时也通知结束，等待铃声结束的通话才能释放
     */
    private void notifyFinished() {
        if (finishCallback != null) {
            // The field is cleared before the call, so the callback can register a new one without
            // it being wiped, and a re-entrant call cannot fire it twice.
            PlayFinishCallback callback = finishCallback;
            finishCallback = null;
            callback.onFinished();
        }
    }

    /**
     * 通话接通后停止铃声
     */
    public final void updateCallSession(boolean broadCasting, String account, String callId) {
        Logger.logDebug(TAG, "updateCallSession broadCasting %b, account %s, callId %s", broadCasting, account, callId);
        // Only a true broadCasting stops the ring; account and callId are only logged.
        if (broadCasting) {
            stop();
        }
    }

    public final void setFinishCallback(PlayFinishCallback callback) {
        finishCallback = callback;
    }

    /**
     * Saves the current mode and speaker state the first time it runs after a stop(), then applies
     * the request. On API 3 and 4 (CUPCAKE, DONUT) the speaker is chosen by audio mode alone: on
     * gives MODE_NORMAL and off gives MODE_IN_CALL. Other devices get setSpeakerphoneOn.
     */
    public final void setSpeakerStatus(boolean isSpeakerOn) {
        Logger.logInfo(TAG, "setSpeakerStatus, isSpeakerOn: %b, mIsSpkStatusChanged: %b",
                isSpeakerOn, this.speakerStatusChanged);

        if (!this.speakerStatusChanged) {
            this.savedAudioMode = audioManager.getMode();
            this.savedSpeakerOn = audioManager.isSpeakerphoneOn();
        }
        this.speakerStatusChanged = true;

        // Build.VERSION.SDK is a string, so it is parsed before it is compared with the version
        // codes.
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        if ((Build.VERSION_CODES.CUPCAKE == sdkVersion)
                || (Build.VERSION_CODES.DONUT == sdkVersion)) {
            if (isSpeakerOn) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        } else {
            // Samsung devices on API 5 to 7 (the ECLAIR codes) get the opposite mode mapping, with
            // speaker on giving MODE_IN_CALL, before the setSpeakerphoneOn call below.
            if ((Build.BRAND.equals("Samsung") || Build.BRAND.equals("samsung"))
                    && ((Build.VERSION_CODES.ECLAIR == sdkVersion) || (Build.VERSION_CODES.ECLAIR_0_1 == sdkVersion)
                    || (Build.VERSION_CODES.ECLAIR_MR1 == sdkVersion))) {
                if (isSpeakerOn) {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                } else {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }

            }

            audioManager.setSpeakerphoneOn(isSpeakerOn);
        }
    }

    /**
     * op picks the ring to change. InComing, OutGoing and Disconnect set that ring's enabled flag
     * and uri and mark the settings changed for syncRingSettings. Ring_silent only stops the
     * current ring and ignores status and uri, and any other op changes nothing.
     */
    public final void updateRingSettings(boolean status, String op, String uri) {
        if (ringSettings == null) ringSettings = new RingSettings();
        if ("InComing".equals(op)) {
            ringSettings.inComingEnabled = status;
            ringSettings.inComingRing = uri;
            ringSettings.changed = true;
        }
        if ("OutGoing".equals(op)) {
            ringSettings.outGoingEnabled = status;
            ringSettings.outGoingRing = uri;
            ringSettings.changed = true;
        }
        if ("Disconnect".equals(op)) {
            ringSettings.disconnectEnabled = status;
            ringSettings.disconnectRing = uri;
            ringSettings.changed = true;
        }
        if ("Ring_silent".equals(op)) {
            stop();
        }
    }

    /**
     * The changed flag chooses the direction. Local changes are written to the call config's
     * ParamSet and the flag is cleared; with no pending change, settings are loaded back from it.
     */
    public final void syncRingSettings() {
        if (ringSettings == null) {
            ringSettings = new RingSettings();
        }

        if (ringSettings.changed) {
            // store the changed settings in the config
            Logger.logDebug(TAG, "update RingPlayer builder.");
            CallConfig config = CallManager.getConfig();
            if (config != null) {
                ParamSet ps = config.getParams();
                // Key 24 holds the changed flag, then 19/18, 21/20 and 23/22 hold the enabled flag
                // and path for incoming, outgoing and disconnect rings.
                ps.set(24, ringSettings.changed);
                ps.set(19, ringSettings.inComingEnabled);
                ps.set(18, ringSettings.inComingRing);
                ps.set(21, ringSettings.outGoingEnabled);
                ps.set(20, ringSettings.outGoingRing);
                ps.set(23, ringSettings.disconnectEnabled);
                ps.set(22, ringSettings.disconnectRing);

                // Cleared only after a write, so with no config the change stays pending for a
                // later call.
                ringSettings.changed = false;
            }

        } else {
            // load the stored settings from the config
            CallConfig config = CallManager.getConfig();
            if (config != null) {
                ParamSet ps = config.getParams();
                // Only the true changed flag is ever written to key 24, so loading happens only
                // after settings were saved at least once.
                boolean enable = StringUtils.isTrue((Boolean) ps.get(24));

                if (enable) {
                    ringSettings.inComingEnabled = StringUtils.isTrue((Boolean) ps.get(19));
                    // A path is loaded only for an enabled ring; a disabled ring keeps its current
                    // path.
                    if (ringSettings.inComingEnabled) {
                        ringSettings.inComingRing = StringUtils.nullToEmpty((String) ps.get(18));
                    }
                    ringSettings.outGoingEnabled = StringUtils.isTrue((Boolean) ps.get(21));
                    if (ringSettings.outGoingEnabled) {
                        ringSettings.outGoingRing = StringUtils.nullToEmpty((String) ps.get(20));
                    }
                    ringSettings.disconnectEnabled = StringUtils.isTrue((Boolean) ps.get(23));
                    if (ringSettings.disconnectEnabled) {
                        ringSettings.disconnectRing = StringUtils.nullToEmpty((String) ps.get(22));
                    }
                }
            }
        }
    }
}
