/*
 * Parses a colon-separated progress string into two int fields that default to 0.
 */
package com.yuntongxun.ecsdk.core.common.event;

import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 传输字节进度，内容为 "已传字节:总字节"
 */
public class ProgressInfo {
    public int progressByte;
    public int totalByte;

    public static ProgressInfo parse(String content) {
        ProgressInfo info = new ProgressInfo();
        String[] chips = StringUtils.split(content, ":");
        // Needs at least two parts; otherwise both fields stay 0. For example, "512:2048" gives
        // progressByte 512 and totalByte 2048, and any extra parts are ignored.
        if (chips != null && chips.length > 1) {
            info.progressByte = StringUtils.parseInt(chips[0], 0);
            info.totalByte = StringUtils.parseInt(chips[1], 0);
        }
        return info;
    }
}
