/*
 * Looks up the nine view fields HYSetActivity declares for binding and nulls them in unbind; no
 * listeners are bound here. Each lookup is required and checked against a type, so every id must
 * be in the layout as the listed class or construction fails. unbind can run once only: target is
 * cleared at the end, and a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSetActivity_ViewBinding<T extends HYSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field types differ: RelativeLayout rows, a TextView, a ProgressBar, a LinearLayout and a
    // Switch. Each must match the class the layout inflates for that id.
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", RelativeLayout.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'clearCache'", TextView.class);
    target.techniqueFeedback = Utils.findRequiredViewAsType(source, R.id.technique_feedback, "field 'techniqueFeedback'", RelativeLayout.class);
    target.AboutUs = Utils.findRequiredViewAsType(source, R.id.About_us, "field 'AboutUs'", RelativeLayout.class);
    target.outLoging = Utils.findRequiredViewAsType(source, R.id.out_loging, "field 'outLoging'", RelativeLayout.class);
    target.progressBarSet = Utils.findRequiredViewAsType(source, R.id.progressBar_set, "field 'progressBarSet'", ProgressBar.class);
    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.AboutNotice = Utils.findRequiredViewAsType(source, R.id.About_notice, "field 'AboutNotice'", RelativeLayout.class);
    // playBackgroundSwitch must be an android.widget.Switch or a subclass; any other widget class
    // fails the type check.
    target.playBackgroundSwitch = Utils.findRequiredViewAsType(source, R.id.play_background_switch, "field 'playBackgroundSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so the activity must not
    // use them after unbind.
    target.changePassword = null;
    target.clearCache = null;
    target.techniqueFeedback = null;
    target.AboutUs = null;
    target.outLoging = null;
    target.progressBarSet = null;
    target.outLog = null;
    target.AboutNotice = null;
    target.playBackgroundSwitch = null;

    this.target = null;
  }
}
