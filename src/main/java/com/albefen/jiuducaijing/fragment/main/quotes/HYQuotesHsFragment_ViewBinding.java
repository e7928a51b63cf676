/*
 * Connects the fragment's four view fields to views in the inflated layout and clears them on
 * unbind.
 */
package com.albefen.jiuducaijing.fragment.main.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYQuotesHsFragment_ViewBinding<T extends HYQuotesHsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYQuotesHsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in the message, when a view is missing or has
    // a different type.
    target.mRlvHsList = Utils.findRequiredViewAsType(source, R.id.rlv_hs_list, "field 'mRlvHsList'", PullRecyclerView.class);
    target.mRlvItemTitle = Utils.findRequiredViewAsType(source, R.id.rlv_hs_item_title, "field 'mRlvItemTitle'", RecyclerView.class);
    target.mLlItemTitle = Utils.findRequiredViewAsType(source, R.id.ll_item_title, "field 'mLlItemTitle'", LinearLayout.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvHsList = null;
    target.mRlvItemTitle = null;
    target.mLlItemTitle = null;
    target.mPullRefreshLayout = null;

    // Dropping the reference leaves the fragment free of this binding.
    this.target = null;
  }
}
