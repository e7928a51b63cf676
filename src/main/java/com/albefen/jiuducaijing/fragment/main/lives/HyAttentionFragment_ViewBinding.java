/*
 * Binds the two view fields of HyAttentionFragment by id and clears them again. The constructor
 * looks up each id in source and casts the view, failing when it is missing. unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HyAttentionFragment_ViewBinding<T extends HyAttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HyAttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mRlvLivesAttention = Utils.findRequiredViewAsType(source, R.id.rlv_lives_attention, "field 'mRlvLivesAttention'", PullRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvLivesAttention = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
