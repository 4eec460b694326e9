package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.util.List;

/**
 * Delivers a member query result on the UI thread. members may be null when the query returned
 * none.
 */
final class QueryMeetingMembersTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnQueryMeetingMembersListener listener;
   final List members;
   final int status;

   QueryMeetingMembersTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnQueryMeetingMembersListener listener, int status, List members) {
      this.outer = outer;
      this.listener = listener;
      this.status = status;
      this.members = members;
   }

   @Override
   public final void run() {
      this.listener.onQueryMeetingMembers(StringUtils.buildResult(this.status), this.members);
   }
}
