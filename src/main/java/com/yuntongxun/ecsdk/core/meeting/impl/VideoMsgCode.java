/*
 * Numeric codes for video meeting messages; MeetingMsgHandler claims the span from JOIN through
 * TRANSFORM_MEMBER, 601 to 609.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

public final class VideoMsgCode {

	public static int JOIN = 601 ;
	public static int EXIT = 602 ;
	public static int DELETE = 603 ;
	public static int REMOVE_MEMBER = 604 ;
	public static int FRAME_ACTION = 605 ;
	public static int FRAME_ACTION_ALT = 607 ;
	public static int REJECT = 608 ;
	public static int TRANSFORM_MEMBER = 609 ;
	public static int FORBID = 610 ;
}
