/*
 * Callback through which the meeting service pushes video ratio changes and meeting notices to the
 * client; either push may fail with RemoteException.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.NoticeEntry;

/**
 * 会议服务向客户端推送会议通知和会议视频分辨率
 */
public interface NoticeListener {
    void onVideoRatioChanged(VideoRatio ratio) throws RemoteException;

    /**
     * meetingType 为 ECMeetingType 的 name()
     */
    void onReceiveMeetingNotice(String meetingType, NoticeEntry entry) throws RemoteException;
}
