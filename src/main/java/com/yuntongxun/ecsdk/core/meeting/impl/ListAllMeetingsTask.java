package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.util.List;

/**
 * Delivers the meeting list on the UI thread, with the status code given by the dispatcher.
 */
final class ListAllMeetingsTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnListAllMeetingsListener listener;
   final List meetings;
   final int status;

   ListAllMeetingsTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnListAllMeetingsListener listener, int status, List meetings) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
      this.meetings = meetings;
   }

   @Override
   public final void run() {
      // The list is passed as received, including null, after buildResult converts the status.
      this.listener.onListAllMeetings(StringUtils.buildResult(this.status), this.meetings);
   }
}
