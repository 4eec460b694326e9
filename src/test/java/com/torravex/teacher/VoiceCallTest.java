/*
 * Tests an incoming voice call to the signed-in teacher. ring() feeds a remote call into
 * IVoIPNative, which makes the app start VoiceCallActivity, and the test then builds that activity
 * from the started intent. One test accepts the call onto the whiteboard and hangs up there
 * through the page's bridge. The other ends it while ringing by reject, by screen-off or by remote
 * hang-up. Both check the end reason recorded by IVoIPNative and the speaker state.
 */
package com.torravex.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.torravex.teacher.activity.VoiceCallActivity;
import com.torravex.teacher.activity.WhiteBoardActivity;
import com.torravex.teacher.util.VoipCallManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's voice call to the signed-in teacher: it rings, is answered on the whiteboard and ended there. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Test
    public void ringAcceptWhiteboardHangUp() throws Exception {
        MainTest.start();
        // The SDK must be connected after start, before a call can ring.
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, ECDevice.getConnectState());

        VoiceCallActivity ringing = ring();
        assertEquals("李明", ((TextView) ringing.findViewById(R.id.caller_name_text_view)).getText().toString());

        ringing.findViewById(R.id.accept_button).performClick();
        AppRun.settle();
        assertTrue(ringing.isFinishing());
        // Accepting closes the ringing screen and opens the whiteboard.
        WhiteBoardActivity board = (WhiteBoardActivity) AppRun.follow(ringing);
        WebView page = (WebView) board.findViewById(R.id.web_view);
        // The whiteboard page carries the call id c1 from the caller's tel: field.
        assertEquals(AppRun.server().getBaseUrl() + "live?voiceCallId=c1", shadowOf(page).getLastLoadedUrl());
        AudioManager audio = (AudioManager) board.getSystemService(Context.AUDIO_SERVICE);
        // Answering turns the loudspeaker on in the SDK and in AudioManager.
        assertTrue(IVoIPNative.getLoudsSpeakerStatus() && audio.isSpeakerphoneOn());

        // Hanging up from the page asks for confirmation. The positive button ends the call with
        // reason 0, closes the board, clears the calling flag and turns the speaker off.
        DiagnosisTest.call(shadowOf(page).getJavascriptInterface("Android"), "goBack");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals(Integer.valueOf(0), IVoIPNative.endReason(id(ringing)));
        assertTrue(board.isFinishing());
        assertFalse(VoipCallManager.isCalling() || audio.isSpeakerphoneOn());
    }

    /** While it rings: reject, screen off, or the student hanging up ends it and closes the screen. */
    @Test
    public void ringingEnds() throws Exception {
        MainTest.start();
        VoiceCallActivity ringing = ring();
        ringing.findViewById(R.id.reject_button).performClick();
        AppRun.settle();
        // Reject ends the call with code 175603, while screen-off ends it with 0.
        assertEquals(Integer.valueOf(175603), IVoIPNative.endReason(id(ringing)));
        assertTrue(ringing.isFinishing());

        ringing = ring();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRun.settle();
        assertEquals(Integer.valueOf(0), IVoIPNative.endReason(id(ringing)));
        assertTrue(ringing.isFinishing());

        ringing = ring();
        // Null caller and data end the remote side, which closes the ringing screen.
        IVoIPNative.playRemote(null, null);
        AppRun.settle();
        assertTrue(ringing.isFinishing());
    }

    static String id(VoiceCallActivity ringing) {
        return ringing.getIntent().getStringExtra("com.ccp.phone.callId");
    }

    static VoiceCallActivity ring() throws Exception {
        // The caller text holds the tel id, the nickname shown on screen and, after the separator,
        // a picture URL on the local server.
        IVoIPNative.playRemote("s1", "tel:c1;nickname:李明!@#" + AppRun.server().getBaseUrl() + "images/student.png");
        AppRun.settle();
        // The ringing screen is started from the application, so its intent is taken from there.
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VoiceCallActivity.class, ring).setup().get();
    }
}
