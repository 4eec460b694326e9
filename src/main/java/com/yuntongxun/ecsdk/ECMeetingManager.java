/*
 * Contract for voice, video and intercom meetings. It covers creating, joining, listing, querying,
 * inviting, removing, deleting and exiting meetings, plus intercom mic control and publishing or
 * requesting video. Most calls return nothing and report through the listener passed with them,
 * each carrying an ECError. The meeting type picks which kind of meeting a shared call applies to.
 * Events not tied to a request go to the OnMeetingListener set with setOnMeetingListener.
 */
package com.yuntongxun.ecsdk;

import android.view.View;

import com.yuntongxun.ecsdk.core.NotifyListener;
import com.yuntongxun.ecsdk.meeting.ECMeeting;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;

import java.util.List;

/**
 * 会议接口：语音、视频会议和实时对讲；结果通过各自的监听返回，200 为成功
 */
public interface ECMeetingManager {

    /**
     * 会议类型，序号加一即传给引擎的值
     */
    enum ECMeetingType {
        /**
         * The engine receives voice as 1, intercom as 2 and video as 3, so reordering these
         * constants changes the values sent.
         */
        MEETING_MULTI_VOICE, MEETING_INTERCOM, MEETING_MULTI_VIDEO
    }

    /**
     * 创建会议的参数
     */
    class ECCreateMeetingParams {

        /**
         * 会议提示音
         */
        public enum ToneMode {
            /**
             * This is the only tone mode, so voiceMod is either this value or null, which is its
             * default.
             */
            ONLY_BACKGROUND
        }

        /**
         * Name, password, keywords and tone mode stay null until set.
         */
        private String meetingName;
        private String meetingPwd;
        private String keywords;
        private ToneMode voiceMod;
        /**
         * All three flags default to true, so a caller who sets none gets a meeting that is
         * joined, closed and deleted automatically.
         */
        private boolean autoJoin = true;
        private boolean autoClose = true;
        private boolean autoDelete = true;

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getMeetingPwd() {
            return meetingPwd;
        }

        public void setMeetingPwd(String meetingPwd) {
            this.meetingPwd = meetingPwd;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public ToneMode getVoiceMod() {
            return voiceMod;
        }

        public void setVoiceMod(ToneMode voiceMod) {
            this.voiceMod = voiceMod;
        }

        /**
         * 创建成功后自动加入
         */
        public boolean isAutoJoin() {
            return autoJoin;
        }

        public void setAutoJoin(boolean autoJoin) {
            this.autoJoin = autoJoin;
        }

        /**
         * 创建者退出后会议结束
         */
        public boolean isAutoClose() {
            return autoClose;
        }

        public void setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
        }

        /**
         * 成员都退出后删除会议
         */
        public boolean isAutoDelete() {
            return autoDelete;
        }

        public void setAutoDelete(boolean autoDelete) {
            this.autoDelete = autoDelete;
        }
    }

    /**
     * Each listener below extends NotifyListener and receives its request's ECError, together with
     * the meeting number, member or list the request concerns.
     */
    interface OnControlMicInInterPhoneListener extends NotifyListener {
        void onControlMicState(ECError error, String member);
    }

    interface OnCreateOrJoinMeetingListener extends NotifyListener {
        void onCreateOrJoinMeeting(ECError error, String meetingNo);
    }

    interface OnDeleteMeetingListener extends NotifyListener {
        void onMeetingDismiss(ECError error, String meetingNo);
    }

    interface OnInviteMembersJoinToMeetingListener extends NotifyListener {
        void onInviteMembersJoinToMeeting(ECError error, String meetingNo);
    }

    /**
     * Generic, so a caller can receive the concrete ECMeeting subtype for the meeting type listed.
     */
    interface OnListAllMeetingsListener<T extends ECMeeting> extends NotifyListener {
        void onListAllMeetings(ECError error, List<T> meetings);
    }

