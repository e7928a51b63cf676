/*
 * Looks up SeekActivity's three bound views in the source view by id, and findRequiredViewAsType
 * checks that each one exists and has the expected type. unbind nulls those fields and works only
 * once: the target is cleared first, so a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekActivity_ViewBinding<T extends SeekActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SeekActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewResults = Utils.findRequiredViewAsType(source, R.id.recyclerView_results, "field 'recyclerViewResults'", RecyclerView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llSearchContentHint = Utils.findRequiredViewAsType(source, R.id.ll_searchContent_hint, "field 'llSearchContentHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is the sign that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewResults = null;
    target.ivLoading = null;
    target.llSearchContentHint = null;
  }
}
