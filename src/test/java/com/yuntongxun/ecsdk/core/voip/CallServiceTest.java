/*
 * Tests CallService directly, without an ECDevice login: each test builds a service whose
 * CallEventProxy appends every call event to events, then drives it through its own methods or
 * through engine callbacks fed in by onVoIPServiceCallback and IVoIPNative.playRemote.
 * IVoIPNative.endReason shows which reason, if any, reached the engine when a call ended. Queued
 * steps run only when the main looper is idled, and the release timeout is checked by advancing
 * the looper clock in exact steps.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.core.SdkActions;
import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.ipc.CallEventProxy;
import com.yuntongxun.ecsdk.core.ipc.IVoIPService;
import com.yuntongxun.ecsdk.core.ipc.VoIPSetupServiceStubImpl;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CallService's rules, with the engine stand-in: states, busy, reject reasons, release timeout, incoming extras. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    /**
     * Every VoIPCall the service reports, in order.
     */
    final List<VoIPCall> events = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    CallService service;

    @Before
    public void setUp() {
        AppContext.init(app);
        // Each test gets its own service from create, whose proxy unwraps the VoIPCall from each
        // CallEvents.
        service = CallService.create(app, new CallEventProxy() {
            @Override
            public void onCallEvents(CallEvents e) {
                events.add(e.getCallEvent());
            }
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Projects the recorded events onto their states for list comparisons.
     */
    List<ECCallState> states() {
        List<ECCallState> states = new ArrayList<>();
        for (VoIPCall call : events) {
            states.add(call.callState);
        }
        return states;
    }

    @Test
    public void eventCodesMapToStates() {
        // Eight callbacks go in and six events come out, so not every code reports a state; the
        // expected list pins which states appear and their order.
        service.onVoIPServiceCallback(2, "a", "s1", 0);
        for (int event : new int[]{10, 3, 4, 5, 7}) {
            service.onVoIPServiceCallback(event, "a", null, 0);
        }
        service.onVoIPServiceCallback(2, "b", "s1", 0);
        // Call b fails with the 408 passed as the last argument, which becomes the event's reason.
        service.onVoIPServiceCallback(1, "b", null, 408);
        assertEquals(Arrays.asList(ECCallState.ECCALL_PROCEEDING, ECCallState.ECCALL_ALERTING, ECCallState.ECCALL_ANSWERED,
                ECCallState.ECCALL_PAUSED, ECCallState.ECCALL_RELEASED, ECCallState.ECCALL_FAILED), states());
        assertEquals("a", events.get(4).callId);
        assertEquals(408, events.get(5).reason);
    }

    @Test
    public void busyRefusesOtherCalls() {
        String first = service.makeCall(CallType.VOICE, "s1");
        idle();
        events.clear();
        // While the first call is up, a second makeCall fails at once with reason 170486, and no
        // end reason is recorded for it.
        String second = service.makeCall(CallType.VOICE, "s2");
        assertEquals(ECCallState.ECCALL_FAILED, events.get(0).callState);
        assertEquals(170486, events.get(0).reason);
        assertEquals(null, IVoIPNative.endReason(second));

        // An incoming call during the busy call is ended with 175603, and the service keeps the
        // first call's id.
        String incoming = IVoIPNative.playRemote("s3", "tel:c1");
        idle();
        assertEquals(Integer.valueOf(175603), IVoIPNative.endReason(incoming));
        assertEquals(first, service.getCallId());
    }

    @Test
    public void anUnplacedCallLeavesTheServiceIdle() {
        // An empty number fails with 170015 without occupying the service, as the answered call
        // that follows shows.
        service.makeCall(CallType.VOICE, "");
        assertEquals(170015, events.get(0).reason);
        service.makeCall(CallType.VOICE, "s1");
        idle();
        assertEquals(ECCallState.ECCALL_ANSWERED, events.get(events.size() - 1).callState);
    }

    @Test
    public void settingsWorkWhenTheCallbackCannotRegister() {
        ECDevice.logout();
        // Every IVoIPService method throws RemoteException, so registering the callback fails;
        // building the manager must survive this, and setMute, served by VoIPSetupServiceStubImpl,
        // still returns 0.
        IVoIPService failing = (IVoIPService) Proxy.newProxyInstance(IVoIPService.class.getClassLoader(),
                new Class<?>[]{IVoIPService.class}, (proxy, method, args) -> {
                    throw new RemoteException();
                });
        VoIPCallManagerImpl manager = VoIPCallManagerImpl.getInstance(failing, new VoIPSetupServiceStubImpl(service));
        assertEquals(0, manager.setMute(true));
        manager.release();
    }

    @Test
    public void rejectSendsItsReasonOnceAndReleases() {
        // Each pair holds the reason passed to rejectCall and the one the engine should record:
        // 603 becomes 175603, while 486 and 175486 pass unchanged.
        int[][] reasons = {{603, 175603}, {486, 486}, {175486, 175486}};
        for (int[] reason : reasons) {
            String call = IVoIPNative.playRemote("s1", "tel:c1");
            idle();
            events.clear();
            service.rejectCall(call, reason[0]);
            // Rejecting twice must still give one end reason and a single RELEASED event.
            service.rejectCall(call, reason[0]);
            idle();
            assertEquals(Integer.valueOf(reason[1]), IVoIPNative.endReason(call));
            assertEquals(Arrays.asList(ECCallState.ECCALL_RELEASED), states());
        }
    }

    @Test
    public void releaseTimesOutWithoutTheEngine() {
        // With no engine event after releaseCall, the service releases on its own: nothing at 1899
        // ms, then RELEASED for x at 1900 ms.
        service.onVoIPServiceCallback(2, "x", "s1", 0);
        service.releaseCall("x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1899));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(ECCallState.ECCALL_RELEASED), states());
        assertEquals("x", events.get(0).callId);
    }

    @Test
    public void incomingCallCarriesItsExtras() {
        // The remote string has two parts separated by a semicolon, the second holding non-ASCII
        // text plus characters such as !, @, # and ://; the extras below show it split only at the
        // semicolon.
        String call = IVoIPNative.playRemote("s1", "tel:c1;nickname:李明!@#http://host/a.png");
        idle();
        // The incoming-call notice is the last broadcast the app sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals(SdkActions.ACTION_SDK_NOTIFY, intent.getAction());
        assertEquals(CallType.VOICE, intent.getSerializableExtra("com.ccp.phone.call_type"));
        assertEquals(call, intent.getStringExtra("com.ccp.phone.callId"));
        assertEquals("s1", intent.getStringExtra("com.ccp.phone.caller"));
        assertArrayEquals(new String[]{"tel:c1", "nickname:李明!@#http://host/a.png"}, intent.getStringArrayExtra("com.ccp.phone.remote"));
    }
}
