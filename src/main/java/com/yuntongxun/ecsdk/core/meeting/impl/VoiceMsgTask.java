/*
 * Delivers one multi-party voice meeting notice on the UI thread. MeetingNoticeCallback posts it
 * for MEETING_MULTI_VOICE, and the listener is read from the owner only when it runs.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

final class VoiceMsgTask implements Runnable {
   final MeetingNoticeCallback outer;
   final ECVoiceMeetingMsg msg;

   VoiceMsgTask(MeetingNoticeCallback outer, ECVoiceMeetingMsg msg) {
      this.outer = outer;
      this.msg = msg;
   }

   @Override
   public final void run() {
      this.outer.owner.meetingListener.onReceiveVoiceMeetingMsg(this.msg);
      Logger.d(ECMeetingManagerImpl.TAG, "notify ui success");
   }
}
