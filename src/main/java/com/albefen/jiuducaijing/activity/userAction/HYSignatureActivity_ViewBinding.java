/*
 * Butter Knife binding for HYSignatureActivity. The constructor resolves each required view from
 * the source root, checks its type and assigns the activity field. Unbind reverses this by nulling
 * those fields and the target.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSignatureActivity_ViewBinding<T extends HYSignatureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYSignatureActivity_ViewBinding(T target, View source) {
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
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onSignature = null;
    target.outSignature = null;
    target.ingSignature = null;
    target.textLimit = null;
    target.activitySignature = null;

    this.target = null;
  }
}
