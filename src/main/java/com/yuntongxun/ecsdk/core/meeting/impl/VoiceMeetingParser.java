/*
 * Turns a numeric voice-meeting notification code and its JSON body into the matching
 * ECVoiceMeetingMsg subtype, or null when the body is rejected, the code is unknown or parsing
 * fails. Unlike the video parser, each branch runs the inherited isInvalidMsg check itself, so an
 * unrecognised code returns null without the body being checked. Only delete and remove-member
 * dispatch an event, tagged as a multi-voice meeting; join, exit, forbid, reject and
 * transform-member just return the filled message.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.ParsedAddress;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingDeleteMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingExitMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRejectMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRemoveMemberMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingTransformMemberMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its handler, validity check, fillMsgBase, parseForbidOptions and dispatch from
 * MeetingMsgParser and holds no instance fields of its own.
 */
public class VoiceMeetingParser extends MeetingMsgParser {
    private static final String LOG_TAG = Logger.getTag(VoiceMeetingParser.class);

    protected VoiceMeetingParser(MeetingMsgHandler meetingMsgHandler) {
        super(meetingMsgHandler);
    }

    /**
     * Only JSONException is caught; other exceptions thrown by the helpers or setters propagate to
     * the caller.
     */
    public final ECVoiceMeetingMsg parseVoiceMeeting(int code, String body) {
        try {
            if (code == VoiceMsgCode.JOIN) {
                if (isInvalidMsg(body)) {
                    return null;
                }
                ECVoiceMeetingJoinMsg eCVoiceMeetingJoinMsg = new ECVoiceMeetingJoinMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVoiceMeetingJoinMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    // The account is stored as a one-element whos array, as in the video join
                    // message, with the mobile flag set next to it.
                    eCVoiceMeetingJoinMsg.setWhos(new String[]{parsedAddress.account});
                    eCVoiceMeetingJoinMsg.setIsMobile(parsedAddress.isMobile);
                }
                // A voice join can carry the member's forbid options; parseForbidOptions receives
                // the whole object, not only the forbid value.
                if (jSONObject.has("forbid")) {
                    eCVoiceMeetingJoinMsg.setForbid(parseForbidOptions(jSONObject));
                }
                if (jSONObject.has("inviter")) {
                    eCVoiceMeetingJoinMsg.setInviter(jSONObject.getString("inviter"));
                }
                return eCVoiceMeetingJoinMsg;
            }
            // A voice exit is never dispatched, whoever left, including the current account.
            if (code == VoiceMsgCode.EXIT) {
                if (isInvalidMsg(body)) {
                    return null;
                }
                ECVoiceMeetingExitMsg eCVoiceMeetingExitMsg = new ECVoiceMeetingExitMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVoiceMeetingExitMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVoiceMeetingExitMsg.setWhos(new String[]{parsedAddress.account});
                    eCVoiceMeetingExitMsg.setIsMobile(parsedAddress.isMobile);
                }
                return eCVoiceMeetingExitMsg;
            }
            if (code == VoiceMsgCode.DELETE) {
                // Starts as null so that a rejected body skips both filling and dispatch and null
                // is returned; a valid body always leads to a meeting_over dispatch with no
                // member.
                ECVoiceMeetingDeleteMsg eCVoiceMeetingDeleteMsg = null;
                if (!isInvalidMsg(body)) {
                    eCVoiceMeetingDeleteMsg = new ECVoiceMeetingDeleteMsg();
                    fillMsgBase(eCVoiceMeetingDeleteMsg, new JSONObject(body));
                }
                if (eCVoiceMeetingDeleteMsg != null) {
                    dispatch("meeting_over", null, eCVoiceMeetingDeleteMsg.getMeetingNo(), ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
                }
                return eCVoiceMeetingDeleteMsg;
            }
            if (code == VoiceMsgCode.REMOVE_MEMBER) {
                ECVoiceMeetingRemoveMemberMsg eCVoiceMeetingRemoveMemberMsg = null;
                if (!isInvalidMsg(body)) {
                    eCVoiceMeetingRemoveMemberMsg = new ECVoiceMeetingRemoveMemberMsg();
                    JSONObject jSONObject = new JSONObject(body);
                    fillMsgBase(eCVoiceMeetingRemoveMemberMsg, jSONObject);
                    if (jSONObject.has("who")) {
                        ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                        eCVoiceMeetingRemoveMemberMsg.setWho(parsedAddress.account);
                        eCVoiceMeetingRemoveMemberMsg.setIsMobile(parsedAddress.isMobile);
                    }
                }
                // The null check covers a rejected body; a parsed removal is dispatched only when
                // its address is not mobile.
                if (eCVoiceMeetingRemoveMemberMsg != null && !eCVoiceMeetingRemoveMemberMsg.isMobile()) {
                    dispatch("meeting_remove", eCVoiceMeetingRemoveMemberMsg.getWho(), eCVoiceMeetingRemoveMemberMsg.getMeetingNo(), ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
                }
                return eCVoiceMeetingRemoveMemberMsg;
            }
            if (code == VoiceMsgCode.FORBID) {
                if (isInvalidMsg(body)) {
                    return null;
                }
                ECVoiceMeetingMemberForbidOpt eCVoiceMeetingMemberForbidOpt = new ECVoiceMeetingMemberForbidOpt();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVoiceMeetingMemberForbidOpt, jSONObject);
                // The target member is read from "member", not "who".
                if (jSONObject.has("member")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("member"));
                    eCVoiceMeetingMemberForbidOpt.setMember(parsedAddress.account);
                    eCVoiceMeetingMemberForbidOpt.setIsMobile(parsedAddress.isMobile);
                }
                if (jSONObject.has("forbid")) {
                    eCVoiceMeetingMemberForbidOpt.setForbid(parseForbidOptions(jSONObject));
                }
                return eCVoiceMeetingMemberForbidOpt;
            }
            if (code == VoiceMsgCode.REJECT) {
                if (isInvalidMsg(body)) {
                    return null;
                }
                ECVoiceMeetingRejectMsg eCVoiceMeetingRejectMsg = new ECVoiceMeetingRejectMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVoiceMeetingRejectMsg, jSONObject);
                if (jSONObject.has("who")) {
                    ParsedAddress parsedAddress = AddressParser.parse(jSONObject.getString("who"));
                    eCVoiceMeetingRejectMsg.setWho(parsedAddress.account);
                    eCVoiceMeetingRejectMsg.setIsMobile(parsedAddress.isMobile);
                }
                return eCVoiceMeetingRejectMsg;
            }
            // The validity check sits in the condition, so a rejected transform body falls through
            // to the null return after the try block.
            if (code == VoiceMsgCode.TRANSFORM_MEMBER && !isInvalidMsg(body)) {
                ECVoiceMeetingTransformMemberMsg eCVoiceMeetingTransformMemberMsg = new ECVoiceMeetingTransformMemberMsg();
                JSONObject jSONObject = new JSONObject(body);
                fillMsgBase(eCVoiceMeetingTransformMemberMsg, jSONObject);
                // Only the mobile flag is taken from who; this branch stores no account.
                if (jSONObject.has("who")) {
                    eCVoiceMeetingTransformMemberMsg.setIsMobile(AddressParser.parse(jSONObject.getString("who")).isMobile);
                }
                if (jSONObject.has("confRole")) {
                    eCVoiceMeetingTransformMemberMsg.setConfRole(jSONObject.getString("confRole"));
                }
                // The userdate and mem_type values are copied as raw strings without any
                // conversion.
                if (jSONObject.has("userdate")) {
                    eCVoiceMeetingTransformMemberMsg.setUserdate(jSONObject.getString("userdate"));
                }
                if (jSONObject.has("mem_type")) {
                    eCVoiceMeetingTransformMemberMsg.setMem_type(jSONObject.getString("mem_type"));
                }
                return eCVoiceMeetingTransformMemberMsg;
            }
        } catch (JSONException e) {
            // A malformed body in any branch is logged here, and the method then returns null.
            Logger.error(LOG_TAG, e, "get JSONException");
        }
        return null;
    }
}
