/*
 * Binds ForeignCurrencyFragment's single zwgzAttention field to the required ImageView with id
 * zwgz_attention, throwing if the view is absent or of another type. unbind nulls the field and
 * target, so calling it twice throws IllegalStateException.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ForeignCurrencyFragment_ViewBinding<T extends ForeignCurrencyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForeignCurrencyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwgzAttention = null;

    this.target = null;
  }
}
