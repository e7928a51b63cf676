/*
 * Binds ActivityOpenAnim's views from a source view and routes clicks on its five clickable views
 * to target.onClick(View); unbind undoes both. The constructor looks up each id with
 * findRequiredView or findRequiredViewAsType, which throw if the view is missing, and castView
 * checks the view's type. The clickable views are also kept in private fields, so unbind can still
 * clear their listeners after the target's fields are nulled. unbind works once; a second call
 * throws because target is already null.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ActivityOpenAnim_ViewBinding<T extends ActivityOpenAnim> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  protected T target;

  /**
   * Held apart from target.anim1 so the listener can still be removed after that field is set to
   * null.
   */
  private View viewAnim1;

  private View viewAnim2;

  private View viewAnim3;

  private View viewClickOut;

  private View viewBoss;

  @UiThread
  public ActivityOpenAnim_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.anim1, "field 'anim1' and method 'onClick'");
    target.anim1 = Utils.castView(view, R.id.anim1, "field 'anim1'", LinearLayout.class);
    viewAnim1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them. The
    // clicked view is passed on, so onClick can pick its branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anim2, "field 'anim2' and method 'onClick'");
    target.anim2 = Utils.castView(view, R.id.anim2, "field 'anim2'", LinearLayout.class);
    viewAnim2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anim3, "field 'anim3' and method 'onClick'");
    target.anim3 = Utils.castView(view, R.id.anim3, "field 'anim3'", LinearLayout.class);
    viewAnim3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickOut, "field 'clickOut' and method 'onClick'");
    target.clickOut = Utils.castView(view, R.id.clickOut, "field 'clickOut'", LinearLayout.class);
    viewClickOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boss, "field 'boss' and method 'onClick'");
    target.boss = Utils.castView(view, R.id.boss, "field 'boss'", ImageView.class);
    viewBoss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three labels get no listener and are only looked up and assigned.
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.anim1 = null;
    target.anim2 = null;
    target.anim3 = null;
    target.clickOut = null;
    target.boss = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reference the activity.
    viewAnim1.setOnClickListener(null);
    viewAnim1 = null;
    viewAnim2.setOnClickListener(null);
    viewAnim2 = null;
    viewAnim3.setOnClickListener(null);
    viewAnim3 = null;
    viewClickOut.setOnClickListener(null);
    viewClickOut = null;
    viewBoss.setOnClickListener(null);
    viewBoss = null;

    this.target = null;
  }
}
