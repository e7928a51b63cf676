/*
 * Connects twelve view fields of a PersonalDataActivity to views looked up by id inside a source
 * view, and sets them back to null on unbind. The constructor fills every field, and unbind clears
 * them. Because unbind also drops the stored target, calling it a second time throws instead of
 * running again.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the same activity's fields. A null value means the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public PersonalDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the view to the given class. The quoted field
    // name is used in the error raised when the view is missing or of another type.
    target.personalHeadimage = Utils.findRequiredViewAsType(source, R.id.personal_headimage, "field 'personalHeadimage'", RoundViews.class);
    target.personalNickname = Utils.findRequiredViewAsType(source, R.id.personal_nickname, "field 'personalNickname'", TextView.class);
    target.personalGradeid = Utils.findRequiredViewAsType(source, R.id.personal_gradeid, "field 'personalGradeid'", ImageView.class);
    target.personalFocusnumbymy = Utils.findRequiredViewAsType(source, R.id.personal_focusnumbymy, "field 'personalFocusnumbymy'", TextView.class);
    target.personalFocusnum = Utils.findRequiredViewAsType(source, R.id.personal_focusnum, "field 'personalFocusnum'", TextView.class);
    target.personalSignature = Utils.findRequiredViewAsType(source, R.id.personal_signature, "field 'personalSignature'", TextView.class);
    target.personalGender = Utils.findRequiredViewAsType(source, R.id.personal_gender, "field 'personalGender'", ImageView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", RecyclerView.class);
    target.outPersonal = Utils.findRequiredViewAsType(source, R.id.out_personal, "field 'outPersonal'", LinearLayout.class);
    target.FocusOn = Utils.findRequiredViewAsType(source, R.id.Focus_on, "field 'FocusOn'", ImageView.class);
    target.activityHostData = Utils.findRequiredViewAsType(source, R.id.activity_host_data, "field 'activityHostData'", PullRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personalHeadimage = null;
    target.personalNickname = null;
    target.personalGradeid = null;
    target.personalFocusnumbymy = null;
    target.personalFocusnum = null;
    target.personalSignature = null;
    target.personalGender = null;
    target.personal = null;
    target.outPersonal = null;
    target.FocusOn = null;
    target.activityHostData = null;
    target.appBar = null;

    // Releasing the target lets the activity be collected and trips the guard above on any later
    // call.
    this.target = null;
  }
}
