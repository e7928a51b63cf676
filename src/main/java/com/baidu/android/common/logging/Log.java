package com.baidu.android.common.logging;

/** Debug logging under a tag. */
public class Log {

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }
}
