/*
 * A single static slot for an EventRecord, with no synchronization; getEventRecord returns null
 * until setEventRecord runs.
 */
package com.yuntongxun.ecsdk.core.global;

import com.yuntongxun.ecsdk.core.common.event.EventRecord;

/**
 * 聊天服务在进程内共用的录音事件接收者
 */
public final class AppContext {
    private static EventRecord eventRecord;

    private AppContext() {
    }

    public static EventRecord getEventRecord() {
        return eventRecord;
    }

    public static void setEventRecord(EventRecord record) {
        eventRecord = record;
    }
}
