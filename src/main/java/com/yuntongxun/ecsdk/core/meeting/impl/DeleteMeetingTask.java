/*
 * Carries one delete-meeting outcome from the binder thread to the UI thread.
 * MeetingCallbackDispatcher.onDeleteMeeting builds it with the listener found by serial number,
 * and run() calls onMeetingDismiss with the wrapped status and the message.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a delete result on the UI thread, with the status code from the dispatcher.
 */
final class DeleteMeetingTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnDeleteMeetingListener listener;
   final String message;
   final int status;

   DeleteMeetingTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnDeleteMeetingListener listener, int status, String message) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
      this.message = message;
   }

   @Override
   public final void run() {
      // The status is wrapped by StringUtils.buildResult here, on the UI thread, and not when the
      // callback arrives.
      this.listener.onMeetingDismiss(StringUtils.buildResult(this.status), this.message);
   }
}
