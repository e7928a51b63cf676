/*
 * Binds the indicator and pager of HYFindMasterActiviy: the constructor looks each one up by id in
 * source, type-checked, and stores it in target's fields. unbind nulls them and the target, and
 * throws if the bindings were already cleared.
 */
package com.albefen.jiuducaijing.activity.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYFindMasterActiviy_ViewBinding<T extends HYFindMasterActiviy> implements Unbinder {
  protected T target;

  @UiThread
  public HYFindMasterActiviy_ViewBinding(T target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mVp = null;

    this.target = null;
  }
}
