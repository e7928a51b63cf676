/*
 * Connects the fragment's annotated fields to views found in the inflated layout, and forwards
 * clicks on the new_loading view to onViewClicked through a debouncing listener. The constructor
 * does every lookup and fails if a required view is missing or of the wrong type. unbind clears
 * the fields and may be called only once.
 */
package com.albefen.jiuducaijing.fragment.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYCourseListFragment_ViewBinding<T extends HYCourseListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View newLoadingView;

  @UiThread
  public HYCourseListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.zwgz_attention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgz_attention'", ImageView.class);
    // One view serves as both the zwgzAttention field and the click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.new_loading, "field 'zwgzAttention' and method 'onViewClicked'");
    target.zwgzAttention = Utils.castView(view, R.id.new_loading, "field 'zwgzAttention'", LinearLayout.class);
    newLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_choice, "field 'mPullRefreshView'", PullRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'mRv'", PullRecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwgz_attention = null;
    target.zwgzAttention = null;
    target.mPullRefreshView = null;
    target.mRv = null;
    target.tvNo = null;

    newLoadingView.setOnClickListener(null);
    newLoadingView = null;

    this.target = null;
  }
}
