/*
 * Delivers one intercom meeting notice to the owner's meeting listener on the UI thread.
 * MeetingNoticeCallback posts it for MEETING_INTERCOM after casting the entry's data.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;

final class InterPhoneMsgTask implements Runnable {
   final MeetingNoticeCallback outer;
   final ECInterPhoneMeetingMsg msg;

   InterPhoneMsgTask(MeetingNoticeCallback outer, ECInterPhoneMeetingMsg msg) {
      this.outer = outer;
      this.msg = msg;
   }

   @Override
   public final void run() {
      // The listener is read from the owner only when the task runs.
      this.outer.owner.meetingListener.onReceiveInterPhoneMeetingMsg(this.msg);
      Logger.d(ECMeetingManagerImpl.TAG, "notify ui success");
   }
}
