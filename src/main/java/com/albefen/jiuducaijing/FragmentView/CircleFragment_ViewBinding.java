/*
 * Fills the list and scroll-view fields of a CircleFragment from the inflated layout on
 * construction, and nulls both on unbind. The binding is single-use, because unbind clears target
 * and any later call throws.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, if the id is missing from source or the view is not of
    // the given class.
    target.dragGridView2 = Utils.findRequiredViewAsType(source, R.id.dragGridView2, "field 'dragGridView2'", RecyclerView.class);
    target.circleT2 = Utils.findRequiredViewAsType(source, R.id.circle_t2, "field 'circleT2'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragGridView2 = null;
    target.circleT2 = null;

    this.target = null;
  }
}
