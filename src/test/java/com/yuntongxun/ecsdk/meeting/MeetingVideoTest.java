/*
 * Creates a video meeting and toggles its own video publishing on and off. It then has
 * IMeetingNativeInterface.playRemote drive member "bob" through join and publish, and compares the
 * resulting frame notice with the member list. Next it requests and cancels bob's video on a
 * SurfaceView using that notice's ip and port. Finally it triggers a ratio notice, expected to be
 * marked as a meeting one.
 */
package com.yuntongxun.ecsdk.meeting;

import android.view.SurfaceView;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingVideoFrameActionMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Own video frames, a member's video, and the meeting's video ratio. */
@RunWith(RobolectricTestRunner.class)
public class MeetingVideoTest extends MeetingTestBase {

    @Test
    public void framesAndMemberVideo() throws Exception {
        String no = create(ECMeetingType.MEETING_MULTI_VIDEO, null);
        mm.publishSelfVideoFrameInVideoMeeting(no, this);
        assertEquals("self true 200", await("self"));
        mm.cancelPublishSelfVideoFrameInVideoMeeting(no, this);
        assertEquals("self false 200", await("self"));

        IMeetingNativeInterface.playRemote(no, "bob", "join");
        IMeetingNativeInterface.playRemote(no, "bob", "publish");
        await("notice ECVideoMeetingVideoFrameActionMsg");
        // The frame notice is read as the newest entry of notices, assuming nothing arrived after
        // it.
        ECVideoMeetingVideoFrameActionMsg frame = (ECVideoMeetingVideoFrameActionMsg) notices.get(notices.size() - 1);
        assertTrue(frame.isPublish());
        mm.queryMeetingMembersByType(no, ECMeetingType.MEETING_MULTI_VIDEO, this);
        await("members 200");
        // Bob is expected at index 1 of the queried members, with the same port the frame notice
        // gave.
        ECVideoMeetingMember bob = (ECVideoMeetingMember) members.get(1);
        assertEquals("bob true " + frame.getPort(), bob.getNumber() + " " + bob.isPublish() + " " + bob.getPort());

        SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
        // A return of 0 only means the request was accepted; its result arrives later on the
        // member callback.
        assertEquals(0, mm.requestMemberVideoInVideoMeeting(no, null, "bob", view, frame.getIp(), frame.getPort(), this));
        assertEquals("member true 200 bob", await("member"));
        assertEquals(0, mm.cancelRequestMemberVideoInVideoMeeting(no, null, "bob", this));
        assertEquals("member false 200 bob", await("member"));
        // Without a view, the call fails at once with -1 and no callback is awaited.
        assertEquals(-1, mm.requestMemberVideoInVideoMeeting(no, null, "bob", null, "localhost", 7001, this));

        IMeetingNativeInterface.playRemote(no, "bob", "ratio");
        await("notice VideoRatio");
        VideoRatio ratio = (VideoRatio) notices.get(notices.size() - 1);
        assertTrue(ratio.isMeeting());
    }
}
