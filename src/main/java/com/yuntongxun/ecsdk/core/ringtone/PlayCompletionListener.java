/*
 * Completion hook installed by RingPlayer.playRing: sets errorState to 4 when the play ends over
 * 70000 ms after startTime, then fires the pending finish callback once and clears it.
 */
package com.yuntongxun.ecsdk.core.ringtone;

import android.media.MediaPlayer;

import com.yuntongxun.ecsdk.core.util.StringUtils;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final RingPlayer owner;

    PlayCompletionListener(RingPlayer owner) { this.owner = owner;}

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (StringUtils.nowMillis() - owner.startTime > 70000) {
            owner.errorState = 4;
        }
        if (owner.finishCallback != null) {
            owner.finishCallback.onFinished();
            owner.finishCallback = null;
        }
    }
}
