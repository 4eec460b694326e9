/*
 * Turns on the platform echo canceler, automatic gain control and noise suppressor for one
 * recording, using the three effect wrappers in that order. Each wrapper is built from the
 * AudioRecord's session, then enabled only if the platform reports that effect available.
 */
package com.yuntongxun.ecsdk.core.audio.effect;

import android.media.AudioRecord;
import android.os.Build;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

public class AudioPreProcess {


    private static final String TAG = Logger.getLogTag(AudioPreProcess.class);

    public static boolean initAudioPreProcess(AudioRecord audio) {
        boolean ret = false;
        Logger.info(TAG, "[AudioPreProcess - init] The current " +
                "SDK version number " + Build.VERSION.SDK_INT);
        // When the support check fails, nothing is created and false is returned.
        if (StringUtils.isAudioEffectSupported()) {
            if (audio == null) {
                Logger.info(TAG, "[AudioPreProcess - init] AudioRecord is null");
            } else {
                AcousticEchoCancelerWrapper aecWrapper = new AcousticEchoCancelerWrapper(audio);
                if (AcousticEchoCancelerWrapper.isAvailable()) {
                    aecWrapper.enable();
                }
                AutomaticGainControlWrapper agcWrapper = new AutomaticGainControlWrapper(audio);
                if (AutomaticGainControlWrapper.isAvailable()) {
                    agcWrapper.enable();
                }

                NoiseSuppressorWrapper nsWrapper = new NoiseSuppressorWrapper(audio);
                if (NoiseSuppressorWrapper.isAvailable()) {
                    nsWrapper.enable();
                }
                // True means only that the support check passed and a recording was given; the
                // individual enable results are ignored.
                ret = true;
            }
        }
        return ret;
    }

}
