/*
 * Forwards session, message and send requests to the native engine, and records voice messages.
 * startRecording opens the microphone at 8 kHz mono 16-bit, attaches the audio preprocessor, and
 * starts a thread copying raw samples to the file. stopRecording ends that thread, frees the
 * recorder, then tells the EventRecord, if one is set, which serial and file finished. The
 * listener given to the constructor stays registered with the native layer until destroy.
 */
package com.yuntongxun.ecsdk.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.audio.effect.AudioPreProcess;
import com.yuntongxun.ecsdk.core.common.event.EventRecord;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.exception.ECRecordException;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天：消息和会话交给引擎，语音消息用 AudioRecord 录成 PCM 文件（带 AEC/AGC/NS 预处理）
 */
public class ChatManager {
    private static final String TAG = Logger.getTag(ChatManager.class);
    /**
     * 8000 samples a second of 16-bit mono is 16000 bytes a second, so one 1600-byte read holds
     * 100 ms of audio.
     */
    static final int SAMPLE_RATE = 8000;

    /**
     * 引擎的聊天通知：7 发送报告，20/28 传输进度，25 字节进度，33 播放状态
     */
    public interface Listener {
        boolean onNotify(int commandType, String content, int status, int serialNumber);
    }

    /**
     * Optional; when it is null, stopRecording skips the completion notice.
     */
    private EventRecord eventRecord;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile so the recording thread sees the false that stopRecording writes without taking the
     * lock.
     */
    private volatile boolean recording;
    private int serialNumber;
    private String file;

    public ChatManager(Listener listener) {
        NativeInterface.setChatListener(listener);
    }

    public static String handleSession(String sessionId) {
        return NativeInterface.handleSession(sessionId);
    }

    public static String handleMessage(boolean isGroup, ECMessage msg) {
        return NativeInterface.handleMessage(isGroup, msg.msgId);
    }

    public static String sendMessage(ECMessage msg) {
        return NativeInterface.sendMessage(msg.to, msg.body);
    }

    public void setEventRecord(EventRecord record) {
        eventRecord = record;
    }

    /**
     * 开始把麦克风录到 file
     */
    public synchronized boolean startRecording(int serial, String file) throws ECRecordException {
        // Math.max keeps the buffer at least one 1600-byte read, even if the minimum reported is
        // smaller or an error code.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1600));
        // A recorder that failed to initialize is released before the exception, so it does not
        // keep the device.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new ECRecordException("AudioRecord not initialized");
        }
        final FileOutputStream out;
        try {
            // If the file cannot be opened, the recorder is released and false is returned, unlike
            // the exception thrown above.
            out = new FileOutputStream(file);
        } catch (IOException e) {
            record.release();
            Logger.error(TAG, e, "open %s", file);
            return false;
        }
        // Preprocessing is attached before recording starts.
        AudioPreProcess.initAudioPreProcess(record);
        record.startRecording();
        // Fields are set only after both the recorder and the file have opened, so stopRecording
        // finds a recorder only when one is running.
        audioRecord = record;
        recording = true;
        serialNumber = serial;
        this.file = file;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1600];
                try {
                    int n;
                    // The loop ends when recording turns false or read returns 0 or a negative
                    // error code.
                    while (recording && (n = record.read(buffer, 0, buffer.length)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    // Closing on the recording thread means the file is complete once join
                    // returns.
                    out.close();
                } catch (IOException e) {
                    Logger.error(TAG, e, "recording");
                }
            }
        }, "voice-record");
        recordThread.start();
        return true;
    }

    /**
     * 停止录音，文件写完后通知 EventRecord；没有在录时为 false
     */
    public boolean stopRecording() {
        int serial;
        String recorded;
        synchronized (this) {
            if (audioRecord == null) {
                return false;
            }
            // Clearing the flag and stopping the recorder both end the loop. join then waits for
            // the last write and the close, so the file is complete before it is reported.
            recording = false;
            audioRecord.stop();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the recorder is still released below.
                Thread.currentThread().interrupt();
            }
            audioRecord.release();
            audioRecord = null;
            // Serial and file are copied under the lock, so the notice below, sent outside it,
            // reports this recording.
            serial = serialNumber;
            recorded = file;
        }
        // The completion notice runs outside the lock.
        if (eventRecord != null) {
            eventRecord.notifyComplete(serial, recorded);
        }
        return true;
    }

    public void reset() {
        // Safe to call when idle, since stopRecording just returns false.
        stopRecording();
    }

    /**
     * Only logs the state and value.
     */
    public void notifyState(int state, int value) {
        Logger.debug(TAG, "notify state %d , %d", state, value);
    }

    public void destroy() {
        reset();
        // Unregisters the native chat listener after any recording has stopped.
        NativeInterface.setChatListener(null);
    }
}
