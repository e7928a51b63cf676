/*
 * Wires WonderfulVideoFragment's five view fields to views found by id in the inflated layout.
 * Only the retry image, zwgzAttention, also gets a listener, which forwards its clicks to
 * target.onViewClicked. unbind nulls the fields, removes that listener and clears target, so a
 * second call throws.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class WonderfulVideoFragment_ViewBinding<T extends WonderfulVideoFragment> implements Unbinder {
    protected T target;
    private View zwgzAttentionView;

    @UiThread
    public WonderfulVideoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
        View zwgzAttention = Utils.findRequiredView(source, R.id.zwgz_attention, "field 'zwgzAttention' and method 'onViewClicked'");
        target.zwgzAttention = Utils.castView(zwgzAttention, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
        // Kept only so unbind can detach this listener later.
        zwgzAttentionView = zwgzAttention;
        zwgzAttention.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.zwsjAttention = Utils.findRequiredViewAsType(source, R.id.zwsj_attention, "field 'zwsjAttention'", ImageView.class);
        target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.concernedGridView = null;
        target.zwgzAttention = null;
        target.zwsjAttention = null;
        target.zwgz = null;
        target.pullToRefresh = null;

        // The listener captures target, so detaching it drops the view's link to the fragment.
        zwgzAttentionView.setOnClickListener(null);
        zwgzAttentionView = null;

        this.target = null;
    }
}
