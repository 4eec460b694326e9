/*
 * Extends Commons Lang DateUtils with formatting and parsing that accept null, plus a
 * seconds-to-clock-string formatter. A null argument to formatDate, or a null, empty or
 * unparseable string to parseDate, yields null instead of throwing.
 */
package com.torravex.teacher.util;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

    /**
     * 格式化日期时间.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        } else {
            return org.apache.commons.lang3.time.DateFormatUtils.format(date, pattern);
        }
    }

    /**
     * 格式化日期时间.
     */
    public static String formatDate(Long date, String pattern) {
        if (date == null) {
            return null;
        } else {
            return org.apache.commons.lang3.time.DateFormatUtils.format(date.longValue(), pattern);
        }
    }

    /**
     * 解析日期时间.
     */
    public static Date parseDate(String date, String pattern) {
        Date d = null;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(date)) {
            try {
                // The array argument selects the inherited parseDate(String, String...), not this
                // method.
                d = parseDate(date, new String[] { pattern });
            } catch (ParseException e) {
                // ignore
            }
        }
        return d;
    }

    /**
     * 解析日期（默认格式yyyy-MM-dd）.
     */
    public static Date parseDate(String date) {
        return parseDate(date, "yyyy-MM-dd");
    }

    /**
     * 时长格式化.
     * 
     * @param second
     *            秒.
     * @return [dd:][HH:]mm:ss格式
     */
    public static String formatDuration(long second) {
        String time = "";
        if (second < 0) {
            time = "00:00";
        } else {
            // Each unit is the total in that unit minus the larger unit's total, e.g. 90061
            // seconds gives day 1, hour 1, minute 1, sec 1, so "01:01:01:01".
            long day = TimeUnit.SECONDS.toDays(second);
            long hour = TimeUnit.SECONDS.toHours(second) - day * 24;
            long minute = TimeUnit.SECONDS.toMinutes(second) - TimeUnit.SECONDS.toHours(second) * 60;
            long sec = TimeUnit.SECONDS.toSeconds(second) - TimeUnit.SECONDS.toMinutes(second) * 60;
            StringBuilder sb = new StringBuilder();
            // Leading zero units are dropped, but hours always appear with days, e.g. 86400 gives
            // "01:00:00:00" and 61 gives "01:01"; leftPad only pads, so 100 days shows "100".
            if (day != 0) {
                sb.append(org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(day), 2, "0") + ":");
            }
            if (day != 0 || hour != 0) {
                sb.append(org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(hour), 2, "0") + ":");
            }
            sb.append(org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(minute), 2, "0") + ":").append(
                    org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(sec), 2, "0"));
            time = sb.toString();
        }
        return time;
    }
}
