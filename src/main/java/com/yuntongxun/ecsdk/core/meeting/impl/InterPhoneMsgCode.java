/*
 * Numeric codes for intercom meeting messages, 201 through 206, which MeetingMsgHandler claims as
 * one inclusive range.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

public final class InterPhoneMsgCode {

	public static int INVITE = 201 ;
	public static int JOIN = 202 ;
	public static int EXIT = 203 ;
	public static int OVER = 204 ;
	public static int CONTROL_MIC = 205 ;
	public static int RELEASE_MIC = 206 ;
	
}
