/*
 * ButterKnife binding for HYVideoChoiceMainFragment: the constructor finds the PullRecyclerView,
 * refresh layout and progress frame in the inflated view and assigns them to the fragment, while
 * the banner header views are not bound here. unbind nulls those three fields.
 */
package com.albefen.jiuducaijing.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYVideoChoiceMainFragment_ViewBinding<T extends HYVideoChoiceMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYVideoChoiceMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.mRlvMain = Utils.findRequiredViewAsType(source, R.id.rlv_main, "field 'mRlvMain'", PullRecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.flPb = Utils.findRequiredViewAsType(source, R.id.fl_pb, "field 'flPb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvMain = null;
    target.pullRefreshLayout = null;
    target.flPb = null;

    this.target = null;
  }
}
