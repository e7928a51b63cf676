/*
 * Wires RecordActivity's back control and WebView from the given root view. A click on the back
 * container goes through a debouncing listener to target.onClick(). unbind clears both fields and
 * removes that listener.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View viewFallback1;

  @UiThread
  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fallback_1, "field 'fallback1' and method 'onClick'");
    target.fallback1 = Utils.castView(view, R.id.fallback_1, "field 'fallback1'", LinearLayout.class);
    // The view is kept separately so unbind can still detach its listener after target.fallback1
    // has been nulled.
    viewFallback1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fallback1 = null;
    target.record = null;

    viewFallback1.setOnClickListener(null);
    viewFallback1 = null;

    this.target = null;
  }
}
