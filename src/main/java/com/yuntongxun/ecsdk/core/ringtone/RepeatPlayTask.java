/*
 * Runnable that stores one ringtone playback's asset descriptor, URI, interval, loop flag and
 * stream type. When run, it plays the ringtone again by passing them unchanged to the owning
 * RingPlayer's playLoop.
 */
package com.yuntongxun.ecsdk.core.ringtone;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

/**
 * 来电铃声的下一遍
 */
final class RepeatPlayTask implements Runnable {
    final RingPlayer owner;
    final AssetFileDescriptor descriptor;
    final Uri uri;
    final long interval;
    final boolean loop;
    final int streamType;

    RepeatPlayTask(RingPlayer owner, AssetFileDescriptor descriptor, Uri uri, long interval, boolean loop, int streamType) {
        this.owner = owner;
        this.descriptor = descriptor;
        this.uri = uri;
        this.interval = interval;
        this.loop = loop;
        this.streamType = streamType;
    }

    @Override
    public final void run() {
        owner.playLoop(descriptor, uri, interval, loop, streamType);
    }
}
