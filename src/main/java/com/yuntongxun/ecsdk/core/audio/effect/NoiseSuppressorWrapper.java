/*
 * Wraps the platform noise suppressor attached to an AudioRecord's session. It creates the effect
 * only when it is available and exposes a boolean enable() that logs problems instead of throwing.
 */
package com.yuntongxun.ecsdk.core.audio.effect;

import android.media.AudioRecord;
import android.media.audiofx.NoiseSuppressor;

import com.yuntongxun.ecsdk.core.log.Logger;

public class NoiseSuppressorWrapper {
    private static final String TAG = Logger.getLogTag(NoiseSuppressorWrapper.class);

    /**
     * Null when the device lacks the effect; enable() then returns false without logging.
     */
    private NoiseSuppressor noiseSuppressor = null;
    public NoiseSuppressorWrapper(AudioRecord audioRecord) {
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
        }
    }

    public static boolean isAvailable() {
        return NoiseSuppressor.isAvailable();
    }

    public final boolean enable()
    {
        boolean ret = false;
        try {
            if (noiseSuppressor != null) {
                // A return of 0 is success; other codes are logged and leave the result false, as
                // does any exception caught below.
                int res = noiseSuppressor.setEnabled(true);
                if (res == 0) {
                    ret = true;
                } else {
                    Logger.info(TAG, "[CCPNoiseSuppressor - setEnable]" + " CCPNoiseSuppressor setEnable failed " + res);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "[CCPNoiseSuppressor - setEnable] " + "Enable Error " + e.getLocalizedMessage());
        }
        return ret;
    }
}
