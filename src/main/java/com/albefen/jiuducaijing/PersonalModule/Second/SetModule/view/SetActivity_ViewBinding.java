/*
 * Looks up SetActivity's view fields in the inflated layout and writes each one into the target,
 * so initData and initListeners can use them immediately afterwards. unbind nulls that same set of
 * fields and then the target reference, so each binder can be unbound only once.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * Binds SetActivity's eight views, and every id must exist in activity_set_module or binding fails. No
 * click is bound here, so out_log's click is set in SetActivity.initListeners.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a view with the right id but the wrong type
    // fails with a message naming the field.
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", RelativeLayout.class);
    target.newMsg = Utils.findRequiredViewAsType(source, R.id.new_msg, "field 'newMsg'", RelativeLayout.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'clearCache'", TextView.class);
    target.techniqueFeedback = Utils.findRequiredViewAsType(source, R.id.technique_feedback, "field 'techniqueFeedback'", RelativeLayout.class);
    target.AboutUs = Utils.findRequiredViewAsType(source, R.id.About_us, "field 'AboutUs'", RelativeLayout.class);
    target.outLoging = Utils.findRequiredViewAsType(source, R.id.out_loging, "field 'outLoging'", RelativeLayout.class);
    target.progressBarSet = Utils.findRequiredViewAsType(source, R.id.progressBar_set, "field 'progressBarSet'", ProgressBar.class);
    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call sets
    // target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changePassword = null;
    target.newMsg = null;
    target.clearCache = null;
    target.techniqueFeedback = null;
    target.AboutUs = null;
    target.outLoging = null;
    target.progressBarSet = null;
    target.outLog = null;

    // Clearing the target last lets the check above detect a repeated call.
    this.target = null;
  }
}
