/*
 * Assigns the two link views of HYRegisteredActivity from the inflated layout and clears them on
 * unbind. The activity looks up its other views itself, so they are not touched here.
 */
package com.albefen.jiuducaijing.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYRegisteredActivity_ViewBinding<T extends HYRegisteredActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYRegisteredActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.TheTermsOf = Utils.findRequiredViewAsType(source, R.id.The_terms_of, "field 'TheTermsOf'", TextView.class);
    target.ExemptionApplication = Utils.findRequiredViewAsType(source, R.id.Exemption_application, "field 'ExemptionApplication'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TheTermsOf = null;
    target.ExemptionApplication = null;

    this.target = null;
  }
}
