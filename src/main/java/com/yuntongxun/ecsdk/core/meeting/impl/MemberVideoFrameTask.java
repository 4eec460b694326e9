package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Delivers a member video frame change on the UI thread. The constructor order is start,
 * serialNum, memberId, memberDetail, and serialNum holds the status, since these events have no
 * request serial.
 */
final class MemberVideoFrameTask implements Runnable {
   final MeetingCallbackDispatcher outer;
   final ECMeetingManager.OnMemberVideoFrameChangedListener listener;
   final String memberDetail;
   final String memberId;
   final boolean start;
   final int serialNum;

   MemberVideoFrameTask(MeetingCallbackDispatcher outer, ECMeetingManager.OnMemberVideoFrameChangedListener listener, boolean start, int serialNum, String memberId, String memberDetail) {
      this.outer = outer;
      this.listener = listener;
      this.start = start;
      this.serialNum = serialNum;
      this.memberId = memberId;
      this.memberDetail = memberDetail;
   }

   @Override
   public final void run() {
      this.listener.onMemberVideoFrameChanged(this.start, StringUtils.buildResult(this.serialNum), this.memberId, this.memberDetail);
   }
}
