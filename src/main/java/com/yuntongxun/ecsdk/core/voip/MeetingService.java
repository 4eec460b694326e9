/*
 * Connects the app's meeting requests to a native meeting interface and to a call service that
 * carries the meeting's audio or video call. Most request methods call a native function and, on
 * success, store a MeetingEntry in pendingCallbacks under the serial number from the response. The
 * native layer later calls onMeetingServiceCallback, which matches the serial number to that
 * entry, reads the stored context and reports the result to MeetingCallback. When a meeting is
 * created or a member is invited and the reply succeeds, the meeting number is cached and a call
 * is started; serviceCallId, runningType, meetingNo and serialNumber then describe the running
 * meeting until exitServiceCall, clearMeetingData or release resets them. Pretreatment events from
 * the call service are posted to the handler thread while a meeting type is running.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.ParsedAddress;
import com.yuntongxun.ecsdk.core.BaseService;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.ipc.MeetingCallback;
import com.yuntongxun.ecsdk.core.ipc.NoticeListener;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.setup.MeetingParams;
import com.yuntongxun.ecsdk.core.setup.SetupConfig;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.voip.crypto.SecretKeyHolder;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingCache;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingMemberParser;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingMsgHandler;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingService extends BaseService implements CallListener , PretreatmentCallback {

	
	final static String TAG = Logger.getTag(MeetingService.class);
	
	/**
	 * Set through setCallService. While it is null or busy, creating or joining a meeting returns
	 * error 170486. release() sets it back to null.
	 */
	CallService callService;
	
	/**
	 * Created in newInstance and fed every event-9 push from the native layer. release() releases
	 * it and sets it to null.
	 */
	private MeetingMsgHandler meetingMessageProcessor;
	
	/**
	 * Receives video ratio changes in onPretreatmentVideoRatio. setVideoRatioCallback also
	 * installs it as the processor's notice receiver, in place of the MeetingNoticeReceiver set in
	 * newInstance.
	 */
	protected NoticeListener videoRatioCallback;
	
	/**
	 * Target of every result report. When it is null, most callback cases log and return, and the
	 * pending entry is not consumed.
	 */
	protected MeetingCallback meetingCallback;
	/**
	 * initVideoCapture adds entries keyed by meeting number, with the number as the value.
	 * releaseVideoCapture looks entries up by display view. The map is cleared on a create/join
	 * error and on release.
	 */
	final HashMap<String, Object> videoViews = new HashMap<String, Object>();
	
	/**
	 * 异步回调
	 */
	private final Map<Integer, MeetingEntry> pendingCallbacks = Collections.synchronizedMap(new LinkedHashMap<Integer, MeetingEntry>());
	
	
	/**
	 * Holds the raw argument after a join, or the cached original id after a create/invite
	 * callback. getRunningType reports NONE while this is empty.
	 */
	String meetingNo;

	/**
	 * Written only by setRunningType. It decides whether onPretreatmentEvent handles call events
	 * and what getRunningType reports.
	 */
	private RunningType runningType;
	
	/**
	 * Id returned by makeCallWithType. A non-empty value marks an active meeting call that
	 * exitServiceCall can release.
	 */
	private String serviceCallId;
	
	/**
	 * Taken from MeetingParams in createMultiMeeting. Events 1 and 7 start the call only while
	 * this is true. release() restores true.
	 */
	private boolean joinable = true;
	/**
	 * 当前会议通话的流水号
	 */
	int serialNumber = -1;
	
	/**
	 * Owns the looper that runs the tasks posted by postRunnOnThead. release() quits that looper
	 * and drops the helper.
	 */
	private ECHandlerHelper handlerHelper;
	
	/**
	 * Private, so instances come only from newInstance, which also wires up the native callback
	 * and the message handler.
	 */
	private MeetingService(Context context) {
		super(context);
		handlerHelper = new ECHandlerHelper();
	}
	
	/**
	 * 停止指定帐号的视频帧
	 *
	 * @param meetingNo <string>会议号码</string>
	 * @param pwd <string>会议密码</string>
	 * @param caller <string>请求帐号</string>
	 * @return 根据接口调用状态码处理异常
	 */
	public static int cancelMemberVideo(String meetingNo , String pwd , String caller) {
		// Long meeting ids are cut down to the short number the native call expects. See
		// trimMeetingNo.
		String number = trimMeetingNo(meetingNo);
		// A short account gets the app id and "$" in front. For example, "1001" becomes
		// "<appId>$1001". A full account is passed unchanged.
		if(!StringUtils.isFullAccount(caller)) {
			caller = SetupConfig.getAppId() + "$" + caller;
		}
		// The native status code is returned to the caller without being mapped.
		int ret = IMeetingNativeInterface.stopMemberVideo(number, pwd, caller);
		// The password is masked as "***" in the log.
		Logger.d(TAG , "cancel request member Video frame , meetingNo %s , meetingPwd %s , account %s  ,ret %d", meetingNo , "***" , caller , ret);
		return ret;
	}
	
	/**
	 * 请求会议成员视频
	 * @param meetingNo <string>会议号码</string>
	 * @param pwd <string>会议密码</string>
	 * @param requestMember <string>请求帐号</string>
	 * @param serverIp <string>视频会议地址</string>
	 * @param port <label>端口</label>
	 * @return 根据接口调用状态码处理异常
	 */
	public static int requestMemberVideo(String meetingNo, String pwd, String requestMember, String serverIp , int port) {
	    // The server address is set before the request, so the native request uses this address.
	    IMeetingNativeInterface.setVideoMeetingAddr(serverIp);
		String number = trimMeetingNo(meetingNo);
		String account = requestMember;
		if(!StringUtils.isFullAccount(requestMember)) {
			account = SetupConfig.getAppId() + "$" + requestMember;
		}
		// Passes both the full account and the account as given. The log treats the second one as
		// the display view.
		int ret = IMeetingNativeInterface.requestMemberVideo(number, pwd, account, requestMember, port);
		Logger.d(TAG , "request member Video frame , meetingNo %s , meetingPwd %s , account %s   displayView %s  ,ip %s , port %d ,ret %d ", 
					meetingNo , "***" , account , account , serverIp, port , ret);
		return ret;
	}
	
	
	/**
	 * 返回从服务线程或者本地进行异步会议回调
	 * 
	 * @param serialNumber
	 * @return
	 */
	private MeetingEntry removeCallbackEntry(int serialNumber) {
		// Polls for the entry because the native reply can arrive before the request method has
		// parsed its response and stored the entry. The key is checked up to 11 times with a 300
		// ms sleep after each miss, so the wait is at most about 3.3 s on the calling thread.
		int retry = 0;
		while(retry <= 10 && !pendingCallbacks.containsKey(serialNumber)) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				// An interrupt is logged and ignored, and polling goes on.
				e.printStackTrace();
			}
			retry ++;
			Logger.e(TAG, "[getServiceCallback] retry: " + retry);
		}
		
		// Returns null if the entry never appeared within the retry window.
		MeetingEntry entry = pendingCallbacks.get(serialNumber);
		if(entry != null ) {
			// Removing the entry means each reply consumes it once. Events 1 and 7 put it back
			// when the meeting call starts.
			pendingCallbacks.remove(serialNumber);
			Logger.e(TAG , "Meeting entry size %d" , pendingCallbacks.size());
		}
		
		return entry;
	}
	
	
	/**
	 * 创建MeetingService实例
	 * 
	 * @return MeetingService
	 */
	public static MeetingService newInstance(Context context) {
		// Each instance gets its own native registration and message handler, so this factory is
		// the only correct way to build one.
		MeetingService multiMeetingService = new MeetingService(context);
		
		// Registers this object's onMeetingServiceCallback with the JNI signature (int, String,
		// int, int) returning void, which matches that method.
		IMeetingNativeInterface.setMeetingCallBackParams(multiMeetingService, "onMeetingServiceCallback", "(ILjava/lang/String;II)V");
		// 创建通知分发服务
		multiMeetingService.meetingMessageProcessor = new MeetingMsgHandler(multiMeetingService);
		// The notice receiver and the meeting listener both point back to this service, so pushes
		// are routed through it.
		multiMeetingService.meetingMessageProcessor.setNoticeReceiver(new MeetingNoticeReceiver(multiMeetingService));
		multiMeetingService.meetingMessageProcessor.setMeetingListener(new MeetingEventListener(multiMeetingService));
		
		return multiMeetingService;
	}
	
	/**
	 * 增加新成员
	 * @param meetingNo <label 1>会议ID</label>
	 * @param members <label 2>邀请帐号集合</label>
	 */
	public static String inviteMembers(String meetingNo, String[] members ,boolean isVoip) {
		/* 
		 * { "members":[{"useracc":"<account>","isvoip":1},{"useracc":"<account>","isvoip":0}]}
		 */
		return IMeetingNativeInterface.inviteJoinMultiMediaMeeting(meetingNo, buildMembersJson(members ,isVoip), 
																		true, true, "");
	}
	
	/**
	 * Builds the payload shown above. isVoip true writes "isvoip":0 and false writes 1. For
	 * example, ["a"] with true gives {"members":[{"useracc":"a","isvoip":0}]}. On a JSONException
	 * the method returns "".
	 */
	private static String buildMembersJson(String[] members , boolean isVoip) {
		JSONArray jsonArray = new JSONArray();
		String result = "";
		try {
			for(String member : members) {
				JSONObject memberJson = new JSONObject();
				memberJson.put("useracc", member);
				memberJson.put("isvoip", isVoip ? 0 : 1);
				jsonArray.put(memberJson);
			}
			JSONObject object = new JSONObject();
			object.put("members", jsonArray);
			result = object.toString();
			Logger.d(TAG , "result " + result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Reports a failed create or join through onCreateOrJoinMeeting, clears the video views and
	 * drops the pending entry. With no callback it returns early and the entry stays.
	 */
	void notifyMeetingError(int serialNumber , int reason , String meetingNo) {
		if(meetingCallback == null) {
			Logger.w(TAG, "notify remote error , IMeetingServiceCallback null");
			return;
		}
		try {
			if(videoViews != null) {
				videoViews.clear();
			}
			meetingCallback.onCreateOrJoinMeeting(serialNumber,reason, meetingNo);
			Logger.d(TAG , "onMultiMeetingCallback error %d meetingNo %s" , reason  , meetingNo);
			// Runs only after the callback returns. If a RemoteException is thrown, the entry is
			// left in place.
			pendingCallbacks.remove(serialNumber);
		} catch (RemoteException e1) {
			Logger.w(TAG, e1, "get RemoteException on onMultiMeetingCallback");
		} 
	}
	
	/**
	 * 恢复当前软终端的会议视频画面显示
	 * @param account <string>软终端帐号</string>
	 * @return 
	 */
	public static int resetVideoWindow(String account) {
		// Uses the same app-id prefix rule as the other account-based calls.
		if(!StringUtils.isFullAccount(account)) {
			account = SetupConfig.getAppId() + "$" + account;
		}
		// A null window is passed for the account. The native status code is returned.
		int ret = IMeetingNativeInterface.resetVideoMeetingWindow(account, null);
		Logger.d(TAG , "reset video meeting account %s , window %s  , ret %d" , account , null , ret);
		return ret;
	}

	/**
	 * 请求获取组成员摄像头状态
	 * @param isAllmember <Boolean 1>是否是所有成员</Boolean>
	 * @param meetingNo <string 2>会议编号</string 2>
	 * @return 
	 */
	public static String obtainVideoFrame(boolean isAllmember, String meetingNo) {
		// Returns the native result string as is. No pending entry is stored; events 16 and 17
		// report without one.
		return  IMeetingNativeInterface.obtainVideo(isAllmember, meetingNo);
	}
	
	/**
	 * 根据会议组类型设置当前Service运行类型
	 * @param meetingType
	 */
	private void setRunningType(ECMeetingType meetingType) {
		// Maps only the voice, intercom and video meeting types. Any other type logs and leaves
		// runningType at its previous value.
		if (meetingType == ECMeetingType.MEETING_MULTI_VOICE) {
		    runningType = RunningType.RUNNING_TYPE_CHAT_ROOM;
        } else if (meetingType == ECMeetingType.MEETING_INTERCOM) {
        	runningType = RunningType.RUNNING_TYPE_INTERCOM;
        } else if(meetingType == ECMeetingType.MEETING_MULTI_VIDEO) {
        	runningType = RunningType.RUNNING_TYPE_VIDEO_CONFERENCE;
        } else {
        	Logger.d(TAG ,"put call service running error , meetingType %s , running type %s" , meetingType , runningType);
        	return;
        }
		
		Logger.d(TAG , "put call service running type %s" , runningType);
	}
	
	/**
	 * Returns false when there is no call service or no number. Otherwise it resets the key
	 * holder, loads the password if one is given, registers this object for pretreatment events,
	 * and places a video call for MULTI_VIDEO or a voice call for other types. It succeeds only if
	 * a call id comes back.
	 */
	private boolean startServiceCall(String meetingNumber, String meetingPwd ,  ECMeetingType meetingType) {
		boolean successful = false;
		if(callService == null || StringUtils.isEmpty(meetingNumber)) {
			return successful;
		}
		
        // Clearing first ensures a join without a password does not reuse an earlier meeting's
        // key.
        SecretKeyHolder.clear();
		if(!StringUtils.isEmpty(meetingPwd)) {
		    SecretKeyHolder.applyKey(meetingPwd);
		} 
		
		if(callService != null) {
		    callService.setPretreatmentCallback(this);
		}
		
		if(!StringUtils.isEmpty(meetingNumber)) {
			// Numbers that were stored by MeetingCache.cacheMeetingNo in events 1/7 are swapped
			// for their original id before dialing.
			String orignalId = MeetingCache.queryCache(meetingNumber);
			Logger.d(TAG , "query meeting original id from cache %s , after %s" , meetingNumber , orignalId);
			if(!StringUtils.isEmpty(orignalId)) {
				meetingNumber = orignalId;
			}
		}
		CallType callType = (meetingType == ECMeetingType.MEETING_MULTI_VIDEO ? CallType.VIDEO : CallType.VOICE);
		// The running type set earlier by setRunningType is passed on, so callers must call
		// setRunningType first.
		serviceCallId = callService.makeCallWithType(callType, (meetingNumber), runningType);
		
		successful = !StringUtils.isEmpty(serviceCallId);
        
		return successful;
	}
	
	
	 /**
     * 当前登录账号，会议通知里用它认出自己
     *
     * @return 登录账号
     */
	public static String getCurrentAccount() {
		return SetupConfig.getCurrentAccount();
	}
	
	/**
	 * A null meetingNo throws here. A length of 30 or more keeps characters at indexes 14 to 29
	 * (16 chars). A length of 22 to 29 keeps indexes 14 to 21 (8 chars). Shorter numbers are
	 * returned unchanged.
	 */
	private static String trimMeetingNo(String meetingNo) {
		
		String number = meetingNo;
		if(meetingNo.length() >= 30) {
			number = meetingNo.substring(14 , 30);
		} else if(meetingNo.length() >= 22) {
			number = meetingNo.substring(14 , 22);
		}
		
		return number;
	}
	
	
	/**
	 * Returns true only when a call id and a call service both exist. The id is cleared, so a
	 * second call returns false.
	 */
	final boolean exitServiceCall() {

		boolean ret = false;
		if(!StringUtils.isEmpty(serviceCallId) && callService != null) {
			callService.releaseCall(serviceCallId);
			serviceCallId = null;
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 取消通话服务的预处理回调
	 */
	final void clearPretreatmentCallback() {
		if(callService != null) {
			callService.setPretreatmentCallback(null);
		}
	}
	
	/**
	 * 会议通话结束：交还通话服务的事件，清除当前会议
	 */
	final void clearMeetingData() {
		// Resets the per-meeting state and stops pretreatment routing. It does not release the
		// call or touch videoViews, which clearMeetingCache handles.
		clearPretreatmentCallback();
		runningType = null;
		meetingNo = null;
		serviceCallId = null;
		serialNumber = -1;
	}
	
	final void clearMeetingCache() {
		videoViews.clear();
	}
	
	/**
	 * Null fields become "". joinable is stored even when the request is then rejected. The native
	 * layer receives the meeting type and tone mode as 1-based codes (ordinal + 1). On success a
	 * typed entry is stored, so event 1 can start the call.
	 */
	public final String createMultiMeeting(MeetingParams meetingInfo, ECMeetingType meetingType) {
		String name = StringUtils.nullAsEmpty(meetingInfo.getName());
		String subject = StringUtils.nullAsEmpty(meetingInfo.getSubject());
		String password = StringUtils.nullAsEmpty(meetingInfo.getPassword());
		joinable = meetingInfo.isJoinable();
		
		// A missing or busy call service returns error 170486 before any native call is made.
		if(callService == null || callService.isRunning()) {
                Logger.w(TAG, "create multi meeting error , Call service in task %s", callService != null ? callService.getRunningTypeName() : null);
				return CallResponse.error(170486);
		}
		// 设置服务状态
		setRunningType(meetingType);
            
		/**
         * 语音会议时对该参数进行密钥处理
         */
		if (!StringUtils.isEmpty(subject) && meetingType == ECMeetingType.MEETING_MULTI_VOICE) {
		    // For voice meetings the subject is replaced by the value applyKey returns.
		    subject = SecretKeyHolder.applyKey(subject);
		}
		
		// For example, a meeting type with ordinal 0 is sent as 1, and so is a tone mode with
		// ordinal 0.
		CallResponse response = CallResponse.parse(IMeetingNativeInterface
		        .createMultimediaMeeting(
		                meetingType.ordinal() + 1, 
		                name, 
		                subject, 
		                password, 
		                meetingInfo.getToneMode().ordinal() + 1, 
		                meetingInfo.getAutoClose(), 
		                meetingInfo.getAutoDelete(), 
		                meetingInfo.getKeywords()));

		if (response.isSuccess()) {
			pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(meetingType));
		}
		
        
		return response.toResult();
	}
	

	/**
	 * 根据会议号查询会议成员
	 */

	public final String queryMembers(String meetingId, ECMeetingType callbackType) {
	    // A null id is sent as "".
	    meetingId = StringUtils.nullAsEmpty(meetingId);
		// The type is kept in the entry so that event 2 can pick the member parser and the
		// QueryResult kind.
		CallResponse response = CallResponse.parse(IMeetingNativeInterface.queryMeetingMembers(callbackType.ordinal() + 1, meetingId));
		if(response.isSuccess()) {
			pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(callbackType));
		}
		return response.toResult();
	}
	
	/**
	 * 删除会议成员
	 * 
	 * @param meetingId <label 1>会议ID</label>
	 * @param callbackType <label 2>会议类型</label>
	 * @param member <label 3>需要删除的成员(通讯帐号)</label>
	 * @param sync <label 4>同步通知其他成员标识</label>
	 * @return 根据接口调用状态码处理异常
	 */
	
	public final String deleteMember(String meetingId, ECMeetingType callbackType, String member, boolean sync) {
		// The flag is inverted before the native call: sync true is sent as false.
		sync = !sync;
		CallResponse response = CallResponse.parse(IMeetingNativeInterface.deleteMemberMultiMediaMeeting(callbackType.ordinal() + 1, meetingId, member, sync));
		if(response.isSuccess()) {
			// The entry keeps the meeting id and member. Event 6 refuses entries without an
			// account.
			pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(meetingId, member));
			// 在回调中remove
		}
		return response.toResult();
	}
	
	/**
	 * 加入会议
	 * 
	 * @param meetingNumber <label 1>会议号码</label>
	 * @param pwd <label 2>会议密码</label>
	 * @param meetingType <label 3>会议类型</label>
	 * @return
	 */
	public final String joinMeeting(String meetingNumber, String pwd, ECMeetingType meetingType) {

	    String number = StringUtils.nullAsEmpty(meetingNumber);
	    String password = StringUtils.nullAsEmpty(pwd);
		// Same busy/no-service guard as createMultiMeeting, with the same error 170486.
		if(callService == null || callService.isRunning()) {
                Logger.w(TAG, "join meeting error , Call service in task %s", callService != null ? callService.getRunningTypeName() : null);
				return CallResponse.error(170486);
		}
        setRunningType(meetingType);
        
        // Joining starts the call directly and stores no pending entry. The serial number is the
        // call id's hashCode, wrapped as "retvalue:0, serialNum:<n>" so CallResponse can parse it
        // like a native reply.
        if(startServiceCall(number, password, meetingType)) {
        	// Stores the argument as given, not the ""-for-null form used for dialing.
        	this.meetingNo = meetingNumber;
        	serialNumber = serviceCallId.hashCode();
        	return CallResponse.parse("retvalue:0, serialNum:" + serialNumber).toResult();
        }
        
        Logger.w(TAG, "join meeting error , Call service in task %s", callService != null ? callService.getRunningTypeName() : null);
        return CallResponse.error(170486);
	}
	
	public final String controlInterphoneMic(boolean enable, String meetingId) {
		
		CallResponse response = CallResponse.parse(IMeetingNativeInterface.controlInterphoneMic(enable, meetingId));
		if(response.isSuccess()) {
			// Event 8 reports false only when this stored flag is false.
			pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(enable));
		}
		return response.toResult();
	}
	
	/**
	 * Uses the same guard as the other meeting starts, sets the intercom running type, and stores
	 * an intercom-typed entry on success.
	 */
	public final String createInterphoneMeeting(String[] tels) {
		
		if(callService == null || callService.isRunning()) {
			return CallResponse.error(170486);
		}
		
		setRunningType(ECMeetingType.MEETING_INTERCOM);
        CallResponse response = CallResponse.parse(IMeetingNativeInterface.createInterphoneMeeting(tels));
        if (response.isSuccess()) {
        	pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(ECMeetingType.MEETING_INTERCOM));
        }
        return response.toResult();
    }
	
	/**
	 * Drops every collaborator and callback, clears the views and pending entries, resets the
	 * meeting state, and finally quits the handler looper.
	 */
	public final void release() {
		callService = null;
		runningType = null;
		if(meetingMessageProcessor != null) {
			meetingMessageProcessor.release();
			meetingMessageProcessor = null;
		}
		if(videoViews != null) {
			videoViews.clear();
		}
		videoRatioCallback = null;
		meetingCallback = null;
		
		if(videoViews != null) {
			pendingCallbacks.clear();
		}
		meetingNo = null;
		serviceCallId = null;
		serialNumber = -1;
		joinable = true;
		if(handlerHelper != null) {
		    // Quitting the looper ends the thread that runs the postRunnOnThead tasks.
		    Looper looper = handlerHelper.getLooper();
		    if (looper != null) {
		        looper.quit();
		    }
		    
		}
		
		handlerHelper = null;
	}
	
	/**
	 * Registers this service as the call listener of the new call service. A null service only
	 * clears the field.
	 */
	public final void setCallService(CallService service) {
		callService = service;
		if(callService != null) {
			callService.setCallListener(this);
		}
	}
	
	public final void setVideoRatioCallback(NoticeListener videoRatioCallback) {
		this.videoRatioCallback = videoRatioCallback;
		if(meetingMessageProcessor != null) {
			meetingMessageProcessor.setNoticeReceiver(videoRatioCallback);
		}
	}
	
	public final void setMeetingCallback(MeetingCallback callback) {
		meetingCallback = callback;
	}
	
	/**
	 * Returns early when the meeting number is already present. The put happens later on the UI
	 * thread, with the meeting number as both key and value.
	 */
	protected final void initVideoCapture(final String meetingNumber) {
		if(videoViews == null || videoViews.containsKey(meetingNumber)) {
			Logger.e(TAG , "video capture view for %s has init " , meetingNumber);
			return;
		}
		
		ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                videoViews.put(meetingNumber, meetingNumber);

            }
        });

	}
	
	/**
	 * Works only for a display view that is present in videoViews. Media is stopped on the handler
	 * thread when one exists, while the capture view is released right away on the calling thread.
	 */
	protected final void releaseVideoCapture(final String meetingNumber , final String displayView) {
		if(videoViews == null || !videoViews.containsKey(displayView)) {
			Logger.e(TAG , "video capture view for %s has release " , displayView);
			return;
		}
		
		videoViews.remove(displayView);
		if(handlerHelper != null) {
		    handlerHelper.postRunnOnThead(new Runnable() {
		        public void run() {
		            String result = IMeetingNativeInterface.stopMultiMedia(true, meetingNumber);
		            Logger.d(TAG , "stop meeting media , meetingNumber %s local , ret %s " , displayView , result);
		        }
		    });
	    }
		AppContext.releaseCaptureView(displayView);
	}
	
	/**
	 * 会议运行状态下，在服务线程处理通话预处理事件
	 */
	@Override
	public final boolean onPretreatmentEvent(int event , int value) {
		
		// With no meeting type running (null, NONE or VoIP) it returns false and posts nothing.
		if(runningType == null || runningType == RunningType.RUNNING_TYPE_NONE || runningType == RunningType.RUNNING_TYPE_VoIP) {
			return false;
		}
		
        // 入会结果和挂机清理
        handlerHelper.postRunnOnThead(new MeetingStateTask(this, event, value));
        handlerHelper.postRunnOnThead(new Runnable() {
            @Override
            public void run() {
                // When no view is stored for meetingNo, the concatenation yields the string
                // "null".
                String capture_id = videoViews.get(meetingNo)+"";
                Logger.d(TAG, "[getCaptureVideoView],captureView = " + capture_id);
                IMeetingNativeInterface.resetVideoMeetingWindow(capture_id, capture_id);
            }
        });
		
		return true;
	}
	
	
	/**
	 * meetingType is only logged. Success depends entirely on exitServiceCall, so the log after
	 * success shows serviceCallId as null.
	 */
	public final boolean exitMeeting(ECMeetingType meetingType) {
		
		Logger.d(TAG , "exit meeting type %s " , meetingType);
		if(exitServiceCall()) {
			Logger.d(TAG , "exit meeting success mServiceCallId %s , mInnerCallRunningType %s" , serviceCallId , runningType );
			return true;
		} else {
			Logger.w(TAG , "exit meeting error mServiceCallId %s , mCallServiceImpl %s " , serviceCallId , callService );
			return false;
		}
	}

	@Override
	public final boolean onPretreatmentVideoRatio(VideoRatio sRatio) {
		
		if(sRatio == null) {
			Logger.w(TAG , "handle video ration change fail , sRatio null");
			return false;
		}
		
		if(videoRatioCallback == null) {
			Logger.w(TAG , "notify video ratio change fail callback null" );
			return false;
		}
		try {
			videoRatioCallback.onVideoRatioChanged(sRatio);
			Logger.d(TAG , "notify video ratio change success");
		} catch (RemoteException e) {
			Logger.w(TAG, e, "get RemoteException on VideoRatioChanged");
		}
		
		// Returns true once a callback exists, even if the remote call threw.
		return true;
	}
	
	@Override
	public final RunningType getRunningType() {
		// Reports NONE while no meeting number is set, for example after createMultiMeeting sets
		// the type but before event 1 arrives.
		if(runningType == null || StringUtils.isEmpty(meetingNo)) {
			return RunningType.RUNNING_TYPE_NONE;
		}
		return runningType;
	}
	
	/**
	 * 解散会议
	 * 
	 * @param meetingNo <label 1>会议ID</label>
	 * @param meetingType <label 2>会议类型</label>
	 */
	public final String dismissMeeting(String meetingNo , ECMeetingType meetingType) {
		CallResponse response = CallResponse.parse(IMeetingNativeInterface.dismissMultiMediaMeeting(meetingType.ordinal() + 1, meetingNo));
		if(response.isSuccess()) {
			// The entry keeps the meeting number with a null account. Event 3 can fall back to
			// this number.
			pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(meetingNo , null));
		}
		
		return response.toResult();
	}
	
	/**
	 * 根据会议查询会议信息
	 * 
	 * @param meetingNo  会议ID
	 * @param meetingType 会议类型
	 * 
	 */
	public final String queryMeetings(String meetingNo , ECMeetingType meetingType) {
		CallResponse response = CallResponse.parse(IMeetingNativeInterface.queryMultiMediaMeetings(meetingType.ordinal() + 1, meetingNo));
		
		if(response.isSuccess()) {
			// The type is needed by event 4 to parse the meeting list.
			pendingCallbacks.put(response.getSerialNumber(), new MeetingEntry(meetingType));
		}
		return response.toResult();
	}
	
	/**
	 * 底层会议服务事件回调
	 * 
	 * @param messageEvent			事件类型
	 * @param data					事件数据
	 * @param status				事件状态码
	 * @param serialNumber			请求流水号
	 */
	public void onMeetingServiceCallback(int messageEvent, String data, int status , int serialNumber) {
	    Logger.d(TAG , "MeetingCoreService:: event %d , message %s , state %d , serialNumber %d " , messageEvent , data , status , serialNumber);
		switch (messageEvent) {
		case 9:  // 会议推送消息
			if(meetingMessageProcessor == null) {
				Logger.w(TAG, "send receive meeting msg error mMeetingMessageProcessor null");
				return;
			}
			// The serial number and the raw push data go to the processor, which routes them to
			// the notice receiver and meeting listener.
			meetingMessageProcessor.dispatchMeetingMsg(serialNumber , data);
			break;
		
		case 1:  // 创建多媒体会议
		case 7:  // 多人通话（邀请加入）
            // The call is started only for status 200, when the meeting allows joining and a call
            // service is set. In every other case, and when the call fails to start, the error
            // path below reports status to the listener.
            if(status == 200 && joinable && callService != null) {
    	        // data carries the meeting number. The entry is removed here and put back under
    	        // the same serial number once the call starts. If no entry is found, the method
    	        // returns without any report.
    	        MeetingEntry item = removeCallbackEntry(serialNumber);
    	        if(item == null) {
    	            Logger.w(TAG , "onPrepareCallMeeting un know meeting type ");
    	            return;
    	        }
    	        item.meetingNo = data;
    	        ECMeetingType meetingType = item.meetingType;
                String orignalId = data;
                if(meetingType != null) {
                    // Typed entries record the number in MeetingCache and use the returned
                    // original id as the current meetingNo. startServiceCall later does its own
                    // cache lookup.
                    orignalId = MeetingCache.cacheMeetingNo(meetingType, data);
                }
                
                this.meetingNo = orignalId;
                
                // A null password clears the key holder, so no password is loaded for this call.
                if(startServiceCall(data, null, item.meetingType)) {
                    this.serialNumber = serialNumber;
                    pendingCallbacks.put(this.serialNumber, item);
                    break;
                }
                Logger.w(TAG , "fetch call error ");
            }
            notifyMeetingError(serialNumber, status , data);
			break;
		case 5:     // 邀请会议成员
			// Invite results use no pending entry. Status and data are forwarded as is.
			if (meetingCallback == null) {
				Logger.w(TAG, "notify remote error , callback null");
				return;
			}
			try {
				meetingCallback.onInviteMembers(serialNumber, status, data);
	    	} catch (RemoteException e1) {
	    		Logger.w(TAG, e1, "get RemoteException on onInviteMemberCallback");
	    	} 
			
			break;
		case 8:     // 对讲机抢麦回调
			if (meetingCallback == null) {
				Logger.w(TAG, "notify remote error , callback null");
				return;
			}
			try {
				// 请求记录为释放麦时回传false，否则回传true
				boolean entryFlag = true;
				// A missing entry still reports true.
				MeetingEntry entry = removeCallbackEntry(serialNumber);
				
				if((entry != null) && entry.enabled == false) {
					entryFlag = entry.enabled;
				}
				meetingCallback.onInterPhoneMicState(serialNumber, status, entryFlag, data);
	    	} catch (RemoteException e1) {
	    		Logger.w(TAG, e1, "get RemoteException on onInterPhoneControlMicCallback");
	    	} 
			break;
		case 4:  
			/**
			 * 主管端 会议 查询
			 */
			if (meetingCallback == null) {
				Logger.w(TAG, "notify ui error , callback null ");
				return;
			}
			
			// The stored meeting type chooses how MeetingCache parses the list.
			MeetingEntry meetingsEntry = removeCallbackEntry(serialNumber);
			if(meetingsEntry == null || meetingsEntry.meetingType == null ) {
				Logger.w(TAG , "handleQueryMeetings fail type null");
				return;
			}
			
			ECMeetingType meetingsType = meetingsEntry.meetingType;
			
			long begin = StringUtils.currentTime();
			List meetings = null;
			// Any status other than 200 reports a null list.
			if(status == 200)
				meetings = MeetingCache.parseMeetings(meetingsType, data);
			Logger.i(TAG, "end parser meeting and change meetingNo %d " , (StringUtils.currentTime() - begin));
			try {
				meetingCallback.onListAllMeetings(serialNumber, status, meetings);
	    	} catch (RemoteException e1) {
	    		Logger.w(TAG, e1, "get RemoteException on onQueryMeetingsCallback");
	    	} 
			break;
		case 2: 
			/**
			 * 会议成员信息查询
			 */
			if (meetingCallback == null) {
				Logger.w(TAG, "notify remote error , callback null");
				return;
			}
			MeetingEntry memberEntry =  removeCallbackEntry(serialNumber);
			if(memberEntry == null || memberEntry.meetingType == null) {
				Logger.w(TAG , "meeting type error on QueryMeetingMembers ");
				return;
			}
			ECMeetingType memberCallbackType = memberEntry.meetingType;
			
			// Members are parsed whatever the status. QueryResult.create may return null, and that
			// null is reported as is.
			List<ECMeetingMember> members = MeetingMemberParser.parseMembers(memberCallbackType , data);
			QueryResult result = QueryResult.create(memberCallbackType);
			if(result != null) {
				result.setMembers(members);
			}
			
			try {
				meetingCallback.onQueryMembers(serialNumber, status, result);
			} catch (RemoteException e1) {
				Logger.w(TAG, e1, "get RemoteException on onInviteMemberCallback");
			}
			
			break;
		case 6:  // 删除会议成员
			if (meetingCallback == null) {
				Logger.w(TAG, "notify ui error , callback null");
				return;
			}
			try {
				MeetingEntry entry = removeCallbackEntry(serialNumber);
				// Only entries from deleteMember carry an account. Entries stored by
				// dismissMeeting or queries have none and are rejected here.
				if(entry == null || entry.account == null) {
					Logger.w(TAG , "onMultiMeetingRemoveMember remove meeting member fail");
					return;
				}
				// Falls back to the entry's meeting number when the reply has no data.
				String meetingNumber = (StringUtils.isEmpty(data) && entry.meetingNo != null) ? entry.meetingNo : data;
				meetingCallback.onRemoveMember(serialNumber, status, meetingNumber);
			} catch (RemoteException e1) {
				Logger.w(TAG, e1, "get RemoteException on onMultiMeetingDismissCallback");
			}
			break;
		case 3:  // 解散会议
		    // 释放当前通话会话
			if((status == 200)) {
			    exitServiceCall();
			}
			if (meetingCallback == null) {
				Logger.w(TAG, "notify ui error , callback null");
				return;
			}
			try {
				MeetingEntry deleteMeetingEntry = removeCallbackEntry(serialNumber);
				// Uses data first, then the entry's number, then the current meetingNo. For
				// example, data "" with no entry reports this.meetingNo.
				String meetingNumber = StringUtils.isEmpty(data) ? ((deleteMeetingEntry != null) ? deleteMeetingEntry.meetingNo : meetingNo) : data;
				meetingCallback.onDeleteMeeting(serialNumber, status, meetingNumber);
				pendingCallbacks.remove(serialNumber);
			} catch (RemoteException e1) {
				Logger.w(TAG, e1, "get RemoteException on onMultiMeetingDismissCallback");
			}
			break;
		case 16:          
		case 17:
		    // Event 16 reports video as on, and event 17 as off.
		    boolean isVideo = (messageEvent == 16);
		    if(meetingCallback == null) {
                Logger.w(TAG, "notify ui error , callback null");
                return;
            }
            
            try {
                meetingCallback.onSelfVideoFrameChanged(serialNumber, status, isVideo);
            } catch (RemoteException e1) {
                Logger.w(TAG, e1, "get RemoteException on onObtainVideoFrameCallback");
            }
			break;
		case 18 : // 成员视频帧成功
		case 19 : 	// 成员请求视频帧失败
			
			// A zero serial number is reported as 200.
			if(serialNumber == 0 ) {
				serialNumber = 200;
			}
			
			boolean success = messageEvent == 18;
			if(StringUtils.isEmpty(data)) {
				Logger.w(TAG, "obtain member video frame callback error .");
				return;
			} 
			try {
				JSONObject json = new JSONObject(data);
                String meetingNumber = null;
				if(json.has("meetingId")) {
                    meetingNumber = json.getString("meetingId");
                } 
				
				String member = null;
				// Without a "sip" field, the member passed to AddressParser is null.
				if(json.has("sip")) {
					member = json.getString("sip");
				}
                
                // Only the parsed account is reported, not the full address.
                ParsedAddress memberAddressParser = AddressParser.parse(member);
                member = memberAddressParser.account;
                
                if(meetingCallback != null) {
                    try {
                    	meetingCallback.onMemberVideoFrameChanged(serialNumber, success, meetingNumber , member);
                    } catch (RemoteException e1) {
                        Logger.w(TAG, e1, "get RemoteException on onObtainMemberVideoFrameCallback");
                    } 
                } else {
                    Logger.w(TAG, "notify remote error , callback null");
                }
            } catch (JSONException e) {
                Logger.w(TAG, e, "get JSONException");
                return;
            }
			break;

		// Unlisted event codes are ignored.
		default:
			break;
		}
		
	}

}
