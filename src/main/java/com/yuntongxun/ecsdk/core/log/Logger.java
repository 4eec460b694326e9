/*
 * Static logging facade over android.util.Log. Tags get an "ECSDK." prefix, and messages go
 * through one shared format step. The short and legacy names all delegate to debug, info, warn or
 * error. A bad format pattern does not make a log call throw.
 */
package com.yuntongxun.ecsdk.core.log;

import android.util.Log;

/**
 * SDK 日志。debug/info/warn/error 为主，d/i/w/e 和 logDebug/logInfo/logError 是它们的别名
 */
public final class Logger {

    private Logger() {
    }

    public static String getTag(Class<?> cls) {
        // Example: getTag(VoIPServiceStubImpl.class) gives "ECSDK.VoIPServiceStubImpl".
        return "ECSDK." + cls.getSimpleName();
    }

    public static String getLogTag(Class<?> cls) {
        return getTag(cls);
    }

    private static String format(String fmt, Object... args) {
        // With no args the pattern is logged as is, so a literal % in a plain message survives; a
        // null fmt is logged as "null".
        if (fmt == null || args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(fmt, args);
        } catch (RuntimeException e) {
            return fmt;
        }
    }

    public static void debug(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void info(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void warn(String tag, String fmt, Object... args) {
        Log.w(tag, format(fmt, args));
    }

    /**
     * This overload logs msg unformatted, together with the throwable's stack trace.
     */
    public static void warn(String tag, Throwable e, String msg) {
        Log.w(tag, msg, e);
    }

    public static void error(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    public static void error(String tag, Throwable e, String fmt, Object... args) {
        Log.e(tag, format(fmt, args), e);
    }

    public static void printErrStackTrace(String tag, Throwable e, String fmt, Object... args) {
        error(tag, e, fmt, args);
    }

    public static void d(String tag, String fmt, Object... args) {
        debug(tag, fmt, args);
    }

    public static void i(String tag, String fmt, Object... args) {
        info(tag, fmt, args);
    }

    public static void w(String tag, String fmt, Object... args) {
        warn(tag, fmt, args);
    }

    public static void e(String tag, String fmt, Object... args) {
        error(tag, fmt, args);
    }

    /**
     * Resolves to error(tag, Throwable, fmt, args) with empty args, so msg is logged unformatted.
     */
    public static void e(String tag, Throwable e, String msg) {
        error(tag, e, msg);
    }

    public static void w(String tag, Throwable e, String msg) {
        warn(tag, e, msg);
    }

    public static void logDebug(String tag, String fmt, Object... args) {
        debug(tag, fmt, args);
    }

    public static void logInfo(String tag, String fmt, Object... args) {
        info(tag, fmt, args);
    }

    public static void logError(String tag, String fmt, Object... args) {
        error(tag, fmt, args);
    }

    public static void logException(String tag, Throwable e, String msg) {
        error(tag, e, msg);
    }
}
