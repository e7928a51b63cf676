/*
 * A ViewPager whose swiping can be switched off with setScanScroll, and whose setCurrentItem
 * always jumps without animation. While swiping is off, both touch methods return false, so events
 * are neither intercepted nor consumed. An IllegalArgumentException from the superclass touch
 * handling is printed, and the method then returns false.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scanScroll) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScroll) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        try {
            // The one-argument form always passes false for smoothScroll, and any exception is
            // printed instead of thrown.
            super.setCurrentItem(item, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
