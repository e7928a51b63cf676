/*
 * Assigns the activity's annotated view fields from a root view and clears them again on unbind.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.notNetFs = Utils.findRequiredViewAsType(source, R.id.not_net_fs, "field 'notNetFs'", ImageView.class);
    target.notFs = Utils.findRequiredViewAsType(source, R.id.not_fs, "field 'notFs'", ImageView.class);
    target.zwfs = Utils.findRequiredViewAsType(source, R.id.zwfs, "field 'zwfs'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulls target. Every field is reset to null, so
    // the views are no longer referenced through the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.toolbar = null;
    target.concernedGridView = null;
    target.notNetFs = null;
    target.notFs = null;
    target.zwfs = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
