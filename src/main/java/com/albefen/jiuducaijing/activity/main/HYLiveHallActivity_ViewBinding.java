/*
 * Connects HYLiveHallActivity's indicator and pager fields to the layout, and sends debounced
 * clicks on live_back and live_seek to onViewClicked. Those two buttons have no activity field;
 * the binder keeps them itself so unbind can detach their listeners. unbind nulls the fields and
 * listeners, and throws IllegalStateException if called twice.
 */
package com.albefen.jiuducaijing.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYLiveHallActivity_ViewBinding<T extends HYLiveHallActivity> implements Unbinder {
  protected T target;

  private View viewLiveBack;

  private View viewLiveSeek;

  @UiThread
  public HYLiveHallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.indicatorLiveHall = Utils.findRequiredViewAsType(source, R.id.indicator_live_hall, "field 'indicatorLiveHall'", MagicIndicator.class);
    target.vpLiveHall = Utils.findRequiredViewAsType(source, R.id.vp_live_hall, "field 'vpLiveHall'", CustomViewPager.class);
    // The description names only the method, since the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.live_back, "method 'onViewClicked'");
    viewLiveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_seek, "method 'onViewClicked'");
    viewLiveSeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicatorLiveHall = null;
    target.vpLiveHall = null;

    viewLiveBack.setOnClickListener(null);
    viewLiveBack = null;
    viewLiveSeek.setOnClickListener(null);
    viewLiveSeek = null;

    this.target = null;
  }
}
