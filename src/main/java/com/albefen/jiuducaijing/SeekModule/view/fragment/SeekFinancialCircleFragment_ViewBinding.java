/*
 * Fills the four view fields of a SeekFinancialCircleFragment with views found by id in the layout
 * passed as source, and sets them back to null in unbind. ButterKnife.bind in the fragment's
 * onCreateView creates this object.
 */
package com.albefen.jiuducaijing.SeekModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekFinancialCircleFragment_ViewBinding<T extends SeekFinancialCircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SeekFinancialCircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // names a view of another type, so renaming or retyping a view in the layout fails here.
    target.seekCircleView = Utils.findRequiredViewAsType(source, R.id.seek_circle_view, "field 'seekCircleView'", RecyclerView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgzAttention'", NestedScrollView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
    target.seekFrame = Utils.findRequiredViewAsType(source, R.id.seek_frame, "field 'seekFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws; after the first, the fragment's bound view fields are null, so code
    // that runs later must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekCircleView = null;
    target.zwgzAttention = null;
    target.progressBarLogin = null;
    target.seekFrame = null;

    this.target = null;
  }
}
