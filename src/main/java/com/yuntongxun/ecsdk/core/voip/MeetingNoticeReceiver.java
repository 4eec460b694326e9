/*
 * Fallback NoticeListener that drops video-ratio and meeting notices, writing one debug log line
 * for each under MeetingService's tag.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.NoticeEntry;
import com.yuntongxun.ecsdk.core.ipc.NoticeListener;
import com.yuntongxun.ecsdk.core.log.Logger;

/**
 * 客户端还没设置会议监听时的通知接收者：只记日志
 */
final class MeetingNoticeReceiver implements NoticeListener {
    /**
     * Read only for its meetingNo, which is logged with each dropped meeting notice.
     */
    final MeetingService service;

    MeetingNoticeReceiver(MeetingService service) {
        this.service = service;
    }

    @Override
    public void onVideoRatioChanged(VideoRatio ratio) {
        // ratio must be non-null, since getCallId is called on it for the log line.
        Logger.d(MeetingService.TAG, "no meeting listener , drop video ratio of %s", ratio.getCallId());
    }

    @Override
    public void onReceiveMeetingNotice(String meetingType, NoticeEntry entry) {
        Logger.d(MeetingService.TAG, "no meeting listener , drop %s notice of meeting %s", meetingType, service.meetingNo);
    }
}
