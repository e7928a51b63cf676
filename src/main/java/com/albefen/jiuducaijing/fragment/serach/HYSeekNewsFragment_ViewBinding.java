/*
 * Binds the five views of the search-results layout to an HYSeekNewsFragment's fields and clears
 * them again. The constructor finds each view by id in the given root and casts it to the field's
 * type; unbind nulls the same fields and drops the target, so one binding unbinds only once.
 */
package com.albefen.jiuducaijing.fragment.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSeekNewsFragment_ViewBinding<T extends HYSeekNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYSeekNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a view absent from source, or of another class, makes the
    // constructor fail instead of leaving a null field.
    target.seekCircleView = Utils.findRequiredViewAsType(source, R.id.seek_circle_view, "field 'seekCircleView'", RecyclerView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgzAttention'", NestedScrollView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
    target.seekFrame = Utils.findRequiredViewAsType(source, R.id.seek_frame, "field 'seekFrame'", FrameLayout.class);
    target.seekNoData = Utils.findRequiredViewAsType(source, R.id.seek_no_data, "field 'seekNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target already null and throws before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekCircleView = null;
    target.zwgzAttention = null;
    target.progressBarLogin = null;
    target.seekFrame = null;
    target.seekNoData = null;

    this.target = null;
  }
}
