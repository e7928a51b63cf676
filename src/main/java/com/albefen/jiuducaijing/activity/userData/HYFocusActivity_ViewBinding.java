/*
 * Binds HYFocusActivity's seven view fields by id from the given root view and sets them back to
 * null on unbind. Each field comes from a required, type-checked lookup whose message names the
 * field. The list is bound as a SwipeMenuRecyclerView, matching the field's declared type.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYFocusActivity_ViewBinding<T extends HYFocusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYFocusActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same activity's fields.
    this.target = target;

    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", SwipeMenuRecyclerView.class);
    target.notNetGz = Utils.findRequiredViewAsType(source, R.id.not_net_gz, "field 'notNetGz'", ImageView.class);
    target.notGz = Utils.findRequiredViewAsType(source, R.id.not_gz, "field 'notGz'", ImageView.class);
    target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.outLog = null;
    target.toolbar = null;
    target.concernedGridView = null;
    target.notNetGz = null;
    target.notGz = null;
    target.zwgz = null;
    target.pullToRefresh = null;

    // Marks the binding as spent for the check above.
    this.target = null;
  }
}
