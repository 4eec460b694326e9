/*
 * Serves chat requests over Binder: voice conversion, voice recording and message or session
 * calls. It also turns native notifications passed to onNotify into calls on the shared static
 * callbackProxy. The constructor stores the stub in the static instance, and destroy clears it
 * only while it still points at this stub. Recording state is held in one field,
 * recordSerialNumber, which the synchronized start and stop methods guard. setChatManager must run
 * before reset, notifyState, or stopVoiceRecording with a recording active, because those use
 * chatManager directly; handleSession, handleMessage and sendMessage are static ChatManager calls
 * and need no manager.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.ChatManager;
import com.yuntongxun.ecsdk.core.common.event.EventListener;
import com.yuntongxun.ecsdk.core.common.event.EventRecord;
import com.yuntongxun.ecsdk.core.common.event.ProgressInfo;
import com.yuntongxun.ecsdk.core.global.AppContext;
import com.yuntongxun.ecsdk.core.jni.ISoundTouch;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.exception.ECRecordException;

import java.io.File;

/**
 * Binder stub of the chat service.
 *
 * @see com.yuntongxun.ecsdk.core.ipc.ChatServiceStub
 */
public class ChatServiceStubImpl extends ChatServiceStub implements ChatManager.Listener {

    static final String TAG = Logger.getTag(ChatServiceStubImpl.class);

    /**
     * Clients added through registerCallback; after destroy kills it, the list holds no callbacks
     * and ignores later registrations.
     */
    final RemoteCallbackList<ChatCallback> callbacks = new RemoteCallbackList<ChatCallback>();
    static final ChatCallbackStub callbackProxy = new ChatCallbackProxy();
    private CommandInterceptor commandInterceptor;
    private ChatManager chatManager;
    private ISoundTouch soundTouch;
    /**
     * Holds the most recently constructed stub; destroy sets it to null only when it still refers
     * to this one.
     */
    static ChatServiceStubImpl instance;
    /**
     * Serial number of the active recording. Only values above zero count as recording, so both
     * the initial 0 and the -1 set after a failed start mean idle.
     */
    int recordSerialNumber;
    /**
     * Created once per stub and attached to the shared EventRecord on every startVoiceRecording
     * call.
     */
    private final EventListener listener = new ChatEventListener(this);

    public ChatServiceStubImpl() {
        instance = this;
        Logger.debug(TAG, "ChatServiceStub init");
    }

