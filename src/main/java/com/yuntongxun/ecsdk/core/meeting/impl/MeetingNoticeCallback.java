/*
 * Receives unsolicited meeting events over the IMeetingNoticeCallback binder interface and
 * forwards them to the owner's single meetingListener. Each event is wrapped in a small task,
 * either VideoRatioTask or one message task per meeting type, and posted to the UI thread. There
 * the task reads owner.meetingListener again. Events that arrive while no listener is set are
 * logged and dropped.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.NoticeEntry;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.ipc.IMeetingNoticeCallback;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

final class MeetingNoticeCallback extends IMeetingNoticeCallback.Stub {
   final ECMeetingManagerImpl owner;

   MeetingNoticeCallback(ECMeetingManagerImpl owner) {
      this.owner = owner;
   }

   @Override
   public final void onVideoRatioChanged(VideoRatio ratio) {
      if(this.owner.meetingListener == null) {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui fail , cb null");
      } else {
         VideoRatioTask task = new VideoRatioTask(this, ratio);
         ECHandlerHelper.postRunnOnUI(task);
      }
   }

   @Override
   public final void onReceiveMeetingNotice(String meetingType, NoticeEntry entry) {
      if(this.owner.meetingListener == null) {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui fail , cb null");
      } else if(StringUtils.isNullOrEmpty(meetingType)) {
         Logger.e(ECMeetingManagerImpl.TAG, "meeting type null");
      } else {
         // valueOf needs an exact constant name; any other string throws IllegalArgumentException
         // out of this method.
         ECMeetingManager.ECMeetingType type = ECMeetingManager.ECMeetingType.valueOf(meetingType);
         // The entry data is cast to the message class of the matched type, so a mismatched
         // payload throws ClassCastException. Any other meeting type posts nothing.
         if(type == ECMeetingManager.ECMeetingType.MEETING_INTERCOM) {
            ECInterPhoneMeetingMsg interPhoneMsg = (ECInterPhoneMeetingMsg)entry.getData();
            InterPhoneMsgTask interPhoneTask = new InterPhoneMsgTask(this, interPhoneMsg);
            ECHandlerHelper.postRunnOnUI(interPhoneTask);
         } else if(type == ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE) {
            ECVoiceMeetingMsg voiceMsg = (ECVoiceMeetingMsg)entry.getData();
            VoiceMsgTask voiceTask = new VoiceMsgTask(this, voiceMsg);
            ECHandlerHelper.postRunnOnUI(voiceTask);
         } else if(type == ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO) {
            ECVideoMeetingMsg videoMsg = (ECVideoMeetingMsg)entry.getData();
            VideoMsgTask videoTask = new VideoMsgTask(this, videoMsg);
            ECHandlerHelper.postRunnOnUI(videoTask);
         }
      }
   }
}
