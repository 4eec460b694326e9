package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.util.StringUtils;

public final class AddressParser {

    private AddressParser() {
    }

    /**
     * 引擎的分辨率文本 "宽x高"，会议视频带 ";meeting"，如 "640x480;meeting"；格式不对为 null
     */
    public static VideoRatio parseVideoRatio(String text) {
        String[] parts = StringUtils.split(text, ";");
        if (parts == null) {
            return null;
        }
        String[] size = parts[0].split("x");
        int width = size.length == 2 ? StringUtils.parseInt(size[0], -1) : -1;
        int height = size.length == 2 ? StringUtils.parseInt(size[1], -1) : -1;
        if (width < 0 || height < 0) {
            return null;
        }
        return new VideoRatio(width, height, parts.length > 1 && "meeting".equals(parts[1]));
    }
}
