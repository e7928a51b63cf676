package com.albefen.jiuducaijing.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.a.a.e_2;

import java.util.List;

public abstract class PinnedSectionAdapter<T extends com.chad.library.a.a.c.c_2> extends com.chad.library.a.a.b_2 {

    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ITEM = 2;


    public PinnedSectionAdapter(List data) {
        super(data);
        // Called from the superclass constructor before subclass field initializers run, so
        // implementations must not rely on their own fields.
        initSections();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        com.oushangfeng.pinnedsectionitemdecoration.c.b_2.a(recyclerView, this, TYPE_SECTION);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Every holder must be an e_2, or this cast throws.
        a((e_2) holder);
    }

    @Override
    public void a(e_2 holder) {
        super.a(holder);
        com.oushangfeng.pinnedsectionitemdecoration.c.b_2.a(holder, this, TYPE_SECTION);
    }

    protected abstract void initSections();

}
