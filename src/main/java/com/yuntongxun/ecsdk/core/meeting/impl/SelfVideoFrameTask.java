package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a local video frame change on the UI thread. The constructor takes start before
 * status.
 */
final class SelfVideoFrameTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnSelfVideoFrameChangedListener listener;
   final boolean start;
   final int status;

   SelfVideoFrameTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnSelfVideoFrameChangedListener listener, boolean start, int status) {
      this.outer = outer;
      this.listener = listener;
      this.start = start;
      this.status = status;
   }

   @Override
   public final void run() {
      // The listener receives start first, then the converted status.
      this.listener.onSelfVideoFrameChanged(this.start, StringUtils.buildResult(this.status));
   }
}
