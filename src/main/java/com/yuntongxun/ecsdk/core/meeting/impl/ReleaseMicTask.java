package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a mic release result on the UI thread. There is no message, only the status code.
 */
final class ReleaseMicTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnReleaseMicInInterPhoneListener listener;
   final int status;

   ReleaseMicTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnReleaseMicInInterPhoneListener listener, int status) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
   }

   @Override
   public final void run() {
      this.listener.onReleaseMicState(StringUtils.buildResult(this.status));
   }
}
