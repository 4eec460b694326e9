/*
 * Parses a server member-list JSON into meeting member objects of the subclass that matches the
 * meeting type. parseMembers first applies any voipprefix field to the native video-conference
 * layer and posts it on the SDK event bus. It then hands each element of members to the voice,
 * video or intercom parser, and all three share parseMemberType for the type field. A per-element
 * parser returns null on a JSON error, and that element is dropped rather than failing the whole
 * list.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.ParsedAddress;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.event.SdkEventBus;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.setup.SetupConfig;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVideoMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingMemberParser {

	private final static String TAG = Logger.getTag(MeetingMemberParser.class) ;
	
	/**
	 * 解析成员JSON<b>语音会议</b>
	 */
	private static ECVoiceMeetingMember parseVoiceMember(String jsonRes) {
		
		try {
			final ECVoiceMeetingMember member = new ECVoiceMeetingMember() ;
			final JSONObject js = new JSONObject(jsonRes) ;
			if(js.has("member")) {
				
				final ParsedAddress pa = AddressParser.parse(js.getString("member")) ;
				member.setNumber(pa.number);
				member.setIsMobile(pa.isMobile);
			}
			
			parseMemberType(member, js);
			return member ;
			
		} catch (JSONException e) {
			Logger.error(TAG, e,"get JSONException") ;
		}
		return null ;
	}
	

	/**
	 * Returns null for an empty body, a body with no members key, or a JSON error; otherwise a
	 * list, possibly empty.
	 */
	public static List<ECMeetingMember> parseMembers(ECMeetingManager.ECMeetingType type, String body) {

		if(!StringUtils.isEmpty(body)) {
			try {
				JSONObject js = new JSONObject(body) ;
				if(js.has("voipPrefix".toLowerCase())) {
					String prefix = StringUtils.normalize(js.getString("voipPrefix".toLowerCase()));
					// The native prefix is set to the server prefix plus a dollar sign only when
					// the app has its own prefix configured; otherwise it is cleared with an empty
					// string. The event is posted either way.
					if(!StringUtils.isBlank(SetupConfig.getAppPrefix())) {
						int result = IMeetingNativeInterface.setVideoConferenceLocalNamePrefix(prefix +"$");
						Logger.debug(TAG, "set app prefix %s , ret %d", prefix, result);
					} else {
						IMeetingNativeInterface.setVideoConferenceLocalNamePrefix("");
						Logger.debug(TAG, "no need set self app prefix");
					}
					SdkEventBus eventBus = SdkEventBus.getInstance() ;
					eventBus.post(25, prefix);
				}
				
				if(js.has("members")) {
					
					final JSONArray array = js.getJSONArray("members");
					
					final List<ECMeetingMember>  members = new ArrayList<ECMeetingMember>() ;
					for(int i = 0 ; i<array.length() ; i++) {
						
						final JSONObject member = array.getJSONObject(i);
						
						ECMeetingMember meetingMember = null ;
						
						if(ECMeetingManager.ECMeetingType.MEETING_INTERCOM == type) {
							
							meetingMember = MeetingMemberParser.parseInterPhoneMember(member.toString()) ;
						} else if(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE == type) {
							
							meetingMember = MeetingMemberParser.parseVoiceMember(member.toString()) ;
						} else if(ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO == type) {
							
							meetingMember = MeetingMemberParser.parseVideoMember(member.toString()) ;
						}
						
						// A null member comes from a per-element JSON error, or from a meeting
						// type none of the three branches handle, in which case every element is
						// skipped.
						if(meetingMember == null) {
							continue ;
						}
						
						members.add(meetingMember) ;
					}
					return members;
				}
			} catch (JSONException e) {
				e.printStackTrace() ;
			}
			
		}
		return null;
	} 
	

	/**
	 * 解析成员类型
	 */
	private static void parseMemberType(ECMeetingMember member, JSONObject js) throws JSONException {
		
		if(js.has("type")) {
			
			final int typeValue = js.getInt("type") ;
			// The clamped value is used as a one-based position, hence the minus one when indexing
			// Type.values().
			final int typeIndex = StringUtils.clampIndex(ECMeetingMember.Type.values().length, typeValue) ;
			member.setType(ECMeetingMember.Type.values()[typeIndex-1]);
		}
	}

	/**
	 * 解析视频会议成员信息
	 */
	private static ECVideoMeetingMember parseVideoMember(String jsonRes) {
		
		try {
			
			final ECVideoMeetingMember member = new ECVideoMeetingMember() ;
			final JSONObject js = new JSONObject(jsonRes) ;
			if(js.has("member")) {
				
				final ParsedAddress pa = AddressParser.parse(js.getString("member")) ;
				member.setNumber(pa.number);
				member.setIsMobile(pa.isMobile);
			}
			if(js.has("videoState".toLowerCase())) {
				
				// Only the exact string 1 marks the member as publishing video; anything else sets
				// false.
				final boolean isPublish = "1".equals(js.getString("videoState".toLowerCase())) ;
				member.setIsPublish(isPublish);
			}
			if(js.has("videoSource".toLowerCase())) {
				
				final String videoSource = js.getString("videoSource".toLowerCase());
				if(!StringUtils.isEmpty(videoSource)) {
					
					// The first part becomes the IP and the second is parsed as the port with 0 as
					// fallback, so a value such as host:7000 sets ip host and port 7000.
					String[] result = StringUtils.split(videoSource, ":") ;
					if(result != null) {
						
						if(result.length > 0) {
							member.setIp(result[0]);
						}
						if(result.length > 1) {
							member.setPort(StringUtils.parseInt(result[1], 0));
						}
					}
				}
			}
			parseMemberType(member, js);
			return member ;
			
		} catch (JSONException e) {
			Logger.error(TAG, e,"get JSONException") ;
		}
		return null ;
	}
	
	/**
	 * 解析对讲会议成员JSON
	 */
	private static ECInterPhoneMeetingMember parseInterPhoneMember(String jsonRes) {

		try {
			// Created with an empty string; the member number is filled in from the member field
			// below when present.
			final ECInterPhoneMeetingMember member = new ECInterPhoneMeetingMember("") ;
			final JSONObject js = new JSONObject(jsonRes);
			if(js.has("member")) {
				
				final ParsedAddress pa = AddressParser.parse(js.getString("member")) ;
				member.setMember(pa.number);
			}
			
			if(js.has("mic")) {
				
				// Mic and online values use the same one-based clamp-then-index pattern as
				// parseMemberType.
				final int micValue = js.getInt("mic") ;
				final int micIndex = StringUtils.clampIndex(ECInterPhoneMeetingMember.Mic.values().length, micValue) ;
				member.setMic(ECInterPhoneMeetingMember.Mic.values()[micIndex-1]);
			}
			if(js.has("online")) {

				final int onlineValue = js.getInt("online");
				final int onlineIndex = StringUtils.clampIndex(ECInterPhoneMeetingMember.Mic.values().length, onlineValue) ;
				member.setOnline(ECInterPhoneMeetingMember.Online.values()[onlineIndex-1]);
			}
			parseMemberType(member, js);
			
			return member ;
		} catch (JSONException e) {
			Logger.error(TAG, e,"get JSONException") ;
		}
		return null ;
	}
}
