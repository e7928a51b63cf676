/*
 * A RecyclerView whose three constructors pass straight to the base class; it adds only a setter
 * that keeps a reference to the enclosing PullRefreshLayout.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

/**
 * A RecyclerView that sits in a PullRefreshLayout; the screens hand it that layout.
 */
public class PullRecyclerView extends RecyclerView {

    private PullRefreshLayout pullFreshLayout;

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overwrites any earlier layout; passing null clears the reference.
     */
    public void setPullFreshLayout(PullRefreshLayout layout) {
        pullFreshLayout = layout;
    }
}
