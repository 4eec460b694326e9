/*
 * Numeric codes for voice meeting messages, 301 to 307; MeetingMsgHandler claims 301 through 306.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

public final class VoiceMsgCode {

	public static int JOIN = 301 ;
	public static int EXIT = 302 ;
	public static int DELETE = 303 ;
	public static int REMOVE_MEMBER = 304 ;
	public static int FORBID = 305 ;
	public static int REJECT = 306 ;
	public static int TRANSFORM_MEMBER = 307 ;
}
