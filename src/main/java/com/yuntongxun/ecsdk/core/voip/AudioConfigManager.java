/*
 * Maps between the SDK's audio mode enum and the native VoIP layer's echo-cancellation and
 * noise-suppression settings. setAudioConfig turns a mode's ordinal into a number relative to its
 * audio type before passing it to native code. getAudioMode reverses that offset when reading a
 * value back, and initAudioConfig applies a default echo-canceller mode.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioMode;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioType;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

public class AudioConfigManager {

    private static final String TAG = Logger.getLogTag(AudioConfigManager.class);

    /**
     * Returns false unconditionally.
     */
    public static boolean isAudioConfigSupported() {
        return false;
    }

    public static int setAudioConfig(AudioType type, boolean enable, AudioMode mode) {
        // Stays -1 when type or mode is null, and native code is then not called.
        int val = -1;
        if (type == null || mode == null) {
            Logger.warn(TAG, "set audio config error AudioType %s , mode %s ", type, mode);
        } else {

            // Native modes are relative to the first mode of each audio type
            int aMode = mode.ordinal();
            if (type == AudioType.AUDIO_EC) {
                // For example, an EC request with mode ordinal 7 sends 2. A mode below ordinal 5
                // is replaced by EC_Aecm's relative value.
                aMode = aMode >= 5 ? (aMode - 5) : (AudioMode.EC_Aecm.ordinal() - 5);
            } else if (type == AudioType.AUDIO_NS) {
                aMode = aMode >= 10 ? (aMode - 10) : (AudioMode.NS_VeryHighSuppression.ordinal() - 10);
            }

            val = IVoIPNative.setAudioConfigEnabled(type.ordinal(), enable, aMode);
            Logger.debug(TAG, "set audio config type %s , enable %b" +
                    " , mode %s , ret %d ", type, enable, mode, val);
        }
        return val;
    }

    public static AudioMode getAudioMode(AudioType type) {
        AudioMode ret = null;

        if (type != null) {
            int value = IVoIPNative.getAudioConfigMode(type.ordinal());

            AudioMode[] m = AudioMode.values();
            if (type == AudioType.AUDIO_EC) {
                value += 5;
            } else if (type == AudioType.AUDIO_NS) {
                value += 10;
            }
            // Clamping keeps the index in bounds if native code returns an out-of-range value: a
            // negative result maps to the first mode and an oversized one to the last.
            value = value < 0 ? 0 : value;
            value = value >= m.length ? (m.length - 1) : value;
            ret = m[value];
            Logger.debug(TAG, "form audio mode value %s ", ret);
        }
        Logger.debug(TAG, "get audio config %s , mode %s ", ret);
        return ret;
    }

    public static void initAudioConfig() {
        AudioConfigManager.setAudioConfig(AudioType.AUDIO_EC,
                true, AudioMode.EC_Aecm);
        IVoIPNative.setCodecNack(true, true);
    }
}
