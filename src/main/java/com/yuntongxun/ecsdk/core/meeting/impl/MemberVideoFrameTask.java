package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a member video frame change on the UI thread. The constructor order is start,
 * status, meetingNo, member; these events have no request serial.
 */
final class MemberVideoFrameTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnMemberVideoFrameChangedListener listener;
   final String member;
   final String meetingNo;
   final boolean start;
   final int status;

   MemberVideoFrameTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnMemberVideoFrameChangedListener listener, boolean start, int status, String meetingNo, String member) {
      this.outer = outer;
      this.listener = listener;
      this.start = start;
      this.status = status;
      this.meetingNo = meetingNo;
      this.member = member;
   }

   @Override
   public final void run() {
      this.listener.onMemberVideoFrameChanged(this.start, StringUtils.buildResult(this.status), this.meetingNo, this.member);
   }
}
