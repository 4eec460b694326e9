/*
 * Registry that maps request serial numbers to pending callback holders. dispatch stores a handler
 * only for a non-null, successful response. getHandler later removes it and returns it, so each
 * handler is delivered at most once. Both methods are synchronized on the class because the map is
 * a plain HashMap.
 */
package com.yuntongxun.ecsdk.core.callback;

import com.yuntongxun.ecsdk.core.CallResponse;

import java.util.HashMap;

/**
 * 按请求序列号保存回调，结果到达时取出
 */
public final class CallBackDispatcher {
    private static final HashMap<Integer, CallBackHandler> handlers = new HashMap<Integer, CallBackHandler>();

    private CallBackDispatcher() {
    }

    public static class CallBackHandler {
        public final Object entity;
        public final Object listener;

        public CallBackHandler(Object entity, Object listener) {
            this.entity = entity;
            this.listener = listener;
        }

        /**
         * 会议请求：会议号和会议类型或成员
         */
        public CallBackHandler(Object entity, Object extra, Object listener) {
            // The entity becomes Object[]{entity, extra}, so readers must cast it to an array and
            // take index 0 for the first value and index 1 for the second.
            this(new Object[]{entity, extra}, listener);
        }
    }

    public static synchronized boolean dispatch(CallResponse response, CallBackHandler handler) {
        if (response == null || !response.isSuccess()) {
            return false;
        }
        // A repeated serial number overwrites the earlier handler without notice.
        handlers.put(response.getSerialNumber(), handler);
        return true;
    }

    /**
     * 取出并移除
     */
    public static synchronized CallBackHandler getHandler(int serialNumber) {
        // Returns null for an unknown serial number or one that was already taken.
        return handlers.remove(serialNumber);
    }
}
