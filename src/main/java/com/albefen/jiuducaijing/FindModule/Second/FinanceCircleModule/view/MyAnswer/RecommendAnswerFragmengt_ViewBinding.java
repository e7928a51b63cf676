/*
 * Links a RecommendAnswerFragmengt's view fields to the views in its inflated root. The
 * constructor finds each view by ID and casts it to the field's type. unbind clears them and may
 * run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class RecommendAnswerFragmengt_ViewBinding<T extends RecommendAnswerFragmengt> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendAnswerFragmengt_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the ID or the view has another type.
    target.dragGridView = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'dragGridView'", RecyclerView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
    target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
    target.refreshChoice = Utils.findRequiredViewAsType(source, R.id.refresh_choice, "field 'refreshChoice'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragGridView = null;
    target.zwgzAttention = null;
    target.zwgz = null;
    target.refreshChoice = null;

    // Drops the reference to the fragment so that a later unbind call throws.
    this.target = null;
  }
}
