/*
 * Checked exception carrying only a message about the recording device.
 */
package com.yuntongxun.ecsdk.exception;

/**
 * 录音设备不可用
 */
public class ECRecordException extends Exception {
    public ECRecordException(String message) {
        super(message);
    }
}
