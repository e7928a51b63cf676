/*
 * Attaches the view fields of HYChangePasswordActivity to views of its inflated layout by resource
 * id, and sets them back to null on unbind. The activity's bindListeners reads these fields, so
 * binding must happen before it runs. The toolbar and activityChangePassword fields are bound here
 * in the same way as the others.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYChangePasswordActivity_ViewBinding<T extends HYChangePasswordActivity> implements Unbinder {
  /**
   * Holds the activity being bound. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread against a source tree that must contain every listed id.
   */
  @UiThread
  public HYChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested class.
    // The quoted field name appears in that error.
    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    target.passwords1 = Utils.findRequiredViewAsType(source, R.id.passwords1, "field 'passwords1'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.activityChangePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_password, "field 'activityChangePassword'", LinearLayout.class);
    target.clearKeywordIv1 = Utils.findRequiredViewAsType(source, R.id.clear_keyword_iv1, "field 'clearKeywordIv1'", ImageView.class);
    target.clearKeywordIv2 = Utils.findRequiredViewAsType(source, R.id.clear_keyword_iv2, "field 'clearKeywordIv2'", ImageView.class);
    target.tvPsdchangeShow = Utils.findRequiredViewAsType(source, R.id.tv_psdchange_show, "field 'tvPsdchangeShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.toolbar = null;
    target.password1 = null;
    target.passwords1 = null;
    target.commit = null;
    target.activityChangePassword = null;
    target.clearKeywordIv1 = null;
    target.clearKeywordIv2 = null;
    target.tvPsdchangeShow = null;

    // Releasing the reference lets the activity be collected even if this binder outlives it.
    this.target = null;
  }
}
