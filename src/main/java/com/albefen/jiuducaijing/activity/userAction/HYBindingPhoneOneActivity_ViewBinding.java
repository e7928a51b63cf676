/*
 * Attaches the views of an inflated layout to the view fields of a HYBindingPhoneOneActivity, and
 * later detaches them. The constructor looks up each view in the source tree by its resource id
 * and casts it to the field's declared type. unbind sets those same fields back to null. The calls
 * must pair up: bind once, then unbind once, because a second unbind throws.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYBindingPhoneOneActivity_ViewBinding<T extends HYBindingPhoneOneActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread. The source tree must already contain every listed id, because each
   * lookup here is required.
   */
  @UiThread
  public HYBindingPhoneOneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is placed into that error message.
    target.bdOutMyThree = Utils.findRequiredViewAsType(source, R.id.bd_out_my_three, "field 'bdOutMyThree'", LinearLayout.class);
    target.bdPhoneThree = Utils.findRequiredViewAsType(source, R.id.bd_phone_three, "field 'bdPhoneThree'", EditText.class);
    target.bdButtonThree = Utils.findRequiredViewAsType(source, R.id.bd_button_three, "field 'bdButtonThree'", TextView.class);
    target.bdCodeThree = Utils.findRequiredViewAsType(source, R.id.bd_code_three, "field 'bdCodeThree'", EditText.class);
    target.bdCommitaThree = Utils.findRequiredViewAsType(source, R.id.bd_commita_three, "field 'bdCommitaThree'", TextView.class);
    target.etSetPsw = Utils.findRequiredViewAsType(source, R.id.et_set_psw, "field 'etSetPsw'", EditText.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    // The fields are linked to whatever ids are written here, even where a field name and its id
    // name differ.
    target.flTilte = Utils.findRequiredViewAsType(source, R.id.fl_bindphone_title, "field 'flTilte'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_bindphone_title, "field 'rlTitle'", RelativeLayout.class);
    target.llBindPsword = Utils.findRequiredViewAsType(source, R.id.ll_bind_psword, "field 'llBindPsword'", LinearLayout.class);
    target.tvBpText = Utils.findRequiredViewAsType(source, R.id.tv_bp_text, "field 'tvBpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bdOutMyThree = null;
    target.bdPhoneThree = null;
    target.bdButtonThree = null;
    target.bdCodeThree = null;
    target.bdCommitaThree = null;
    target.etSetPsw = null;
    target.tvOut = null;
    target.flTilte = null;
    target.rlTitle = null;
    target.llBindPsword = null;
    target.tvBpText = null;

    // Dropping the activity reference lets it be released even if this binder object is kept.
    this.target = null;
  }
}
