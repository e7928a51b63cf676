/*
 * Butter Knife binding for HYBindingEmailActivity. The constructor looks up the annotated fields
 * in the source view and routes clicks on the send-code, close and confirm views to
 * target.onViewClicked through debouncing listeners. unbind reverses this by nulling the fields
 * and detaching the listeners. It may run only once, because a second call finds target null and
 * throws.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYBindingEmailActivity_ViewBinding<T extends HYBindingEmailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View emailValidationView;

  private View outRegView;

  private View confirmBindingView;

  @UiThread
  public HYBindingEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing from the layout
    // or the view has another type.
    target.emailNumber = Utils.findRequiredViewAsType(source, R.id.email_number, "field 'emailNumber'", EditText.class);
    target.emailCode = Utils.findRequiredViewAsType(source, R.id.email_code, "field 'emailCode'", EditText.class);
    // email_validation is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.email_validation, "field 'emailValidation' and method 'onViewClicked'");
    target.emailValidation = Utils.castView(view, R.id.email_validation, "field 'emailValidation'", Button.class);
    emailValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // out_reg and confirm_binding are click-only, so no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.out_reg, "method 'onViewClicked'");
    outRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_binding, "method 'onViewClicked'");
    confirmBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailNumber = null;
    target.emailCode = null;
    target.emailValidation = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // released activity.
    emailValidationView.setOnClickListener(null);
    emailValidationView = null;
    outRegView.setOnClickListener(null);
    outRegView = null;
    confirmBindingView.setOnClickListener(null);
    confirmBindingView = null;

    this.target = null;
  }
}
