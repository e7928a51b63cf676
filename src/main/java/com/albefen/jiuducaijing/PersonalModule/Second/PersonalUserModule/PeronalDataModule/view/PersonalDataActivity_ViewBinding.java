/*
 * Connects the views of PersonalDataActivity to its annotated fields and releases them again. The
 * constructor finds each view by id inside the source view and assigns it with the field's type,
 * so the activity's listeners and callbacks can use the fields right after binding. unbind sets
 * the same fields back to null and drops the target, after which the activity must not touch them.
 * The binding holds its target until unbind, which may only run once.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
   * Non-null from construction until the first unbind; unbind checks this field to detect a second
   * call.
   */
  protected T target;

  /**
   * Marked to run on the UI thread, since it reads views from the layout.
   */
  @UiThread
  public PersonalDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType fail here, so the
    // layout must contain each id with a matching type.
    target.FocusOn = Utils.findRequiredViewAsType(source, R.id.Focus_on, "field 'FocusOn'", ImageView.class);
    target.outPersonal = Utils.findRequiredViewAsType(source, R.id.out_personal, "field 'outPersonal'", LinearLayout.class);
    // Bound as RoundViews, the custom class that showPersonalData loads the avatar into with
    // Picasso.
    target.personalHeadimage = Utils.findRequiredViewAsType(source, R.id.personal_headimage, "field 'personalHeadimage'", RoundViews.class);
    target.personalNickname = Utils.findRequiredViewAsType(source, R.id.personal_nickname, "field 'personalNickname'", TextView.class);
    target.personalGender = Utils.findRequiredViewAsType(source, R.id.personal_gender, "field 'personalGender'", ImageView.class);
    target.personalGradeid = Utils.findRequiredViewAsType(source, R.id.personal_gradeid, "field 'personalGradeid'", ImageView.class);
    target.personalFocusnumbymy = Utils.findRequiredViewAsType(source, R.id.personal_focusnumbymy, "field 'personalFocusnumbymy'", TextView.class);
    target.personalFocusnum = Utils.findRequiredViewAsType(source, R.id.personal_focusnum, "field 'personalFocusnum'", TextView.class);
    target.personalSignature = Utils.findRequiredViewAsType(source, R.id.personal_signature, "field 'personalSignature'", TextView.class);
    // appBar has to be bound before onResume, which adds the offset listener to it.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The RecyclerView that showCircleList gives its adapter and layout manager and whose scroll
    // listener drives paging.
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", RecyclerView.class);
    target.circlePersonal = Utils.findRequiredViewAsType(source, R.id.circle_personal, "field 'circlePersonal'", NestedScrollView.class);
    target.activityNickname = Utils.findRequiredViewAsType(source, R.id.activity_nickname, "field 'activityNickname'", FrameLayout.class);
    target.coor = Utils.findRequiredViewAsType(source, R.id.coor, "field 'coor'", CoordinatorLayout.class);
    // The PullRefreshLayout whose enabled state the scroll listener and onOffsetChanged both set.
    target.activityHostData = Utils.findRequiredViewAsType(source, R.id.activity_host_data, "field 'activityHostData'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target becomes null only at the end of a successful unbind, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared, so the activity no longer holds references to
    // its views.
    target.FocusOn = null;
    target.outPersonal = null;
    target.personalHeadimage = null;
    target.personalNickname = null;
    target.personalGender = null;
    target.personalGradeid = null;
    target.personalFocusnumbymy = null;
    target.personalFocusnum = null;
    target.personalSignature = null;
    target.appBar = null;
    target.personal = null;
    target.circlePersonal = null;
    target.activityNickname = null;
    target.coor = null;
    target.activityHostData = null;

    // Drops the binding's reference to the activity and marks this binding as cleared.
    this.target = null;
  }
}
