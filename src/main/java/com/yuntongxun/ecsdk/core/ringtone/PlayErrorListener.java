/*
 * Error hook installed by RingPlayer.playRing: sets errorState to 1 and logs what/extra; returning
 * false makes MediaPlayer go on to call the completion listener.
 */
package com.yuntongxun.ecsdk.core.ringtone;

import android.media.MediaPlayer;

import com.yuntongxun.ecsdk.core.log.Logger;

final class PlayErrorListener implements MediaPlayer.OnErrorListener {

    final RingPlayer owner;

    PlayErrorListener(RingPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        owner.errorState = 1;
        Logger.logError(RingPlayer.TAG, "RingPlayer startPlayCustomRing MediaPlayer onError, what: %d :extra: %d ", what, extra);
        return false;
    }
}
