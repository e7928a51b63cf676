/*
 * Binds and unbinds ShowFragment's zwjm field. The constructor finds the view with that id in
 * source, casts it to NestedScrollView and throws if it is missing; unbind sets the field to null.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ShowFragment_ViewBinding<T extends ShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zwjm = Utils.findRequiredViewAsType(source, R.id.zwjm, "field 'zwjm'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwjm = null;

    this.target = null;
  }
}
