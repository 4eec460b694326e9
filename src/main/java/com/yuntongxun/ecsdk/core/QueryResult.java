/*
 * Carries a meeting type that is fixed at creation and a member list that is attached later
 * through setMembers.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;

import java.util.List;

/**
 * 查询会议成员的结果，按会议类型带对应的成员
 */
public class QueryResult {
    private final ECMeetingType type;
    /**
     * Neither final nor set by the constructor, so getList returns null until setMembers runs.
     */
    private List<ECMeetingMember> members;

    /**
     * Private, so every instance is made through create and its null check on the type.
     */
    private QueryResult(ECMeetingType type) {
        this.type = type;
    }

    /**
     * 没有类型时为 null
     */
    public static QueryResult create(ECMeetingType type) {
        return type == null ? null : new QueryResult(type);
    }

    public void setMembers(List<ECMeetingMember> members) {
        this.members = members;
    }

    public List<ECMeetingMember> getList() {
        return members;
    }
}
