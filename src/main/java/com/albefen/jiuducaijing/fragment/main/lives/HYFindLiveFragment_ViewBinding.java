/*
 * Binds HYFindLiveFragment's list, its pull-to-refresh layout and the alreadyBj view from the
 * inflated layout, and clears those fields on unbind. Every view is required, so a missing id or a
 * wrong type makes construction fail. unbind works once; after that target is null and a repeat
 * call throws.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYFindLiveFragment_ViewBinding<T extends HYFindLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYFindLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The refresh layout is looked up separately from the list, and the fragment links the two
    // later through setPullFreshLayout.
    target.findLiveRv = Utils.findRequiredViewAsType(source, R.id.find_live_rv, "field 'findLiveRv'", PullRecyclerView.class);
    target.findLivePullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.find_live_PullRefreshLayout, "field 'findLivePullRefreshLayout'", PullRefreshLayout.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.findLiveRv = null;
    target.findLivePullRefreshLayout = null;
    target.alreadyBj = null;

    this.target = null;
  }
}
