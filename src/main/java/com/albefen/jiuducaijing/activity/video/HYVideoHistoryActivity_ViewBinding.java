/*
 * Connects the seven views that HYVideoHistoryActivity reads to its fields, looking each one up by
 * ID under the given root view. These are the list, the refresh layout, the title row, the edit
 * and delete and select-all texts, and the bottom card. findRequiredViewAsType fails when a view
 * is missing or has another type, and the quoted field name goes into that error. unbind sets all
 * seven fields back to null so the activity stops holding the views.
 */
package com.albefen.jiuducaijing.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYVideoHistoryActivity_ViewBinding<T extends HYVideoHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYVideoHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", PullRecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.cvBottomBtn = Utils.findRequiredViewAsType(source, R.id.cv_bottom_btn, "field 'cvBottomBtn'", CardView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEdit = null;
    target.llTitle = null;
    target.rlvList = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.cvBottomBtn = null;
    target.pullRefreshLayout = null;

    this.target = null;
  }
}
