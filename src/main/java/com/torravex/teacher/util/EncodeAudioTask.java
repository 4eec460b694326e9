/*
 * Runs AudioRecorder.encodeFile on a background thread. It posts a progress message on the "weike"
 * EventBus tag before encoding and an empty string on the same tag afterwards; its result is
 * always null.
 */
package com.torravex.teacher.util;

import android.os.AsyncTask;

import com.apkfuns.logutils.LogUtils;

import org.simple.eventbus.EventBus;

class EncodeAudioTask extends AsyncTask<Void, Void, Long> {
    final AudioRecorder recorder;

    EncodeAudioTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts.
        EventBus.getDefault().post("正在保存录音，请稍后...", "weike");
    }

    @Override
    protected Long doInBackground(Void... params) {
        LogUtils.d("doInBackground");
        recorder.encodeFile();
        return null;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        onEncodeDone(aLong);
    }

    protected void onEncodeDone(Long result) {
        //录音转码完成
        EventBus.getDefault().post("", "weike");
        LogUtils.d("音频转码完成");
    }
}
