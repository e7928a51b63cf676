/*
 * Connects the RecyclerView that HYVideoCommentListActivity uses to its rlvMain field, by ID under
 * the given root view. unbind sets that field back to null and drops the target.
 */
package com.albefen.jiuducaijing.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYVideoCommentListActivity_ViewBinding<T extends HYVideoCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYVideoCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvMain = Utils.findRequiredViewAsType(source, R.id.rlv_main, "field 'rlvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvMain = null;

    this.target = null;
  }
}
