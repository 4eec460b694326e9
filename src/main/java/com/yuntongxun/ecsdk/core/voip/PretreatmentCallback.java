/*
 * Lets another module consume call events and meeting video ratios before the VoIP path sees them,
 * and report its running type.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.VideoRatio;

public interface PretreatmentCallback {
	
	boolean onPretreatmentEvent(int event, int reason);
	
	boolean onPretreatmentVideoRatio(VideoRatio ratio);
	
	RunningType getRunningType();

}
