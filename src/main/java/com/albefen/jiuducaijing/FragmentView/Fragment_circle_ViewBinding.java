/*
 * Binds Fragment_circle's RecyclerView list and its NestedScrollView placeholder from the inflated
 * layout, throwing if either id is missing or has the wrong type. unbind nulls both fields and
 * target, so calling it a second time throws IllegalStateException.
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

public class Fragment_circle_ViewBinding<T extends Fragment_circle> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_circle_ViewBinding(T target, View source) {
    this.target = target;

    target.dragGridView = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'dragGridView'", RecyclerView.class);
    // circleT is the placeholder that handler messages 1 and 2 show or hide opposite to
    // dragGridView.
    target.circleT = Utils.findRequiredViewAsType(source, R.id.circle_t, "field 'circleT'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragGridView = null;
    target.circleT = null;

    this.target = null;
  }
}
