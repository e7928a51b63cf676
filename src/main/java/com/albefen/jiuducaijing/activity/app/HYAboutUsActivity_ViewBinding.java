/*
 * Binds HYAboutUsActivity's annotated fields and click handlers to views found in a source view,
 * and undoes this in unbind. The constructor looks up each required id and fails if one is absent.
 * Clicks on three views are routed to the activity's onClick, and those views are kept so unbind
 * can detach their listeners. unbind works once only, because it clears target and a second call
 * throws.
 */
package com.albefen.jiuducaijing.activity.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYAboutUsActivity_ViewBinding<T extends HYAboutUsActivity> implements Unbinder {
  protected T target;

  private View viewOutLog;

  private View viewStatement;

  private View viewAboutYs;

  @UiThread
  public HYAboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the string
    // names the field in that error.
    target.upBb = Utils.findRequiredViewAsType(source, R.id.up_bb, "field 'upBb'", TextView.class);
    target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.out_log, "method 'onClick'");
    viewOutLog = view;
    // DebouncingOnClickListener ignores clicks until the previous one has been posted back, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statement, "method 'onClick'");
    viewStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ys, "method 'onClick'");
    viewAboutYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upBb = null;
    target.copyright = null;

    // Each listener is cleared before its view reference is dropped, so the views stop holding the
    // target through the anonymous listeners.
    viewOutLog.setOnClickListener(null);
    viewOutLog = null;
    viewStatement.setOnClickListener(null);
    viewStatement = null;
    viewAboutYs.setOnClickListener(null);
    viewAboutYs = null;

    this.target = null;
  }
}
