/*
 * Base class for meeting members, holding only the member Type; the voice, video and intercom
 * member classes extend it.
 */
package com.yuntongxun.ecsdk.meeting;

/**
 * 会议成员
 */
public class ECMeetingMember {

    /**
     * 成员身份，引擎的值从 1 起
     */
    public enum Type {
        /**
         * Enum ordinals start at 0, so engine value 1 matches CREATOR and 2 matches MEMBER.
         */
        CREATOR, MEMBER
    }

    private Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
