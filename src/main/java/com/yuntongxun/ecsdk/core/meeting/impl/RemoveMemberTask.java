/*
 * Delivers a remove-member outcome. MeetingCallbackDispatcher.onRemoveMember matches the listener
 * by serial number, builds this task and posts it. run() then passes the wrapped status and the
 * message on the UI thread.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a remove-member result on the UI thread, with the status code from the dispatcher.
 */
final class RemoveMemberTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnRemoveMemberFromMeetingListener listener;
   final String message;
   final int status;

   RemoveMemberTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnRemoveMemberFromMeetingListener listener, int status, String message) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
      this.message = message;
   }

   @Override
   public final void run() {
      // The message is passed through unchanged, null included.
      this.listener.onRemoveMemberFromMeeting(StringUtils.buildResult(this.status), this.message);
   }
}
