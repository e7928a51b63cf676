/*
 * Connects ChoiceFragment's two annotated views to its layout. The constructor finds the
 * placeholder image and the retry layout in the inflated root and assigns them to the fragment's
 * fields, failing if either is missing or has another type. unbind clears both fields and drops
 * the target.
 */
package com.albefen.jiuducaijing.HomePageModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ChoiceFragment_ViewBinding<T extends ChoiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
    target.newLoading = Utils.findRequiredViewAsType(source, R.id.new_loading, "field 'newLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwgzAttention = null;
    target.newLoading = null;

    this.target = null;
  }
}
