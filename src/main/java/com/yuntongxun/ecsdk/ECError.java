/*
 * Wraps the numeric result code that a request reports to its listener.
 */
package com.yuntongxun.ecsdk;

/**
 * 请求结果，200 为成功
 */
public class ECError {
    public final int errorCode;

    public ECError(int errorCode) {
        this.errorCode = errorCode;
    }
}
