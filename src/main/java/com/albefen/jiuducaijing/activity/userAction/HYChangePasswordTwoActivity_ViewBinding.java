/*
 * Butter Knife binding for HYChangePasswordTwoActivity. The constructor looks up each annotated
 * view in the given root and assigns it to the activity's field; it throws if a view is missing or
 * has the wrong type. Unbind clears those fields and the target again. Binding and unbinding are a
 * one-time pair, since a second unbind throws.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYChangePasswordTwoActivity_ViewBinding<T extends HYChangePasswordTwoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYChangePasswordTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBpText = Utils.findRequiredViewAsType(source, R.id.tv_bp_text, "field 'tvBpText'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.bdCodeThree = Utils.findRequiredViewAsType(source, R.id.bd_code_three, "field 'bdCodeThree'", EditText.class);
    // view3 is bound as a plain View, so no type check is made for it.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.bdButtonThree = Utils.findRequiredViewAsType(source, R.id.bd_button_three, "field 'bdButtonThree'", TextView.class);
    target.clSmsLogin = Utils.findRequiredViewAsType(source, R.id.cl_sms_login, "field 'clSmsLogin'", ConstraintLayout.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.activityChangePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_password, "field 'activityChangePassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.toolbar = null;
    target.tvBpText = null;
    target.phoneNumber = null;
    target.bdCodeThree = null;
    target.view3 = null;
    target.bdButtonThree = null;
    target.clSmsLogin = null;
    target.commit = null;
    target.activityChangePassword = null;

    // Dropping the target reference marks these bindings as cleared, which makes any later unbind
    // throw.
    this.target = null;
  }
}
