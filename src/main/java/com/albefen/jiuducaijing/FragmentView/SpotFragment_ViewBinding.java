/*
 * Sets SpotFragment's zwgzAttention from the view with id zwgz_attention, which must exist and be
 * an ImageView. unbind clears that field and the target reference.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SpotFragment_ViewBinding<T extends SpotFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpotFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target check makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwgzAttention = null;

    this.target = null;
  }
}
