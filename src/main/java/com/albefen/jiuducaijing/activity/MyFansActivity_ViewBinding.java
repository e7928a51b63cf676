/*
 * Connects a MyFansActivity to its layout. The constructor fills the four view fields by id and
 * makes a tap on out_log call the activity's onClick(). unbind clears those fields and that
 * listener, and it throws if called a second time.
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

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after target.outLog has been nulled.
   */
  private View viewOutLog;

  @UiThread
  public MyFansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws here when the activity binds. The quoted text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    viewOutLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    target.zwfs = Utils.findRequiredViewAsType(source, R.id.zwfs, "field 'zwfs'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check turns a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.concernedGridView = null;
    target.pullToRefresh = null;
    target.zwfs = null;

    viewOutLog.setOnClickListener(null);
    viewOutLog = null;

    this.target = null;
  }
}
