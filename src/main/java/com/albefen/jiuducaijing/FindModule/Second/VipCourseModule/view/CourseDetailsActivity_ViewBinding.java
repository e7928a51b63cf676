/*
 * Binds CourseDetailsActivity's annotated view fields to the inflated layout, routes clicks on the
 * back and share views to its onClick, and undoes all of this in unbind. The constructor looks up
 * each id under source, checks its type and writes it straight into the target's package-visible
 * fields. The two clickable views are also kept here so that unbind can detach their listeners.
 * Binding must happen before the activity touches those fields, and unbind may run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.R;

/**
 * VIP学堂课程详情;
 */
public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  protected T target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View outLogView;

  private View viewFxView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a renamed id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap on back or share calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are plain field lookups. findRequiredViewAsType fails the same way on a missing id,
    // and also fails when the view is not of the given class.
    target.courseTopTitle = Utils.findRequiredViewAsType(source, R.id.course_top_title, "field 'courseTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_fx, "field 'viewFx' and method 'onClick'");
    target.viewFx = Utils.castView(view, R.id.view_fx, "field 'viewFx'", LinearLayout.class);
    viewFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.courseCoverPic = Utils.findRequiredViewAsType(source, R.id.course_coverPic, "field 'courseCoverPic'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.courseCollection = Utils.findRequiredViewAsType(source, R.id.course_collection, "field 'courseCollection'", TextView.class);
    target.coursePurchase = Utils.findRequiredViewAsType(source, R.id.course_purchase, "field 'coursePurchase'", TextView.class);
    target.courseReservation = Utils.findRequiredViewAsType(source, R.id.course_reservation, "field 'courseReservation'", TextView.class);
    target.courseBuyNumber = Utils.findRequiredViewAsType(source, R.id.course_buyNumber, "field 'courseBuyNumber'", TextView.class);
    target.Introduction = Utils.findRequiredViewAsType(source, R.id.Introduction, "field 'Introduction'", TextView.class);
    target.ScrollViewTeacher = Utils.findRequiredViewAsType(source, R.id.ScrollView_Teacher, "field 'ScrollViewTeacher'", ControlableScrollView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.courseTopTitle = null;
    target.viewFx = null;
    target.courseCoverPic = null;
    target.courseTitle = null;
    target.courseTime = null;
    target.coursePrice = null;
    target.courseCollection = null;
    target.coursePurchase = null;
    target.courseReservation = null;
    target.courseBuyNumber = null;
    target.Introduction = null;
    target.ScrollViewTeacher = null;
    target.progressBarLogin = null;

    // The listeners are removed so the views no longer reference this binding or the activity
    // through their click handlers.
    outLogView.setOnClickListener(null);
    outLogView = null;
    viewFxView.setOnClickListener(null);
    viewFxView = null;

    this.target = null;
  }
}
