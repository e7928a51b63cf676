/*
 * Connects ChangePasswordActivity's five annotated fields to views found by id under the given
 * root view. Butterknife's findRequiredViewAsType throws if an id is missing or the view has
 * another type, so a layout change must keep these ids and types. unbind nulls the same fields and
 * drops the target.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.jiupassword1 = Utils.findRequiredViewAsType(source, R.id.jiupassword1, "field 'jiupassword1'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    target.passwords1 = Utils.findRequiredViewAsType(source, R.id.passwords1, "field 'passwords1'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.jiupassword1 = null;
    target.password1 = null;
    target.passwords1 = null;
    target.commit = null;

    this.target = null;
  }
}
