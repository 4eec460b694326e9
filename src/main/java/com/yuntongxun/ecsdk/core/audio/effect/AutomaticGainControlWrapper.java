/*
 * Wraps the platform automatic gain control for one AudioRecord session. The constructor creates
 * the effect only if the device reports support, and enable() turns it on, converting failure
 * codes and exceptions into a false result.
 */
package com.yuntongxun.ecsdk.core.audio.effect;

import android.media.AudioRecord;
import android.media.audiofx.AutomaticGainControl;

import com.yuntongxun.ecsdk.core.log.Logger;

public class AutomaticGainControlWrapper {

    private static final String TAG = Logger.getLogTag(AutomaticGainControlWrapper.class);
    private AutomaticGainControl gainControl = null;
    /**
     * The recording must be non-null whenever the effect is available, because its session id is
     * read here.
     */
    public AutomaticGainControlWrapper(AudioRecord audioRecord) {
        if (AutomaticGainControl.isAvailable()) {
            gainControl = AutomaticGainControl.create(audioRecord.getAudioSessionId());
        }
    }

    public static boolean isAvailable() {
        return AutomaticGainControl.isAvailable();
    }

    public final boolean enable()
    {
        boolean ret = false;

        try {
            if (gainControl != null) {
                int res = gainControl.setEnabled(true);
                if (res == 0) {
                    ret = true;
                } else {
                    Logger.info(TAG, "[setEnable] CCPAutomaticGainControl setEnable failed " + res);
                }
            }

        } catch (Exception e) {
            Logger
            .error(TAG, "[setEnable] Enable Error " + e.getLocalizedMessage());
        }
        return ret;
    }
}
