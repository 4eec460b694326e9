package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;

/**
 * Callback contract for meeting, member and member-info notifications, each keyed by meeting
 * number and ECMeetingType; MeetingMsgHandler holds one as meetingListener.
 */
public interface MeetingListener {

	/**
	 * 会议事件通知
	 */
	void onMeetingEvent(String meetingNo, ECMeetingManager.ECMeetingType meetingType);
	
	/**
	 * 会议成员事件通知
	 */
	void onMemberEvent(String meetingNo,String member,ECMeetingManager.ECMeetingType meetingType);
	
	
	/**
	 * 成员信息通知
	 */
	void onMemberChanged(String meetingNo, String member, ECMeetingManager.ECMeetingType meetingType);
}
