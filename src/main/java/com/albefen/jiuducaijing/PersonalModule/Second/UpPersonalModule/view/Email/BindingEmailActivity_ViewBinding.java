/*
 * Finds the five views of a BindingEmailActivity inside a source view and stores them in its
 * fields, then sets those fields back to null on unbind. The constructor has to run before any
 * listener reads the fields.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class BindingEmailActivity_ViewBinding<T extends BindingEmailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindingEmailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class; the
    // quoted string names the field in that error.
    target.outReg = Utils.findRequiredViewAsType(source, R.id.out_reg, "field 'outReg'", LinearLayout.class);
    target.emailNumber = Utils.findRequiredViewAsType(source, R.id.email_number, "field 'emailNumber'", EditText.class);
    target.emailCode = Utils.findRequiredViewAsType(source, R.id.email_code, "field 'emailCode'", EditText.class);
    target.emailValidation = Utils.findRequiredViewAsType(source, R.id.email_validation, "field 'emailValidation'", Button.class);
    target.confirmBinding = Utils.findRequiredViewAsType(source, R.id.confirm_binding, "field 'confirmBinding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outReg = null;
    target.emailNumber = null;
    target.emailCode = null;
    target.emailValidation = null;
    target.confirmBinding = null;

    // Dropping the reference marks this binding as cleared.
    this.target = null;
  }
}
