/*
 * Formats a date as Chinese text relative to the current time. The parent SimpleDateFormat first
 * renders year, date and time as three space-separated parts. format then keeps the parts that
 * suit how far the date is from now, adds a period-of-day word, and wraps the result in
 * outputPattern.
 */
package com.albefen.jiuducaijing.utils;

import android.support.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 表示时间的中文相对显示
 * <pre>
 * 使用规则：
 *     1. 如果时间不在同一年，显示【年月日】时间(XXXX年X月X日 凌晨/早上/中午/下午/晚上 XX:XX)
 *     2. 如果时间在同一年但不同月，显示【日期】时间(X月X日 凌晨/早上/中午/下午/晚上 XX:XX)
 *     3. 如果时间是今天，显示时间(凌晨/早上/中午/下午/晚上 XX:XX)
 *     4. 如果时间是昨天，显示【昨天】 凌晨/早上/中午/下午/晚上 XX:XX
 *     5. 如果时间是前天，显示【前天】 凌晨/早上/中午/下午/晚上 XX:XX
 *     6. 如果时间在3到6天前，且在同一个星期(周日除外)，显示【星期】时间(周X 凌晨/早上/中午/下午/晚上 XX:XX)
 *     7. 其他情况，显示【日期】时间(X月X日 凌晨/早上/中午/下午/晚上 XX:XX)
 * </pre>
 */
public class RelativeChineseDateFormat extends SimpleDateFormat {

    private static String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static String[] PERIOD_NAMES = {"中午", "凌晨", "早上", "下午", "晚上"};
    private static Locale LOCALE_CHINA = Locale.CHINA;

    /**
     * Applied to the final text with String.format, so it should contain one %s. The default
     * passes the text through unchanged.
     */
    private String outputPattern = "%s";

    public RelativeChineseDateFormat(String yearPattern, String datePattern, String timePattern) {
        // The three patterns must contain no spaces. format splits the parent's output on spaces
        // and expects exactly year, date and time at indexes 0, 1 and 2.
        super(String.format(LOCALE_CHINA, "%s %s %s", yearPattern, datePattern, timePattern), LOCALE_CHINA);
    }

    public RelativeChineseDateFormat() {
        // Delegates to the four-argument constructor with a pass-through outputPattern, giving the
        // parent pattern "yyyy年 M月d日 HH:mm".
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public RelativeChineseDateFormat(String outputPattern) {
        this();
        this.outputPattern = outputPattern;
    }

    public RelativeChineseDateFormat(String outputPattern, String yearPattern, String datePattern, String timePattern) {
        this(yearPattern, datePattern, timePattern);
        this.outputPattern = outputPattern;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition fieldPosition) {
        StringBuffer result = super.format(date, toAppendTo, fieldPosition);
        Calendar until = calendar;
        Calendar now = Calendar.getInstance();
        int h = until.get(Calendar.HOUR_OF_DAY);
        String[] datePairs = result.toString().split(" ");
        // Hour 12 maps to 中午 at index 0. Otherwise h / 6 + 1 picks 凌晨 for 0–5, 早上 for 6–11, 下午 for
        // 13–17 and 晚上 for 18–23; for example, hour 14 gives 14 / 6 + 1 = 3, which is 下午.
        String period = h == 12 ? PERIOD_NAMES[0] : PERIOD_NAMES[h / 6 + 1];
        // 仅显示时刻
        String timePiece = period + " " + datePairs[2];
        // 显示【日期】时刻
        String dateTimePiece = datePairs[1] + " " + timePiece;
        // 显示【年月日】时刻
        String yearDateTimePiece = datePairs[0] + dateTimePiece;

        // Clears the whole buffer, including any text the caller had put in toAppendTo, before the
        // chosen form is appended.
        result.delete(0, result.length());

        boolean yearEquals = now.get(Calendar.YEAR) == until.get(Calendar.YEAR);
        if (!yearEquals) {
            // 如果时间不在同一年的，一律显示【年月日】时刻
            result.append(yearDateTimePiece);
        } else {
            boolean monthEquals = now.get(Calendar.MONTH) == until.get(Calendar.MONTH);
            if (!monthEquals) {
                // 如果时间在同一年但不同月份的，一律显示【日期】时刻
                result.append(dateTimePiece);
            } else {
                // 同年同月
                int offset = now.get(Calendar.DAY_OF_MONTH) - until.get(Calendar.DAY_OF_MONTH);
                switch (offset) {
                    case 0:
                        // 今天
                        result.append(timePiece);
                        break;
                    case 1:
                        // 昨天
                        result.append("昨天 ").append(timePiece);
                        break;
                    case 2:
                        // 前天
                        result.append("前天 ").append(timePiece);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        // Weeks are compared by WEEK_OF_MONTH within the same month, so the
                        // weekday form appears only when both days share a week of that month.
                        boolean weekEquals = until.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH);
                        if (!weekEquals) {
                            // 如果时间不在同一个星期，则显示【日期】时刻
                            result.append(dateTimePiece);
                        } else {
                            if (until.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                // 周日不用【星期】表示，直接用【日期】时刻
                                result.append(dateTimePiece);
                            } else {
                                // 这是这个星期，可以用【星期】时刻表示
                                result.append(WEEK_NAMES[until.get(Calendar.DAY_OF_WEEK) - 1]).append(' ').append(timePiece);
                            }
                        }
                        break;
                    }
                    default:
                        // 其他情况，显示月日时刻
                        result.append(dateTimePiece);
                        break;
                }
            }
        }

        int resultLength = result.length();
        // Appends the wrapped text after the plain text, then deletes the plain prefix, leaving
        // only the outputPattern result in the same buffer.
        result.append(String.format(LOCALE_CHINA, outputPattern, result.toString()));
        result.delete(0, resultLength);

        return result;
    }

}
