/*
 * Gives each meeting test a signed-in ECMeetingManager in mm and makes the test object itself
 * every listener it needs. It registers as the notice listener on the manager, and tests pass
 * `this` as the per-call result listener. Each callback turns its result into one text line in
 * log; notices also keep the message object. A test starts a request and then calls await with the
 * line's prefix. await idles the Robolectric main looper until that line shows up, then removes
 * and returns it. create wraps meeting creation this way and returns the new number.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Looper;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams;
import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.OnMeetingListener;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Signs in "t1" of app "app1"; every listener result and notice is logged as "<what> <code> <detail>". */
public abstract class MeetingTestBase implements OnMeetingListener,
        ECMeetingManager.OnCreateOrJoinMeetingListener, ECMeetingManager.OnDeleteMeetingListener,
        ECMeetingManager.OnInviteMembersJoinToMeetingListener, ECMeetingManager.OnRemoveMemberFromMeetingListener,
        ECMeetingManager.OnListAllMeetingsListener<ECMeeting>, ECMeetingManager.OnQueryMeetingMembersListener<ECMeetingMember>,
        ECMeetingManager.OnControlMicInInterPhoneListener, ECMeetingManager.OnReleaseMicInInterPhoneListener,
        ECMeetingManager.OnSelfVideoFrameChangedListener, ECMeetingManager.OnMemberVideoFrameChangedListener {
    /**
     * The list is copy-on-write because callbacks may append from the meeting service's thread
     * while await iterates and removes. Iteration runs over a snapshot, so neither side disturbs
     * the other.
     */
    protected final List<String> log = new CopyOnWriteArrayList<>();
    protected final List<Object> notices = new CopyOnWriteArrayList<>();
    /**
     * Both fields hold the last list passed to their callback, null included. Each call overwrites
     * them, so read them right after the matching await.
     */
    protected List<ECMeeting> meetings;
    protected List<ECMeetingMember> members;
    protected ECMeetingManager mm;

    @Before
    public void signIn() {
        signIn("t1");
    }

    /**
     * This overload lets a test sign in as another user. The manager is fetched only after login,
     * and the object registers on it at once so no notice is missed.
     */
    protected void signIn(String user) {
        ECDevice.init(RuntimeEnvironment.getApplication());
        ECInitParams params = ECInitParams.createParams();
        params.setUserId(user);
        params.setAppKey("app1");
        ECDevice.login(params);
        mm = ECDevice.getECMeetingManager();
        mm.setOnMeetingListener(this);
    }

    @After
    public void signOut() {
        // Logging out after each test leaves the next test's @Before a fresh sign-in.
        ECDevice.logout();
    }

    /** Runs the main looper (and waits for the meeting service's thread) until a result starts with prefix. */
    protected String await(String prefix) throws InterruptedException {
        // The loop allows at most 300 rounds of idle plus a 10 ms sleep, about 3 s, before failing
        // with the remaining log. Lines are scanned in arrival order, so "self" returns the oldest
        // of "self true …" and "self false …".
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : log) {
                if (line.startsWith(prefix)) {
                    log.remove(line);
                    return line;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + prefix + " in " + log);
    }

    /** Lets queued callbacks and the meeting service's thread run. */
    protected void settle() throws InterruptedException {
        // Five rounds of idle plus 20 ms give roughly 100 ms. A last idle then delivers anything
        // posted during the final sleep. Unlike await, nothing is matched.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String create(ECMeetingType type, String pwd) throws InterruptedException {
        ECCreateMeetingParams params = new ECCreateMeetingParams();
        params.setMeetingName("class");
        params.setMeetingPwd(pwd);
        params.setAutoClose(false);
        params.setAutoDelete(false);
        mm.createMultiMeetingByType(params, type, this);
        // Only a success line matches. "create 200 " is 11 characters, so substring(11) leaves
        // just the meeting number. A failed create ends in await's timeout error.
        return await("create 200 ").substring(11);
    }

    public void onCreateOrJoinMeeting(ECError e, String no) {
        log.add("create " + e.errorCode + " " + no);
    }

    public void onMeetingDismiss(ECError e, String no) {
        log.add("dismiss " + e.errorCode + " " + no);
    }

    public void onInviteMembersJoinToMeeting(ECError e, String no) {
        log.add("invite " + e.errorCode + " " + no);
    }

    public void onRemoveMemberFromMeeting(ECError e, String member) {
        log.add("remove " + e.errorCode + " " + member);
    }

    /**
     * The list is stored before the line is logged. By the time await sees "list", the field is
     * already set.
     */
    public void onListAllMeetings(ECError e, List<ECMeeting> list) {
        meetings = list;
        log.add("list " + e.errorCode);
    }

    /**
     * The same ordering holds here: members is set before "members <code>" becomes visible to
     * await.
     */
    public void onQueryMeetingMembers(ECError e, List<ECMeetingMember> list) {
        members = list;
        log.add("members " + e.errorCode);
    }

    public void onControlMicState(ECError e, String member) {
        log.add("mic " + e.errorCode + " " + member);
    }

    public void onReleaseMicState(ECError e) {
        log.add("release " + e.errorCode);
    }

    /**
     * This line puts the publish flag before the code, giving "self true 200".
     */
    public void onSelfVideoFrameChanged(boolean publish, ECError e) {
        log.add("self " + publish + " " + e.errorCode);
    }

    /**
     * This line carries the request flag and the member but not the meeting number.
     */
    public void onMemberVideoFrameChanged(boolean request, ECError e, String no, String member) {
        log.add("member " + request + " " + e.errorCode + " " + member);
    }

    public void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg msg) {
        notice(msg);
    }

    public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg) {
        notice(msg);
    }

    public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg) {
        notice(msg);
    }

    public void onVideoRatioChanged(VideoRatio ratio) {
        notice(ratio);
    }

    /**
     * The object is stored before the line is logged, so it is in notices once await matches
     * "notice <SimpleName>".
     */
    private void notice(Object msg) {
        notices.add(msg);
        log.add("notice " + msg.getClass().getSimpleName());
    }
}
