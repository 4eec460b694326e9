package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers an invite result on the UI thread, with the status code passed by the dispatcher.
 */
final class InviteMembersTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnInviteMembersJoinToMeetingListener listener;
   final String message;
   final int status;

   InviteMembersTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnInviteMembersJoinToMeetingListener listener, int status, String message) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
      this.message = message;
   }

   @Override
   public final void run() {
      // The status is converted by StringUtils.buildResult before it reaches the listener.
      this.listener.onInviteMembersJoinToMeeting(StringUtils.buildResult(this.status), this.message);
   }
}
