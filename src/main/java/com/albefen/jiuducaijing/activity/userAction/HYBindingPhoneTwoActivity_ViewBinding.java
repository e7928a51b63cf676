/*
 * Binds the five view fields of HYBindingPhoneTwoActivity to views of its layout by resource id,
 * and clears them again on unbind. Binding must come before any use of those fields by the
 * activity's listeners.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYBindingPhoneTwoActivity_ViewBinding<T extends HYBindingPhoneTwoActivity> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public HYBindingPhoneTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.bdTwoOut = Utils.findRequiredViewAsType(source, R.id.bd_two_out, "field 'bdTwoOut'", LinearLayout.class);
    target.bdTwoPhone = Utils.findRequiredViewAsType(source, R.id.bd_two_phone, "field 'bdTwoPhone'", EditText.class);
    target.bdTwoCode = Utils.findRequiredViewAsType(source, R.id.bd_two_code, "field 'bdTwoCode'", EditText.class);
    target.bdTwoTvThree = Utils.findRequiredViewAsType(source, R.id.bd_two_tv_three, "field 'bdTwoTvThree'", TextView.class);
    target.bdTwoCommita = Utils.findRequiredViewAsType(source, R.id.bd_two_commita, "field 'bdTwoCommita'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bdTwoOut = null;
    target.bdTwoPhone = null;
    target.bdTwoCode = null;
    target.bdTwoTvThree = null;
    target.bdTwoCommita = null;

    this.target = null;
  }
}
