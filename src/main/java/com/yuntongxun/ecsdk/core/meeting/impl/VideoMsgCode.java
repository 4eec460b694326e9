package com.yuntongxun.ecsdk.core.meeting.impl;

/**
 * The codes skip 606; the dispatcher routes 601 through 609 as video.
 */
public final class VideoMsgCode {

	public static int VIDEO_MSG_1 = 601 ;
	public static int VIDEO_MSG_2 = 602 ;
	public static int VIDEO_MSG_3 = 603 ;
	public static int VIDEO_MSG_4 = 604 ;
	public static int VIDEO_MSG_5 = 605 ;
	public static int VIDEO_MSG_6 = 607 ;
	public static int VIDEO_MSG_7 = 608 ;
	public static int VIDEO_MSG_8 = 609 ;
	public static int VIDEO_MSG_9 = 610 ;
}
