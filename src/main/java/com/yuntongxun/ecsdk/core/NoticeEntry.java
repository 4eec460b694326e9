/*
 * Pairs a notice payload with a Class token, so a receiver can branch on getType before it casts
 * getData.
 */
package com.yuntongxun.ecsdk.core;

/**
 * 服务端发给客户端的一条会议通知及其类
 */
public class NoticeEntry<T> {
    /**
     * A raw Class that is not tied to T, so the compiler does not check that the type and the data
     * match.
     */
    private final Class<?> type;
    private final T data;

    public NoticeEntry(Class<?> type, T data) {
        this.type = type;
        this.data = data;
    }

    public Class<?> getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
