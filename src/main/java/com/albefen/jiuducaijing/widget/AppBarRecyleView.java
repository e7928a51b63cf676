/*
 * A RecyclerView that calls stopNestedScroll on every touch event before normal handling, which
 * ends any nested scroll in progress with its nested-scrolling parent.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AppBarRecyleView extends RecyclerView {
    public AppBarRecyleView(Context context) {
        super(context);
    }

    public AppBarRecyleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        stopNestedScroll();
        return super.onTouchEvent(e);
    }
}
