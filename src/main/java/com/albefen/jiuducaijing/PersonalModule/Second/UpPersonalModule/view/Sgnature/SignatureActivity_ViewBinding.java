/*
 * Connects SignatureActivity's annotated fields to views: the constructor looks up each id in the
 * given root view, checks the view is present and of the expected type, and assigns it to the
 * activity, while unbind sets those fields back to null and drops its reference to the activity.
 * The constructor must run before the fields are used, and unbind may run only once.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Sgnature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignatureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.onSignature = Utils.findRequiredViewAsType(source, R.id.on_signature, "field 'onSignature'", TextView.class);
    target.outSignature = Utils.findRequiredViewAsType(source, R.id.out_signature, "field 'outSignature'", LinearLayout.class);
    target.ingSignature = Utils.findRequiredViewAsType(source, R.id.ing_signature, "field 'ingSignature'", EditText.class);
    target.textLimit = Utils.findRequiredViewAsType(source, R.id.text_limit, "field 'textLimit'", TextView.class);
    target.activitySignature = Utils.findRequiredViewAsType(source, R.id.activity_signature, "field 'activitySignature'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onSignature = null;
    target.outSignature = null;
    target.ingSignature = null;
    target.textLimit = null;
    target.activitySignature = null;

    this.target = null;
  }
}
