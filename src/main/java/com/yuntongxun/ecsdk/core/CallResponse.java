/*
 * Parses and builds the engine's result strings. parse scans comma-separated key:value items,
 * skipping unknown keys and malformed items, and any field left unset stays -1. error and success
 * build strings in the same format.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 请求结果 "retvalue:<code>, serialNum:<n>"，retvalue 0 为成功
 */
public class CallResponse {
    /**
     * -1 marks a value missing from the text, so a response without retvalue is never a success.
     */
    private int resultCode = -1;
    private int serialNumber = -1;

    public static CallResponse parse(String text) {
        CallResponse response = new CallResponse();
        String[] items = StringUtils.split(text, ",");
        if (items != null) {
            for (String item : items) {
                // "retvalue:0" splits into "retvalue" and "0". A value holding another colon gives
                // three parts and is ignored.
                String[] kv = item.trim().split(":");
                if (kv.length == 2 && "retvalue".equals(kv[0])) {
                    response.resultCode = StringUtils.parseInt(kv[1], -1);
                } else if (kv.length == 2 && "serialNum".equals(kv[0])) {
                    response.serialNumber = StringUtils.parseInt(kv[1], -1);
                }
            }
        }
        return response;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public int getErrorCode() {
        return resultCode;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * 还原成 "retvalue:<code>, serialNum:<n>"
     */
    public String toResult() {
        // parse(success(7)).toResult() yields "retvalue:0, serialNum:7" again.
        return "retvalue:" + resultCode + ", serialNum:" + serialNumber;
    }

    public static String error(int code) {
        return "retvalue:" + code + ", serialNum:-1";
    }

    public static String success(int serialNumber) {
        return "retvalue:0, serialNum:" + serialNumber;
    }
}
