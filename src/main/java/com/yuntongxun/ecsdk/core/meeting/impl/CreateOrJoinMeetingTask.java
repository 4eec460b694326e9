package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a create or join result on the UI thread. serialNum holds the status code the
 * dispatcher passed, not a request serial number.
 */
final class CreateOrJoinMeetingTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnCreateOrJoinMeetingListener listener;
   final String message;
   final int serialNum;

   CreateOrJoinMeetingTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnCreateOrJoinMeetingListener listener, int serialNum, String message) {
      this.outer = outer;
      this.listener = listener;
      this.serialNum = serialNum;
      this.message = message;
   }

   @Override
   public final void run() {
      // The status is converted by StringUtils.buildResult before it reaches the listener.
      this.listener.onCreateOrJoinMeeting(StringUtils.buildResult(this.serialNum), this.message);
   }
}
