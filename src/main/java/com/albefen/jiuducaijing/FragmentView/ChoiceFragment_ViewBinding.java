/*
 * Looks up the one image view of a ChoiceFragment and stores it in its field on construction, then
 * nulls that field on unbind. The binding is single-use: unbind clears target, so any later call
 * throws.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ChoiceFragment_ViewBinding<T extends ChoiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwgzAttention = null;

    this.target = null;
  }
}
