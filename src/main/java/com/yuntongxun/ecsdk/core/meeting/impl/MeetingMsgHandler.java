/*
 * Routes incoming meeting messages by numeric code to the voice, video or intercom parser and
 * forwards the parsed message to a NoticeListener over IPC. dispatchMeetingMsg tries the voice
 * range (301 to 306), then video (601 to 609), then intercom (201 to 206). The first dispatcher
 * that claims the code stops the chain, and an unclaimed code is logged as an error. The three
 * parsers are built in the constructor with a reference to this handler. release drops the parsers
 * and both receivers, after which every dispatch falls through to the error log.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.NoticeEntry;
import com.yuntongxun.ecsdk.core.ipc.NoticeListener;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.voip.MeetingService;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

public class MeetingMsgHandler{
	
	private final static String TAG = Logger.getTag(MeetingMsgHandler.class);

	/**
	 * 会议回调
	 */
	protected MeetingListener meetingListener ;

	private VideoMeetingParser videoParser ;

	private VoiceMeetingParser voiceParser ;
	
	private InterPhoneMsgParser interPhoneParser ;
	
	private NoticeListener noticeReceiver ;
	
	protected MeetingService meetingService;
	
	public MeetingMsgHandler(MeetingService meetingService) {
		videoParser = new VideoMeetingParser(this) ;
		voiceParser = new VoiceMeetingParser(this);
		interPhoneParser = new InterPhoneMsgParser(this);
		this.meetingService = meetingService ;
	}
	
	/**
	 * 账号ID
	 */
	protected final String getAccountId() {
		// meetingService only gates the call; the value comes from the static
		// MeetingService.getCurrentAccount().
		return meetingService != null ? MeetingService.getCurrentAccount() : "";
	}
	
	/**
	 * 派发会议消息
	 */
	public final void dispatchMeetingMsg(int code, String jsonRes) {
		
		// The three code ranges do not overlap, so at most one dispatcher can claim a code; if its
		// parser returns null it answers false and the code ends at the unknown-code error below.
		boolean isVoiceMsg = dispatchVoiceMsg(code,jsonRes);
		
		if(isVoiceMsg) {
			
			Logger.debug(TAG, "voice meeting msg code %d", code) ;
			return ;
		}
		
		boolean isVideoMsg = dispatchVideoMsg(code, jsonRes);
		
		if(isVideoMsg) {
			Logger.debug(TAG, "video meeting msg code %d", code) ;
			return ;
		}
		
		boolean isInterPhoneMsg = dispatchInterPhoneMsg(code, jsonRes) ;
		
		if(isInterPhoneMsg) {
			
			Logger.debug(TAG, "inter phone meeting msg code %d", code) ;
			return ;
		}
		
		Logger.error(TAG, "find new msg code %d", code) ;
	}
	
	/**
	 * 派发语音会议消息
	 */
	private boolean dispatchVoiceMsg(int code,String jsonRes) {
		
		if(this.voiceParser == null) {
			Logger.error(TAG, "parser voice meeting msg error VoiceMeetingParser null") ;
			return false ;
		}
		
		// Voice codes are claimed from JOIN (301) through REJECT (306) inclusive.
		boolean isCallMsg = code >= VoiceMsgCode.JOIN && code <= VoiceMsgCode.REJECT ;
		if(!isCallMsg) {
			return false ;
		}
		
		ECVoiceMeetingMsg msg = this.voiceParser.parseVoiceMeeting(code, jsonRes) ;
		
		if(msg == null) {
			Logger.debug(TAG, "parse receive voice meeting msg error.") ;
			return false;
		}
		
		// With no receiver set, the message is still parsed and the method still returns true, so
		// it counts as handled without being forwarded.
		if(this.noticeReceiver != null) {
			
			try {
				final NoticeEntry<ECVoiceMeetingMsg> entry = new NoticeEntry<ECVoiceMeetingMsg>(msg.getClass(), msg) ;
				this.noticeReceiver.onReceiveMeetingNotice(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE.name(), entry);
				Logger.debug(TAG, "notify receive voice meeting msg success.") 	;
			} catch(RemoteException e) {
				Logger.error(TAG, e,"get RemoteException on notify voice meeting msg") ;
			}
		}
		
		return true;
	}
	
	/**
	 * 派发视频会议消息
	 */
	private boolean dispatchVideoMsg(int code, String jsonRes) {
		
		if(this.videoParser == null) {
			Logger.error(TAG, "parser video meeting msg error VideoMeetingParser null") ;
			return false ;
		}
		
		// Video codes are claimed from JOIN (601) through TRANSFORM_MEMBER (609) inclusive.
		boolean isCallMsg = code >= VideoMsgCode.JOIN && code <= VideoMsgCode.TRANSFORM_MEMBER ;
		if(!isCallMsg) {
			return false ;
		}

		ECVideoMeetingMsg msg = this.videoParser.parseVideoMeeting(code, jsonRes) ;
		
		if(msg == null) {
			Logger.debug(TAG, "parse receive video meeting msg error.") ;
			return false;
		}
		
		if(this.noticeReceiver != null) {
			
			try {
				final NoticeEntry<ECVideoMeetingMsg> entry = new NoticeEntry<ECVideoMeetingMsg>(msg.getClass(), msg) ;
				this.noticeReceiver.onReceiveMeetingNotice(ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO.name(), entry);
				Logger.debug(TAG, "notify meeting msg success.") 	;
				return true ;
			} catch(RemoteException e) {
				Logger.error(TAG, e,"get RemoteException on notify voice meeting msg") ;
			}
		}
		
		// Reached when there is no receiver or the remote call threw; returning true still stops
		// the chain, so the code is not logged as unknown.
		Logger.debug(TAG, "notify meeting msg error.") ;
		return true;
	}
	
	/**
	 * 派发对讲会议消息
	 */
	private boolean dispatchInterPhoneMsg(int code, String jsonRes) {
		
		if(this.interPhoneParser == null) {
			
			Logger.error(TAG, "parser inter phone meeting msg error InterPhoneMeetingParser null") ;
			return false ;
		}
		
		// Intercom codes are claimed from INVITE (201) through RELEASE_MIC (206) inclusive.
		boolean isCallMsg = code >= InterPhoneMsgCode.INVITE && code <= InterPhoneMsgCode.RELEASE_MIC ;
		
		if(!isCallMsg) {
			return false ;
		}
		
		ECInterPhoneMeetingMsg msg = this.interPhoneParser.parseInterPhoneMsg(code, jsonRes);
		
		if(msg == null) {
			
			Logger.debug(TAG, "parse receive intercom meeting msg error.") ;
			return false ;
		}
		
		if(this.noticeReceiver != null) {
			
			try {
				
				final NoticeEntry<ECInterPhoneMeetingMsg> entry = new NoticeEntry<ECInterPhoneMeetingMsg>(msg.getClass() , msg);
				this.noticeReceiver.onReceiveMeetingNotice(ECMeetingManager.ECMeetingType.MEETING_INTERCOM.name(), entry);
				Logger.debug(TAG, "notify meeting msg success.") ;
				return true ;
			} catch (RemoteException e) {
				Logger.error(TAG, e,"get RemoteException on notify voice meeting msg") ;
			}
		}
		Logger.debug(TAG, "notify meeting msg error.") ;
		return true ;
	}
	
	public final void setMeetingListener(MeetingListener listener) {
		this.meetingListener = listener ;
	}
	
	public final void setNoticeReceiver(NoticeListener noticeReceiver) {
		this.noticeReceiver = noticeReceiver ;
	}

	/**
	 * Nulling the parsers makes each dispatcher log a null-parser error and return false, so
	 * messages after release reach only the unknown-code log; nothing in this class rebuilds them.
	 */
	public final void release() {
		if(this.interPhoneParser != null) {
			this.interPhoneParser = null ;
		}
		if(this.voiceParser != null) {
			this.voiceParser = null ;
		}
		if(this.videoParser != null) {
			this.videoParser = null ;
		}
		
		this.noticeReceiver = null ;
		this.meetingListener = null ;
	}
}
