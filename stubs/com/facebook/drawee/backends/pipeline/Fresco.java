// Stand-in for Fresco's entry point (com.facebook.fresco 0.9.0): the served library needs
// com.android.internal.util.Predicate, gone from Android 35, and native memory it can't load on the
// JVM, so it can't run under Robolectric. SimpleDraweeView here loads images by itself.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
