/*
 * Static parsers for engine text. One splits an address into its account and mobile and account
 * flags; the other reads a resolution string into a VideoRatio.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.util.StringUtils;

public final class AddressParser {

    private AddressParser() {
    }

    /**
     * "<appId>$<账号>" 取 $ 后的账号；不带 $ 的手机号 isMobile 为 true；null 得到各字段为空的地址
     */
    public static ParsedAddress parse(String text) {
        ParsedAddress pa = new ParsedAddress(text);
        if (text != null) {
            // indexOf returns -1 when there is no $, so substring(0) keeps the whole text.
            // "app$alice" gives "alice".
            pa.account = text.substring(text.indexOf('$') + 1);
            // Text counts as mobile only when it has no $ and is a phone number. isAccount is
            // always the opposite, so exactly one flag is set.
            pa.isMobile = text.indexOf('$') < 0 && StringUtils.isPhoneNumber(text);
            pa.isAccount = !pa.isMobile;
            // Number and address both repeat the account.
            pa.number = pa.account;
            pa.address = pa.account;
        }
        return pa;
    }

    /**
     * 引擎的分辨率文本 "宽x高"，会议视频带 ";meeting"，如 "640x480;meeting"；格式不对为 null
     */
    public static VideoRatio parseVideoRatio(String text) {
        String[] parts = StringUtils.split(text, ";");
        // A null split result also means no ratio.
        if (parts == null) {
            return null;
        }
        // "640x480" splits into two parts. Anything else, such as "640" or "1x2x3", leaves width
        // and height at -1, and the method returns null.
        String[] size = parts[0].split("x");
        int width = size.length == 2 ? StringUtils.parseInt(size[0], -1) : -1;
        int height = size.length == 2 ? StringUtils.parseInt(size[1], -1) : -1;
        if (width < 0 || height < 0) {
            return null;
        }
        // Only an exact "meeting" second part marks meeting video. "640x480;other" gives a ratio
        // with the flag false.
        return new VideoRatio(width, height, parts.length > 1 && "meeting".equals(parts[1]));
    }
}
