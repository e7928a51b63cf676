/*
 * Binds the five views of the new-number screen (back area, number field, send-code text, code
 * field and submit text) onto the activity's package-visible fields by id, and releases them on
 * unbind. Every lookup is required, so a layout that lacks an id or holds a view of another type
 * makes the constructor throw.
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

public class HYUpDatePhoneThreeActivity_ViewBinding<T extends HYUpDatePhoneThreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYUpDatePhoneThreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outMyThree = Utils.findRequiredViewAsType(source, R.id.out_my_three, "field 'outMyThree'", LinearLayout.class);
    target.phoneThree = Utils.findRequiredViewAsType(source, R.id.phone_three, "field 'phoneThree'", EditText.class);
    target.buttonThree = Utils.findRequiredViewAsType(source, R.id.button_three, "field 'buttonThree'", TextView.class);
    target.codeThree = Utils.findRequiredViewAsType(source, R.id.code_three, "field 'codeThree'", EditText.class);
    target.commitaThree = Utils.findRequiredViewAsType(source, R.id.commita_three, "field 'commitaThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target at the end of unbind lets this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outMyThree = null;
    target.phoneThree = null;
    target.buttonThree = null;
    target.codeThree = null;
    target.commitaThree = null;

    this.target = null;
  }
}
