/*
 * Binds the five views of the screen that verifies the current number (back area, code field,
 * submit text, send-code text and masked-number label) onto the activity's fields by id, and
 * clears them on unbind. Every lookup is required, so a missing id or a view of the wrong type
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

public class HYUpDatePhoneTwoActivity_ViewBinding<T extends HYUpDatePhoneTwoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYUpDatePhoneTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outMyAnswer = Utils.findRequiredViewAsType(source, R.id.out_my_answer, "field 'outMyAnswer'", LinearLayout.class);
    target.phoneTwo = Utils.findRequiredViewAsType(source, R.id.phone_two, "field 'phoneTwo'", EditText.class);
    target.commitaTwo = Utils.findRequiredViewAsType(source, R.id.commita_two, "field 'commitaTwo'", TextView.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled as the last step of unbind, so a null here means the bindings were
    // already cleared; throwing keeps a double unbind from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outMyAnswer = null;
    target.phoneTwo = null;
    target.commitaTwo = null;
    target.tvGetMsgCode = null;
    target.tvPhoneNum = null;

    this.target = null;
  }
}
