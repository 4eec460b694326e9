/*
 * Static store of the local nickname and phone number. onMakeCall hands them to the native engine
 * as user data, onCallReleased clears the engine's user data, and release clears the stored values
 * without touching the engine.
 */
package com.yuntongxun.ecsdk.core.voip.info;

import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 通话双方的用户信息。呼出时把自己的 "tel:<电话>;nickname:<昵称>" 交给引擎，来电时从引擎取对方的
 */
public final class CallUserData {
    private static String nickName;
    private static String phoneNumber;

    private CallUserData() {
    }

    public static void setNickName(String name) {
        nickName = name;
    }

    public static void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    /**
     * 对方的参数，以 ";" 分隔
     */
    public static String getRemoteParams() {
        return IVoIPNative.getRemoteParams();
    }

    public static void onMakeCall() {
        // Null values become empty text: phone "123" with no nickname set gives
        // "tel:123;nickname:".
        IVoIPNative.setUserData("tel:" + StringUtils.nullAsNil(phoneNumber) + ";nickname:" + StringUtils.nullAsNil(nickName));
    }

    public static void onCallReleased() {
        IVoIPNative.setUserData(null);
    }

    public static void release() {
        nickName = null;
        phoneNumber = null;
    }
}
