/*
 * Butter Knife binding for HYBaseMsgList. The constructor finds pull_refresh_layout in the
 * inflated view and sets it on mRefreshLayout, and unbind clears it again.
 */
package com.albefen.jiuducaijing.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

public class HYBaseMsgList_ViewBinding<T extends HYBaseMsgList> implements Unbinder {
  protected T target;

  @UiThread
  public HYBaseMsgList_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout from provideLayoutId lacks this id or the view is not a
    // PullRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;

    this.target = null;
  }
}
