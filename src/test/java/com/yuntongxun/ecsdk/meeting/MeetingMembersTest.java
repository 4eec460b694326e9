/*
 * Covers member operations on meetings set up through MeetingTestBase: invites, remote joins
 * injected with IMeetingNativeInterface.playRemote, member queries, removals and intercom
 * microphone control. Each step is checked through the result string await returns and through the
 * notices and members lists the base collects.
 */
package com.yuntongxun.ecsdk.meeting;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMember;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRemoveMemberMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Member management of a voice meeting, and the mic of an intercom meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMembersTest extends MeetingTestBase {

    @Test
    public void inviteQueryRemove() throws Exception {
        String no = create(ECMeetingType.MEETING_MULTI_VOICE, null);
        // Inviting returns invite 200 with the meeting number; the invitee shows up only after the
        // join is played from bob's side.
        mm.inviteMembersJoinToMeeting(no, new String[]{"bob"}, true, this);
        assertEquals("invite 200 " + no, await("invite"));
        IMeetingNativeInterface.playRemote(no, "bob", "join");
        await("notice ECVoiceMeetingJoinMsg");
        assertEquals("bob", ((ECVoiceMeetingJoinMsg) notices.get(notices.size() - 1)).getWhos()[0]);

        mm.queryMeetingMembersByType(no, ECMeetingType.MEETING_MULTI_VOICE, this);
        await("members 200");
        // The creator is listed first with type CREATOR, and the joined invitee second as MEMBER.
        ECVoiceMeetingMember t1 = (ECVoiceMeetingMember) members.get(0);
        ECVoiceMeetingMember bob = (ECVoiceMeetingMember) members.get(1);
        assertEquals("t1 CREATOR bob MEMBER", t1.getNumber() + " " + t1.getType() + " " + bob.getNumber() + " " + bob.getType());

        // Removal both returns its result and produces a removal notice naming bob.
        mm.removeMemberFromMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, no, "bob", true, this);
        assertEquals("remove 200 " + no, await("remove"));
        await("notice ECVoiceMeetingRemoveMemberMsg");
        assertEquals("bob", ((ECVoiceMeetingRemoveMemberMsg) notices.get(notices.size() - 1)).getWho());
        // Removing bob again returns NOT_FOUND because he is no longer a member.
        mm.removeMemberFromMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, no, "bob", true, this);
        assertEquals("remove " + IMeetingNativeInterface.NOT_FOUND + " " + no, await("remove"));
    }

    @Test
    public void intercomMic() throws Exception {
        mm.createInterPhoneMeeting(new String[]{"bob"}, this);
        // "create 200 " is 11 characters long, so substring(11) leaves the intercom meeting
        // number.
        String no = await("create 200 ").substring(11);
        IMeetingNativeInterface.playRemote(no, "bob", "join");
        // With nobody holding the mic, t1 gets it: the result names t1, and t1, listed first,
        // shows MIC_CONTROLLED.
        mm.controlMicInInterPhoneMeeting(no, this);
        assertEquals("mic 200 t1", await("mic"));
        mm.queryMeetingMembersByType(no, ECMeetingType.MEETING_INTERCOM, this);
        await("members 200");
        assertEquals(ECInterPhoneMeetingMember.Mic.MIC_CONTROLLED, ((ECInterPhoneMeetingMember) members.get(0)).getMic());
        mm.releaseMicInInterPhoneMeeting(no, this);
        assertEquals("release 200", await("release"));

        // Once bob holds the mic, t1's request fails with 175486 and names bob as the holder.
        IMeetingNativeInterface.playRemote(no, "bob", "mic");
        mm.controlMicInInterPhoneMeeting(no, this);
        assertEquals("mic 175486 bob", await("mic"));
    }
}
