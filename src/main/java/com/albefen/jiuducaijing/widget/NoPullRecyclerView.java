package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A plain RecyclerView for lists whose refresh is driven by the enclosing PullRefreshLayout alone.
 */
public class NoPullRecyclerView extends RecyclerView {

    public NoPullRecyclerView(Context context) {
        super(context);
    }

    public NoPullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPullRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