    public final void setChatManager(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void registerCallback(ChatCallback callback) {
        callbacks.register(callback);
    }

    @Override
    public final void unregisterCallback(ChatCallback callback) {
        callbacks.unregister(callback);
    }

    /**
     * Returns true for command types 20, 28, 33, 25 and 7, and false for any other type, so
     * callers can tell which types went unhandled. A RemoteException while forwarding is logged,
     * and the method still returns true.
     */
    @Override
    public final boolean onNotify(int commandType, String content, int status, int serialNumber) {
        boolean result = true;
        try {
            switch (commandType) {
                // transfer progress; 20 is reported as "up"
                case 20:
                case 28: {
                    // isDown is true only for type 20; type 28 reports false.
                    boolean isDown = commandType == 20;
                    int reportStatus = status;
                    // Status 0 and status 200 are both reported as 200; any other status passes
                    // through unchanged.
                    if (status == 0 || status == 200) {
                        reportStatus = 200;
                    }
                    int progress = 0;
                    if (!StringUtils.isEmpty(content)) {
                        // Progress comes from the second colon-separated field, so "a:45:b" gives
                        // 45. Empty content, or content with no colon, leaves progress at 0.
                        String[] chips = content.split(":");
                        if (chips.length > 1) {
                            progress = StringUtils.parseInt(chips[1], 0);
                        }
                    }

                    callbackProxy.onProgress(serialNumber, isDown, progress, reportStatus);
                    Logger.debug(TAG,
                            "[notifyByteProgress] serialNumber %d: ,status %d , %s , up %b ",
                            serialNumber, status, content, isDown);
                    break;
                }
                case 33: {
                    callbackProxy.onPlayStatus(serialNumber, status);
                    break;
                }
                // byte progress, content is parsed into total and progress bytes
                case 25: {
                    ProgressInfo pi = ProgressInfo.parse(content);
                    int totalByte = pi.totalByte;
                    int progressByte = pi.progressByte;
                    Logger.debug(TAG, "[notifyByteProgress] msgId :" + serialNumber
                            + " , totalByte:" + totalByte
                            + " ,progressByte:" + progressByte);
                    callbackProxy.onByteProgress(serialNumber, totalByte, progressByte);
                    break;
                }

                // message send report
                case 7: {
                    // If the interceptor returns true it consumes the report, and callbacks never
                    // see onMessageSendReport for that serial number.
                    if (commandInterceptor != null && commandInterceptor.handleCommand(serialNumber, status)) {
                        Logger.debug(TAG, "onController command callback .");
                        return result;
                    }
                    callbackProxy.onMessageSendReport(serialNumber, status);
                    break;
                }
                default: {
                    result = false;
                    break;
                }
            }
        } catch (RemoteException e) {
            Logger.printErrStackTrace(TAG, e, "get RemoteException on message send report");
        }
        return result;
    }

    @Override
    public final String convertVoice(Parameters parameters) {
        // The SoundTouch wrapper is created on first use and kept until destroy releases it.
        if (soundTouch == null) {
            soundTouch = new ISoundTouch(new SoundTouchCallback(this));
        }
        final int state = soundTouch.getState();
        // Conversion starts only when getState returns -1; any other state returns error 170022
        // before the output path is touched.
        if (state != -1) {
            return CallResponse.error(170022);
        }

        File dir = new File(parameters.outFileName);
        // Creates any missing parent directories of the output file; a bare file name with no
        // parent skips this step.
        if (dir.getParentFile() != null && !dir.getParentFile().exists() && !dir.getParentFile().mkdirs()) {
            Logger.error(TAG, "mkdirs fail.");
            return CallResponse.error(170011);
        }

        return CallResponse.success(soundTouch.start(parameters));
    }

    /**
     * Synchronized with stopVoiceRecording so two concurrent starts cannot both pass the
     * isRecording check. On success the result carries the new serial number; a refused start or
     * an ECRecordException both lead to error 170010.
     */
    @Override
    public final synchronized String startVoiceRecording(String forId) {
        try {
            if (chatManager != null) {
                // The EventRecord lives in AppContext and is reused across calls; only the first
                // call creates it.
                EventRecord record = AppContext.getEventRecord();
                if (record == null) {
                    record = EventRecord.create();
                    AppContext.setEventRecord(record);
                }
                record.setListener(listener);
                chatManager.setEventRecord(record);
            }

            // A second start while a recording is active returns 170005 and leaves the current
            // serial number in place.
            if (isRecording()) {
                Logger.error(TAG, "SDK is recording now.");
                return CallResponse.error(170005);
            }

            recordSerialNumber = NativeInterface.getSerialNumber();
            if (chatManager != null && chatManager.startRecording(recordSerialNumber, forId)) {
                return CallResponse.success(recordSerialNumber);
            }
            // Setting -1 makes isRecording false again after startRecording refused.
            recordSerialNumber = -1;
        } catch (ECRecordException e) {
            Logger.printErrStackTrace(TAG, e, "get ECRecordException on startVoiceRecording");
        }
        return CallResponse.error(170010);
    }

    @Override
    public final boolean isRecording() {
        return recordSerialNumber > 0;
    }

    /**
     * No callback is sent here when stopRecording succeeds. When nothing is recording, or the stop
     * fails, clients get onRecordingStopFailed with the current serial number.
     */
    @Override
    public final synchronized void stopVoiceRecording() throws RemoteException {
        boolean recording = isRecording();
        boolean stopResult = false;

        if (recording) {
            stopResult = chatManager.stopRecording();
            if (stopResult) {
                return;
            }
            Logger.info(TAG, "stopVoiceRecording stopResult %b", stopResult);
        }
        Logger.info(TAG, "stopVoiceRecording fail ,isRecording %b", recording);
        callbackProxy.onRecordingStopFailed(recordSerialNumber);
    }

    @Override
    public final String handleSession(String sessionId) {
        return ChatManager.handleSession(sessionId);
    }

    @Override
    public final String handleMessage(boolean isGroup, ECMessage msg) {
        return ChatManager.handleMessage(isGroup, msg);
    }

    @Override
    public final String sendMessage(ECMessage msg) {
        return ChatManager.sendMessage(msg);
    }

    /**
     * Uses chatManager without a null check, so setChatManager must run first; notifyState has the
     * same requirement.
     */
    public final void reset() {
        chatManager.reset();
    }

    public final void notifyState(int state, int value) {
        chatManager.notifyState(state, value);
    }

    public final void destroy() {
        // The callback list is killed before the manager and SoundTouch are released.
        if (callbacks != null) {
            callbacks.kill();
        }
        if (chatManager != null) {
            chatManager.destroy();
        }
        if (soundTouch != null) {
            soundTouch.release();
        }
        if (instance == this) {
            instance = null;
        }
        // Clearing soundTouch means a later convertVoice builds a new wrapper.
        soundTouch = null;
        Logger.debug(TAG, "ChatServiceStub destroy");
    }

    public final void setCommandInterceptor(CommandInterceptor commandInterceptor) {
        this.commandInterceptor = commandInterceptor;
    }
}
