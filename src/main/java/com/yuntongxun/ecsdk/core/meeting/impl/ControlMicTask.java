package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a mic control result on the UI thread, with the status code the dispatcher passed.
 */
final class ControlMicTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnControlMicInInterPhoneListener listener;
   final String message;
   final int status;

   ControlMicTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnControlMicInInterPhoneListener listener, int status, String message) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
      this.message = message;
   }

   @Override
   public final void run() {
      // The status is converted by StringUtils.buildResult before it reaches the listener.
      this.listener.onControlMicState(StringUtils.buildResult(this.status), this.message);
   }
}
