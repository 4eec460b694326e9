/*
 * Small helpers that forward to StringUtils or read the stored user ID from SetupConfig.
 */
package com.yuntongxun.ecsdk.core.util;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.core.setup.SetupConfig;

public final class SdkUtils {

    private SdkUtils() {
    }

    /**
     * 引擎的通话ID不带 "IncomingCall:" 等前缀
     */
    public static String toNativeCallId(String callId) {
        if (callId == null) {
            return null;
        }
        // Keeps the text after the last colon: "IncomingCall:abc" gives "abc", "a:b:c" gives "c",
        // and a call ID with no colon comes back unchanged.
        int i = callId.lastIndexOf(':');
        return i < 0 ? callId : callId.substring(i + 1);
    }

    public static boolean isNullOrEmpty(String s) {
        return StringUtils.isNullOrNil(s);
    }

    public static boolean isLocalAccount(String account) {
        // Exact, case-sensitive comparison with SetupConfig.getUserId; a null account gives false.
        return account != null && account.equals(SetupConfig.getUserId());
    }

    public static ECError buildError(int code) {
        return StringUtils.buildError(code);
    }
}
