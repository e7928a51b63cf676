/*
 * Binds HYFansActivity's eight view fields by id from the given root view and sets them back to
 * null on unbind. Each lookup uses the ButterKnife helper that requires a view with that id and
 * type. The field name passed with each lookup is used in the error message when the lookup fails.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYFansActivity_ViewBinding<T extends HYFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYFansActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same instance's fields.
    this.target = target;

    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", PullRecyclerView.class);
    target.notNetFs = Utils.findRequiredViewAsType(source, R.id.not_net_fs, "field 'notNetFs'", ImageView.class);
    target.notFs = Utils.findRequiredViewAsType(source, R.id.not_fs, "field 'notFs'", ImageView.class);
    target.zwfs = Utils.findRequiredViewAsType(source, R.id.zwfs, "field 'zwfs'", NestedScrollView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    target.fensiLogin = Utils.findRequiredViewAsType(source, R.id.fensi_Login, "field 'fensiLogin'", ProgressBar.class);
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
    target.notNetFs = null;
    target.notFs = null;
    target.zwfs = null;
    target.pullToRefresh = null;
    target.fensiLogin = null;

    // Marks this binding as spent; see the check above.
    this.target = null;
  }
}
