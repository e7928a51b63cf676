/*
 * Accepts a click only when at least one second has passed since the last accepted one, tracked in
 * a single static timestamp shared by every caller.
 */
package com.albefen.jiuducaijing.utils;

public class ClickThrottle {
    private static long lastClickTime;

    /**
     * 默认点击隔最小间隔时间  1秒
     *
     * @return 是否允许本次点击
     */
    public static boolean isClickAllowed() {
        long curClickTime = System.currentTimeMillis();
        // A difference of zero or less (same millisecond, or clock set back) is accepted.
        if (0 < (curClickTime - lastClickTime) && (curClickTime - lastClickTime) < 1000) {
            return false;
        }
        lastClickTime = curClickTime;
        return true;
    }

}
