// Stands in for the engine's meeting key store (core.voip.crypto.SecretKeyHolder, native code not in the given files).
package com.yuntongxun.ecsdk.core.voip.crypto;

/**
 * The key (the meeting password) the engine presents when it calls into a meeting; the meeting
 * engine stand-in checks it against the meeting's password.
 */
public final class SecretKeyHolder {
    private static String key;

    private SecretKeyHolder() {
    }

    public static synchronized String applyKey(String value) {
        key = value;
        return value;
    }

    public static synchronized void clear() {
        key = null;
    }

    /** Returns whether a key was held. */
    public static synchronized boolean delete() {
        boolean held = key != null;
        key = null;
        return held;
    }

    public static synchronized String getKey() {
        return key;
    }
}
