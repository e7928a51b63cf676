/*
 * Connects ReservationActivity's annotated view fields to views found in an inflated layout, and
 * routes taps on out_log to the activity's onClick. The constructor writes the fields straight
 * into the target. unbind clears them and detaches the listener, after which the binder cannot be
 * used again.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class ReservationActivity_ViewBinding<T extends ReservationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View outLogView;

  @UiThread
  public ReservationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.notNetFs = Utils.findRequiredViewAsType(source, R.id.not_net_fs, "field 'notNetFs'", ImageView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", LinearLayout.class);
    target.zwfs = Utils.findRequiredViewAsType(source, R.id.zwfs, "field 'zwfs'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.concernedGridView = null;
    target.notNetFs = null;
    target.zwgzAttention = null;
    target.zwfs = null;
    target.pullToRefresh = null;

    // Removing the listener drops the listener's reference to the target activity.
    outLogView.setOnClickListener(null);
    outLogView = null;

    this.target = null;
  }
}
