/*
 * Exercises the services that sit behind ECDevice's public managers: the chat service's message,
 * recording and voice-conversion calls, the video service's camera capture and OpenGL setup, and
 * the audio pre-processing wrappers bound to an AudioRecord. Chat calls return a serialized
 * response that CallResponse.parse turns into a success flag or error code, and their outcomes
 * arrive later through the registered ChatCallbackStub. Those callbacks are awaited by polling
 * with sleeps. Camera and audio-effect availability come from Robolectric shadows that each test
 * fills before use.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.audiofx.AudioEffect;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.audio.effect.AcousticEchoCancelerWrapper;
import com.yuntongxun.ecsdk.core.audio.effect.AudioPreProcess;
import com.yuntongxun.ecsdk.core.audio.effect.AutomaticGainControlWrapper;
import com.yuntongxun.ecsdk.core.audio.effect.NoiseSuppressorWrapper;
import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat and video services ECDevice creates, and the audio pre-processing, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoServiceTest {
    /**
     * Chat callback results in arrival order; the test reads them by index.
     */
    final List<String> seen = new ArrayList<>();

    @Before
    public void login() {
        ECDevice.init(RuntimeEnvironment.getApplication());
        ECInitParams params = ECInitParams.createParams();
        params.setUserId("t1");
        ECDevice.login(params);
    }

    @After
    public void logout() {
        ECDevice.logout();
    }

    @Test
    public void chatMessagesRecordingAndVoiceChange() throws Exception {
        ChatServiceStubImpl chat = ECDevice.getChatService();
        // Progress and playback callbacks are left empty, so only send reports, recording results
        // and voice changes land in seen.
        chat.registerCallback(new ChatCallbackStub() {
            public void onProgress(int serial, boolean isDown, int progress, int status) {
            }

            public void onPlayStatus(int serial, int status) {
            }

            public void onByteProgress(int serial, int totalByte, int progressByte) {
            }

            public void onMessageSendReport(int serial, int status) {
                seen.add("report " + status);
            }

            public void onRecordingStopFailed(int serial) {
                seen.add("stop failed");
            }

            public void onRecordingComplete(int serial, String file) {
                seen.add("recorded " + new File(file).length());
            }

            public void onVoiceChanged(int serial, int status, String outFileName) {
                seen.add("changed " + status + " " + new File(outFileName).length());
            }
        });
        ECMessage msg = new ECMessage();
        msg.to = "s1";
        msg.body = "hi";
        msg.msgId = "m1";
        // The same message is sent, handled and has its session handled, each call returning
        // success.
        assertTrue(CallResponse.parse(chat.sendMessage(msg)).isSuccess());
        assertTrue(CallResponse.parse(chat.handleMessage(false, msg)).isSuccess());
        assertTrue(CallResponse.parse(chat.handleSession("s1")).isSuccess());
        // With an empty recipient, sendMessage returns 170002 directly.
        msg.to = "";
        assertEquals(170002, CallResponse.parse(chat.sendMessage(msg)).getErrorCode());
        // Lets any send report queued on the main looper be delivered.
        shadowOf(Looper.getMainLooper()).idle();

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String voice = new File(dir, "v.pcm").getPath();
        // Only one recording at a time: a second start on the same path returns 170005 while the
        // first is running.
        assertTrue(CallResponse.parse(chat.startVoiceRecording(voice)).isSuccess());
        assertTrue(chat.isRecording());
        assertEquals(170005, CallResponse.parse(chat.startVoiceRecording(voice)).getErrorCode());
        chat.stopVoiceRecording();
        assertFalse(chat.isRecording());
        // A second stop with nothing recording is reported through onRecordingStopFailed, which is
        // the third entry expected below.
        chat.stopVoiceRecording();

        // 1600 bytes of zeros give convertVoice a known input size; with pitch 12 the output,
        // written under an out subdirectory, is expected to be 800 bytes.
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[1600]);
        }
        Parameters p = new Parameters();
        p.inFileName = voice;
        p.outFileName = new File(dir, "out/v.pcm").getPath();
        p.pitch = 12;
        assertTrue(CallResponse.parse(chat.convertVoice(p)).isSuccess());
        // Polls up to 100 times at 20 ms, about two seconds, and stops early once four callbacks
        // are in.
        for (int i = 0; i < 100 && seen.size() < 4; i++) {
            Thread.sleep(20);
        }
        assertEquals("report 200", seen.get(0));
        // The recorded file's length is not pinned, only that the completion callback fired.
        assertTrue(seen.get(1).startsWith("recorded "));
        assertEquals("stop failed", seen.get(2));
        assertEquals("changed 200 800", seen.get(3));
    }

    @Test
    public void recordingWithoutAChatManagerFails() {
        String voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.pcm").getPath();
        // A ChatServiceStubImpl built directly, not obtained from ECDevice, refuses to record with
        // 170010.
        assertEquals(170010, CallResponse.parse(new ChatServiceStubImpl().startVoiceRecording(voice)).getErrorCode());
    }

    @Test
    public void cameraCaptureStartsAndStopsAndGlViewIsCreated() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        // A default CameraInfo at index 0 is enough for initDevice to build one capture device.
        ShadowCamera.addCameraInfo(0, back);
        List<AndroidVideoCaptureDevice> devices = new ArrayList<>();
        // initDevice fills the supplied list; with one registered camera it ends up holding
        // exactly one device.
        assertTrue(VideoServiceStubImpl.initDevice(0, 0, "NV21", devices));
        assertEquals(1, devices.size());
        VideoServiceStubImpl.selectDevice(0);
        assertEquals(0, VideoServiceStubImpl.startCapture(15, 320, 240));
        assertEquals(0, VideoServiceStubImpl.stopCapture());
        // Stopping when capture is already stopped returns -1 instead of 0.
        assertEquals(-1, VideoServiceStubImpl.stopCapture());
        VideoServiceStubImpl.releaseDevice();
        // The OpenGL view is created through the video service ECDevice holds, returning 0.
        assertEquals(0, ECDevice.getVideoService().createOpenGL(42, 1, 0));
    }

    @Test
    public void audioEffectsAttachWhereAvailable() {
        // this device has echo cancelling and noise suppression, no gain control
        for (UUID type : new UUID[]{AudioEffect.EFFECT_TYPE_AEC, AudioEffect.EFFECT_TYPE_NS}) {
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(type.toString(), UUID.randomUUID().toString(), "", "", ""));
        }
        // Source 1, 8000 Hz, channel mask 16 and encoding 2 are the platform constants for the
        // microphone, mono input and 16-bit PCM, with a 1600-byte buffer.
        AudioRecord record = new AudioRecord(1, 8000, 16, 2, 1600);
        // Succeeds for a real record, while a null record returns false.
        assertTrue(AudioPreProcess.initAudioPreProcess(record));
        assertFalse(AudioPreProcess.initAudioPreProcess(null));
        // A wrapper enables only when the shadow has its effect type registered, so gain control,
        // left out above, returns false.
        assertTrue(new AcousticEchoCancelerWrapper(record).enable());
        assertTrue(new NoiseSuppressorWrapper(record).enable());
        assertFalse(new AutomaticGainControlWrapper(record).enable());
    }
}
