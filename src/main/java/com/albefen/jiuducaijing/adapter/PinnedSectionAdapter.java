/*
 * Base for multi-type adapters whose TYPE_SECTION rows must span the full width in grid and
 * staggered layouts; FullSpanUtil arranges this when the adapter attaches to the RecyclerView and
 * when each holder attaches to the window. Subclasses build their sections in initSections.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class PinnedSectionAdapter<T extends com.chad.library.adapter.base.entity.MultiItemEntity> extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter {

    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ITEM = 2;


    public PinnedSectionAdapter(List data) {
        super(data);
        // initSections runs inside this constructor, before subclass field initializers, so it
        // cannot rely on fields the subclass sets.
        initSections();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_SECTION);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Every holder must be a BaseViewHolder, or this cast throws.
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_SECTION);
    }

    protected abstract void initSections();

}
