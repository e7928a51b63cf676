/*
 * Binds the six view fields of HYRecentContactActivity to views looked up by id in a source view,
 * and clears them again in unbind. A binder can be unbound only once, because unbind nulls its
 * target and a second call finds it null and throws.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.ClearEditText;

public class HYRecentContactActivity_ViewBinding<T extends HYRecentContactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYRecentContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes binding fail here
    // rather than leave a null field for the activity to hit later.
    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", ClearEditText.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tabBarCancelTv = Utils.findRequiredViewAsType(source, R.id.tab_bar_cancel_tv, "field 'tabBarCancelTv'", TextView.class);
    target.rvReccList = Utils.findRequiredViewAsType(source, R.id.rv_recc_list, "field 'rvReccList'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabBarKeywordEt = null;
    target.linear = null;
    target.tabBarCancelTv = null;
    target.rvReccList = null;
    target.llRoot = null;
    target.llEmptyView = null;

    // Dropping the reference releases the activity and arms the null check above against a
    // repeated unbind.
    this.target = null;
  }
}
