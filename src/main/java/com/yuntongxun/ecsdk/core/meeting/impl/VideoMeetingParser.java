/*
 * Turns a numeric video-meeting notification code and its JSON body into the matching
 * ECVideoMeetingMsg subtype, or null when the body is rejected, the code is unrecognised or the
 * JSON fails to parse. parseVideoMeeting checks the body once up front and picks a branch by code.
 * In each branch the inherited fillMsgBase fills the common fields, and then keys such as who,
 * videostate, videosource, inviter and forbid are copied. The join, exit, delete and remove-member
 * branches also pass an event to the inherited dispatch, tagged as a multi-video meeting, before
 * returning.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.ParsedAddress;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.setup.SetupConfig;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingDeleteMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingExitMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingRejectMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingRemoveMemberMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingTransformMemberMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingVideoFrameActionMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its handler, validity check, fillMsgBase, parseForbidOptions and dispatch from
 * MeetingMsgParser and holds no instance fields of its own.
 */
public class VideoMeetingParser extends MeetingMsgParser {
    private static final String LOG_TAG = Logger.getTag(VideoMeetingParser.class);

    protected VideoMeetingParser(MeetingMsgHandler meetingMsgHandler) {
        super(meetingMsgHandler);
    }

    /**
     * Only JSONException is caught and logged; any other exception from the helpers or setters
     * reaches the caller. A code that matches no branch falls through to the final null.
     */
    public final ECVideoMeetingMsg parseVideoMeeting(int code, String body) {
        // Runs before the code is examined, so a rejected body yields null for every code,
        // recognised or not.
        if (isInvalidMsg(body)) {
            return null;
        }
        try {
            if (code == VideoMsgCode.JOIN) {
                ECVideoMeetingJoinMsg eCVideoMeetingJoinMsg = new ECVideoMeetingJoinMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingJoinMsg, jSONObject);
                // AddressParser splits who into an account and a mobile flag; the account is kept
                // as a one-element array, which the dispatch check below reads at index 0.
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVideoMeetingJoinMsg.setWhos(new String[]{parsedAddress.account});
                    eCVideoMeetingJoinMsg.setIsMobile(parsedAddress.isMobile);
                }
                // The key looked up is the lower-cased "videostate"; only the exact text "1" marks
                // the member as publishing, so "0", "true" or any other value gives false.
                if (jSONObject.has("videoState".toLowerCase())) {
                    eCVideoMeetingJoinMsg.setIsPublish("1".equals(jSONObject.getString("videoState".toLowerCase())));
                }
                if (jSONObject.has("videoSource".toLowerCase())) {
                    String string = jSONObject.getString("videoSource".toLowerCase());
                    if (!StringUtils.isEmpty(string)) {
                        // video source is given as "ip:port"
                        String[] parts = StringUtils.split(string, ":");
                        if (parts != null) {
                            if (parts.length > 0) {
                                eCVideoMeetingJoinMsg.setIp(parts[0]);
                            }
                            if (parts.length > 1) {
                                // The port text goes through StringUtils.toInt with 0 passed as
                                // the default.
                                eCVideoMeetingJoinMsg.setPort(StringUtils.toInt(parts[1], 0));
                            }
                        }
                    }
                }
                if (jSONObject.has("inviter")) {
                    eCVideoMeetingJoinMsg.setInviter(jSONObject.getString("inviter"));
                }
                // only report members other than the current account
                if (eCVideoMeetingJoinMsg.getWhos() != null && !SetupConfig.getCurrentAccount().equals(eCVideoMeetingJoinMsg.getWhos()[0])) {
                    // Reached only when a who key named another account; the check above calls
                    // equals on SetupConfig.getCurrentAccount(), so it expects a non-null current
                    // account.
                    dispatch("meeting_join", eCVideoMeetingJoinMsg.getMeetingNo(), eCVideoMeetingJoinMsg.getWhos()[0], ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                }
                return eCVideoMeetingJoinMsg;
            }
            if (code == VideoMsgCode.EXIT) {
                ECVideoMeetingExitMsg eCVideoMeetingExitMsg = new ECVideoMeetingExitMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingExitMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVideoMeetingExitMsg.setWhos(new String[]{parsedAddress.account});
                    eCVideoMeetingExitMsg.setIsMobile(parsedAddress.isMobile);
                }
                // Same rule as for join: an exit with no who key, or an exit by the current
                // account, is returned without being dispatched.
                if (eCVideoMeetingExitMsg.getWhos() != null && !SetupConfig.getCurrentAccount().equals(eCVideoMeetingExitMsg.getWhos()[0])) {
                    dispatch("meeting_exit", eCVideoMeetingExitMsg.getWhos()[0], eCVideoMeetingExitMsg.getMeetingNo(), ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                }
                return eCVideoMeetingExitMsg;
            }
            if (code == VideoMsgCode.DELETE) {
                ECVideoMeetingDeleteMsg eCVideoMeetingDeleteMsg = new ECVideoMeetingDeleteMsg();
                fillMsgBase(eCVideoMeetingDeleteMsg, new JSONObject(body));
                // A delete names no member, so null fills the member slot, and every delete body
                // that parses is dispatched.
                dispatch("meeting_over", null, eCVideoMeetingDeleteMsg.getMeetingNo(), ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                return eCVideoMeetingDeleteMsg;
            }
            if (code == VideoMsgCode.REMOVE_MEMBER) {
                ECVideoMeetingRemoveMemberMsg eCVideoMeetingRemoveMemberMsg = new ECVideoMeetingRemoveMemberMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingRemoveMemberMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVideoMeetingRemoveMemberMsg.setWho(parsedAddress.account);
                    eCVideoMeetingRemoveMemberMsg.setIsMobile(parsedAddress.isMobile);
                }
                // Only removals whose parsed address is not mobile are dispatched; mobile ones are
                // still returned to the caller.
                if (!eCVideoMeetingRemoveMemberMsg.isMobile()) {
                    dispatch("meeting_remove", eCVideoMeetingRemoveMemberMsg.getWho(), eCVideoMeetingRemoveMemberMsg.getMeetingNo(), ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                }
                return eCVideoMeetingRemoveMemberMsg;
            }
            // Both frame-action codes build the same message type, and neither dispatches
            // anything; the member is stored as a single string, not an array.
            if (code == VideoMsgCode.FRAME_ACTION || code == VideoMsgCode.FRAME_ACTION_ALT) {
                ECVideoMeetingVideoFrameActionMsg eCVideoMeetingVideoFrameActionMsg = new ECVideoMeetingVideoFrameActionMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingVideoFrameActionMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVideoMeetingVideoFrameActionMsg.setMember(parsedAddress.account);
                    eCVideoMeetingVideoFrameActionMsg.setIsMobile(parsedAddress.isMobile);
                }
                if (jSONObject.has("videoState".toLowerCase())) {
                    eCVideoMeetingVideoFrameActionMsg.setIsPublish("1".equals(jSONObject.getString("videoState".toLowerCase())));
                }
                if (jSONObject.has("videoSource".toLowerCase())) {
                    // Unlike the join branch, this one has no empty-text check before splitting;
                    // ip and port follow the same part-count rules as for join.
                    String[] parts = StringUtils.split(jSONObject.getString("videoSource".toLowerCase()), ":");
                    if (parts != null) {
                        if (parts.length > 0) {
                            eCVideoMeetingVideoFrameActionMsg.setIp(parts[0]);
                        }
                        if (parts.length > 1) {
                            eCVideoMeetingVideoFrameActionMsg.setPort(StringUtils.toInt(parts[1], 0));
                        }
                    }
                }
                return eCVideoMeetingVideoFrameActionMsg;
            }
            if (code == VideoMsgCode.REJECT) {
                ECVideoMeetingRejectMsg eCVideoMeetingRejectMsg = new ECVideoMeetingRejectMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingRejectMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVideoMeetingRejectMsg.setWho(parsedAddress.account);
                    eCVideoMeetingRejectMsg.setIsMobile(parsedAddress.isMobile);
                }
                return eCVideoMeetingRejectMsg;
            }
            // Only the mobile flag is taken from who here; this branch stores no account.
            if (code == VideoMsgCode.TRANSFORM_MEMBER) {
                if (isInvalidMsg(body)) {
                    return null;
                }
                ECVideoMeetingTransformMemberMsg eCVideoMeetingTransformMemberMsg = new ECVideoMeetingTransformMemberMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingTransformMemberMsg, jSONObject);
                if (jSONObject.has("who")) {
                    eCVideoMeetingTransformMemberMsg.setIsMobile(AddressParser.parse(jSONObject.getString("who")).isMobile);
                }
                if (jSONObject.has("confRole")) {
                    eCVideoMeetingTransformMemberMsg.setConfRole(jSONObject.getString("confRole"));
                }
                if (jSONObject.has("userdate")) {
                    eCVideoMeetingTransformMemberMsg.setUserDate(jSONObject.getString("userdate"));
                }
                if (jSONObject.has("mem_type")) {
                    eCVideoMeetingTransformMemberMsg.setMemType(jSONObject.getString("mem_type"));
                }
                return eCVideoMeetingTransformMemberMsg;
            }
            // The target member is read from "member" rather than "who", and parseForbidOptions is
            // given the whole JSON object, not just the forbid value.
            if (code == VideoMsgCode.FORBID && !isInvalidMsg(body)) {
                ECVideoMeetingMemberForbidOpt eCVideoMeetingMemberForbidOpt = new ECVideoMeetingMemberForbidOpt();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVideoMeetingMemberForbidOpt, jSONObject);
                if (jSONObject.has("member")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("member"));
                    eCVideoMeetingMemberForbidOpt.setMember(parsedAddress.account);
                    eCVideoMeetingMemberForbidOpt.setIsMobile(parsedAddress.isMobile);
                }
                if (jSONObject.has("forbid")) {
                    eCVideoMeetingMemberForbidOpt.setForbid(parseForbidOptions(jSONObject));
                }
                return eCVideoMeetingMemberForbidOpt;
            }
        } catch (JSONException e) {
            // Malformed JSON in any branch ends up here; after logging, the method falls through
            // to the null return below.
            Logger.error(LOG_TAG, e, "get JSONException");
        }
        return null;
    }
}
