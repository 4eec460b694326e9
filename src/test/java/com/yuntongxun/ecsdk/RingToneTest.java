/*
 * Checks the SDK's ring player through ECDevice. Before each test, login installs a MediaPlayer
 * info provider that records every source asked for and gives it a 500 ms length, logs in as t1,
 * and records call events. Tests advance the main looper clock with idle(ms) and count what was
 * played. Covered are the incoming ring loop or vibration, path prefixes, the busy tone before a
 * failed call is released, and settings kept across logins.
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.call.CallManager;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.ringtone.RingMode;
import com.yuntongxun.ecsdk.core.ringtone.RingPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ring tones from their settings through ECDevice: incoming loop and vibration, path prefixes, the failed tone's release, persisted settings. */
@RunWith(RobolectricTestRunner.class)
public class RingToneTest {
    final Context app = RuntimeEnvironment.getApplication();
    final List<DataSource> played = new ArrayList<>();
    final List<VoIPCall> events = new ArrayList<>();
    ECVoIPCallManager calls;

    @Before
    public void login() {
        // Each prepared source is recorded. MediaInfo(500, 0) gives a 500 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        ECDevice.init(app);
        ECInitParams params = ECInitParams.createParams();
        params.setUserId("t1");
        ECDevice.login(params);
        calls = ECDevice.getECVoIPCallManager();
        // Subclasses ECDeviceTest's inner Recorder, which needs an ECDeviceTest instance, so that
        // events land in this test's list.
        calls.setOnVoIPCallListener(new ECDeviceTest().new Recorder() {
            public void onCallEvents(VoIPCall call) {
                events.add(call);
            }
        });
    }

    @After
    public void logout() {
        ECDevice.logout();
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    DataSource uri(String uri) {
        return DataSource.toDataSource(app, Uri.parse(uri));
    }

    @Test
    public void incomingRingLoopsOrVibratesAndStopsOnAnswer() {
        ECDevice.getECVoIPSetupManager().setInComingRingUrl(true, "raw://7");
        String id = IVoIPNative.playRemote("s1", "tel:s1");
        idle(1300);
        // each 500 ms pass is followed by the next after 100 ms
        assertEquals(3, played.size());
        assertEquals(uri("android.resource://com.torravex.teacher/7"), played.get(0));
        calls.acceptCall(id);
        idle(2000);
        // After accepting, no further pass starts.
        assertEquals(3, played.size());
        calls.releaseCall(id);
        idle(10);

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        IVoIPNative.playRemote("s1", "tel:s1");
        idle(10);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // A remote hang-up stops the vibration.
        IVoIPNative.playRemote(null, null);
        idle(10);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void pathPrefixes() {
        RingPlayer player = AppContext.getRingPlayer();
        // Five paths, but only three are played: the asset, the raw id and the file. The http URL
        // and the missing asset play nothing.
        String[] paths = {"assets://ring.wav", "raw://12", "file:///sdcard/ring.ogg", "http://x/ring.ogg", "assets://none.wav"};
        for (String path : paths) {
            player.updateRingSettings(true, "OutGoing", path);
            player.playRingtone(RingMode.SINGLE, 0, 0);
            player.stop();
        }
        assertEquals(3, played.size());
        assertFalse(played.get(0).equals(uri("assets://ring.wav")));
        assertEquals(uri("android.resource://com.torravex.teacher/12"), played.get(1));
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(new File("/sdcard/ring.ogg"))), played.get(2));
    }

    @Test
    public void failedToneReleasesTheCallWhenItEnds() {
        ECDevice.getECVoIPSetupManager().setBusyRingTone(true, "assets://ring.wav");
        String id = calls.makeCall(CallType.VOICE, "s2");
        idle(10);
        events.clear();
        played.clear();
        // The remote side fails the call with code 175603.
        IVoIPNative.playRemote(1, id, 175603);
        idle(100);
        // The busy tone plays once and only FAILED is reported at first. RELEASED follows once the
        // 500 ms tone has ended.
        assertEquals(1, played.size());
        assertEquals(1, events.size());
        assertEquals(ECVoIPCallManager.ECCallState.ECCALL_FAILED, events.get(0).callState);
        idle(600);
        assertEquals(ECVoIPCallManager.ECCallState.ECCALL_RELEASED, events.get(1).callState);
        // The released call no longer blocks a new one, whose id starts with call-.
        assertTrue(calls.makeCall(CallType.VOICE, "s2").startsWith("call-"));

        // with the tone off the call is released at once, after its failure
        ECDevice.getECVoIPSetupManager().setBusyRingTone(false, "");
        // id is the call just made.
        idle(3000);
        id = calls.getCurrentCall();
        events.clear();
        IVoIPNative.playRemote(1, id, 175603);
        idle(10);
        // With the tone off, FAILED and RELEASED both arrive within 10 ms.
        assertEquals(2, events.size());
        assertEquals(ECVoIPCallManager.ECCallState.ECCALL_FAILED, events.get(0).callState);
        assertEquals(id, events.get(0).callId);
        assertEquals(ECVoIPCallManager.ECCallState.ECCALL_RELEASED, events.get(1).callState);
        assertTrue(calls.makeCall(CallType.VOICE, "s3").startsWith("call-"));
    }

    @Test
    public void settingsPersistAcrossLogins() {
        ECDevice.getECVoIPSetupManager().setOutGoingRingUrl(true, "raw://9");
        // The setter stores the path under key 20 and the flag under key 21 of the call config.
        assertEquals("raw://9", CallManager.getConfig().getParams().get(20));
        assertEquals(true, CallManager.getConfig().getParams().get(21));
        ECDevice.logout();
        // After a new login, the outgoing tone set before still plays as resource 9.
        login();
        AppContext.getRingPlayer().playRingtone(RingMode.SINGLE, 0, 0);
        assertEquals(uri("android.resource://com.torravex.teacher/9"), played.get(0));
    }
}
