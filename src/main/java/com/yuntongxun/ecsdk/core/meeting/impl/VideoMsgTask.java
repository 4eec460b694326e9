/*
 * Delivers one multi-party video meeting notice on the UI thread. MeetingNoticeCallback posts it
 * for MEETING_MULTI_VIDEO, and the listener is read from the owner only when it runs.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;

final class VideoMsgTask implements Runnable {
   final MeetingNoticeCallback outer;
   final ECVideoMeetingMsg msg;

   VideoMsgTask(MeetingNoticeCallback outer, ECVideoMeetingMsg msg) {
      this.outer = outer;
      this.msg = msg;
   }

   @Override
   public final void run() {
      this.outer.owner.meetingListener.onReceiveVideoMeetingMsg(this.msg);
      Logger.d(ECMeetingManagerImpl.TAG, "notify ui success");
   }
}
