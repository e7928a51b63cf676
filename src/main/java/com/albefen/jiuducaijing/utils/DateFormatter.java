/*
 * Formats the current time, or a given epoch-millisecond value, with any SimpleDateFormat pattern
 * under Locale.CHINA and the default time zone. The three constants are ready-made patterns for
 * the callers.
 */
package com.albefen.jiuducaijing.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatter {
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATETIME_COMPACT = "yyyyMMddHHmmss";
    public static final String FORMAT_DATE_COMPACT = "yyyyMMdd";

    public static String formatNow(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    public static String formatMillis(long timeInMillis, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return dateFormat.format(calendar.getTime());
    }
}
