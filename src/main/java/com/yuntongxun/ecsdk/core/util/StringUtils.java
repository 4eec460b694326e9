/*
 * Null-tolerant string, parsing, time and error helpers. Many methods are aliases that forward to
 * one core method, so a change to nullAsNil, isNullOrNil, parseInt, buildError or nowMillis
 * changes all of its aliases too.
 */
package com.yuntongxun.ecsdk.core.util;

import android.os.Build;
import android.os.SystemClock;

import com.yuntongxun.ecsdk.ECError;

/**
 * 字符串等小工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullAsNil(String s) {
        return s == null ? "" : s;
    }

    public static String nullToEmpty(String s) {
        return nullAsNil(s);
    }

    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return isNullOrNil(s);
    }

    /**
     * null 得到 null
     */
    public static String[] split(String s, String separator) {
        // separator is a regular expression for String.split, so "." or "|" must be escaped;
        // trailing empty pieces are dropped, e.g. "a,b,," split on "," gives ["a", "b"].
        return s == null ? null : s.split(separator);
    }

    public static String join(String[] items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            // The separator goes before every item but the first: ["a", "b", "c"] with "," gives
            // "a,b,c"; an empty array gives "", and a null item adds the text "null".
            sb.append(i == 0 ? "" : separator).append(items[i]);
        }
        return sb.toString();
    }

    public static int parseInt(String s, int def) {
        try {
            // Null, empty or non-numeric text, or a value outside the int range, returns def; e.g.
            // "12x" gives def and "-7" gives -7.
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static int toInt(String s, int def) {
        return parseInt(s, def);
    }

    public static boolean isTrue(Boolean b) {
        return b != null && b;
    }

    public static long currentTicks() {
        // Milliseconds since boot, counting deep sleep, so it does not jump when the wall clock is
        // changed; nowMillis is wall-clock time since the epoch instead.
        return SystemClock.elapsedRealtime();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static ECError buildError(int code) {
        return new ECError(code);
    }

    public static ECError getError(int code) {
        return buildError(code);
    }

    public static ECError buildResult(int code) {
        return buildError(code);
    }

    public static String nullAsEmpty(String s) {
        return nullAsNil(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return isNullOrNil(s);
    }

    public static boolean isBlank(String s) {
        // Unlike isNullOrNil, text of only whitespace such as "  " also counts as blank.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 去掉首尾空白，null 得到 ""
     */
    public static String normalize(String s) {
        return nullAsNil(s).trim();
    }

    public static long currentTime() {
        return nowMillis();
    }

    /**
     * 带应用前缀的账号 "<appId>$<账号>"
     */
    public static boolean isFullAccount(String account) {
        // Any "$" anywhere in the text counts, e.g. "x$y" gives true and "xy" gives false.
        return account != null && account.contains("$");
    }

    public static boolean isPhoneNumber(String s) {
        // Must match the whole string: an optional leading "+" then 7 to 15 digits, so "1234567"
        // passes, "123456" fails and "12-3456789" fails.
        return s != null && s.matches("\\+?\\d{7,15}");
    }

    /**
     * 引擎的时间 "yyyy-MM-dd HH:mm:ss"，格式不对为 0
     */
    public static long parseTime(String s) {
        try {
            // A new SimpleDateFormat is made per call, so no formatter is shared between threads;
            // the device time zone applies, and null or unparsable text lands in the catch and
            // gives 0.
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 把从 1 起的引擎值限制在 1..length
     */
    public static int clampIndex(int length, int value) {
        // With length 3: 0 gives 1, 5 gives 3 and 2 stays 2; if length is below 1, the result is
        // 1.
        return Math.max(1, Math.min(length, value));
    }

    /**
     * 系统音效 AEC/AGC/NS 从 4.1 起可用
     */
    public static boolean isAudioEffectSupported() {
        // JELLY_BEAN is API level 16.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
