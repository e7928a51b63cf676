/*
 * Binds the seven view fields of MyFocusActivity from an inflated layout and releases them again.
 * The constructor looks up each id in source and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
 * name appears in that message. unbind nulls every field and the target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus;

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

public class MyFocusActivity_ViewBinding<T extends MyFocusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFocusActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.notNetGz = Utils.findRequiredViewAsType(source, R.id.not_net_gz, "field 'notNetGz'", ImageView.class);
    target.notGz = Utils.findRequiredViewAsType(source, R.id.not_gz, "field 'notGz'", ImageView.class);
    target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
  }

  /**
   * Subclasses that override unbind must call this so the fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.toolbar = null;
    target.concernedGridView = null;
    target.notNetGz = null;
    target.notGz = null;
    target.zwgz = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
