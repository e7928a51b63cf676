/*
 * Formats a number of seconds as a Chinese countdown string when type is "1", and as an empty
 * string for any other type.
 */
package com.albefen.jiuducaijing.utils;

public class TimeFormatter {

    /**
     * 格式化显示格式
     *
     * @param type  为"1"时才格式化，否则返回空字符串
     * @param mysec 秒数
     */
    public String formatCountdown(String type, Long mysec) {
        String time = "";
        if ("1".equals(type)) {
            // For 90061 seconds: 1 day, remainder 3661 gives 1 hour, 1 minute and 1 second, shown
            // as "1天1时01分".
            Long days = mysec / (60 * 60 * 24);//天
            Long hours = (mysec - days * (60 * 60 * 24)) / (60 * 60);//时
            Long minutes = (mysec - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;//分
            Long seconds = (mysec - days * (60 * 60 * 24) - hours * (60 * 60)) % 60;//秒
            String minstr = minutes + "";
            String secstr = seconds + "";
            if (minstr.length() == 1) {
                minstr = "0" + minutes;
            }
            if (secstr.length() == 1) {
                secstr = "0" + seconds;
            }
            // Seconds are shown only when days is 0, and hours are never zero-padded; a null mysec
            // throws on unboxing.
            if (0 == days) {
                time = hours + "时" + minstr + "分" + secstr + "秒";
            } else {
                time = days + "天" + hours + "时" + minstr + "分";
            }
        }
        return time;

    }
}
