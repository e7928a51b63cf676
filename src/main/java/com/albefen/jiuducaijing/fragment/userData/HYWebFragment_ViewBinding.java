/*
 * Connects HYWebFragment's five view fields to views found by id in a source view, and clears them
 * again later. The constructor looks up each required view with its expected type. unbind nulls
 * the same fields and the target, so the fragment no longer holds the views.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.ScrollWebView;

public class HYWebFragment_ViewBinding<T extends HYWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name is used in that error.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'mWebView'", ScrollWebView.class);
    target.zwtws = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'zwtws'", LinearLayout.class);
    target.jzcw = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'jzcw'", LinearLayout.class);
    target.columnDetailsWebBuy = Utils.findRequiredViewAsType(source, R.id.column_details_web_buy, "field 'columnDetailsWebBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myProgressBar = null;
    target.mWebView = null;
    target.zwtws = null;
    target.jzcw = null;
    target.columnDetailsWebBuy = null;

    this.target = null;
  }
}
