/*
 * A RecyclerView that swaps visibility with a separate empty view depending on whether its adapter
 * has items. setAdapter moves a data observer from the old adapter to the new one. That observer,
 * setAdapter and setEmptyView all call updateEmptyState, which re-checks the item count.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定添加空布局的RecyclerView
 */
public class NoContentRecyclerView extends RecyclerView {

    private View emptyView;

    public NoContentRecyclerView(Context context) {
        super(context);
    }

    public NoContentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoContentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // The observer is removed from the old adapter first so that adapter's changes no longer
        // toggle the views.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyState();
    }

    /**
     * Only whole-data changes, inserts and removals are observed, the events among these that can
     * change the item count.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    /**
     * 更新空布局view显示状态
     */
    private void updateEmptyState() {
        // Does nothing until both an empty view and an adapter are set. With zero items the empty
        // view is shown and this list is set GONE; otherwise the reverse.
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    /**
     * 设置空布局view
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyState();
    }
}
