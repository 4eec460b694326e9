/*
 * Checks that actions played as other members' with IMeetingNativeInterface.playRemote reach the
 * listener as typed notices, one class per meeting type and action, and that a meeting call ended
 * remotely leaves nothing to exit. Voice, intercom and video meetings are created through
 * MeetingTestBase, and each injected action is awaited by the simple name of the notice class it
 * should produce.
 */
package com.yuntongxun.ecsdk.meeting;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneReleaseMicMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingExitMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Notices of the others' actions reach the OnMeetingListener; being removed ends this device's meeting call. */
@RunWith(RobolectricTestRunner.class)
public class MeetingNoticeTest extends MeetingTestBase {

    @Test
    public void voiceNotices() throws Exception {
        String no = create(ECMeetingType.MEETING_MULTI_VOICE, null);
        // Each action is awaited by its notice class name before the next one is played, which
        // keeps the notices in order.
        IMeetingNativeInterface.playRemote(no, "bob", "join");
        await("notice ECVoiceMeetingJoinMsg");
        IMeetingNativeInterface.playRemote(no, "bob", "exit");
        await("notice ECVoiceMeetingExitMsg");
        // The exit notice carries the number of the meeting it belongs to.
        assertEquals(no, ((ECVoiceMeetingExitMsg) notices.get(notices.size() - 1)).getMeetingNo());
        // The removal targets t1, this device's own user.
        IMeetingNativeInterface.playRemote(no, "t1", "remove");
        await("notice ECVoiceMeetingRemoveMemberMsg");
        settle();
        // removed: the meeting call was released, so there is nothing to exit
        assertFalse(mm.exitMeeting(ECMeetingType.MEETING_MULTI_VOICE));
    }

    @Test
    public void intercomAndVideoNotices() throws Exception {
        mm.createInterPhoneMeeting(new String[]{"bob"}, this);
        // The 11-character prefix "create 200 " is cut off, leaving the meeting number.
        String no = await("create 200 ").substring(11);
        IMeetingNativeInterface.playRemote(no, "bob", "join");
        await("notice ECInterPhoneJoinMsg");
        IMeetingNativeInterface.playRemote(no, "bob", "mic");
        await("notice ECInterPhoneControlMicMsg");
        // The release notice names bob as the member who gave up the mic.
        IMeetingNativeInterface.playRemote(no, "bob", "unmic");
        await("notice ECInterPhoneReleaseMicMsg");
        assertEquals("bob", ((ECInterPhoneReleaseMicMsg) notices.get(notices.size() - 1)).getWho());
        IMeetingNativeInterface.playRemote(no, "bob", "exit");
        await("notice ECInterPhoneExitMsg");
        // A dismissal by another member ends the intercom call too, so after settling exitMeeting
        // returns false.
        IMeetingNativeInterface.playRemote(no, "bob", "dismiss");
        await("notice ECInterPhoneOverMsg");
        settle();
        assertFalse(mm.exitMeeting(ECMeetingType.MEETING_INTERCOM));

        // The video meeting repeats join, removal and dismissal, each reported by a video-specific
        // notice class.
        String video = create(ECMeetingType.MEETING_MULTI_VIDEO, null);
        IMeetingNativeInterface.playRemote(video, "bob", "join");
        await("notice ECVideoMeetingJoinMsg");
        IMeetingNativeInterface.playRemote(video, "bob", "remove");
        await("notice ECVideoMeetingRemoveMemberMsg");
        IMeetingNativeInterface.playRemote(video, "bob", "dismiss");
        await("notice ECVideoMeetingDeleteMsg");
    }
}
