/*
 * Date helpers that either parse "yyyy-MM-dd HH:mm:ss" strings and compare them with the current
 * time, or format epoch-second strings into short patterns. Each call builds its own
 * SimpleDateFormat and Calendar, so nothing is shared between calls, and all of them work in the
 * device's default time zone and locale. Unparsable input gives false or 0, while the formatters
 * fall back to the current time.
 */
package com.albefen.jiuducaijing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {


    /**
     * 判断是不是今天
     *
     * @param date
     * @return
     */
    public static boolean isToday(String date) {

        // Calendar holding the current moment, the reference for the comparison.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Boolean isToday = false;
        Calendar cal = Calendar.getInstance();

        // Null or blank input is not today; unparsable input returns false from the catch.
        if (date == null || date.trim().equals("")) {
            isToday = false;
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            cal.setTime(d);
            // Matches only when both the year and the day-of-year equal the current ones, so the
            // time of day is ignored.
            if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);
                if (diffDay == 0) {
                    isToday = true;
                } else {
                    isToday = false;
                }
            } else {
                isToday = false;
            }
        }
        return isToday;
    }



    /**
     * Treats the input as seconds since the epoch, so "90" becomes 90,000 ms. A non-numeric string
     * leaves date at the current time, so the current clock time is printed; null gives a single
     * space.
     */
    public static String formatTimeHHmm(String  date_str) {
        if (date_str == null) {
            return " ";
        }
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(date_str) * 1000L);
        } catch (NumberFormatException e) {
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }


    public static long parseTimestamp(String dateString) {
        long timestamp = 0;
        // Returns 0 for null or blank input, and also when parsing fails, because the assignment
        // inside the try is skipped.
        if (dateString == null || dateString.trim().equals("")) {
            return timestamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(dateString);
            // Divided by 1000 to give seconds, the same unit the format methods expect.
            timestamp = d.getTime()/1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static boolean isYesterday (String date) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Boolean isToday = false;
        Calendar cal = Calendar.getInstance();

        if (date == null || date.trim().equals("")) {
            isToday = false;
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            cal.setTime(d);
            // Yesterday means the same calendar year and a day-of-year exactly one less than
            // today's.
            if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);
                if (diffDay == -1) {
                    isToday = true;
                } else {
                    isToday = false;
                }
            } else {
                isToday = false;
            }
        }
        return isToday;
    }


    /**
     * 判断是不是同一年
     *
     * @param date
     * @return
     */
    public static boolean isSameYear(String date) {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        boolean isToday;
        Calendar cal = Calendar.getInstance();

        if (date == null || date.trim().equals("")) {
            isToday = false;
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            cal.setTime(d);
            // Only the year is compared; month and day are ignored.
            isToday = (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR));
        }
        return isToday;
    }


    /**
     * Same seconds handling and current-time fallback as formatTimeHHmm, with month and day added.
     */
    public static String formatTimeMMdd(String date_str) {
        if (date_str == null) {
            return " ";
        }
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(date_str) * 1000L);
        } catch (NumberFormatException e) {
        }
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }


    /**
     * Same seconds handling, with a pattern running from year down to minute.
     */
    public static String formatTimeYmdHm(String  date_str) {
        if (date_str == null) {
            return " ";
        }
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(date_str) * 1000L);
        } catch (NumberFormatException e) {
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String getWeekdayName(String date) {
        // Only the date part is matched; parse(String) ignores text after it, so a string with a
        // time still parses. On failure c keeps the current time and today's weekday name is
        // returned.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        String[] dayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};

        Calendar c = Calendar.getInstance();

        try {
            c.setTime(simpledateformat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 indexes dayNames starting
        // at Sunday.
        return dayNames[c.get(Calendar.DAY_OF_WEEK) - 1];

    }


    public static boolean isWithinLastWeek(String date) {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        // The cutoff is exactly seven days before this moment, not the start of a calendar day.
        pre.add(Calendar.DATE, -7);
        Date lastWeek = pre.getTime();
        boolean isLastWeek;

        if (date == null || date.trim().equals("")) {
            isLastWeek = false;
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            // The time must be strictly later than the cutoff; any future time also counts.
            isLastWeek = lastWeek.getTime() < d.getTime();
        }
        return isLastWeek;
    }



    /**
     * Uses the same pattern the parsing methods accept, so the result can be fed back into them.
     */
    public static String getCurrentDateTime() {
        Date currentTime = new Date(System.currentTimeMillis());  //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
