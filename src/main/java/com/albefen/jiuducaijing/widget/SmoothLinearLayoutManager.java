package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the home page's auto-scrolling live row, which steps it with
 * smoothScrollToPosition from its first visible item.
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }
}
