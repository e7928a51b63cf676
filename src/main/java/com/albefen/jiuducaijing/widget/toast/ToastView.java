package com.albefen.jiuducaijing.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast that utils/ToastUtils keeps and reuses: setText changes the message of the same toast.
 */
public class ToastView {

    private final Toast toast;

    private ToastView(Toast toast) {
        this.toast = toast;
    }

    public static ToastView makeText(Context context, CharSequence text, int duration) {
        return new ToastView(Toast.makeText(context, text, duration));
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
