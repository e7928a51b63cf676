/*
 * A LinkMovementMethod that passes taps missed by link spans on to the TextView's parent.
 * onTouchEvent first lets the superclass handle links. If it does not consume the event, a
 * finger-up calls performClick on a ViewGroup parent, so the row around the text still reacts to a
 * click. getInstance hands out one shared instance.
 */
package com.albefen.jiuducaijing.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * TextView中未被链接消费的点击交给父控件处理
 *
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean consume = super.onTouchEvent(widget, buffer, event);
        if (!consume) {
            // Only ACTION_UP forwards, so one tap produces one parent click; down and move events
            // that were not consumed return false.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    consume = ((ViewGroup) parent).performClick();
                }
            }
        }

        return consume;
    }

    /**
     * Created on the first call and returned to every later caller.
     */
    public static ClickableLinkMovementMethod getInstance() {
        if (null == instance) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    private static ClickableLinkMovementMethod instance;
}
