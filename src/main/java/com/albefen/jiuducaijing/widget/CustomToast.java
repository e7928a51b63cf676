/*
 * Shows a short toast through one guarded method, and the other three names simply delegate to
 * show.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A short toast with the message, under the names the screens call.
 */
public class CustomToast {

    public static void show(Context context, String msg) {
        // A null context, or a null or empty message, shows nothing.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }
}
