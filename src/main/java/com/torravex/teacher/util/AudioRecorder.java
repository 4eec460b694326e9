/*
 * Records microphone audio as raw 16-bit stereo PCM at 8 kHz into a per-recording folder, then
 * converts it to MP3. The state field is shared with RecordAudioTask, whose background loop keeps
 * reading only while state is 1. Pause and stop therefore just change the field, and the loop
 * exits on its next pass. Resuming starts a new task that appends to the same PCM file.
 * startEncoding then runs EncodeAudioTask, which calls encodeFile off the main thread to write the
 * MP3 and remove the PCM.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.apkfuns.logutils.LogUtils;

import java.io.File;

/**
 * 录音类
 */
public class AudioRecorder {
    //指定音频来源，这里指定为从麦克风录制
    private final int audioSource = MediaRecorder.AudioSource.MIC;
    //指定采样率
    private final int sampleRate = 8000;
    //指定捕获音频的通道数目。在这里指定为双通道
    private final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //指定音频量化位数 ,在AudioFormaat类中指定了以下各种可能的常量。通常我们选择ENCODING_PCM_16BIT和ENCODING_PCM_8BIT
    // PCM代表的是脉冲编码调制，它实际上是原始音频样本。
    //因此可以设置每个样本的分辨率为16位或者8位，16位将占用更多的空间和处理能力,表示的音频也更加接近真实。
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    //指定缓冲区大小。调用AudioRecord类的getMinBufferSize方法可以获得。
    int bufferSize = 0;
    //声明 AudioRecord 对象
    AudioRecord recorder;

    //录音状态 1 正在录音 2 暂停录音 3 停止录音 4 正在转码
    int state = 0;

    //pcm音频存储文件
    String pcmFileName = "audio.pcm";
    //mp3音频存储文件
    private String mp3FileName = "audio.mp3";
    //录音文件存放文件夹
    String storageDir;
    private String storageName;

    private Context context;

    /**
     * 录音机
     *
     * @param context
     * @param storageName 保存文件夹名称是录音文件名
     */
    public AudioRecorder(Context context, String storageName) {
        this.context = context;
        this.storageName = storageName;
        this.storageDir = FileUtils.getDir(this.storageName).getAbsolutePath();
        // The folder is emptied before the recorder is built, so files left by a previous
        // recording under the same name are gone. storageName must already be assigned because
        // clearCache reads it.
        clearCache();
        initRecorder();
    }

    /**
     * 初始化
     */
    final void initRecorder() {
        //根据录音参数构造AudioRecord对象
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        //构造函数AudioRecord的说明如下：
        // 第一个参数为音频源(录音的数据源)
        // 第二个参数为录音的采样频率(每秒钟能够采集的样本的次数，此处是8kHz)
        // 第三个参数为录音的声道，单声道或双声道
        // 第四个参数为量化的精度
        // 第五个参数为缓冲区的大小
        recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
    }

    public int getState() {
        return state;
    }

    /**
     * 开始录音
     */
    public void startRecording() {

        state = 1;

        new RecordAudioTask(this).execute();
    }

    /**
     * 开始或者暂停录音
     */
    public void toggleRecording() {
        // Any state other than 1, including 0, 2, 3 and 4, starts a new recording task.
        if (state == 1) {
            pauseRecording();
        } else {
            startRecording();
        }
    }

    /**
     * 暂停录音
     */
    public void pauseRecording() {
        LogUtils.d("pauseRecord");
        // Only the flag changes. The background loop sees it, stops the AudioRecord and closes the
        // file, whose data stays for a later resume.
        state = 2;
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        state = 3;
    }

    /**
     * 启动任务将PCM文件转为MP3
     */
    public void startEncoding() {
        new EncodeAudioTask(this).execute();
    }

    /**
     * 将PCM文件转码为MP3文件
     */
    final void encodeFile() {
        // State stays 4 after encoding ends; nothing here resets it.
        state = 4;
        LogUtils.d("encodeAudio");
        LameUtil.initEncoder(2, 8000, 128, 1, 2);
        File inputFile = new File(storageDir, pcmFileName);
        File outputFile = new File(storageDir, mp3FileName);
        LogUtils.d("EncodeAudio:" + LameUtil.encodeFile(inputFile.getAbsolutePath(),
                outputFile.getAbsolutePath()));

        // The PCM file is deleted whatever value the encoder returned, since that value is only
        // logged.
        FileUtils.deleteFile(storageName, pcmFileName);
    }

    /**
     * 清除上次录音缓存
     */
    public void clearCache() {
        // Every entry in the folder is deleted, not only the PCM and MP3 names used here.
        File[] files = FileUtils.getDir(storageName).listFiles();
        for (File file : files) {
            LogUtils.d("delete:" + file.getName());
            file.delete();
        }
    }
}
