/*
 * Completion hook installed by RingPlayer.playLoop that keeps every argument of that call. When a
 * play ends while owner.started is true, it builds a RepeatPlayTask from those arguments and posts
 * it on the owner's main-looper handler after delayMillis. It also sets errorState to 4 when the
 * play ran over 70000 ms past startTime.
 */
package com.yuntongxun.ecsdk.core.ringtone;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.yuntongxun.ecsdk.core.util.StringUtils;

final class RepeatCompletionListener implements MediaPlayer.OnCompletionListener {

    final RingPlayer owner;
    final AssetFileDescriptor descriptor;
    final Uri uri;
    final long delayMillis;
    final boolean looping;
    final int streamType;

    RepeatCompletionListener(RingPlayer owner, AssetFileDescriptor descriptor, Uri uri, long delayMillis, boolean looping, int streamType) {
        this.owner = owner;
        this.descriptor = descriptor;
        this.uri = uri;
        this.delayMillis = delayMillis;
        this.looping = looping;
        this.streamType = streamType;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (StringUtils.nowMillis() - owner.startTime > 70000) {
            owner.errorState = 4;
        }
        if (owner.started) {
            // Stored in owner.repeatTask so that RingPlayer.stop() can remove it before it runs.
            owner.repeatTask = new RepeatPlayTask(owner, this.descriptor, this.uri, this.delayMillis, this.looping, this.streamType);
            owner.handler.postDelayedTask(owner.repeatTask, this.delayMillis);
        }
    }
}
