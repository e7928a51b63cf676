/*
 * Binds CircleActivity's four annotated view fields to views found by id in a source view, and
 * clears them again in unbind.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class CircleActivity_ViewBinding<T extends CircleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.circleQz = Utils.findRequiredViewAsType(source, R.id.circle_qz, "field 'circleQz'", RecyclerView.class);
    target.sollCircle = Utils.findRequiredViewAsType(source, R.id.soll_circle, "field 'sollCircle'", NestedScrollView.class);
    target.outCircle = Utils.findRequiredViewAsType(source, R.id.out_circle, "field 'outCircle'", LinearLayout.class);
    target.refreshCircle = Utils.findRequiredViewAsType(source, R.id.refresh_circle, "field 'refreshCircle'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleQz = null;
    target.sollCircle = null;
    target.outCircle = null;
    target.refreshCircle = null;

    // A null target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
