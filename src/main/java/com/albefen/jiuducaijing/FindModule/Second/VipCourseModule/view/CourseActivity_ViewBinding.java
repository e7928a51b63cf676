/*
 * Connects five CourseActivity fields to views found under the source view and makes the back view
 * call onClick. Each required lookup fails with an exception if the view is missing or of another
 * type, and the debouncing listener ignores rapid repeated clicks. unbind nulls the fields,
 * detaches the listener and can run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class CourseActivity_ViewBinding<T extends CourseActivity> implements Unbinder {
  protected T target;

  private View outLogClickView;

  @UiThread
  public CourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.notNetFs = Utils.findRequiredViewAsType(source, R.id.not_net_fs, "field 'notNetFs'", ImageView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", LinearLayout.class);
    target.zwfs = Utils.findRequiredViewAsType(source, R.id.zwfs, "field 'zwfs'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    // The back view has no field in the activity and is bound only for its click, so it is kept
    // here just to remove the listener later.
    view = Utils.findRequiredView(source, R.id.out_log, "method 'onClick'");
    outLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.concernedGridView = null;
    target.notNetFs = null;
    target.zwgzAttention = null;
    target.zwfs = null;
    target.pullToRefresh = null;

    outLogClickView.setOnClickListener(null);
    outLogClickView = null;

    this.target = null;
  }
}
