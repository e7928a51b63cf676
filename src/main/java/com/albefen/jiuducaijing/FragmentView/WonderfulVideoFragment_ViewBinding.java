/*
 * Connects four view fields of a WonderfulVideoFragment, a grid, a refresh layout and two
 * placeholder images, to views found by id under a root view, and nulls them again on unbind. The
 * constructor fills every field before the fragment uses them, and unbind may run only once.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class WonderfulVideoFragment_ViewBinding<T extends WonderfulVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WonderfulVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view cannot be cast to the
        // field's type.
        target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
        target.zwsjAttention = Utils.findRequiredViewAsType(source, R.id.zwsj_attention, "field 'zwsjAttention'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind after the bindings were cleared throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.concernedGridView = null;
        target.pullToRefresh = null;
        target.zwgzAttention = null;
        target.zwsjAttention = null;

        // Clearing target is what makes any later unbind call fail.
        this.target = null;
    }
}
