/*
 * Static lookup tables shared across the app: a nine-entry status label array (indices 0 to 8),
 * and the subject name and value lists.
 */
package com.torravex.teacher.util;

import java.util.List;

public class AppConstants {
    // ============================ 订单状态
    public static final String[] orderStatusNames = {
            "未知", "待支付...", "待诊断...", "待诊断...", "待确认...", "已完成", "已拒单", "已取消", "已完成"
    };

    // 课程
    public static final List<String> subjects = new SubjectList();

    public static final List<Integer> subjectValues = new SubjectValueList();
}
