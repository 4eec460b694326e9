/*
 * Creates a SurfaceView for one member's video, tags it with the account, and stores it in the
 * service's videoViews under that account.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.view.SurfaceView;

import com.yuntongxun.ecsdk.core.log.Logger;

final class CaptureViewInitTask implements Runnable {
    final MeetingService outer;
    final String account;

    CaptureViewInitTask(MeetingService outer, String account) {
        this.outer = outer;
        this.account = account;
    }

    @Override
    public final void run() {
        SurfaceView captureView = new SurfaceView(outer.context);
        captureView.setTag(account);
        outer.videoViews.put(account, captureView);
        Logger.error(MeetingService.TAG, "video capture view for %s init ", account);
    }
}
