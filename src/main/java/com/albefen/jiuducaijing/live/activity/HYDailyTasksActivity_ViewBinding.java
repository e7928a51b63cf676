/*
 * Connects HYDailyTasksActivity to its inflated layout. The constructor fills the title and web
 * view fields and routes taps on the back control to onViewClicked, and unbind undoes all of it.
 */
package com.albefen.jiuducaijing.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYDailyTasksActivity_ViewBinding<T extends HYDailyTasksActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can take the listener off the back view, which has no field on the
   * activity.
   */
  private View viewBack;

  @UiThread
  public HYDailyTasksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field or method, if the id is missing from the layout
    // or the view has another type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.webConsultsDetails = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'webConsultsDetails'", WebView.class);
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTitle = null;
    target.webConsultsDetails = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
