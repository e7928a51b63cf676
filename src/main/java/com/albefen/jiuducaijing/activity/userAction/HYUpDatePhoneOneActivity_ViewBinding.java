/*
 * Connects the views of the first phone-change screen to the activity's fields: the constructor
 * finds the back area, the phone text and the change button by id in the given root view and
 * stores them on the target, and unbind clears them again.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYUpDatePhoneOneActivity_ViewBinding<T extends HYUpDatePhoneOneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYUpDatePhoneOneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outMyAnswer = Utils.findRequiredViewAsType(source, R.id.out_my_answer, "field 'outMyAnswer'", LinearLayout.class);
    target.phoneOne = Utils.findRequiredViewAsType(source, R.id.phone_one, "field 'phoneOne'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled as the last step of unbind, so a null here means the bindings were
    // already cleared, and a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outMyAnswer = null;
    target.phoneOne = null;
    target.btnChange = null;

    this.target = null;
  }
}
