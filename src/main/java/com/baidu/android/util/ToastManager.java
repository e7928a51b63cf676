/*
 * Singleton that caches one reusable Toast per Looper in a SparseArray keyed by the Looper's hash
 * code. Repeated showToast calls on a thread set new text on that same toast and show it again,
 * instead of stacking new ones. Creation or display failures are swallowed, so a show may silently
 * do nothing. clearToast drops the calling thread's cached toast.
 */
package com.baidu.android.util;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.Toast;

import com.baidu.android.AppContext;

public class ToastManager {
    private static ToastManager instance;
    private Context context = AppContext.get();

    private ToastManager() {
    }

    public static ToastManager getInstance() {

        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }

        return instance;
    }

    private SparseArray<Toast> toasts = new SparseArray<Toast>();

    public void showToast(String text) {
        try {
            Toast toast = getToast();
            toast.setText(text);
            toast.show();
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    public void showToast(int id) {
        try {
            Toast toast = getToast();
            toast.setText(id);
            toast.show();
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    private Toast getToast() {

        Looper looper = Looper.myLooper();

        // Threads without a Looper share the toast cached for the main Looper; until the main
        // thread has cached one, building it here throws and the show is skipped.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        Toast toast = toasts.get(looper.hashCode());

        if (toast == null) {
            // Created with empty text; each showToast call sets the real text before showing.
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toasts.put(looper.hashCode(), toast);
        }

        return toast;
    }

    public void clearToast() {
        // Called on a thread without a Looper, myLooper() returns null and this throws
        // NullPointerException.
        toasts.remove(Looper.myLooper().hashCode());
    }
}
