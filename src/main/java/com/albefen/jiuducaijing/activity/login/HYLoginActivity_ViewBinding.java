/*
 * Wires the login screen's views into a HYLoginActivity by assigning each field directly from the
 * inflated view tree, and later releases them. The constructor runs on the UI thread once the
 * layout exists. unbind clears every field it set and works only once: a second call finds the
 * target already null and throws.
 */
package com.albefen.jiuducaijing.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * The type parameter lets one binding serve subclasses of HYLoginActivity, since only fields
 * declared on it are assigned.
 */
public class HYLoginActivity_ViewBinding<T extends HYLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, with an exception naming the given field string, if the id
    // is missing or the view has another type, so a layout change shows up here rather than as a
    // later null.
    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    target.loginCommit = Utils.findRequiredViewAsType(source, R.id.login_commit, "field 'loginCommit'", TextView.class);
    target.forgotPasswordText = Utils.findRequiredViewAsType(source, R.id.wj_password, "field 'wjm'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", LinearLayout.class);
    target.weixinLohin = Utils.findRequiredViewAsType(source, R.id.weixin_lohin, "field 'weixinLohin'", LinearLayout.class);
    target.sinaLogin = Utils.findRequiredViewAsType(source, R.id.sina_login, "field 'sinaLogin'", LinearLayout.class);
    target.clSmsLogin = Utils.findRequiredViewAsType(source, R.id.cl_sms_login, "field 'clSmsLogin'", ConstraintLayout.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.tvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the views after unbinding; this list
    // must match the constructor's assignments one for one.
    target.outLog = null;
    target.username = null;
    target.password = null;
    target.etMsgCode = null;
    target.loginCommit = null;
    target.forgotPasswordText = null;
    target.register = null;
    target.qqLogin = null;
    target.weixinLohin = null;
    target.sinaLogin = null;
    target.clSmsLogin = null;
    target.tvSmsLogin = null;
    target.tvGetVerification = null;

    this.target = null;
  }
}