    interface OnMemberVideoFrameChangedListener extends NotifyListener {
        /**
         * Shared by requestMemberVideoInVideoMeeting and cancelRequestMemberVideoInVideoMeeting,
         * so isRequest tells which of the two finished.
         */
        void onMemberVideoFrameChanged(boolean isRequest, ECError error, String meetingNo, String member);
    }

    /**
     * Generic, so a caller can receive the concrete member subtype for the meeting type queried.
     */
    interface OnQueryMeetingMembersListener<T extends ECMeetingMember> extends NotifyListener {
        void onQueryMeetingMembers(ECError error, List<T> members);
    }

    interface OnReleaseMicInInterPhoneListener extends NotifyListener {
        void onReleaseMicState(ECError error);
    }

    interface OnRemoveMemberFromMeetingListener extends NotifyListener {
        void onRemoveMemberFromMeeting(ECError error, String member);
    }

    interface OnSelfVideoFrameChangedListener extends NotifyListener {
        /**
         * Shared by publishSelfVideoFrameInVideoMeeting and
         * cancelPublishSelfVideoFrameInVideoMeeting, so isPublish tells which of the two finished.
         */
        void onSelfVideoFrameChanged(boolean isPublish, ECError error);
    }

    void cancelPublishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener callback);

    /**
     * Unlike most calls here, this returns an int right away as well as notifying the listener.
     */
    int cancelRequestMemberVideoInVideoMeeting(String meetingNo, String meetingPwd, String account, OnMemberVideoFrameChangedListener listener);

    /**
     * Intercom only; the result arrives with the member concerned.
     */
    void controlMicInInterPhoneMeeting(String meetingNo, OnControlMicInInterPhoneListener listener);

    /**
     * Intercom meetings are created from a member list rather than from ECCreateMeetingParams.
     */
    void createInterPhoneMeeting(String[] members, OnCreateOrJoinMeetingListener callback);

    /**
     * Voice and video meetings are created from the params above, with the type choosing which
     * kind.
     */
    void createMultiMeetingByType(ECCreateMeetingParams meetingParams, ECMeetingType meetingType, OnCreateOrJoinMeetingListener callback);

    void deleteMultiMeetingByType(ECMeetingType meetingType, String meetingNo, OnDeleteMeetingListener callback);

    /**
     * Returns a boolean directly; leaving a meeting has no listener.
     */
    boolean exitMeeting(ECMeetingType meetingType);

    void inviteMembersJoinToMeeting(String meetingNo, String[] members, boolean declareOwner, OnInviteMembersJoinToMeetingListener callback);

    void inviteMembersJoinToVoiceMeeting(String meetingNo, String[] members, boolean declareOwner, OnInviteMembersJoinToMeetingListener callback);

    void joinMeetingByType(String meetingNo, String meetingPwd, ECMeetingType meetingType, OnCreateOrJoinMeetingListener callback);

    /**
     * The page to list is passed as a String.
     */
    void listAllMultiMeetingsByType(String page, ECMeetingType meetingType, OnListAllMeetingsListener<? extends ECMeeting> callback);

    void publishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener callback);

    void queryMeetingMembersByType(String meetingNo, ECMeetingType meetingType, OnQueryMeetingMembersListener<? extends ECMeetingMember> callback);

    void releaseMicInInterPhoneMeeting(String meetingNo, OnReleaseMicInInterPhoneListener callback);

    void removeMemberFromMultiMeetingByType(ECMeetingType meetingType, String meetingNo, String removeMember, boolean declareOwner, OnRemoveMemberFromMeetingListener callback);

    /**
     * Takes the view to draw into and a server address and port, along with the meeting and
     * account. It returns an int at once and also reports through the listener.
     */
    int requestMemberVideoInVideoMeeting(String meetingNo, String meetingPwd, String account, View displayView, String serverIp, int port, OnMemberVideoFrameChangedListener listener);

    /**
     * Takes an account and a view, and returns an int directly with no listener.
     */
    int resetVideoMeetingWindow(String account, View displayView);

    /**
     * Receives the meeting events that no single request's listener gets.
     */
    void setOnMeetingListener(OnMeetingListener l);
}
