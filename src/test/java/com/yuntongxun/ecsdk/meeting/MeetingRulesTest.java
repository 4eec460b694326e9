/*
 * Checks how raw meeting notices, member lists and meeting lists are parsed, and what the manager
 * reports for bad arguments. The first two tests build their own MeetingMsgHandler and feed it
 * JSON bodies by numeric code. They collect what reaches its notice receiver and meeting listener.
 * The list test calls the static parsers of MeetingMemberParser and MeetingCache directly. Only
 * the last test goes through the signed-in manager mm, reading each result from the base class's
 * log with await.
 */
package com.yuntongxun.ecsdk.meeting;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.NoticeEntry;
import com.yuntongxun.ecsdk.core.ipc.NoticeListener;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingCache;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingListener;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingMemberParser;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingMsgHandler;
import com.yuntongxun.ecsdk.core.voip.MeetingService;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneInviteMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMember;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The parsers on their message codes, member and meeting-list parsing, argument errors, the service paths. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRulesTest extends MeetingTestBase {

    @Test
    public void parsersByCode() {
        // The receiver adds two entries per notice: first a "type ClassName" label, then the data
        // object. So for the i-th notice since the last clear, its label is at 2*i and its object
        // at 2*i+1.
        final List<Object> parsed = new ArrayList<>();
        // The final assertion expects exactly three meeting events, one per batch, in the order
        // voice (9), video (8), intercom (7). The three malformed dispatches add none.
        final List<String> overs = new ArrayList<>();
        // The handler is given a real MeetingService built on the Robolectric application.
        MeetingMsgHandler dispatcher = new MeetingMsgHandler(MeetingService.newInstance(RuntimeEnvironment.getApplication()));
        dispatcher.setNoticeReceiver(new NoticeListener() {
            public void onVideoRatioChanged(VideoRatio ratio) {
            }

            public void onReceiveMeetingNotice(String type, NoticeEntry entry) {
                parsed.add(type + " " + entry.getData().getClass().getSimpleName());
                parsed.add(entry.getData());
            }
        });
        dispatcher.setMeetingListener(new MeetingListener() {
            public void onMeetingEvent(String no, ECMeetingType type) {
                overs.add(no);
            }

            public void onMemberEvent(String no, String member, ECMeetingType type) {
            }

            public void onMemberChanged(String no, String member, ECMeetingType type) {
            }
        });
        // Voice codes start at 301, so code 301+i must yield the class named at index i; for
        // example, 304 gives ECVoiceMeetingRemoveMemberMsg. One JSON body carries the fields that
        // any of these classes reads.
        String[] voice = {"JoinMsg", "ExitMsg", "DeleteMsg", "RemoveMemberMsg", "MemberForbidOpt", "RejectMsg"};
        for (int i = 0; i < voice.length; i++) {
            dispatcher.dispatchMeetingMsg(301 + i, "{\"chatroomid\":\"9\",\"who\":\"app1$bob\",\"member\":\"13800000000\",\"forbid\":10}");
            assertEquals("MEETING_MULTI_VOICE ECVoiceMeeting" + voice[i], parsed.get(2 * i));
        }
        ECVoiceMeetingJoinMsg join = (ECVoiceMeetingJoinMsg) parsed.get(1);
        // The expected text pins the meeting number, the who with its "app1$" prefix dropped, and
        // the two forbid flags read from forbid 10.
        assertEquals("9 bob 1 0", join.getMeetingNo() + " " + join.getWhos()[0] + " " + join.getForbid().inListen + " " + join.getForbid().inSpeak);
        parsed.clear();
        // The video names are not asserted one by one; only the count below is checked. The null
        // at index 5 marks code 606, which should produce no notice. Codes 605 and 607 both map to
        // VideoFrameActionMsg.
        String[] video = {"JoinMsg", "ExitMsg", "DeleteMsg", "RemoveMemberMsg", "VideoFrameActionMsg", null, "VideoFrameActionMsg", "RejectMsg", "TransformMemberMsg"};
        for (int i = 0; i < video.length; i++) {
            dispatcher.dispatchMeetingMsg(601 + i, "{\"roomid\":\"8\",\"who\":\"app1$bob\",\"videostate\":\"1\",\"videosource\":\"localhost:7001\"}");
        }
        // Nine codes minus the silent 606 leave 8 notices, and 8 × 2 entries gives 16.
        assertEquals(16, parsed.size());
        ECVideoMeetingJoinMsg videoJoin = (ECVideoMeetingJoinMsg) parsed.get(1);
        // The videosource "localhost:7001" is expected to split at the colon into ip and port, and
        // videostate "1" to read as publishing.
        assertEquals("8 bob true localhost 7001", videoJoin.getMeetingNo() + " " + videoJoin.getWhos()[0] + " "
                + videoJoin.isPublish() + " " + videoJoin.getIp() + " " + videoJoin.getPort());
        parsed.clear();
        String[] intercom = {"InviteMsg", "JoinMsg", "ExitMsg", "OverMsg", "ControlMicMsg", "ReleaseMicMsg"};
        for (int i = 0; i < intercom.length; i++) {
            // The same body serves all six intercom codes, 201 through 206; the from value also
            // loses its app prefix.
            dispatcher.dispatchMeetingMsg(201 + i, "{\"interphoneid\":\"7\",\"who\":\"app1$bob\",\"from\":\"app1$amy\",\"datecreated\":\"2024-01-02 03:04:05\"}");
            assertEquals("MEETING_INTERCOM ECInterPhone" + intercom[i], parsed.get(2 * i));
        }
        ECInterPhoneInviteMsg invite = (ECInterPhoneInviteMsg) parsed.get(1);
        assertEquals("7 amy", invite.getMeetingNo() + " " + invite.getFrom());
        // The datecreated text is only required to become some positive time, not a specific
        // value.
        assertTrue(invite.getTime() > 0);
        // Code 307 lies just past the six voice codes and 610 just past the nine video codes. Code
        // 302 gets an empty body. None of these may add a notice, so parsed stays at 6 intercom
        // notices × 2 = 12.
        dispatcher.dispatchMeetingMsg(307, "{}");
        dispatcher.dispatchMeetingMsg(610, "{}");
        dispatcher.dispatchMeetingMsg(302, "");
        assertEquals(12, parsed.size());
        assertEquals("[9, 8, 7]", overs.toString());
    }

    /** A video join or exit without a member, and a meeting over with no listener, are taken without a crash. */
    @Test
    public void noticesWithoutAMemberOrAListener() {
        // No receiver or meeting listener is set and the service is null. The test passes as long
        // as these dispatches throw nothing.
        MeetingMsgHandler dispatcher = new MeetingMsgHandler(null);
        dispatcher.dispatchMeetingMsg(601, "{\"roomid\":\"8\"}");
        dispatcher.dispatchMeetingMsg(602, "{\"roomid\":\"8\"}");
        dispatcher.dispatchMeetingMsg(303, "{\"chatroomid\":\"9\"}");
    }

    @Test
    public void membersAndMeetingLists() {
        // The test expects type 2, mic 2 and online 9 to map to MEMBER, MIC_CONTROLLED and ONLINE.
        // The bare mobile number in the second entry is kept as it is.
        List<ECMeetingMember> list = MeetingMemberParser.parseMembers(ECMeetingType.MEETING_INTERCOM,
                "{\"members\":[{\"member\":\"app1$bob\",\"type\":2,\"mic\":2,\"online\":9},{\"member\":\"13800000000\",\"type\":1}]}");
        ECInterPhoneMeetingMember bob = (ECInterPhoneMeetingMember) list.get(0);
        assertEquals("bob MEMBER MIC_CONTROLLED ONLINE 13800000000", bob.getMember() + " " + bob.getType() + " " + bob.getMic()
                + " " + bob.getOnline() + " " + ((ECInterPhoneMeetingMember) list.get(1)).getMember());
        // A member given only as a phone number is expected to be flagged as mobile.
        List<ECMeetingMember> voice = MeetingMemberParser.parseMembers(ECMeetingType.MEETING_MULTI_VOICE, "{\"members\":[{\"member\":\"13800000000\"}]}");
        assertTrue(((ECVoiceMeetingMember) voice.get(0)).isMobile());
        // A body without a members array gives null, not an empty list.
        assertNull(MeetingMemberParser.parseMembers(ECMeetingType.MEETING_MULTI_VIDEO, "{}"));

        // longNo has 30 + 2 = 32 digits. The parsed meeting number is expected cut to the first
        // 30. queryCache must then map that 30-digit number back to the full 32-digit one.
        String longNo = "123456789012345678901234567890" + "12";
        List<ECMeeting> meetings = MeetingCache.parseMeetings(ECMeetingType.MEETING_MULTI_VOICE,
                "{\"meetings\":[{\"meetingid\":\"" + longNo + "\",\"name\":\"n\",\"creator\":\"app1$amy\",\"validate\":2,\"joined\":3}]}");
        ECMeeting m = meetings.get(0);
        assertEquals("123456789012345678901234567890 n amy true 3", m.getMeetingNo() + " " + m.getMeetingName() + " "
                + m.getCreator() + " " + m.isValidate() + " " + m.getJoined());
        assertEquals(longNo, MeetingCache.queryCache(m.getMeetingNo()));
        // An empty body gives null rather than an empty list.
        assertNull(MeetingCache.parseMeetings(ECMeetingType.MEETING_MULTI_VOICE, ""));
    }

    @Test
    public void badArgumentsAndServicePaths() throws Exception {
        // Each call in this group passes a null or empty argument. Each is expected to answer
        // through its listener with code 170002.
        mm.createMultiMeetingByType(null, ECMeetingType.MEETING_MULTI_VOICE, this);
        mm.joinMeetingByType("", null, ECMeetingType.MEETING_MULTI_VOICE, this);
        mm.createInterPhoneMeeting(null, this);
        mm.deleteMultiMeetingByType(null, "1", this);
        mm.listAllMultiMeetingsByType(null, null, this);
        mm.queryMeetingMembersByType(null, ECMeetingType.MEETING_MULTI_VOICE, this);
        mm.inviteMembersJoinToVoiceMeeting("1", null, false, this);
        mm.removeMemberFromMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, "1", "", false, this);
        mm.controlMicInInterPhoneMeeting(null, this);
        mm.releaseMicInInterPhoneMeeting("", this);
        mm.publishSelfVideoFrameInVideoMeeting(null, this);
        // There is one prefix per call above, in the same order; three calls report as "create".
        // Because await removes the line it matches, repeated prefixes consume separate lines.
        String[] results = {"create", "create", "create", "dismiss", "list", "members", "invite", "remove", "mic", "release", "self true"};
        for (String result : results) {
            assertTrue(await(result).contains(" 170002"));
        }
        // These two calls report the bad argument by returning -1 instead of calling back.
        assertEquals(-1, mm.cancelRequestMemberVideoInVideoMeeting("1", null, null, this));
        assertEquals(-1, mm.resetVideoMeetingWindow("bob", null));

        // a second meeting while one runs: the call service is busy
        String no = create(ECMeetingType.MEETING_MULTI_VOICE, null);
        // This join reuses the number of the meeting just created, so one meeting is already
        // running. The expected line carries 170486 and a null meeting number.
        mm.joinMeetingByType(no, null, ECMeetingType.MEETING_MULTI_VOICE, this);
        assertEquals("create 170486 null", await("create"));
        // requests about unknown meetings come back with the engine's status
        mm.queryMeetingMembersByType("42", ECMeetingType.MEETING_MULTI_VOICE, this);
        assertEquals("members 175404", await("members"));
        // onQueryMeetingMembers stores whatever list it receives, so a failed query is expected to
        // leave members null.
        assertNull(members);
    }
}
