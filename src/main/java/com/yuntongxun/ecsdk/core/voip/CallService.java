/*
 * Bridges the native VoIP layer and the app, one call at a time. create registers
 * onVoIPServiceCallback with native code, and every native event arrives there: incoming calls
 * fill the shared callEntry and reach the app by PendingIntent or broadcast, state changes and
 * failures pass through dispatchEventWithEntry, and releases run onCallReleased. Outgoing calls go
 * from makeCall through makeCallWithType into native code after busy checks on runningType and the
 * system phone state. An optional PretreatmentCallback can claim events before the app callback
 * sees them, and RingPlayer tones follow each dispatched state.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.BaseService;
import com.yuntongxun.ecsdk.core.SdkActions;
import com.yuntongxun.ecsdk.core.app.AppContext;
import com.yuntongxun.ecsdk.core.ipc.CallEventProxy;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.ringtone.RingMode;
import com.yuntongxun.ecsdk.core.ringtone.RingPlayer;
import com.yuntongxun.ecsdk.core.setup.CallEvents;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.setup.SetupConfig;
import com.yuntongxun.ecsdk.core.util.Encoder;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.voip.info.CallUserData;

import java.util.LinkedList;

/**
 * 通话业务处理类
 */
public class CallService extends BaseService {
    /**
     * Receivers of the incoming-call broadcast in dispatchIncomingCall must hold this permission,
     * which is built from the app package name; for example, package "a.b" gives
     * "a.b.permission.INCOMING_CALL".
     */
    public static final String INCOMING_CALL_PERMISSION = AppContext.getPackageName() + ".permission.INCOMING_CALL";

    static final String TAG = Logger.getTag(CallService.class);
    private CallListener callListener;

    /**
     * Only ever tested for null: resetCallRoute and resetAudioMode call the static VoIPCallHelper
     * methods only when this has been set.
     */
    private VoIPCallHelper mediaControl;

    /**
     * current call entry
     */
    CallEntry callEntry;

    /**
     * 当前通话的状态
     */
    private RunningType runningType = RunningType.RUNNING_TYPE_NONE;

    /**
     * 来电的callid
     */
    private final LinkedList<String> incomingCallIds = new LinkedList<String>();
    /**
     * 呼出的callid
     */
    private final LinkedList<String> outgoingCallIds = new LinkedList<String>();

    /**
     * wait release task
     */
    public Runnable releaseTask = new CallReleaseTask(this);

    /**
     * for query system call state
     */
    private TelephonyManager telephonyManager;

    /**
     * Local user whether to enable video transmission
     */
    protected boolean localVideoEnabled = false;

    /**
     * whether remote video is enabled
     */
    protected boolean remoteVideoEnabled = false;

    /**
     * Call ringtone playing class
     */
    private RingPlayer callToneController;

    /**
     * callback of call event
     */
    protected CallEventCallback callback;

    /**
     * incoming call pending intent
     */
    private PendingIntent pendingIntent;

    /**
     * 会议等通话事件的预处理
     */
    private PretreatmentCallback pretreatmentCallback;

