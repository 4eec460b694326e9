// Stands in for the SDK's native meeting engine (core.jni.IMeetingNativeInterface, a JNI library not in the given files).
package com.yuntongxun.ecsdk.core.jni;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.setup.SetupConfig;
import com.yuntongxun.ecsdk.core.voip.crypto.SecretKeyHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the SDK's native meeting engine and its server: it keeps the meetings (number, name,
 * type, password, members), answers each command with the callback a real engine sends
 * (onMeetingServiceCallback(event, data, status, serial) on the main thread), pushes the meeting
 * notices (event 9, the code in the serial) to this device while it is in the meeting, and lets a
 * run or a test play the other members through {@link #playRemote}. The device joins a meeting by a
 * VoIP call to its number ({@link IVoIPNative#makeCall}). Types are 1 voice, 2 intercom, 3 video;
 * members are "<appId>$<account>". Meetings outlive a sign-out, as on a server.
 */
public final class IMeetingNativeInterface {
    /** a wrong password or a command only the creator may give */
    public static final int FORBIDDEN = 175403;
    public static final int NOT_FOUND = 175404;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final String[] ROOM_KEY = {"", "chatroomid", "interphoneid", "roomid"};
    /** notice kinds; voice and video codes are 300 / 600 + kind, intercom ones 202-204 */
    private static final int JOIN = 1, EXIT = 2, DELETE = 3, REMOVE = 4;
    private static Object target;
    private static Method callback;
    private static int serial;
    private static int lastNumber;
    private static final LinkedHashMap<String, Meeting> meetings = new LinkedHashMap<String, Meeting>();

    private static final class Meeting {
        String number, name, password, keywords, creator, mic, callId;
        int type;
        boolean autoClose, autoDelete;
        /** joined member -> its video source port while it publishes, 0 otherwise */
        final LinkedHashMap<String, Integer> members = new LinkedHashMap<String, Integer>();
        final List<String> invited = new ArrayList<String>();
    }

    private IMeetingNativeInterface() {
    }

    /**
     * The other side: member (an account) does action in the meeting: "join", "exit", "remove"
     * (the creator removes it), "dismiss" (the meeting ends), "mic"/"unmic" (takes or releases the
     * intercom mic), "publish"/"unpublish" (its video frames), "ratio" (the meeting video of this
     * device's call changes to 640x480). Returns 0, or -1 when there is no such meeting or member.
     */
    public static synchronized int playRemote(String meetingNo, String member, String action) {
        Meeting m = meetings.get(meetingNo);
        String who = full(member);
        if (m == null || target == null) {
            return -1;
        }
        if ("join".equals(action)) {
            m.invited.remove(who);
            m.members.put(who, 0);
            push(m, code(m, JOIN), who, null);
        } else if ("ratio".equals(action)) {
            if (m.callId == null) {
                return -1;
            }
            IVoIPNative.post(16, m.callId, "640x480;meeting", 0);
        } else if ("dismiss".equals(action)) {
            dismiss(m);
        } else if (!m.members.containsKey(who)) {
            return -1;
        } else if ("exit".equals(action) || "remove".equals(action)) {
            leave(m, who, code(m, "remove".equals(action) ? REMOVE : EXIT));
        } else if ("mic".equals(action) || "unmic".equals(action)) {
            m.mic = "mic".equals(action) ? who : null;
            push(m, "mic".equals(action) ? 205 : 206, who, null);
        } else if ("publish".equals(action) || "unpublish".equals(action)) {
            publish(m, who, "publish".equals(action));
        } else {
            return -1;
        }
        return 0;
    }

    public static synchronized void setMeetingCallBackParams(Object object, String method, String signature) {
        target = object;
        callback = null;
        if (object != null) {
            for (Method m : object.getClass().getMethods()) {
                if (m.getName().equals(method) && signature.equals("(ILjava/lang/String;II)V")
                        && m.getParameterTypes().length == 4) {
                    callback = m;
                }
            }
        }
    }

    private static int code(Meeting m, int kind) {
        if (m.type == 2) {
            return kind == DELETE ? 204 : kind == JOIN ? 202 : 203;
        }
        return (m.type == 1 ? 300 : 600) + kind;
    }

    private static String self() {
        return full(SetupConfig.getCurrentAccount());
    }

    private static String full(String account) {
        return account == null || account.contains("$") ? account : SetupConfig.getAppId() + "$" + account;
    }

    private static String account(String full) {
        return full.substring(full.indexOf('$') + 1);
    }

    private static String request(final int event, final String data, final int status) {
        final int number = ++serial;
        post(event, data, status, number);
        return "retvalue:0, serialNum:" + number;
    }

    private static void post(final int event, final String data, final int status, final int number) {
        final Object to = target;
        final Method m = callback;
        if (m == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (to != target) {
                    return; // signed out meanwhile
                }
                try {
                    m.invoke(to, event, data, status, number);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** A notice about who to this device, if it is in the meeting. */
    private static void push(Meeting m, int code, String who, JSONObject extra) {
        if (!m.members.containsKey(self())) {
            return;
        }
        try {
            JSONObject json = extra == null ? new JSONObject() : extra;
            json.put(ROOM_KEY[m.type], m.number);
            if (who != null) {
                json.put("who", who);
            }
            post(9, json.toString(), 200, code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void publish(Meeting m, String who, boolean on) {
        m.members.put(who, on ? 7000 + new ArrayList<String>(m.members.keySet()).indexOf(who) : 0);
        try {
            push(m, 605, who, new JSONObject().put("videostate", on ? "1" : "0")
                    .put("videosource", on ? "localhost:" + m.members.get(who) : ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void leave(Meeting m, String who, int code) {
        push(m, code, who, null);
        m.members.remove(who);
        if (who.equals(m.mic)) {
            m.mic = null;
        }
        if ((m.autoClose && who.equals(m.creator)) || (m.autoDelete && m.members.isEmpty())) {
            dismiss(m);
        }
    }

    private static void dismiss(Meeting m) {
        push(m, code(m, DELETE), null, null);
        meetings.remove(m.number);
    }

    private static Meeting create(int type, String name, String password, String keywords) {
        Meeting m = new Meeting();
        m.number = String.valueOf(type * 100000000 + (++lastNumber));
        m.type = type;
        m.name = name;
        m.password = password;
        m.keywords = keywords;
        m.creator = self();
        meetings.put(m.number, m);
        return m;
    }

    /**
     * A VoIP call (callId) to callee: -1 when callee is no meeting, 0 when the device joined it,
     * else the reason it was refused (a wrong key, the engine's password, unless it is the creator).
     */
    static synchronized int callIn(String callee, String callId) {
        Meeting m = meetings.get(callee);
        if (m == null) {
            return -1;
        }
        String key = SecretKeyHolder.getKey();
        if (!self().equals(m.creator) && m.password != null && m.password.length() > 0 && !m.password.equals(key)) {
            return FORBIDDEN;
        }
        m.callId = callId;
        m.invited.remove(self());
        m.members.put(self(), 0);
        push(m, code(m, JOIN), self(), null);
        return 0;
    }

    /** The device's call ended: it leaves the meeting the call was in. */
    static synchronized void hangUp(String callId) {
        for (Meeting m : new ArrayList<Meeting>(meetings.values())) {
            if (callId.equals(m.callId)) {
                m.callId = null;
                leave(m, self(), code(m, EXIT));
            }
        }
    }

    public static synchronized String createMultimediaMeeting(int type, String name, String subject, String password,
                                                              int toneMode, boolean autoClose, boolean autoDelete, String keywords) {
        Meeting m = create(type, name, password, keywords);
        m.autoClose = autoClose;
        m.autoDelete = autoDelete;
        return request(1, m.number, 200);
    }

    public static synchronized String createInterphoneMeeting(String[] members) {
        Meeting m = create(2, null, null, null);
        m.autoDelete = true;
        for (String member : members) {
            m.invited.add(full(member));
        }
        return request(1, m.number, 200);
    }

    public static synchronized String queryMeetingMembers(int type, String meetingNo) {
        Meeting m = meetings.get(meetingNo);
        if (m == null || m.type != type) {
            return request(2, "", NOT_FOUND);
        }
        try {
            JSONArray array = new JSONArray();
            for (String member : m.members.keySet()) {
                JSONObject json = new JSONObject().put("member", member).put("type", member.equals(m.creator) ? 1 : 2);
                if (type == 2) {
                    json.put("mic", member.equals(m.mic) ? 2 : 1).put("online", 2);
                } else if (type == 3) {
                    int port = m.members.get(member);
                    json.put("videostate", port > 0 ? "1" : "0").put("videosource", port > 0 ? "localhost:" + port : "");
                }
                array.put(json);
            }
            JSONObject result = new JSONObject().put("members", array);
            if (type == 3) {
                result.put("voipprefix", SetupConfig.getAppId());
            }
            return request(2, result.toString(), 200);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Meetings of the type; a non-empty keyword keeps those with that number or keywords. */
    public static synchronized String queryMultiMediaMeetings(int type, String keyword) {
        try {
            JSONArray array = new JSONArray();
            for (Meeting m : meetings.values()) {
                if (m.type == type && (keyword == null || keyword.length() == 0
                        || keyword.equals(m.number) || keyword.equals(m.keywords))) {
                    array.put(new JSONObject().put("meetingid", m.number).put("name", m.name).put("creator", m.creator)
                            .put("validate", m.password != null && m.password.length() > 0 ? 2 : 1)
                            .put("keywords", m.keywords).put("joined", m.members.size()));
                }
            }
            return request(4, new JSONObject().put("meetings", array).toString(), 200);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String dismissMultiMediaMeeting(int type, String meetingNo) {
        Meeting m = meetings.get(meetingNo);
        if (m == null || m.type != type) {
            return request(3, meetingNo, NOT_FOUND);
        }
        if (!self().equals(m.creator)) {
            return request(3, meetingNo, FORBIDDEN);
        }
        dismiss(m);
        return request(3, meetingNo, 200);
    }

    /** members: {"members":[{"useracc":"<account>","isvoip":0 or 1}]}; they are invited, and join by {@link #playRemote}. */
    public static synchronized String inviteJoinMultiMediaMeeting(String meetingNo, String members, boolean a, boolean b, String data) {
        Meeting m = meetings.get(meetingNo);
        if (m == null) {
            return request(5, meetingNo, NOT_FOUND);
        }
        try {
            JSONArray array = new JSONObject(members).getJSONArray("members");
            for (int i = 0; i < array.length(); i++) {
                m.invited.add(full(array.getJSONObject(i).getString("useracc")));
            }
        } catch (JSONException e) {
            return "retvalue:170002, serialNum:-1";
        }
        return request(5, meetingNo, 200);
    }

    public static synchronized String deleteMemberMultiMediaMeeting(int type, String meetingNo, String member, boolean notify) {
        Meeting m = meetings.get(meetingNo);
        String who = full(member);
        if (m == null || m.type != type || !m.members.containsKey(who)) {
            return request(6, meetingNo, NOT_FOUND);
        }
        if (!self().equals(m.creator)) {
            return request(6, meetingNo, FORBIDDEN);
        }
        leave(m, who, code(m, REMOVE));
        return request(6, meetingNo, 200);
    }

    /** take: the mic is taken (status 175486 while another member holds it) or released. */
    public static synchronized String controlInterphoneMic(boolean take, String meetingNo) {
        Meeting m = meetings.get(meetingNo);
        if (m == null || m.type != 2 || !m.members.containsKey(self())) {
            return request(8, meetingNo, NOT_FOUND);
        }
        if (take && m.mic != null && !m.mic.equals(self())) {
            return request(8, account(m.mic), 175486);
        }
        m.mic = take ? self() : null;
        push(m, take ? 205 : 206, self(), null);
        return request(8, SetupConfig.getCurrentAccount(), 200);
    }

    /** publish: this device publishes its video frames (event 16) or stops (event 17). */
    public static synchronized String obtainVideo(boolean publish, String meetingNo) {
        Meeting m = meetings.get(meetingNo);
        if (m == null || m.type != 3 || !m.members.containsKey(self())) {
            return request(publish ? 16 : 17, meetingNo, NOT_FOUND);
        }
        publish(m, self(), publish);
        return request(publish ? 16 : 17, meetingNo, 200);
    }

    public static synchronized String stopMultiMedia(boolean video, String meetingNo) {
        Meeting m = meetings.get(meetingNo);
        if (m != null && m.members.containsKey(self()) && m.members.get(self()) > 0) {
            publish(m, self(), false);
        }
        return "retvalue:0, serialNum:" + (++serial);
    }

    /** The member's video is shown (event 18) if it publishes, else 19; the status goes in the serial (0 = 200). */
    public static synchronized int requestMemberVideo(String meetingNo, String password, String fullAccount, String account, int port) {
        Meeting m = meetings.get(meetingNo);
        int status = m == null ? NOT_FOUND : m.password != null && m.password.length() > 0 && !m.password.equals(password)
                ? FORBIDDEN : m.members.get(fullAccount) == null || m.members.get(fullAccount) == 0 ? NOT_FOUND : 0;
        post(status == 0 ? 18 : 19, "{\"meetingId\":\"" + meetingNo + "\",\"sip\":\"" + fullAccount + "\"}", 200, status);
        return 0;
    }

    public static synchronized int stopMemberVideo(String meetingNo, String password, String fullAccount) {
        if (!meetings.containsKey(meetingNo)) {
            return -1;
        }
        post(19, "{\"meetingId\":\"" + meetingNo + "\",\"sip\":\"" + fullAccount + "\"}", 200, 0);
        return 0;
    }

    /** The stand-in draws no video; the window is accepted for any live meeting account. */
    public static synchronized int resetVideoMeetingWindow(String account, Object window) {
        return 0;
    }

    public static synchronized void setVideoMeetingAddr(String serverIp) {
    }

    /** The device's video leaves the video conference. */
    public static synchronized int releaseVideoConference() {
        for (Meeting m : meetings.values()) {
            if (m.type == 3 && m.members.containsKey(self())) {
                m.members.put(self(), 0);
            }
        }
        return 0;
    }

    /** The stand-in names members by their full accounts whatever the prefix. */
    public static synchronized int setVideoConferenceLocalNamePrefix(String localPrefix) {
        return 0;
    }
}
