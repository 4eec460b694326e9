/*
 * Holds the parsing and notification steps shared by meeting push parsers. fillMsgBase copies
 * sender, receiver and the meeting number into a message. The number comes from the first of
 * chatroomid, interphoneid or roomid that is present, and chat room ids longer than 30 characters
 * are cut to 30. dispatch maps a status string onto the handler's meeting listener, and each
 * listener call is skipped when the handler or its listener is null.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.model.MeetingCacheEntry;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;
import com.yuntongxun.ecsdk.meeting.ECMeetingMsg.ForbidOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingMsgParser {

    private static final String TAG = Logger.getTag(MeetingMsgParser.class);
    /**
     * May be null; each path that reaches the listener checks it first.
     */
    protected MeetingMsgHandler manager;

    protected MeetingMsgParser(MeetingMsgHandler manager) {
        this.manager = manager;
    }

    /**
     * An absent "forbid" returns options left at their defaults; forbid 12 gives inSpeak 2 and
     * inListen 1.
     */
    protected static ForbidOptions parseForbidOptions(JSONObject json) throws JSONException {
        ForbidOptions options = new ForbidOptions();
        if (json.has("forbid")) {
            int forbid = json.getInt("forbid");
            // units digit and tens digit carry the two forbid flags
            int speak = forbid % 10;
            int listen = forbid / 10;
            options.inListen = listen;
            options.inSpeak = speak;
        }
        return options;
    }

    protected static void fillMsgBase(ECMeetingMsg parent, JSONObject json) throws JSONException {

        if (json.has("sender")) {
            parent.setSender(json.getString("sender"));
        }

        if (json.has("receiver")) {
            parent.setReceiver(json.getString("receiver"));
        }

        // Each found key returns at once, so chatroomid wins over interphoneid, and interphoneid
        // wins over roomid.
        if (json.has("chatroomid")) {
            MeetingCacheEntry info = buildMeetingIdInfo(json.getString("chatroomid"));
            parent.setMeetingNo(info.meetingNo);
            return ;
        }

        if (json.has("interphoneid")) {
            parent.setMeetingNo(json.getString("interphoneid"));
            return;
        }

        // The key "roomid" is six characters, so buildMeetingIdInfo returns it unchanged and this
        // checks for a "roomid" key.
        MeetingCacheEntry info = buildMeetingIdInfo("roomId".toLowerCase());
        if(json.has(info.meetingNo)) {
            parent.setMeetingNo(json.getString("roomId".toLowerCase()));
        }

    }

    private void notifyMeetingEvent(String meetingNo, String who, ECMeetingType meetingType) {
        if(manager != null && manager.meetingListener != null) {
            manager.meetingListener.onMemberChanged(meetingNo, who, meetingType);
        }
    }

    /**
     * Emptiness is as StringUtils.isEmpty judges it; such a response is logged and treated as
     * invalid.
     */
    protected static boolean isInvalidMsg(String response) {
        if(StringUtils.isEmpty(response)) {
            Logger.warn(TAG, "Meeting push msg error %s", response);
            return true;
        }
        return false;
    }

    /**
     * Ids of up to 30 characters, or empty ones, stay whole with trimLength 11. A longer id keeps
     * its first 30 characters, and the text left after removing that prefix is passed with 11 to
     * StringUtils.toInt for trimLength, so a 32-character id ending in "15" gives suffix "15".
     */
    private static MeetingCacheEntry buildMeetingIdInfo(String meetingNo) {
        MeetingCacheEntry info = new MeetingCacheEntry();
        info.originalNo = meetingNo;
        if(StringUtils.isEmpty(meetingNo) || meetingNo.length() <= 30) {
            info.meetingNo = meetingNo;
            info.trimLength = 11;
            return info;
        }
        // ids longer than 30 chars carry a numeric suffix after the meeting number
        info.meetingNo = meetingNo.substring(0, 30);
        String suffix = meetingNo.replace(info.meetingNo, "");
        info.trimLength = StringUtils.toInt(suffix, 11);
        return info;
    }

    protected final void dispatch(String status, String who, String meetingNo, ECMeetingType meetingType) {
        // With a listener set, meeting_over always reaches onMeetingEvent. meeting_remove does so
        // only for this account's id; for anyone else it reports a member change.
        if("meeting_over".equals(status) || "meeting_remove".equals(status)) {
            // a meeting_over ends the whole meeting, not a single member
            if (!"meeting_remove".equals(status)) {
                who = "meeting_over";
            }
            if(manager != null && manager.meetingListener != null){
                if(manager.getAccountId().equals(who) || "meeting_over".equals(who)) {
                    manager.meetingListener.onMeetingEvent(meetingNo, meetingType);
                } else {
                    notifyMeetingEvent(meetingNo, who, meetingType);
                }
            }
        }

        // Member exits go to onMemberChanged, the same callback used when a removed member is not
        // this account.
        if("meeting_exit".equals(status)) {
            notifyMeetingEvent(meetingNo, who, meetingType);
        }

        // Joins are reported through onMemberEvent; statuses other than these four are ignored.
        if("meeting_join".equals(status) && manager != null && manager.meetingListener != null) {
            manager.meetingListener.onMemberEvent(who, meetingNo, meetingType);
        }
    }
}
