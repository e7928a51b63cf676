/*
 * Connects PracticalTeachingFragment to its views. The constructor looks up each required id in
 * the source view and assigns the typed result to the fragment's package-visible fields, and
 * unbind clears them again. A missing or wrongly typed view makes findRequiredViewAsType throw,
 * with the quoted field name in the message.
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

public class PracticalTeachingFragment_ViewBinding<T extends PracticalTeachingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PracticalTeachingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.concernedGridView = null;
        target.pullToRefresh = null;
        target.zwgzAttention = null;

        // Dropping target is what makes any later unbind throw.
        this.target = null;
    }
}
