/*
 * Fills the list, pull-to-refresh and image fields of a DataAreaFragment from the inflated layout,
 * and nulls them again on unbind.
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

public class DataAreaFragment_ViewBinding<T extends DataAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DataAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These fields must be filled before onCreateView uses them, which is why ButterKnife.bind
    // there precedes all view access. Each lookup throws, naming the field, if the id is absent or
    // the view has another class.
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.concernedGridView = null;
    target.pullToRefresh = null;
    target.zwgzAttention = null;

    // Releasing target lets the fragment be collected.
    this.target = null;
  }
}
