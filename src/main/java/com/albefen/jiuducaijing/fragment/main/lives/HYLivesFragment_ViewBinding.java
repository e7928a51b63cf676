/*
 * Binds HYLivesFragment's tab strip, pager and search button from the inflated layout, and clears
 * them on unbind.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYLivesFragment_ViewBinding<T extends HYLivesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYLivesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.mIndicatorLives = Utils.findRequiredViewAsType(source, R.id.indicator_lives, "field 'mIndicatorLives'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_lives, "field 'mViewPager'", CustomViewPager.class);
    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_lives_search, "field 'mIbSearch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment no longer references its views.
    target.mIndicatorLives = null;
    target.mViewPager = null;
    target.mIbSearch = null;

    this.target = null;
  }
}
