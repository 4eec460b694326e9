package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a local video frame change on the UI thread. The constructor takes start before
 * serialNum, and serialNum holds the status.
 */
final class SelfVideoFrameTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnSelfVideoFrameChangedListener listener;
   final boolean start;
   final int serialNum;

   SelfVideoFrameTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnSelfVideoFrameChangedListener listener, boolean start, int serialNum) {
      this.outer = outer;
      this.listener = listener;
      this.start = start;
      this.serialNum = serialNum;
   }

   @Override
   public final void run() {
      // The listener receives start first, then the converted status.
      this.listener.onSelfVideoFrameChanged(this.start, StringUtils.buildResult(this.serialNum));
   }
}
