/*
 * A ScrollView that stops intercepting move events once it is scrolled exactly to the bottom, so
 * drags there go on to its children. onScrollChanged records whether the last child's bottom edge
 * meets the bottom of the visible area. onInterceptTouchEvent reads that flag.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class BottomCanScrollView extends ScrollView {
    public BottomCanScrollView(Context context) {
        super(context);
    }

    public BottomCanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomCanScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // At the bottom, drags are left to the children. canScrollDown starts true, so drags can
        // be intercepted before the first scroll.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !canScrollDown)
            return false;

        return super.onInterceptTouchEvent(ev);
    }

    private boolean canScrollDown = true;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        View view = getChildAt(getChildCount() - 1);
        int bottom = view.getBottom();
        Log.e("scroll", "" + bottom);
        // diff is 0 only at the exact bottom. For example, with a content bottom of 2000, a height
        // of 800 and scrollY 1200, it is 0. Any other offset sets the flag back to true.
        int diff = (bottom - (getHeight() + getScrollY()));
        if (diff == 0) {
            canScrollDown = false;
        } else {
            canScrollDown = true;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
