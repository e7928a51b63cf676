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

public class HYOpenAccountActivity_ViewBinding<T extends HYOpenAccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYOpenAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewFx = Utils.findRequiredViewAsType(source, R.id.view_fx, "field 'viewFx'", ImageView.class);
    target.viewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'viewBack'", LinearLayout.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.webConsultsDetails = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'webConsultsDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind sees the cleared target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewFx = null;
    target.viewBack = null;
    target.viewTitle = null;
    target.webConsultsDetails = null;

    this.target = null;
  }
}
