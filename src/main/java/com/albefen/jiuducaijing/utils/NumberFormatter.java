/*
 * Formats counts into short strings with Chinese units. Values below 1000 print as they are,
 * values below 10000 print in 千, and larger values print in 万 with one decimal. formatCompact
 * truncates every digit. formatCompactRounded keeps one truncated decimal in the 千 range and
 * rounds half up in the 万 range.
 */
package com.albefen.jiuducaijing.utils;

import java.math.BigDecimal;
import java.util.Locale;

public final class NumberFormatter {

    public static String formatCompact(int count) {
        int k = count / 1000;
        int w = count / 10000;

        String result;
        if (k == 0) {
            result = String.valueOf(count);
        } else if (w == 0) {
            // The thousands are whole and truncated, so 2500 gives "2千" and 9999 gives "9千".
            result = String.format(Locale.CHINA, "%d千", k);
        } else {
            // first decimal digit of the ten-thousands value
            String firstDigit = String.valueOf(count % 10000 / 1000);
            result = String.format(Locale.CHINA, "%d.%s万", w, firstDigit);
        }
        return result;
    }

    public static String formatCompactRounded(int count) {
        int k = count / 1000;
        int w = count / 10000;

        String result;
        if (k == 0) {
            result = String.valueOf(count);
        } else if (w == 0) {
            // The decimal is truncated, not rounded, so 2560 gives "2.5千".
            result = String.format(Locale.CHINA, "%d.%d千", k, count % 1000 / 100);
        } else {
            // e.g. 12345 gives 1.2345, which rounds to 1.2, and so "1.2万".
            BigDecimal bd = new BigDecimal(count).movePointLeft(4).setScale(1, BigDecimal.ROUND_HALF_UP);
            // The scale of 1 keeps a trailing zero, so 19999 becomes 1.9999, which rounds to 2.0
            // and gives "2.0万".
            String lastNumber = bd.toPlainString();
            result = String.format(Locale.CHINA, "%s万", lastNumber);
        }
        return result;
    }
}
