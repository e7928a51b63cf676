/*
 * Implements the logger library's LogStrategy by writing each line to android.util.Log with a
 * one-digit prefix prepended to its tag.
 */
package com.albefen.jiuducaijing.utils;

import android.util.Log;

/**
 * 给tag加上随机数字前缀, 最多10类
 */
public class LogPrinter implements com.orhanobut.logger.LogStrategy {

    private int lastTagIndex;

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, nextTag() + tag, message);
    }

    private String nextTag() {
        // The digit falls in the range 0 to 9. If it matches the previous digit it moves up by one
        // and wraps, so 3 after 3 becomes 4 and 9 after 9 becomes 0. lastTagIndex starts at 0, so
        // the first tag is never "0".
        int random = (int) (10 * Math.random());
        if (random == lastTagIndex) {
            random = (random + 1) % 10;//不要和相邻tag重复
        }
        lastTagIndex = random;
        return String.valueOf(random);
    }
}
