/*
 * Uses the SDK as a library: logs in, holds a voice meeting and makes a voice call, printing each
 * listener result. Callbacks arrive on the main looper, so each step that needs the one before
 * calls waitFor, which idles the looper until a line with the expected prefix is printed. The
 * meeting number from the create callback is stored in meetingNo, and every later meeting call
 * uses it. The meeting runs create, list, members, invite, a simulated join, remove and delete,
 * and then a call goes through setup, mute, loudspeaker, codec and DTMF.
 */
package com.yuntongxun.ecsdk;

import android.os.Looper;

import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams;
import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.meeting.ECMeeting;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK as a library, hosted by Robolectric on the engine stand-in (mvn -B -q test -Dtest=SdkExample):
 * sign in, hold a voice meeting with one invited member, printing each result the listeners get.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /**
     * Set by the create callback, so it is null until waitFor("created") returns.
     */
    String meetingNo;
    /**
     * Added to by callbacks and read by waitFor. A copy-on-write list lets toString read a
     * snapshot while lines are added.
     */
    final List<String> printed = new CopyOnWriteArrayList<>();

    @Test
    public void run() throws Exception {
        ECDevice.init(RuntimeEnvironment.getApplication());
        ECInitParams params = ECInitParams.createParams();
        params.setAppKey("app1");
        params.setUserId("teacher");
        ECDevice.login(params);
        print("login: " + ECDevice.getConnectState());

        ECMeetingManager meetings = ECDevice.getECMeetingManager();
        meetings.setOnMeetingListener(new OnMeetingListener() {
            public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg) {
                // Join notices also print the first member who joined.
                String who = msg instanceof ECVoiceMeetingJoinMsg ? " " + ((ECVoiceMeetingJoinMsg) msg).getWhos()[0] : "";
                print("notice: " + msg.getClass().getSimpleName() + who);
            }

            public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg) {
            }

            public void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg msg) {
            }

            public void onVideoRatioChanged(VideoRatio ratio) {
            }
        });

        ECCreateMeetingParams create = new ECCreateMeetingParams();
        create.setMeetingName("maths");
        meetings.createMultiMeetingByType(create, ECMeetingType.MEETING_MULTI_VOICE, new ECMeetingManager.OnCreateOrJoinMeetingListener() {
            public void onCreateOrJoinMeeting(ECError error, String no) {
                meetingNo = no;
                print("created and joined: " + error.errorCode + " " + no);
            }
        });
        waitFor("created");

        // Not waited for on its own: its lines print while waiting for the member line.
        meetings.listAllMultiMeetingsByType(null, ECMeetingType.MEETING_MULTI_VOICE, new ECMeetingManager.OnListAllMeetingsListener<ECMeeting>() {
            public void onListAllMeetings(ECError error, List<ECMeeting> list) {
                for (ECMeeting m : list) {
                    print("meeting: " + error.errorCode + " " + m.getMeetingNo() + " " + m.getMeetingName() + " by " + m.getCreator());
                }
            }
        });
        ECMeetingManager.OnQueryMeetingMembersListener<ECMeetingMember> members = new ECMeetingManager.OnQueryMeetingMembersListener<ECMeetingMember>() {
            public void onQueryMeetingMembers(ECError error, List<ECMeetingMember> list) {
                for (ECMeetingMember m : list) {
                    print("member: " + error.errorCode + " " + ((ECVoiceMeetingMember) m).getNumber() + " " + m.getType());
                }
            }
        };
        meetings.queryMeetingMembersByType(meetingNo, ECMeetingType.MEETING_MULTI_VOICE, members);
        waitFor("member");

        meetings.inviteMembersJoinToMeeting(meetingNo, new String[]{"student"}, true, new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {
            public void onInviteMembersJoinToMeeting(ECError error, String no) {
                print("invited: " + error.errorCode + " " + no);
            }
        });
        waitFor("invited");
        // the invited student answers on the other side
        IMeetingNativeInterface.playRemote(meetingNo, "student", "join");
        waitFor("notice: ECVoiceMeetingJoinMsg student");

        meetings.removeMemberFromMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, meetingNo, "student", true,
                new ECMeetingManager.OnRemoveMemberFromMeetingListener() {
                    public void onRemoveMemberFromMeeting(ECError error, String no) {
                        print("removed: " + error.errorCode + " " + no);
                    }
                });
        waitFor("removed");
        meetings.deleteMultiMeetingByType(ECMeetingType.MEETING_MULTI_VOICE, meetingNo, new ECMeetingManager.OnDeleteMeetingListener() {
            public void onMeetingDismiss(ECError error, String no) {
                print("dismissed: " + error.errorCode + " " + no);
            }
        });
        waitFor("dismissed");

        // setup, chat and video calls follow here
        ECVoIPCallManager calls = ECDevice.getECVoIPCallManager();
        ECVoIPSetupManager setup = ECDevice.getECVoIPSetupManager();
        String callId = calls.makeCall(ECVoIPCallManager.CallType.VOICE, "student");
        // Lets the call proceed for a second before the setup calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("mute: " + setup.setMute(true) + " " + setup.getMuteStatus());
        print("loudspeaker: " + setup.enableLoudSpeaker(true) + " " + setup.getLoudSpeakerStatus());
        setup.setCodecEnabled(ECVoIPSetupManager.Codec.Codec_G729, false);
        print("G729 enabled: " + setup.getCodecEnabled(ECVoIPSetupManager.Codec.Codec_G729));
        calls.sendDTMF(callId, '1');
        print("packets sent: " + setup.getCallStatistics(callId, true).packetsSent);
        calls.releaseCall(callId);
    }

    /**
     * Every line is kept so that waitFor can search it.
     */
    void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    /** Runs the main looper until a result starting with prefix is printed. */
    void waitFor(String prefix) throws InterruptedException {
        // The list prints as "[a, b]", so ", " + prefix matches only the start of a line after the
        // first. The first line is always the login one. The loop gives up without failing after
        // 500 rounds of idling plus 10 ms sleeps.
        for (int i = 0; i < 500 && !printed.toString().contains(", " + prefix); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
