/*
 * Binds three views of HYRankingActivity. The constructor looks up each view by id in source,
 * checks it against its expected class and stores it in a field of target, failing when a view is
 * missing or of another type. unbind reverses this.
 */
package com.albefen.jiuducaijing.activity.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYRankingActivity_ViewBinding<T extends HYRankingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYRankingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.indicatorHome = Utils.findRequiredViewAsType(source, R.id.indicator_home, "field 'indicatorHome'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicatorHome = null;
    target.viewPager = null;
    target.cancel = null;

    this.target = null;
  }
}
