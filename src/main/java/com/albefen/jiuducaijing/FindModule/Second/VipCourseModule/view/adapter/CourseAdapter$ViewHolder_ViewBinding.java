/*
 * Fills CourseAdapter.ViewHolder's eight view fields from one item layout by id and type, and
 * clears them again in unbind. There are no click bindings here, because the holder sets its own
 * item click listener.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * VIP学堂适配器;
 */
public class CourseAdapter$ViewHolder_ViewBinding<T extends CourseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Each lookup throws if the id is missing from source or the view has the wrong class, so
    // item_course must contain all eight ids.
    this.target = target;

    target.roomImage = Utils.findRequiredViewAsType(source, R.id.room_image, "field 'roomImage'", ImageView.class);
    target.courseTitle =  Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.coursePurchased = Utils.findRequiredViewAsType(source, R.id.course_purchased, "field 'coursePurchased'", TextView.class);
    target.courseReservation = Utils.findRequiredViewAsType(source, R.id.course_reservation, "field 'courseReservation'", TextView.class);
    target.coursePurchase = Utils.findRequiredViewAsType(source, R.id.course_purchase, "field 'coursePurchase'", TextView.class);
    target.courseCollection =  Utils.findRequiredViewAsType(source, R.id.course_collection, "field 'courseCollection'", TextView.class);
    target.courseTime =  Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings count as released, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomImage = null;
    target.courseTitle = null;
    target.coursePurchased = null;
    target.courseReservation = null;
    target.coursePurchase = null;
    target.courseCollection = null;
    target.courseTime = null;
    target.coursePrice = null;

    this.target = null;
  }
}
