/*
 * Forwards a video ratio change to the owner's meeting listener on the UI thread. The listener is
 * read only when this runs, after the posting side checked it.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.log.Logger;

final class VideoRatioTask implements Runnable {
   final MeetingNoticeCallback outer;
   final VideoRatio ratio;

   VideoRatioTask(MeetingNoticeCallback outer, VideoRatio ratio) {
      this.outer = outer;
      this.ratio = ratio;
   }

   @Override
   public final void run() {
      this.outer.owner.meetingListener.onVideoRatioChanged(this.ratio);
      Logger.d(ECMeetingManagerImpl.TAG, "notify ui success");
   }
}
