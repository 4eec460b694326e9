/*
 * Holds at most one EventListener and passes recording-complete events to it.
 */
package com.yuntongxun.ecsdk.core.common.event;

/**
 * 录音事件的接收者
 */
public class EventRecord {
    private EventListener listener;

    public static EventRecord create() {
        return new EventRecord();
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void notifyComplete(int serialNumber, String file) {
        // With no listener set, the event is dropped silently; a later setListener does not replay
        // it.
        if (listener != null) {
            listener.onRecordingComplete(serialNumber, file);
        }
    }
}
