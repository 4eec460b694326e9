package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.util.List;

/**
 * Delivers a member query result on the UI thread. It behaves the same as QueryMeetingMembersTask,
 * and serialNum holds the status.
 */
final class QueryMembersTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnQueryMeetingMembersListener listener;
   final List members;
   final int serialNum;

   QueryMembersTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnQueryMeetingMembersListener listener, int serialNum, List members) {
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
