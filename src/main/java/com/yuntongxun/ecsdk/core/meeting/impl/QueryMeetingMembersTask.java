package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.util.List;

/**
 * Delivers a member query result on the UI thread. serialNum carries the status, and members may
 * be null when the query returned none.
 */
final class QueryMeetingMembersTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnQueryMeetingMembersListener listener;
   final List members;
   final int serialNum;

   QueryMeetingMembersTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnQueryMeetingMembersListener listener, int serialNum, List members) {
      this.outer = outer;
      this.listener = listener;
      this.serialNum = serialNum;
      this.members = members;
   }

   @Override
   public final void run() {
      this.listener.onQueryMeetingMembers(StringUtils.buildResult(this.serialNum), this.members);
   }
}
