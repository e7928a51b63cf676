/*
 * Fills HYShareEventActivity's four @BindView fields by finding each id in the given root view and
 * casting it to the field's type. findRequiredViewAsType fails when a view is missing or mistyped.
 * unbind nulls those fields and the stored target, so a binding can be released once.
 */
package com.albefen.jiuducaijing.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYShareEventActivity_ViewBinding<T extends HYShareEventActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYShareEventActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewFx = Utils.findRequiredViewAsType(source, R.id.view_fx, "field 'mViewFx'", ImageView.class);
    target.mViewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'mViewBack'", LinearLayout.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TextView.class);
    target.webConsultDetails = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'webConsultDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewFx = null;
    target.mViewBack = null;
    target.mViewTitle = null;
    target.webConsultDetails = null;

    this.target = null;
  }
}