    /**
     * Private, so instances come only from create. The TelephonyManager feeds isHoldSystemCall,
     * and the RingPlayer is registered with AppContext and synced with the stored ring settings
     * before any tone plays.
     */
    private CallService(Context context) {
        super(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        pendingIntent = AppContext.getCallPendingIntent();

        // 铃声播放类initialize
        callToneController = new RingPlayer(context);
        AppContext.setRingPlayer(callToneController);
        callToneController.syncRingSettings();
    }

    /**
     * The steps run in order: native DTX and audio config come first, then the service is built,
     * and the callback is attached before native code is told where to send events, so the first
     * native event already finds a callback.
     */
    public static CallService create(Context context, CallEventProxy callback) {
        IVoIPNative.setDtxEnabled(true);
        AudioConfigManager.initAudioConfig();
        CallService service = new CallService(context);
        service.callback = callback;
        // The JNI descriptor names a method taking (int, String, String, int) and returning void,
        // which matches onVoIPServiceCallback; renaming that method or changing its parameters
        // breaks the native lookup.
        IVoIPNative.setVoIPCallBackParams(service, "onVoIPServiceCallback", "(ILjava/lang/String;Ljava/lang/String;I)V");
        return service;
    }

    public final void setMediaControl(VoIPCallHelper mediaControl) {
        this.mediaControl = mediaControl;
    }

    public final void setCallListener(CallListener listener) {
        this.callListener = listener;
    }

    /**
     * Null fields of the entity become empty strings before they go to native code; the last two
     * arguments are always an empty string and 0.
     */
    public static String buildCallBackString(InnerCallBackEntity entity) {
        return IVoIPNative.makeCallBack(
                StringUtils.nullAsNil(entity.getFrom()),
                StringUtils.nullAsNil(entity.getTo()),
                StringUtils.nullAsNil(entity.getFromDisplay()),
                StringUtils.nullAsNil(entity.getToDisplay()), "", 0);
    }

    /**
     * Select the camera, specify the device to capture the video stream is sent out to the peer
     *
     * @param cameraId              the camera you want to use ,  starts with zero
     * @param capabilityId          the index capabilities corresponding camera , starts with zero
     * @param rate                  frames per second
     * @param rotate                used to set the current device angle
     * @param enableDestinguishZoom whether to force the selection
     */
    public static void selectCamera(int cameraId, int capabilityId, int rate, ECVoIPSetupManager.Rotate rotate, boolean enableDestinguishZoom) {
        Logger.info(TAG, "[selectCamera] cameraIndex: %d , capabilityIndex: %d , fps: %d , rotate: %s ,  force: %B", cameraId, capabilityId, rate, rotate, enableDestinguishZoom);
        // Rotate is sent as its ordinal, so native code receives the position of the constant in
        // Rotate, not its name.
        IVoIPNative.selectCamera(cameraId, capabilityId, rate, rotate.ordinal(), enableDestinguishZoom);
    }

    /**
     * Drops every reference the service holds, including context. Afterwards callEntry is null, so
     * getCallId and getCallType return null and acceptCall stops at its guard.
     */
    public final void release() {
        CallUserData.release();
        if (incomingCallIds != null) {
            incomingCallIds.clear();
        }
        if (outgoingCallIds != null) {
            outgoingCallIds.clear();
        }
        this.callListener = null;
        this.callEntry = null;
        this.telephonyManager = null;
        this.callback = null;
        this.pendingIntent = null;
        this.pretreatmentCallback = null;
        this.mediaControl = null;
        this.context = null;
    }

    public static void setUserInfo(VoIPCallUserInfo info) {
        // A null info is ignored; otherwise the nickname and phone number are stored in
        // CallUserData.
        if (info != null) {
            String nickName = info.getNickName();
            String phoneNumber = info.getPhoneNumber();
            CallUserData.setNickName(nickName);
            CallUserData.setPhoneNumber(phoneNumber);
            Logger.debug(TAG, "set user info nickname %s , phone %s ", nickName, phoneNumber);
        }
    }

    /**
     * Call event notification processing
     *
     * @param entry
     * @param event
     * @param reason
     */
    private void handleCallEvent(CallEntry entry, int event, int reason) {
        // The event codes are those of onVoIPServiceCallback; any code other than the five handled
        // here leaves the tones unchanged.
        switch (event) {
            // Answered (4) and released (7) both end any ringback or incoming ringtone.
            case 4:
            case 7:
                stopCallTone();
                return;
            case 3: {
                // 播放回铃
                if (callToneController != null) {
                    callToneController.playRingtone(RingMode.SINGLE, 100L, 0);
                }
                return;
            }
            case 2: {
                // 播放来电铃声
                if (callToneController != null) {
                    callToneController.started = true;
                    callToneController.playRingtone(RingMode.LOOP, 100L, 3);
                }
                return;
            }
            case 1: {
                stopCallTone();
                // Only failure reasons 175486 and 175603 play the disconnect tone; they first set
                // runningType back to VoIP and give the player a CallCompleteListener for this
                // entry. Any other failure reason only stops the tone.
                if (reason == 175486 || reason == 175603) {
                    runningType = RunningType.RUNNING_TYPE_VoIP;
                    callToneController.setFinishCallback(new CallCompleteListener(this, entry));
                    // restore final call channel
                    boolean speakerOn = VoIPCallHelper.isSpeakerOn();
                    VoIPCallHelper.setSpeakerOn(speakerOn);
                    // play failure tone
                    callToneController.playRingtone(RingMode.RING_DISCONNECT, 0L, 0);
                }
            }
        }
    }

    /**
     * Incoming accounts are prefixed through prefixIncomingCaller, and outgoing ones are sent as
     * given; onCallReleased passes a null account to clear the view.
     */
    private static void setVideoView(boolean incoming, String account) {
        Logger.info(TAG, "[setVideoViewUser] userId: %s ", account);
        IVoIPNative.setVideoView(incoming ? prefixIncomingCaller(account) : account);
    }

    private boolean dispatchCallFailure(CallEntry entry, int reason) {
        // A null running type makes dispatchEventWithEntry use the runningType field. When that
        // field is still NONE, as on the system-call-busy path of makeCallWithType, the VoIP
        // branch is skipped and only a pretreatment callback sees the failure.
        return dispatchEventWithEntry(null, 1, entry, reason);
    }

    private boolean dispatchEvent(RunningType runningType, int event, int reason) {
        // Uses the current callEntry as the event's call.
        return dispatchEventWithEntry(runningType, event, callEntry, reason);
    }

    /**
     * Returns true when the event was consumed, either by the pretreatment callback or by the VoIP
     * branch, and false when neither applies.
     */
    private boolean dispatchEventWithEntry(RunningType runningType, int event, CallEntry call, int reason) {

        // The pretreatment callback gets its own codes: native 3 becomes 3, 10 becomes 2, 4
        // becomes 4, 7 becomes 6, 1 becomes 5, and anything else becomes -1. A true return ends
        // dispatch here, so neither the app callback nor the tones run.
        if (pretreatmentCallback != null) {
            boolean pretreatment;
            switch (event) {
                case 3:
                    pretreatment = pretreatmentCallback.onPretreatmentEvent(3, reason); // 回铃
                    break;
                case 10:
                    pretreatment = pretreatmentCallback.onPretreatmentEvent(2, reason); // 拨号中
                    break;
                case 4:
                    pretreatment = pretreatmentCallback.onPretreatmentEvent(4, reason); // 已应答
                    break;
                case 7:
                    pretreatment = pretreatmentCallback.onPretreatmentEvent(6, reason); // 挂机
                    break;
                case 1:
                    pretreatment = pretreatmentCallback.onPretreatmentEvent(5, reason); // 失败
                    break;
                default:
                    pretreatment = pretreatmentCallback.onPretreatmentEvent(-1, reason); // 未知
                    break;
            }

            if (pretreatment) {
                Logger.debug(TAG, "dispatch call event for meeting .");
                return true;
            }
        }

        // Callers pass an explicit type when the field has already been reset, as in
        // onCallReleased and the failure case of onVoIPServiceCallback; null means the current
        // field.
        if (runningType == null) {
            runningType = this.runningType;
        }

        boolean dispatchSuccess = false;
        // Only VoIP mode reaches the app callback and the tones; intercom, chat room, conference
        // and idle just log and return false.
        if (runningType == RunningType.RUNNING_TYPE_VoIP) {
            // 通知callback
            if (callback != null) {
                CallEventCallback currentCallback = callback;
                CallEvents events = new CallEvents();
                // With no call entry, the event carries only state and reason.
                if (call != null) {
                    events.setCaller(call.caller);
                    events.setCallId(call.callId);
                    events.setCallee(call.callee);
                    events.setCallType(call.callType);
                    events.setDirect(call.incoming ? ECVoIPCallManager.ECCallDirect.EC_INCOMING : ECVoIPCallManager.ECCallDirect.EC_OUTGOING);
                }
                ECCallState callState;
                // Native 2 and 3 both map to ALERTING, and 10 maps to PROCEEDING.
                switch (event) {
                    case 1:
                        callState = ECCallState.ECCALL_FAILED;
                        break;
                    case 2:
                    case 3:
                        callState = ECCallState.ECCALL_ALERTING;
                        break;
                    case 4:
                        callState = ECCallState.ECCALL_ANSWERED;
                        break;
                    case 5:
                        callState = ECCallState.ECCALL_PAUSED;
                        break;
                    case 6:
                        callState = ECCallState.ECCALL_PAUSED_BY_REMOTE;
                        break;
                    case 7:
                        callState = ECCallState.ECCALL_RELEASED;
                        break;
                    case 10:
                        callState = ECCallState.ECCALL_PROCEEDING;
                        break;
                    default:
                        Logger.error(TAG, "handle callState error , event %d", event);
                        // An unknown event still reaches onCallEvents, but with a null state.
                        callState = null;
                        break;
                }
                events.setState(callState);
                events.setReason(reason);
                currentCallback.onCallEvents(events);
            }
            // 直拨以外的通话处理提示音
            if (call != null && call.callType != CallType.DIRECT) {
                handleCallEvent(call, event, reason);
            }
            // Set even when callback is null, so a VoIP-mode event counts as dispatched without
            // any listener.
            dispatchSuccess = true;
            Logger.debug(TAG, "dispatch call event for voip . \uff0c mCallback %s ", callback);
        } else {

            Logger.debug(TAG, "dispatch call event fail type %s .", runningType);
        }
        return dispatchSuccess;
    }

    /**
     * Push incoming call
     */
    private boolean dispatchIncomingCall(String[] remotes) {
        CallEntry entry = callEntry;
        boolean dispatched = false;

        // Returns false without dispatching unless callEntry has both a caller and a callId;
        // onVoIPServiceCallback fills those just before calling.
        if (entry == null || StringUtils.isNullOrNil(entry.caller)
                || StringUtils.isNullOrNil(entry.callId)) {
            if (entry != null) {
                Logger.debug(TAG, "dispatch incoming call error caller %s , callId %s ", entry.caller, entry.callId);
            } else {
                Logger.debug(TAG, "dispatch incoming call error caller null , callId null ");
            }
            return dispatched;
        }

        // The PendingIntent is fetched again from AppContext on each incoming call, so one set
        // after construction is still used.
        pendingIntent = AppContext.getCallPendingIntent();
        Intent dispatchIntent = new Intent();
        dispatchIntent.putExtra("com.ccp.phone.call_type", entry.callType);
        dispatchIntent.putExtra("com.ccp.phone.callId", entry.callId);
        dispatchIntent.putExtra("com.ccp.phone.caller", entry.caller);
        // The remote list is the CallUserData parameter string that onVoIPServiceCallback split on
        // ";"; it is omitted when null.
        if (remotes != null) {
            dispatchIntent.putExtra("com.ccp.phone.remote", remotes);
            Logger.info(TAG, " get remote caller params: %s", StringUtils.join(remotes, ","));
        }
        // Without a PendingIntent, the same extras go out as an ACTION_SDK_NOTIFY broadcast with
        // option type 1, limited to receivers holding INCOMING_CALL_PERMISSION. With no context
        // nothing is sent and the call counts as not dispatched.
        if (pendingIntent == null) {
            Logger.error(TAG, "Call PendingIntent null , then send broadcast.");
            if (context == null) {
                Logger.error(TAG, "context null , then ignore.");
            } else {
                Intent intent = new Intent(SdkActions.ACTION_SDK_NOTIFY);
                intent.putExtras(dispatchIntent);
                intent.putExtra("sdk_notify_option_type", 1);
                context.sendBroadcast(intent, INCOMING_CALL_PERMISSION);
                dispatched = true;
            }
        } else {
            try {
                // dispatchIntent fills in the PendingIntent's own intent; a cancelled
                // PendingIntent leaves dispatched false.
                pendingIntent.send(context, 0, dispatchIntent);
                dispatched = true;
            } catch (PendingIntent.CanceledException e) {
                Logger.error(TAG, e, "got an PendingIntent.CanceledException");
            }
        }
        if (dispatched) {
            // Only a delivered incoming call starts the looping incoming ringtone, through event 2
            // of handleCallEvent.
            handleCallEvent(callEntry, 2, 200);
        }
        return dispatched;
    }

    /**
     * 业务通知 call released
     */
    final void onCallReleased(String callid) {
        // 取消等待释放任务
        if (AppContext.getHandler() != null) {
            // Cancels the releaseTask that releaseCall posts with a 1900 ms delay, since the
            // release event has now arrived.
            AppContext.getHandler().removeTask(releaseTask);
        }
        CallUserData.onCallReleased();

        Logger.debug(TAG, "onCallReleased :: call id %s", callid);

        // Cleanup runs only for a tracked id; a second release of the same id, or an unknown id,
        // changes nothing beyond CallUserData.
        boolean removed = removeCallId(callid);
        Logger.debug(TAG, "onCallReleased :: call id %s , removed %B", callid, removed);

        if (removed) {
            stopCallTone();
            // 同步最新的状态
            syncRunningType();
            // 清除视频显示账号
            setVideoView(false, null);
            // 重置声音路由
            resetCallRoute();
            // 重置麦克风静音
            resetAudioMode();
            // notify release call
            Logger.info(TAG, "onCallReleased :: Being release runningType %s ", runningType.getDescription());
            // At this point runningType comes from the pretreatment callback when one is set.
            if (runningType != RunningType.RUNNING_TYPE_NONE) {
                // 先记录当前通话的SDK模式，再设置为idle状态
                RunningType current = runningType;
                // The field is set to NONE before dispatch, while the saved type is passed
                // explicitly, so the released event (7, reason 200) still reaches the VoIP branch
                // and stops tones.
                runningType = RunningType.RUNNING_TYPE_NONE;
                // 处理完成后通知调用者
                dispatchEvent(current, 7, 200);
            }
            // The entry is reset only after dispatch, so the released event still carries the
            // caller, callee and call id.
            if (callEntry != null) {
                callEntry.reset();
            }

            AppContext.releaseCallResources();

            // The remote process is notified only when AppContext holds a remote service.
            if (AppContext.getRemoteService() != null) {
                CallEventProxy.notifyCallReleased();
            }
        }
    }

    /**
     * Checks both lists, and a match in either one returns true.
     */
    private boolean removeCallId(String callid) {
        boolean removed = false;
        try {
            // 删除该通话ID
            synchronized (incomingCallIds) {
                if (incomingCallIds.size() > 0) {
                    for (String s : incomingCallIds) {
                        if (s.equals(callid)) {
                            removed = true;
                            // A match clears the whole list, not just that id.
                            incomingCallIds.clear();
                            Logger.info(TAG, "onCallReleased:: removed incoming call id success, it's call id: %s" +
                                    ", size = %d", callid, incomingCallIds.size());
                        } else {
                            Logger.info(TAG, "onCallReleased:: removed incoming call id failed, it's " +
                                    "no equals, call id: %s , first = %s", callid, s);
                        }
                    }
                }
            }
            // 删除该通话ID
            synchronized (outgoingCallIds) {
                if (outgoingCallIds.size() > 0) {
                    for (String s : outgoingCallIds) {
                        if (s.equals(callid)) {
                            removed = true;
                            outgoingCallIds.clear();
                            Logger.info(TAG, "onCallReleased:: removed outgoing call id success, it's call id: %s" +
                                    ", size = %d", callid, incomingCallIds.size());
                        } else {
                            Logger.info(TAG, "onCallReleased:: removed outgoing call id failed, it's " +
                                    "no equalscall id: %s , first = %s", callid, s);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception counts as removed, so onCallReleased still runs its cleanup.
            removed = true;
            Logger.error(TAG, e, "get Exception ");
        }
        return removed;
    }

    private boolean addOutgoingCallId(String callid) {
        boolean success = false;
        // Needs a non-empty id and a runningType other than NONE, so makeCallWithType sets
        // runningType before calling this. Ids are appended without any duplicate check.
        if (!StringUtils.isNullOrNil(callid) && runningType != null && runningType != RunningType.RUNNING_TYPE_NONE) {
            synchronized (outgoingCallIds) {
                if (!TextUtils.isEmpty(callid)) {
                    success = outgoingCallIds.add(callid);
                    Logger.debug(TAG, "setOutgoingVoIPCallId :: add callId in outgoingCallIDArray %s , %s", callid, outgoingCallIds);
                    return success;
                }
            }
        }
        Logger.error(TAG, "setOutgoingVoIPCallId :: error put outgoingCallIDArray %s , %s", callid, outgoingCallIds);
        return success;
    }

    private boolean addIncomingCallId(String callid) {
        boolean success = false;
        if (!StringUtils.isNullOrNil(callid)) {
            synchronized (incomingCallIds) {
                // While an incoming id is held, a new incoming id is released at once and not
                // recorded. This returns false, so onVoIPServiceCallback sets runningType to NONE.
                if (incomingCallIds.size() > 0) {
                    releaseCall(callid);// 已有来电时释放新的来电
                } else {
                    success = incomingCallIds.add(callid);
                    Logger.debug(TAG, "setIncomingVoIPCallId :: add callId in incomingCallIDArray %s , %s", success, incomingCallIds);
                }
            }
        } else {
            Logger.error(TAG, "setIncomingVoIPCallId :: error put incomingCallIDArray %s , %s", callid, incomingCallIds);
        }
        return success;
    }

    private static String prefixIncomingCaller(String incomingCaller) {
        // For example, "alice" becomes "IncomingCall:alice"; setVideoView and the ratio account
        // filled in onVoIPServiceCallback both use this form.
        return "IncomingCall:" + incomingCaller;
    }

    /**
     * Ordinary calls always run in VoIP mode.
     */
    public final String makeCall(CallType callType, String callee) {
        Logger.debug(TAG, "makeCall:: callType %s , called %s ", callType.name(), callee);
        return makeCallWithType(callType, callee, RunningType.RUNNING_TYPE_VoIP);
    }

    /**
     * Returns the native call id when a call is placed, the local id built below when the call is
     * refused as busy or repeated, or the empty native result when native code fails.
     */
    protected final String makeCallWithType(CallType callType, String callee, RunningType type) {
        CallEntry entry = new CallEntry(this);
        entry.callType = callType;
        entry.callee = callee;
        entry.caller = SetupConfig.getUserId();
        entry.incoming = false;
        // A local id made from the encoded current ticks; the busy and repeat paths report it in
        // their failure event and return it.
        String callid = Encoder.encode(String.valueOf(StringUtils.currentTicks()).getBytes());
        entry.callId = callid;

        // While busy, the 170486 failure goes out with the new entry and the current runningType,
        // and the existing callEntry and call are left untouched.
        if (isRunning()) {
            Logger.debug(TAG, "call busy ,runningType %s , callId %s", runningType.getDescription(), getCallId());
            dispatchEventWithEntry(runningType, 1, entry, 170486);

        } else if (isHoldSystemCall()) {
            Logger.error(TAG, "call busy [ isHoldSystemCall %b ]", isHoldSystemCall());
            dispatchCallFailure(entry, 170486);

        } else {
            // make call
            ensureCallEntry();
            // ensureCallEntry resets the previous entry, then the new entry replaces it as
            // callEntry.
            callEntry = entry;
            // 2秒内重复拨号则返回失败
            if ((Math.abs(System.currentTimeMillis() - callEntry.startTime) > 2000L)) {
                callEntry.startTime = System.currentTimeMillis();

                // Video calls set the remote view before dialing, subject to the conditions in
                // updateVideoView.
                if (callType == CallType.VIDEO) {
                    updateVideoView();
                }
                CallUserData.onMakeCall();
                // runningType is set before the native call, so addOutgoingCallId accepts the id
                // and dispatchCallFailure reaches the VoIP branch.
                this.runningType = type;
                // Each new call starts with the speaker off and the microphone unmuted.
                resetCallRoute();
                resetAudioMode();
                CallEntry current = callEntry;
                int ordinal = callType.ordinal();
                String logCallee = StringUtils.nullAsNil(callee);
                Logger.debug(TAG, "nativeMakeCall callType %d , called %s", ordinal, logCallee);
                // Native code receives the CallType ordinal rather than the enum, so the order of
                // the CallType constants matters.
                callid = IVoIPNative.makeCall(ordinal, callee);
                current.callId = callid;
                Logger.info(TAG, "makeCallByRunningType callId %s , runningType %s", callid, runningType.getDescription());
                // An empty id from native code means the call was not placed; the failure is
                // reported with 170015, no id is recorded and the SDK is idle again.
                if (StringUtils.isNullOrNil(callid)) {
                    // The failure is dispatched before the reset to NONE; in the reverse order it
                    // would skip the VoIP branch and the app callback.
                    dispatchCallFailure(callEntry, 170015);
                    runningType = RunningType.RUNNING_TYPE_NONE;
                } else {
                    // 取消等待释放任务
                    if (AppContext.getHandler() != null) {
                        // Cancels any releaseTask still pending from an earlier releaseCall before
                        // the new id is recorded.
                        AppContext.getHandler().removeTask(releaseTask);
                    }
                    addOutgoingCallId(callid);
                    Logger.debug(TAG, "makeCallByRunningType success , callId : %s , runningType %s", callid, runningType.getDescription());
                }
            } else {
                dispatchCallFailure(callEntry, 170020);
            }
        }
        return callid;
    }

    private void updateVideoView() {
        if (callEntry == null) {
            Logger.error(TAG, "video view is null or CallEntry null");
            return;
        }
        // The remote account is the caller for incoming calls and the callee for outgoing ones. It
        // is set only when there is no pretreatment callback, local video is on and the account is
        // non-empty.
        String remoteView = callEntry.incoming ? callEntry.caller : callEntry.callee;
        if (this.pretreatmentCallback == null && localVideoEnabled && !StringUtils.isNullOrNil(remoteView)) {
            setVideoView(callEntry.incoming, remoteView);
        } else {
            Logger.warn(TAG, " video view is null.");
        }
    }

    private void resetCallRoute() {
        // Acts only when mediaControl is set, although the helper call itself is static.
        if (mediaControl != null) {
            // 重置声音路由
            VoIPCallHelper.setSpeakerOn(false); // 设为false
        }
    }

    private void resetAudioMode() {
        if (mediaControl != null) {
            // 重置麦克风
            VoIPCallHelper.setMute(false);
        }
    }

    private void syncRunningType() {
        // Without a pretreatment callback, runningType stays as it is; with one, the callback's
        // value replaces the field.
        if (pretreatmentCallback != null) {
            runningType = pretreatmentCallback.getRunningType();
        }
    }

    private void stopCallTone() {
        // 停止铃声
        if (callToneController != null) {
            callToneController.stop();
        }
    }

    /**
     * 确保通话实体存在并重置
     */
    private void ensureCallEntry() {
        // The entry object is reused across calls, and reset keeps its startTime.
        if (callEntry == null) {
            callEntry = new CallEntry(this);
        }
        callEntry.reset();
    }

    private boolean isHoldSystemCall() {
        // OFFHOOK covers a system call that is dialing, active or on hold; a ringing system call
        // does not count as busy.
        return telephonyManager != null && telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /**
     * Entry point for native events, registered in create. The event code picks the branch, and
     * id, message and state mean different things for each event, as noted in each case.
     */
    public void onVoIPServiceCallback(int event, String id, String message, int state) {
        Logger.debug(TAG, "CallService :: event %d ,id %s ,message %s ,state %d ", event, StringUtils.nullAsNil(id), StringUtils.nullAsNil(message), state);
        boolean callIdOk = false;
        switch (event) {
            case 2: // 来电
            case 9: // 视频来电
            {
                // Event 9 is a video call and event 2 a voice call.
                CallType callType = event == 9 ? CallType.VIDEO : CallType.VOICE;
                // 取远端呼叫参数
                String[] remotes = StringUtils.split(CallUserData.getRemoteParams(), ";");
                // An incoming call without a call id or caller is ignored, not rejected.
                if (StringUtils.isNullOrNil(id) || StringUtils.isNullOrNil(message)) {
                    Logger.info(TAG, "onIncomingCallReceived :: error callType %s or callId %s or caller %s empty , then ignore the call request", callType.name(), id, message);
                } else {
                    Logger.info(TAG, "onIncomingCallReceived :: callType %s , callId %s , caller %s", callType.name(), id, message);
                    // A busy SDK or an off-hook system call is rejected with 170486, which
                    // rejectCall sends as 175603.
                    if (isRunning()) { // 繁忙
                        rejectCall(id, 170486);
                    } else if (isHoldSystemCall()) { // 系统通话繁忙
                        Logger.error(TAG, "call busy ,[isHoldSystemCall %B ]", isHoldSystemCall());
                        rejectCall(id, 170486);
                    } else {
                        // 保存来电信息
                        ensureCallEntry();
                        callEntry.caller = message;
                        callEntry.callType = callType;
                        callEntry.callId = id;
                        callEntry.incoming = true;
                        // Order matters: the call is first delivered to the app and only then is
                        // its id recorded; a failure at either step puts the SDK back to NONE.
                        callIdOk = dispatchIncomingCall(remotes);
                        if (callIdOk) {
                            callIdOk = addIncomingCallId(id);
                        }
                        if (callIdOk) {
                            IVoIPNative.enableRingBackTone(id); // 分发成功后开启回铃音
                            runningType = RunningType.RUNNING_TYPE_VoIP;
                            Logger.debug(TAG, "handle incoming call success , runningType %s", runningType.getDescription());
                        } else {
                            runningType = RunningType.RUNNING_TYPE_NONE;
                            Logger.debug(TAG, "handle incoming call error , runningType %s", runningType.getDescription());
                            removeCallId(id);
                        }
                    }
                }
                break;
            }
            case 3:
            case 10:
            case 4:
            case 5:
                // 通话状态变化
                dispatchEvent(runningType, event, 200);
                break;
            case 7:
                onCallReleased(id);
                break;
            case 1: {
                // The pre-failure runningType is saved and the field is set to NONE before
                // dispatch; the saved type keeps the failure in the VoIP branch. Only a failure
                // for the current call id is dispatched, with state as the reason. For example, a
                // failure for id "b" while the entry holds "a" is only logged, yet runningType
                // still becomes NONE.
                syncRunningType();
                RunningType back = runningType;
                runningType = RunningType.RUNNING_TYPE_NONE;
                // 拨打失败
                if (callEntry != null && id != null && id.equals(callEntry.callId)) {
                    Logger.debug(TAG, "dispatchMakeCallFailed callId %s ,reason %d ", id, state);
                    dispatchEvent(back, 1, state);
                } else {
                    Logger.error(TAG, "Could not handle call fail event , current call id %s fail id %s ", callEntry == null ? "" : callEntry.callId, id);
                }
                break;
            }
            case 11:
            case 12: {

                // callIdOk now marks a request (11) rather than a result (12); a state of 1 means
                // video and any other value means voice.
                callIdOk = (11 == event);
                if (callback == null) {
                    Logger.error(TAG, "notify switch media type error callback null ");
                    break;
                }
                CallType callType = null;
                if (state == 1) {
                    callType = CallType.VIDEO;
                } else {
                    callType = CallType.VOICE;
                }

                if (callIdOk) {
                    // 切换媒体请求
                    callback.onMediaTypeSwitchRequest(id, callType.name());
                } else {
                    // 切换媒体结果
                    callback.onMediaTypeSwitchResult(id, callType.name());
                }
                Logger.debug(TAG, "notify switch media type request %b , callid %s , callType %s", callIdOk, id, callType);
                break;
            }
            case 13: // 回拨结果，id 为请求的序列号
                // id is the request's sequence number, parsed as -1 if it is not a number; state
                // is the result.
                CallEventProxy.notifyCallBack(StringUtils.parseInt(id, -1), state);
                break;
            case 14: // 远端状态
            {

                // message holds the status type, parsed as -1 if it is not a number; state is
                // passed on as the code.
                int status = StringUtils.parseInt(message, -1);

                if (callback == null) {
                    Logger.error(TAG, "notify remote error , callback null");
                    break;
                }
                callback.onRemoteStatus(status, state);

            }
            break;
            case 15: { // DTMF
                // state carries the DTMF character code, so 49 gives '1'; with no callback the
                // tone is dropped.
                char dtmf = (char) state;
                if (callback != null)
                    callback.onDtmfReceived(id, dtmf);
            }
            break;
            case 16: // 视频分辨率变化
            {
                VideoRatio ratio = AddressParser.parseVideoRatio(message);
                // A ratio with no call id, or one whose message cannot be parsed, is dropped.
                if (id == null || ratio == null) {
                    Logger.error(TAG, "Ratio change error callId %s , ratio %s ", id, message);
                    break;
                }
                ratio.setCallId(id);
                // Meeting ratios go only to the pretreatment callback and never to the app
                // callback, whether or not the pretreatment callback accepts them.
                if (ratio.isMeeting()) {
                    boolean pretreatment = pretreatmentCallback != null && pretreatmentCallback.onPretreatmentVideoRatio(ratio);
                    if (pretreatment) {
                        break;
                    }
                    Logger.error(TAG, "dispatch video ratio error , mOnPretreatmentCallEvent %s", pretreatmentCallback);
                    break;
                }

                // An empty account gets the current remote party in the same form that
                // setVideoView used, for example "IncomingCall:alice" for an incoming caller.
                if (callEntry != null && StringUtils.isNullOrNil(ratio.getAccount())) {
                    ratio.setAccount(callEntry.incoming ? prefixIncomingCaller(callEntry.caller) : callEntry.callee);
                }
                if (callback != null) {
                    callback.onVideoRatioChanged(ratio);
                    Logger.debug(TAG, "notify Ratio change success callid %s ", ratio.getCallId());
                } else {
                    Logger.error(TAG, "notify Ratio change error callback null ");
                }
            }
            break;
        }
    }

    public final void rejectCall(String callid, int reason) {
        // An empty id makes no native call; it only reports a release (7, reason -1) for the
        // current entry.
        if (StringUtils.isNullOrNil(callid)) {
            Logger.error(TAG, "rejectCall error callid %s ", callid);
            if (callEntry != null) {
                dispatchEventWithEntry(runningType, 7, callEntry, -1);
            }
            return;
        }
        if (callEntry != null && callEntry.callId != null && callid.equals(callEntry.callId)) {
            stopCallTone();
        }
        // Any reason other than 175486 or 486 becomes 175603; for example, the busy code 170486 is
        // sent as 175603.
        if ((175486 != reason) && (486 != reason)) {
            reason = 175603;
        }
        int result = IVoIPNative.rejectCall(callid, reason);
        Logger.debug(TAG, "rejectCall ret %d , callId %s , reason %d ", result, callid, reason);
    }

    /**
     * 当前运行模式的描述
     */
    protected final String getRunningTypeName() {
        return runningType == null ? "" : runningType.getDescription();
    }

    public final void setVideoEnabled(boolean localVideoEnabled, boolean remoteVideoEnabled) {
        // The remote flag is only stored for isRemoteVideoEnabled, while the local flag takes
        // effect at once through updateVideoView.
        this.localVideoEnabled = localVideoEnabled;
        this.remoteVideoEnabled = remoteVideoEnabled;
        updateVideoView();
    }

    public final void acceptCall(String callid) {

        // Needs a current entry, because the media type sent to native code comes from that entry
        // rather than from callid.
        if (StringUtils.isNullOrNil(callid) || callEntry == null) {
            Logger.error(TAG, "acceptCall error callId %s ", callid);
            return;
        }
        stopCallTone();
        int callType = callEntry.callType.ordinal();
        int result = IVoIPNative.acceptCall(callid, callType);
        Logger.debug(TAG, "acceptCall ret %d , callId %s , callType %d", result, callid, callType);
    }

    public final void setPretreatmentCallback(PretreatmentCallback pretreatmentCallback) {
        this.pretreatmentCallback = pretreatmentCallback;
    }

    public final boolean isRemoteVideoEnabled() {
        return remoteVideoEnabled;
    }

    public final String getCallId() {
        return callEntry != null ? callEntry.callId : null;
    }

    public final void releaseCall(String callId) {
        // An empty id only reports a release (7, reason -1) for the current entry, through the
        // runningType field.
        if (StringUtils.isNullOrNil(callId)) {
            Logger.error(TAG, "releaseCall error callId %s ", callId);
            if (callEntry != null) {
                dispatchEventWithEntry(null, 7, callEntry, -1);
            }
            return;
        }

        if (callEntry != null && callEntry.callId != null && callId.equals(callEntry.callId)) {
            stopCallTone();
        }
        int result = IVoIPNative.releaseCall(callId, 0);
        Logger.debug(TAG, "releaseCall ret %d , callId %s ", result, callId);

        // 等待释放回调，超时后处理
        if (AppContext.getHandler() != null) {
            // The delayed releaseTask stays pending until onCallReleased removes it when native
            // event 7 arrives; without a handler the release is finished at once.
            AppContext.getHandler().postDelayedTask(releaseTask, 1900L);
        } else {
            onCallReleased(callId);
        }
    }

    protected final boolean isRunning() {
        // Any mode other than NONE, including intercom, chat room and conference, counts as busy.
        return runningType != null && runningType != RunningType.RUNNING_TYPE_NONE;
    }

    public final ECVoIPCallManager.CallType getCallType() {
        return callEntry != null ? callEntry.callType : null;
    }

    public static CameraInfo[] getCameras() {
        return IVoIPNative.getCameraInfo();
    }
}
