/*
 * Holds a meeting number with its original form and parsed suffix, plus type and raw-response
 * fields.
 */
package com.yuntongxun.ecsdk.core.model;

/**
 * 缓存的会议号：超过 30 位的原始会议号存成前 30 位
 */
public class MeetingCacheEntry {
    public String meetingNo;
    public String originalNo;
    public int trimLength;
    public int meetingType;
    public String rawResponse;
}
