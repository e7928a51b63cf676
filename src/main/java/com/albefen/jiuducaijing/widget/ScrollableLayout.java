/*
 * Scrolls its own content by up to the header's height to hide or reveal its first child, and
 * intercepts vertical drags only when the header must move; other touches go to the children.
 * Helper holds the current tab's ListLoadListener and reports whether that tab's scrollable view
 * is at its top, which decides when the header may be pulled back down.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header: dragging up scrolls the header away first,
 * then the current tab's own list scrolls; dragging down brings the header back once that list
 * is at its top. The children below the header are as tall as the layout itself.
 */
public class ScrollableLayout extends LinearLayout {

    public static class Helper {
        private ExpandableStockWidget.ListLoadListener container;

        public void setCurrentScrollableContainer(ExpandableStockWidget.ListLoadListener container) {
            this.container = container;
        }

        /**
         * True when there is no container, no scrollable view, or a view that cannot scroll any
         * further up.
         */
        boolean isTop() {
            View view = container == null ? null : container.getScrollableView();
            return view == null || !ViewCompat.canScrollVertically(view, -1);
        }
    }

    private final Helper helper = new Helper();
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Helper getHelper() {
        return helper;
    }

    /**
     * The header's measured height is the whole scroll range; with no children it is 0.
     */
    private int maxScroll() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Measures again only the last visible child below the header, this time to exactly the
        // layout's height.
        for (int i = getChildCount() - 1; i > 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    // dy > 0 means the finger moved up. With a 300 px header at scrollY 300, an
                    // upward drag is not intercepted, so the list scrolls. A downward drag is
                    // taken only when scrollY > 0 and the list is at its top.
                    dragging = dy > 0 ? getScrollY() < maxScroll() : getScrollY() > 0 && helper.isTop();
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (lastY - ev.getY());
            lastY = ev.getY();
            // Clamped to the range from 0 to the header height: at scrollY 280 with dy 50 it stops
            // at 300.
            scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + dy)));
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return true;
    }
}
