/*
 * Date helpers built on Calendar in the device's default time zone. formatToday prints the current
 * date as yyyyMMdd. isTradingTime reads the current hour and minute through getHour and getMinute
 * and checks them against a 9:00 to 15:00 window.
 */
package com.albefen.jiuducaijing.utils;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    private static final int START_HOUR = 9;
    private static final int HALF_HOUR = 30;
    private static final int END_HOUR = 15;
    private final static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static String formatToday() {
        return DATE_FORMAT.format(new Date());
    }

    public static int getHour(Date date) {
        return getCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return getCalendar(date).get(Calendar.MINUTE);
    }

    @NonNull
    private static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * 检查当前时间是否在 9:00 ~ 15:00 之间
     *
     * @return true 时间范围内，false 时间范围外
     */
    public static boolean isTradingTime() {

        Date now = new Date();
        int hour = getHour(now);
        int minute = getMinute(now);

        // Hours before 9 or after 15 are outside, so 8:59 is false.
        if (hour < START_HOUR || hour > END_HOUR)
            return false;

        // In hour 15 only minute 0 counts, so 15:00 is true and 15:01 is false; the window
        // includes both ends.
        if (hour == END_HOUR && minute != 0)
            return false;

        return true;
    }
}
