/*
 * Background loop that appends raw PCM from the shared AudioRecord to the recorder's PCM file
 * while the recorder's state is 1. When the loop ends, it stops the AudioRecord and closes the
 * file.
 */
package com.torravex.teacher.util;

import android.media.AudioRecord;
import android.os.AsyncTask;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.RandomAccessFile;

class RecordAudioTask extends AsyncTask<Void, Void, Void> {
    final AudioRecorder recorder;

    RecordAudioTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Rebuilds the AudioRecord only if none exists; the constructor normally has already
        // created it.
        if (recorder.recorder == null) {
            recorder.initRecorder();
        }
        try {
            File file = new File(recorder.storageDir, recorder.pcmFileName);
            //定义缓冲区
            RandomAccessFile rfile = new RandomAccessFile(file, "rw");
            // Each read takes a quarter of the minimum buffer. A stereo 16-bit frame is 4 bytes,
            // so a 1280-byte minimum gives 320-byte reads, or 80 frames.
            byte[] audiodata = new byte[recorder.bufferSize / 4];
            LogUtils.d("State:" + recorder.state);

            //录音状态下持续写入
            while (recorder.state == 1) {
                //判断是否开启录音
                if (recorder.recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    //启动录音
                    recorder.recorder.startRecording();
                }

                //将缓冲区数据读取到文件中
                int read = recorder.recorder.read(audiodata, 0, audiodata.length);
                //实现文件的连续写入
                rfile.seek(rfile.length());
                // A negative error code from read writes nothing. Seeking to the end first makes a
                // resumed task append rather than overwrite.
                rfile.write(audiodata, 0, Math.max(read, 0));
            }
            LogUtils.d("stop record");
            // The AudioRecord stays alive after stop, so the next task sees RECORDSTATE_STOPPED
            // and starts it again.
            recorder.recorder.stop();
            rfile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
