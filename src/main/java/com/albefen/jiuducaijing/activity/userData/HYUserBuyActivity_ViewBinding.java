/*
 * Binds HYUserBuyActivity's tab strip (R.id.indicator) and pager (R.id.vp) into its fields, and
 * clears them on unbind.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYUserBuyActivity_ViewBinding<T extends HYUserBuyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYUserBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws while binding.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIndicator = null;
    target.mVp = null;

    this.target = null;
  }
}
