/*
 * Butter Knife binding for HYStairLoginActivity. The constructor finds the five views in source
 * and assigns them to the activity's fields, failing if any is missing or of the wrong type;
 * unbind sets them back to null.
 */
package com.albefen.jiuducaijing.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYStairLoginActivity_ViewBinding<T extends HYStairLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYStairLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the ID is absent or the
    // view has the wrong type.
    target.wxAndLogin = Utils.findRequiredViewAsType(source, R.id.wx_and_login, "field 'wxAndLogin'", ConstraintLayout.class);
    target.phoneAndLogin = Utils.findRequiredViewAsType(source, R.id.phone_and_login, "field 'phoneAndLogin'", ConstraintLayout.class);
    target.TheTermsOf = Utils.findRequiredViewAsType(source, R.id.The_terms_of, "field 'TheTermsOf'", TextView.class);
    target.ExemptionApplication = Utils.findRequiredViewAsType(source, R.id.Exemption_application, "field 'ExemptionApplication'", TextView.class);
    target.stairProgressBar = Utils.findRequiredViewAsType(source, R.id.stair_progressBar, "field 'stairProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wxAndLogin = null;
    target.phoneAndLogin = null;
    target.TheTermsOf = null;
    target.ExemptionApplication = null;
    target.stairProgressBar = null;

    this.target = null;
  }
}
