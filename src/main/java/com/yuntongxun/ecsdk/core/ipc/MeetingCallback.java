/*
 * Contract that the meeting service uses to report results to a client. Every method except
 * onMemberVideoFrameChanged carries the serialNum of the request it answers, so the client can
 * find its pending listener. A status of 200 means success.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.meeting.ECMeeting;

import java.util.List;

/**
 * 会议服务回调客户端的接口：serialNum 为请求的序列号，status 200 为成功
 */
public interface MeetingCallback extends IInterface {
    /**
     * result may be null, since QueryResult.create returns null for a null type.
     */
    void onQueryMembers(int serialNum, int status, QueryResult result) throws RemoteException;

    void onCreateOrJoinMeeting(int serialNum, int status, String meetingNo) throws RemoteException;

    void onListAllMeetings(int serialNum, int status, List<ECMeeting> meetings) throws RemoteException;

    void onSelfVideoFrameChanged(int serialNum, int status, boolean start) throws RemoteException;

    void onInterPhoneMicState(int serialNum, int status, boolean control, String message) throws RemoteException;

    /**
     * Carries no serialNum; the meeting number and the member identify the event instead.
     */
    void onMemberVideoFrameChanged(int status, boolean start, String meetingNo, String member) throws RemoteException;

    /**
     * Has the same signature as onQueryMembers, so a client must pick the right one by name.
     */
    void onQueryMembersResult(int serialNum, int status, QueryResult result) throws RemoteException;

    void onDeleteMeeting(int serialNum, int status, String meetingNo) throws RemoteException;

    void onInviteMembers(int serialNum, int status, String message) throws RemoteException;

    void onRemoveMember(int serialNum, int status, String meetingNo) throws RemoteException;
}
