/*
 * Binds the launch screen's splash ImageView and ViewPager from the inflated layout into the
 * activity's fields, and clears them again on unbind.
 */
package com.albefen.jiuducaijing.activity.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYStartupActivity_ViewBinding<T extends HYStartupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYStartupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or is of another view type.
    target.im = Utils.findRequiredViewAsType(source, R.id.ydt, "field 'im'", ImageView.class);
    target.ViewPagerMain = Utils.findRequiredViewAsType(source, R.id.ViewPagerMain, "field 'ViewPagerMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im = null;
    target.ViewPagerMain = null;

    this.target = null;
  }
}
