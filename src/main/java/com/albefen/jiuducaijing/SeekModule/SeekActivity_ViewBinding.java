/*
 * Sets the three ButterKnife-bound fields of a SeekActivity by looking up their view ids in a
 * source view, and clears them again on unbind.
 */
package com.albefen.jiuducaijing.SeekModule;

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

    // Each lookup uses Utils.findRequiredViewAsType, which fails with an exception naming the
    // field if the id is missing or has the wrong type.
    target.recyclerViewResults = Utils.findRequiredViewAsType(source, R.id.recyclerView_results, "field 'recyclerViewResults'", RecyclerView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llSearchContentHint = Utils.findRequiredViewAsType(source, R.id.ll_searchContent_hint, "field 'llSearchContentHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewResults = null;
    target.ivLoading = null;
    target.llSearchContentHint = null;

    this.target = null;
  }
}
