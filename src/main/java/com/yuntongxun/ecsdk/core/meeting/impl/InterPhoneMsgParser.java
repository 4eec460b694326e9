/*
 * Turns intercom push payloads into typed meeting messages, choosing the message class from the
 * route code and filling the fields shared by all meeting messages through the inherited
 * fillMsgBase. Addresses in "from" and "who" are reduced to their address part by AddressParser,
 * except in exit messages, which use their own "$"-split rule. For exit and over, the inherited
 * dispatch turns the parsed message into meeting listener callbacks, using the member and meeting
 * number just read.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.ParsedAddress;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneControlMicMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneExitMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneInviteMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneJoinMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneOverMsg;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneReleaseMicMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the intercom routes on top of the shared meeting parsing and listener dispatch of
 * MeetingMsgParser.
 */
public class InterPhoneMsgParser extends MeetingMsgParser {

    private static final String TAG = Logger.getTag(InterPhoneMsgParser.class);

    /**
     * The handler is kept by the base class and supplies the listener and account id that dispatch
     * relies on.
     */
    protected InterPhoneMsgParser(MeetingMsgHandler manager) {
        super(manager);
    }

    /**
     * Returns null for an empty response, for a route matching no InterPhoneMsgCode, or on a
     * JSONException, which is logged rather than thrown. Exit and over messages are also passed to
     * dispatch before they are returned.
     */
    public final ECInterPhoneMeetingMsg parseInterPhoneMsg(int route, String response) {
        ECInterPhoneMeetingMsg result = null;
        try {
            if (route == InterPhoneMsgCode.INVITE) {
                if (isInvalidMsg(response)) {
                    return null;
                }
                ECInterPhoneInviteMsg msg = new ECInterPhoneInviteMsg();
                JSONObject json = new JSONObject(response);
                fillMsgBase(msg, json);
                // Keys are optional: an absent "from" or "datecreated" leaves that field unset
                // rather than failing the parse.
                if(json.has("from")) {
                    msg.setFrom(AddressParser.parse(json.getString("from")).address);
                }
                if(json.has("datecreated")) {
                    String dateCreated = json.getString("datecreated");
                    msg.setTime(StringUtils.parseTime(dateCreated));
                }
                result = msg;
            } else if (route == InterPhoneMsgCode.JOIN) {
                if (isInvalidMsg(response)) {
                    return null;
                }
                ECInterPhoneJoinMsg msg = new ECInterPhoneJoinMsg();
                JSONObject json = new JSONObject(response);
                fillMsgBase(msg, json);
                if(json.has("who")) {
                    msg.setWho(AddressParser.parse(json.getString("who")).address);
                }
                result = msg;
            } else if (route == InterPhoneMsgCode.EXIT) {
                ECInterPhoneExitMsg exitMsg = parseExitMsg(response);
                if(exitMsg != null) {
                    dispatch("meeting_exit", exitMsg.getWho(), exitMsg.getMeetingNo(), ECMeetingType.MEETING_INTERCOM);
                }
                result = parseExitMsg(response);
            } else if (route == InterPhoneMsgCode.OVER) {
                // Unlike the other branches, an empty response does not return early here; msg
                // stays null, nothing is dispatched, and null is returned.
                ECInterPhoneOverMsg msg = null;
                if(!isInvalidMsg(response)) {
                    msg = new ECInterPhoneOverMsg();
                    JSONObject json = new JSONObject(response);
                    fillMsgBase(msg, json);
                }
                if(msg != null) {
                    // No member is passed, since dispatch replaces it with the meeting_over marker
                    // and treats the event as the end of the whole meeting.
                    dispatch("meeting_over", null, msg.getMeetingNo(), ECMeetingType.MEETING_INTERCOM);
                }
                result = msg;
            } else if (route == InterPhoneMsgCode.CONTROL_MIC) {
                if (isInvalidMsg(response)) {
                    return null;
                }
                ECInterPhoneControlMicMsg msg = new ECInterPhoneControlMicMsg();
                JSONObject json = new JSONObject(response);
                fillMsgBase(msg, json);
                if(json.has("who")) {
                    msg.setWho(AddressParser.parse(json.getString("who")).address);
                }
                result = msg;
            } else if (route == InterPhoneMsgCode.RELEASE_MIC) {
                if (isInvalidMsg(response)) {
                    return null;
                }
                ECInterPhoneReleaseMicMsg msg = new ECInterPhoneReleaseMicMsg();
                JSONObject json = new JSONObject(response);
                fillMsgBase(msg, json);
                if(json.has("who")) {
                    msg.setWho(AddressParser.parse(json.getString("who")).address);
                }
                result = msg;
            }
        } catch (JSONException e) {
            Logger.warn(TAG, e, "get JSONException");
        }
        return result;
    }

    /**
     * Builds an exit message without AddressParser: a "who" holding "$" keeps only the part after
     * the first "$", so "abc$1001" gives "1001". A phone number is kept whole, and any other value
     * keeps whatever address the ParsedAddress constructor derived.
     */
    private static ECInterPhoneExitMsg parseExitMsg(String response) throws JSONException {
        if(isInvalidMsg(response)) {
            return null;
        }
        ECInterPhoneExitMsg msg = new ECInterPhoneExitMsg();
        JSONObject json = new JSONObject(response);
        fillMsgBase(msg, json);

        if(json.has("who")) {
            String who = json.getString("who");
            ParsedAddress address = new ParsedAddress(who);
            // the account follows the "$" separator when present
            if(!StringUtils.isEmpty(who) &&  who.contains("$")) {
                address.isAccount = false;
                address.address = who.substring(who.indexOf("$") + 1);
            } else if(StringUtils.isPhoneNumber(who)) {
                address.isAccount = false;
                address.address = who;
            }
            msg.setWho(address.address);
        }

        return msg;
    }
}
