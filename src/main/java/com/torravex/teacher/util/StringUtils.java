/*
 * Extends commons-lang3 StringUtils. matches returns false for null instead of throwing, so
 * isMobileNumber and isChinese reject null. Pattern.matches requires the whole string to match,
 * and toFormValue maps null to an empty string.
 */
package com.torravex.teacher.util;

import java.util.regex.Pattern;

/**
 * 字符串工具，isEmpty/isNotEmpty/equals/join/contains 沿用 commons-lang3
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    public static boolean hasText(CharSequence s) {
        return isNotBlank(s);
    }

    public static boolean matches(String s, String regex) {
        return s != null && Pattern.matches(regex, s);
    }

    //11位手机号
    public static boolean isMobileNumber(String s) {
        return matches(s, "^1\\d{10}$");
    }

    public static boolean isChinese(String s) {
        return matches(s, "^[\\u4e00-\\u9fa5]+$");
    }

    //表单值不能为null
    public static String toFormValue(String s) {
        return s == null ? "" : s;
    }
}
