/*
 * Shows messages through two reusable toasts, each held only by a WeakReference, so the garbage
 * collector may drop either one between calls. showToast and its Context-taking aliases update and
 * re-show one shared ToastView built on HYApplication.instance. showToastWithIcon keeps a separate
 * centered Toast whose inflated layout holds a message and a success or error icon. cancelToast
 * acts only on the ToastView.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.widget.toast.ToastView;

import java.lang.ref.WeakReference;

/**
 * 类描述：吐丝工具类
 */

public class ToastUtils {

    /**
     * Reused while still reachable; once cleared, the next call creates a fresh ToastView.
     */
    private static WeakReference<ToastView> toastView;

    public static void showToast(CharSequence msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            try {
                if (toastView != null && toastView.get() != null) {
                    toastView.get().setText(msg);
                    toastView.get().show();
                } else {
                    ToastView t = ToastView.makeText(HYApplication.instance, msg, 0);
                    toastView = new WeakReference<>(t);
                    t.show();
                }
            } catch (Exception e) {
                // If showing throws, the shared toast is cancelled instead of the error
                // propagating.
                ToastUtils.cancelToast();
            }
        }
    }

    /** The context-taking forms used by the screens; the toast itself is the shared one above. */
    public static void show(Context context, CharSequence msg) {
        showToast(msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        showToast(msg);
    }

    public static void showLong(Context context, CharSequence msg) {
        showToast(msg);
    }

    /**
     * Separate from toastView, so cancelToast does not affect it.
     */
    private static WeakReference<Toast> toast;

    /**
     * 显示自定义样式吐丝
     *
     * @param msg
     * @param isSuccess
     */
    public static void showToastWithIcon(@NonNull CharSequence msg, boolean isSuccess) {
        int successIcon = R.mipmap.toast_success;
        if (!TextUtils.isEmpty(msg)) {
            // On reuse only the text and icon are swapped; the layout is not inflated again.
            if (toast != null && toast.get() != null) {
                TextView toastMessage = (TextView) toast.get().getView().findViewById(R.id.tv_message_toast);
                toastMessage.setText(msg);
                ImageView toastImage = (ImageView) toast.get().getView().findViewById(R.id.iv_toast_icon);
                toastImage.setImageResource(isSuccess ? successIcon : R.mipmap.toast_error);
            } else {
                View toastView = LayoutInflater.from(HYApplication.instance).inflate(R.layout.toast_view, null);
                TextView toastMessage = (TextView) toastView.findViewById(R.id.tv_message_toast);
                ImageView toastImage = (ImageView) toastView.findViewById(R.id.iv_toast_icon);
                toastMessage.setText(msg);
                toastImage.setImageResource(isSuccess ? successIcon : R.mipmap.toast_error);

                // The view, short duration and centered gravity are set once at creation and kept
                // on reuse.
                toast = new WeakReference<>(new Toast(HYApplication.instance));
                toast.get().setDuration(Toast.LENGTH_SHORT);
                toast.get().setView(toastView);
                toast.get().setGravity(Gravity.CENTER, 0, 0);
            }
            try {
                // A failing show cancels the toast if it is still reachable.
                toast.get().show();

            } catch (Exception e) {
                if (toast != null && toast.get() != null)
                    toast.get().cancel();
            }
        }
    }

    public static void cancelToast() {
        if (toastView != null && toastView.get() != null) {
            toastView.get().cancel();
        }
    }
}
