/*
 * A ScrollView that reports reaching its top or bottom edge to a ScanScrollChangedListener.
 * onOverScrolled derives the edge flags from the scroll position and whether the vertical scroll
 * was clamped. notifyScrollEdge then calls onScrollToTop or onScrollToBottom. Each over-scroll
 * pass at an edge calls the listener again.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ControlableScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    private ScanScrollChangedListener scanScrollListener;

    /**
     * This starts true because a new scroll view sits at scrollY 0.
     */
    private boolean atTop = true;
    private boolean atBottom = false;

    public ControlableScrollView(Context context) {
        super(context);
    }

    public ControlableScrollView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlableScrollView(Context context,
                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollListener {
        void onScrolled(ControlableScrollView v);
    }

    public void setScanScrollChangedListener(ScanScrollChangedListener scanScrollListener) {
        this.scanScrollListener = scanScrollListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At scrollY 0 only the top edge is possible, and clampedY tells whether the scroll was
        // pushed past it. At any other position, clamping means the bottom limit was hit.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        notifyScrollEdge();
    }

    private void notifyScrollEdge() {
        // Top takes priority, and without a listener nothing is called.
        if (atTop) {
            if (scanScrollListener != null) {
                scanScrollListener.onScrollToTop();
            }
        } else if (atBottom) {
            if (scanScrollListener != null) {
                scanScrollListener.onScrollToBottom();
            }
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    public interface ScanScrollChangedListener {
        void onScrollToBottom();
        void onScrollToTop();
    }
}
