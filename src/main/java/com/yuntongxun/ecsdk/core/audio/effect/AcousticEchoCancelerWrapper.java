/*
 * Wraps the platform acoustic echo canceler for one AudioRecord session. The constructor creates
 * the effect only when the device reports it available, and enable() switches it on, reporting the
 * outcome as a boolean instead of throwing.
 */
package com.yuntongxun.ecsdk.core.audio.effect;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;

import com.yuntongxun.ecsdk.core.log.Logger;

public class AcousticEchoCancelerWrapper {


    private static final String TAG = Logger.getLogTag(AcousticEchoCancelerWrapper.class);
    private AcousticEchoCanceler echoCanceler = null;
    /**
     * The recording must be non-null whenever the effect is available, since its session id is
     * read here.
     */
    public AcousticEchoCancelerWrapper(AudioRecord audioRecord) {
        if (AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        }
    }

    public static boolean isAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }

    public final boolean enable()
    {
        boolean ret = false;
        try {
            if (echoCanceler != null) {
                // A return of 0 is success; any other code is logged and leaves the result false,
                // as does a caught exception.
                int res = echoCanceler.setEnabled(true);
                if (res == 0) {
                    ret = true;
                } else {
                    Logger.info(TAG, "[setEnable] CCPAcousticEchoCanceler setEnable failed " + res);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "[setEnable] Enable Error " + e.getLocalizedMessage());
        }
        return ret;
    }
 }
