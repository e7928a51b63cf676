/*
 * Finds the grid, consult button and empty layout of HYMechanismListFragment by id in the inflated
 * root, assigns them to the target's fields, and clears them on unbind.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYMechanismListFragment_ViewBinding<T extends HYMechanismListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYMechanismListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'mListRv'", RecyclerView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'mBuyTv'", TextView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
    target.mBuyTv = null;
    target.mEmptyLl = null;
  }
}
