/*
 * Registers a global layout listener on the window's decor view and compares the visible frame's
 * height from one layout to the next, calling the listener when the height shrinks or grows by
 * more than 200 px.
 */
package com.albefen.jiuducaijing.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens or closes, from the height of the window's visible part. */
public class SoftKeyboardWatcher {

    public interface KeyboardChangeListener {
        void keyboardShown(int height);

        void keyboardHidden(int height);
    }

    public static void setListener(Activity activity, final KeyboardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero until the first layout, which only records the starting height.
            int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > 200) {
                    listener.keyboardShown(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyboardHidden(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }
}
