/*
 * Binds the views of a PeopleConcernedActivity layout to its fields and routes clicks on the
 * out_log view to the activity's onClick. The constructor looks up each required view in source,
 * and unbind later clears those fields and detaches the listener.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class PeopleConcernedActivity_ViewBinding<T extends PeopleConcernedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener even after target.outLog has been nulled.
   */
  private View outLogView;

  
  @UiThread
  public PeopleConcernedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    // One lookup serves both the outLog field and the click handler.
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogView = view;
    // The debouncing listener stops rapid repeated taps from firing onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.concernedGridView = null;
    target.outLog = null;
    target.pullToRefresh = null;
    target.zwgz = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    outLogView.setOnClickListener(null);
    outLogView = null;

    this.target = null;
  }
}
