/*
 * Binds four views of the issue screen into IssueActivity fields by id and type, with no
 * listeners; unbind() nulls them once and throws IllegalStateException if it is called a second
 * time.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class IssueActivity_ViewBinding<T extends IssueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IssueActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // class; the two layout fields are bound from the ids jzcw and zwtws as shown.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'jzcw'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'zwtws'", LinearLayout.class);
    target.topFx = Utils.findRequiredViewAsType(source, R.id.top_fx, "field 'topFx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myProgressBar = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.topFx = null;

    this.target = null;
  }
}
