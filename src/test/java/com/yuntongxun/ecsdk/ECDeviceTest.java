/*
 * Places one outgoing voice call through ECDevice: init, login as t1, register a listener, call,
 * release, then logout. The SDK delivers call events on the main looper, so the looper is idled
 * after each step before the recorded events are checked. Those events must share the call's id
 * and arrive as proceeding, alerting, answered, released. Logout must then leave no call manager.
 */
package com.yuntongxun.ecsdk;

import android.os.Looper;

import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An SDK caller's outgoing voice call through ECDevice's managers. */
@RunWith(RobolectricTestRunner.class)
public class ECDeviceTest {
    /**
     * Filled by Recorder in arrival order. RingToneTest reuses Recorder through an instance of
     * this class.
     */
    final List<VoIPCall> events = new ArrayList<>();

    @Test
    public void outgoingCallIsAnsweredAndReleased() {
        ECDevice.init(RuntimeEnvironment.getApplication());
        ECInitParams params = ECInitParams.createParams();
        params.setUserId("t1");
        ECDevice.login(params);
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        manager.setOnVoIPCallListener(new Recorder());

        String callId = manager.makeCall(ECVoIPCallManager.CallType.VOICE, "s1");
        // Delivers the posted events, after which the call is current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(callId, manager.getCurrentCall());
        manager.releaseCall(callId);
        shadowOf(Looper.getMainLooper()).idle();

        List<ECCallState> states = new ArrayList<>();
        for (VoIPCall call : events) {
            assertEquals(callId, call.callId);
            states.add(call.callState);
        }
        assertEquals(Arrays.asList(ECCallState.ECCALL_PROCEEDING, ECCallState.ECCALL_ALERTING,
                ECCallState.ECCALL_ANSWERED, ECCallState.ECCALL_RELEASED), states);

        ECDevice.logout();
        // After logout the manager getter returns null.
        assertNull(ECDevice.getECVoIPCallManager());
    }

    /**
     * An inner class, so it needs an enclosing test and adds to that test's list. The other
     * callbacks ignore their events.
     */
    class Recorder implements ECVoIPCallManager.OnVoIPListener {
        public void onCallEvents(VoIPCall call) {
            events.add(call);
        }

        public void onDtmfReceived(String callId, char dtmf) {
        }

        public void onVideoRatioChanged(VideoRatio videoRatio) {
        }

        public void onSwitchCallMediaTypeRequest(String callId, ECVoIPCallManager.CallType callType) {
        }

        public void onSwitchCallMediaTypeResponse(String callId, ECVoIPCallManager.CallType callType) {
        }
    }
}
