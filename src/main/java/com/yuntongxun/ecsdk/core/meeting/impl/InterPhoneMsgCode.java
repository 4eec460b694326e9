package com.yuntongxun.ecsdk.core.meeting.impl;

/**
 * Intercom message codes, routed as intercom from 201 to 206.
 */
public final class InterPhoneMsgCode {

	public static int INTERCOM_MSG_1 = 201 ;
	public static int INTERCOM_MSG_2 = 202 ;
	public static int INTERCOM_MSG_3 = 203 ;
	public static int INTERCOM_MSG_4 = 204 ;
	public static int INTERCOM_MSG_5 = 205 ;
	public static int INTERCOM_MSG_6 = 206 ;
	
}
