/*
 * Runs meeting life cycles on MeetingTestBase, whose helpers create meetings, sign users in and
 * wait for logged results. A password-protected voice meeting is listed, exited, then joined by a
 * second user with a wrong and then the right password, and that user's dismissal is refused. A
 * stub destroyed after a newer one exists must not stop reporting, and a dismissed video meeting
 * leaves plain calls working. await is given the start of an expected entry and returns the whole
 * entry, and settle runs after steps that end a meeting call.
 */
package com.yuntongxun.ecsdk.meeting;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.ipc.MeetingServiceStubImpl;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Voice and video meetings: created and joined, listed, exited, joined by password, dismissed. */
@RunWith(RobolectricTestRunner.class)
public class MeetingLifeCycleTest extends MeetingTestBase {

    @Test
    public void voiceMeetingWithPassword() throws Exception {
        String no = create(ECMeetingType.MEETING_MULTI_VOICE, "pw");
        // Filtered by the meeting number, the listing holds the new meeting with name class,
        // creator t1, password flag true and one joined member.
        mm.listAllMultiMeetingsByType(no, ECMeetingType.MEETING_MULTI_VOICE, this);
        await("list 200");
        ECMeeting meeting = meetings.get(0);
        assertEquals(no + " class t1 true 1", meeting.getMeetingNo() + " " + meeting.getMeetingName() + " "
                + meeting.getCreator() + " " + meeting.isValidate() + " " + meeting.getJoined());
        assertTrue(mm.exitMeeting(ECMeetingType.MEETING_MULTI_VOICE));
        settle();

        // t2 signs in after t1 logs out and joins as someone other than the creator.
        ECDevice.logout();
        signIn("t2");
        // A wrong password is answered through the create result with FORBIDDEN and the meeting
        // number.
        mm.joinMeetingByType(no, "wrong", ECMeetingType.MEETING_MULTI_VOICE, this);
        assertEquals("create " + IMeetingNativeInterface.FORBIDDEN + " " + no, await("create"));
        settle();
        mm.joinMeetingByType(no, "pw", ECMeetingType.MEETING_MULTI_VOICE, this);
        assertEquals("create 200 " + no, await("create"));
        // t2, not the creator, is refused with FORBIDDEN and stays in the meeting, so exiting
        // still succeeds.
        mm.deleteMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, no, this);
        assertEquals("dismiss " + IMeetingNativeInterface.FORBIDDEN + " " + no, await("dismiss"));
        assertTrue(mm.exitMeeting(ECMeetingType.MEETING_MULTI_VOICE));
    }

    @Test
    public void anOlderStubDestroyedLateKeepsTheNewOneReporting() throws Exception {
        // Created before signIn; destroying it afterwards must leave meeting results flowing, so
        // the create below still completes.
        MeetingServiceStubImpl older = new MeetingServiceStubImpl();
        signIn("t1");
        older.destroy();
        create(ECMeetingType.MEETING_MULTI_VOICE, null);
    }

    @Test
    public void videoMeetingThenPlainCall() throws Exception {
        String no = create(ECMeetingType.MEETING_MULTI_VIDEO, null);
        mm.deleteMultiMeetingByType(ECMeetingType.MEETING_MULTI_VIDEO, no, this);
        assertEquals("dismiss 200 " + no, await("dismiss"));
        settle();
        // After a successful dismissal, the listing for that number is empty.
        mm.listAllMultiMeetingsByType(no, ECMeetingType.MEETING_MULTI_VIDEO, this);
        await("list 200");
        assertEquals(0, meetings.size());

        // the meeting call is over, so a plain call gets its events again
        ECVoIPCallManager calls = ECDevice.getECVoIPCallManager();
        // Only call events are logged, so await can find the answered state.
        calls.setOnVoIPCallListener(new ECVoIPCallManager.OnVoIPListener() {
            public void onCallEvents(VoIPCall call) {
                log.add("call " + call.callState);
            }

            public void onDtmfReceived(String callId, char dtmf) {
            }

            public void onVideoRatioChanged(VideoRatio ratio) {
            }

            public void onSwitchCallMediaTypeRequest(String callId, CallType type) {
            }

            public void onSwitchCallMediaTypeResponse(String callId, CallType type) {
            }
        });
        calls.makeCall(CallType.VOICE, "s1");
        await("call ECCALL_ANSWERED");
    }
}
