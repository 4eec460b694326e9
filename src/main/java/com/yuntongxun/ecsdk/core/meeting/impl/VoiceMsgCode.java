package com.yuntongxun.ecsdk.core.meeting.impl;

/**
 * Voice message codes; the dispatcher routes 301 through 306 as voice.
 */
public final class VoiceMsgCode {

	public static int VOICE_MSG_1 = 301 ;
	public static int VOICE_MSG_2 = 302 ;
	public static int VOICE_MSG_3 = 303 ;
	public static int VOICE_MSG_4 = 304 ;
	public static int VOICE_MSG_5 = 305 ;
	public static int VOICE_MSG_6 = 306 ;
	public static int VOICE_MSG_7 = 307 ;
}
