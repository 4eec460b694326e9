/*
 * Non-instantiable holder whose nested Stub is the class that clients extend to receive meeting
 * results.
 */
package com.yuntongxun.ecsdk.core.ipc;

public final class IMeetingCallback {

    private IMeetingCallback() {
    }

    /**
     * 客户端接收会议结果的 Binder
     */
    public abstract static class Stub extends MeetingCallbackStub {
    }
}
