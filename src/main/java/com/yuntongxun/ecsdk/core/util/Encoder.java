/*
 * Turns a byte array into one-line Base64 text; NO_WRAP leaves out the line breaks the default
 * flags would add.
 */
package com.yuntongxun.ecsdk.core.util;

import android.util.Base64;

public final class Encoder {

    private Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
