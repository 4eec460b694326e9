/*
 * Drives the public SDK managers end to end under Robolectric: each test logs in user t1 through
 * ECDevice, uses the call and setup managers it hands out, and logs out afterwards. Work the SDK
 * posts to the main looper runs only when a test idles that looper, so each step that expects a
 * call to be up or a callback to have fired comes after idle() or idleFor(). Callbacks are
 * collected as strings in seen, and a single comparison of the whole list checks both their
 * content and their order.
 */
package com.yuntongxun.ecsdk;

import android.hardware.Camera;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallBackEntity;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioMode;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Codec;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An SDK caller's setup calls, call-back call, DTMF and media switch through ECDevice, on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SetupAndCallsTest {
    /**
     * Callback log in arrival order, compared as a whole through toString.
     */
    final List<String> seen = new ArrayList<>();
    ECVoIPCallManager calls;
    ECVoIPSetupManager setup;

    /**
     * Runs before each test in a fixed order: init with the application, then login as t1, then
     * the managers are read from ECDevice.
     */
    @Before
    public void login() {
        ECDevice.init(RuntimeEnvironment.getApplication());
        ECInitParams params = ECInitParams.createParams();
        params.setUserId("t1");
        ECDevice.login(params);
        calls = ECDevice.getECVoIPCallManager();
        setup = ECDevice.getECVoIPSetupManager();
    }

    @After
    public void logout() {
        ECDevice.logout();
    }

    /**
     * Runs every task already queued on the main looper without advancing its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupDuringACall() {
        String id = calls.makeCall(CallType.VOICE, "s1");
        // Idling lets the queued call setup run, so the settings below are changed while the call
        // is up.
        idle();
        assertEquals(0, setup.setMute(true));
        assertTrue(setup.getMuteStatus());
        assertEquals(0, setup.enableLoudSpeaker(true));
        assertTrue(setup.getLoudSpeakerStatus());
        assertEquals(0, setup.setSrtpEnabled(true, ECVoIPSetupManager.SrtpMode.AES_CM_128_HMAC_SHA1_80, 1, "k"));
        setup.setVoIPCallUserInfo(new VoIPCallUserInfo("nick", "139"));
        assertEquals(0, setup.setAudioConfigEnabled(AudioType.AUDIO_NS, true, AudioMode.NS_HighSuppression));
        assertTrue(setup.getAudioConfig(AudioType.AUDIO_NS));
        assertEquals(AudioMode.NS_HighSuppression, setup.getAudioConfigMode(AudioType.AUDIO_NS));
        setup.setVideoBitRates(300);
        // The statistics depend on the looper clock: after two seconds the call reports 100
        // packets sent, 16000 bytes received and a network duration of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CallStatisticsInfo stats = setup.getCallStatistics(id, true);
        assertEquals(100, stats.packetsSent);
        assertEquals(16000, stats.bytesReceived);
        assertEquals(2, setup.getNetworkStatistic(id).duration);

        // A front-facing camera registered at index 0 is reported by getCameraInfos under the name
        // "front".
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        assertEquals("front", setup.getCameraInfos()[0].name);
        // Once the call is released and the looper idles, mute and loudspeaker read false again,
        // so these settings do not outlive the call.
        calls.releaseCall(id);
        idle();
        assertFalse(setup.getMuteStatus());
        assertFalse(setup.getLoudSpeakerStatus());
    }

    @Test
    public void codecAndAudioModeRules() {
        // Disabling one codec leaves the others enabled, as the OPUS check shows.
        setup.setCodecEnabled(Codec.Codec_G729, false);
        assertFalse(setup.getCodecEnabled(Codec.Codec_G729));
        assertTrue(setup.getCodecEnabled(Codec.Codec_OPUS));
        // EC modes go to the engine counted from EC_Unchanged, NS modes from NS_Unchanged
        setup.setAudioConfigEnabled(AudioType.AUDIO_EC, true, AudioMode.EC_Aec);
        // Reads what reached the engine for the EC type's ordinal: EC_Aec arrives there as 3,
        // while the manager still reports EC_Aec.
        assertEquals(3, IVoIPNative.getAudioConfigMode(AudioType.AUDIO_EC.ordinal()));
        assertEquals(AudioMode.EC_Aec, setup.getAudioConfigMode(AudioType.AUDIO_EC));
        // A mode from the AGC group passed for noise suppression is not refused; it reads back as
        // NS_VeryHighSuppression.
        setup.setAudioConfigEnabled(AudioType.AUDIO_NS, true, AudioMode.AGC_Default);
        assertEquals(AudioMode.NS_VeryHighSuppression, setup.getAudioConfigMode(AudioType.AUDIO_NS));
        setup.setAudioConfigEnabled(AudioType.AUDIO_AGC, true, AudioMode.AGC_FixedDigital);
        assertEquals(AudioMode.AGC_FixedDigital, setup.getAudioConfigMode(AudioType.AUDIO_AGC));
    }

    @Test
    public void callBackDtmfAndMediaSwitch() {
        CallBackEntity entity = new CallBackEntity();
        entity.caller = "t1";
        entity.called = "s2";
        // The listener receives the error code and, on success, the caller and called numbers.
        calls.makeCallBack(entity, (error, caller, called) -> seen.add("back " + error.errorCode + " " + caller + " " + called));
        entity = new CallBackEntity();
        entity.caller = "t1";
        entity.called = "";
        // An empty called number fails with 170002; the expected list puts this failure ahead of
        // the success requested before it.
        calls.makeCallBack(entity, (error, caller, called) -> seen.add("back " + error.errorCode));
        // Anonymous subclass of ECDeviceTest's Recorder inner class that adds DTMF and
        // media-switch entries to this test's seen list.
        calls.setOnVoIPCallListener(new ECDeviceTest().new Recorder() {
            public void onDtmfReceived(String callId, char dtmf) {
                seen.add("dtmf " + dtmf);
            }

            public void onSwitchCallMediaTypeRequest(String callId, CallType callType) {
                seen.add("ask " + callType);
            }

            public void onSwitchCallMediaTypeResponse(String callId, CallType callType) {
                seen.add("now " + callType);
            }
        });
        String id = calls.makeCall(CallType.VOICE, "s1");
        idle();
        // Locally sent DTMF produces no onDtmfReceived entry; only the '#' injected next does.
        calls.sendDTMF(id, '5');
        // Per the expected list, these two injected engine events surface as a received DTMF '#'
        // and as a request to switch to VIDEO.
        IVoIPNative.playRemote(15, id, '#');
        IVoIPNative.playRemote(11, id, 1);
        // Accepting before this side has asked adds nothing to seen; the request that follows
        // reports the new type through onSwitchCallMediaTypeResponse once the looper idles.
        calls.responseSwitchCallMediaType(id, ECVoIPCallManager.SwitchMediaTypeAction.ACCEPT);
        calls.requestSwitchCallMediaType(id, CallType.VIDEO);
        idle();
        assertEquals("[back 170002, back 200 t1 s2, dtmf #, ask VIDEO, now VIDEO]", seen.toString());
    }
}
