/*
 * Binds HYLivesChoiceFragment's four view fields from the inflated layout by id, and clears them
 * again on unbind.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYLivesChoiceFragment_ViewBinding<T extends HYLivesChoiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYLivesChoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when a view is missing or of
    // another type, so the layout must keep these ids.
    target.mRlvLives = Utils.findRequiredViewAsType(source, R.id.rlv_lives, "field 'mRlvLives'", PullRecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.mTvNoDataNet = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'mTvNoDataNet'", TextView.class);
    target.mNewLoading = Utils.findRequiredViewAsType(source, R.id.new_loading, "field 'mNewLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.mRlvLives = null;
    target.mPullRefreshLayout = null;
    target.mTvNoDataNet = null;
    target.mNewLoading = null;

    this.target = null;
  }
}
