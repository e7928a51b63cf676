/*
 * Reports when the on-screen keyboard opens or closes for an activity. It watches global layout
 * passes of the window's decor view and compares the visible display height with the last recorded
 * height. attach builds the observer, which registers its layout listener, and then sets the
 * callback; detach unregisters the layout listener. A change of 200 pixels or less is ignored and
 * does not update the stored height.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    private Activity activity;
    private View decorView;
    private KeyboardListener listener;

    /**
     * Last visible display height in pixels; zero until the first layout pass, which only records
     * this baseline without reporting anything.
     */
    private int windowHeight;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public KeyboardHeightObserver(Activity activity) {
        this.activity = activity;
        decorView = this.activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) null);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                if (windowHeight == 0){
                    windowHeight = displayHeight;
                    return;
                }

                if (windowHeight != displayHeight) {
                    // Example: with a baseline of 1800 and a visible height of 1000, the shrink of
                    // 800 is reported as the keyboard height, and 1000 becomes the new baseline,
                    // so the later rise back is measured from it.
                    if (windowHeight - displayHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardShown(windowHeight - displayHeight);
                        }
                        windowHeight = displayHeight;
                        return;
                    }
                    if (displayHeight - windowHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(displayHeight - windowHeight);
                        }
                        windowHeight = displayHeight;
                        return;
                    }

                }

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void detach() {
        if (layoutListener != null && decorView.getViewTreeObserver() != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (activity != null) {
            activity = null;
        }
    }

    private void setListener(KeyboardListener c) {
        this.listener = c;
    }

    /**
     * Keep the returned observer; its layout listener stays registered until detach is called.
     */
    public static KeyboardHeightObserver attach(Activity activity, KeyboardListener listener) {
        KeyboardHeightObserver observer = new KeyboardHeightObserver(activity);
        observer.setListener(listener);
        return observer;
    }

}
