/*
 * Declares the meeting operations a client calls on the meeting service: registering callbacks and
 * a notice listener, then creating, joining, listing, leaving and deleting meetings, managing
 * members, controlling intercom mics and requesting or cancelling members' video. As an IInterface
 * it can sit behind a Binder, so every call may fail with RemoteException.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.setup.MeetingParams;

/**
 * 会议服务，会议类型以 ECMeetingType 的 name() 传递；请求返回 "retvalue:<code>, serialNum:<n>"
 */
public interface MeetingService extends IInterface {
    void registerCallback(MeetingCallback callback) throws RemoteException;

    void unregisterCallback(MeetingCallback callback) throws RemoteException;

    void setNoticeListener(NoticeListener listener) throws RemoteException;

    String createMultiMeeting(MeetingParams params, String meetingType) throws RemoteException;

    String joinMeeting(String meetingNo, String password, String meetingType) throws RemoteException;

    /**
     * Unlike most requests here, leaving reports a plain boolean instead of a result string.
     */
    boolean exitMeeting(String meetingType) throws RemoteException;

    String deleteMultiMeeting(String meetingType, String meetingNo) throws RemoteException;

    String listAllMeetings(String keywords, String meetingType) throws RemoteException;

    String queryMeetingMembers(String meetingNo, String meetingType) throws RemoteException;

    String inviteMembers(String meetingNo, String[] members, boolean declareOwner) throws RemoteException;

    String removeMember(String meetingType, String meetingNo, String member, boolean declareOwner) throws RemoteException;

    String createInterPhone(String[] members) throws RemoteException;

    String controlMicInInterPhone(boolean control, String meetingNo) throws RemoteException;

    String selfVideoFrame(boolean publish, String meetingNo) throws RemoteException;

    /**
     * The video requests return an int status instead of a result string, and a request also
     * carries the member's server address and port.
     */
    int requestMemberVideo(String meetingNo, String password, String account, String serverIp, int port) throws RemoteException;

    int cancelMemberVideo(String meetingNo, String password, String account) throws RemoteException;

    int resetVideoWindow(String account) throws RemoteException;
}
