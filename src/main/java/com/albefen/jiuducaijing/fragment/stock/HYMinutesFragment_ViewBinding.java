/*
 * Binds the four required views from the inflated layout into the fragment's fields on
 * construction, and unbind nulls them again so the fragment no longer refers to them.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.divChat.MyBarChart;
import com.albefen.jiuducaijing.widget.divChat.MyLineChart;

public class HYMinutesFragment_ViewBinding<T extends HYMinutesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYMinutesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if an id is missing or the view has
    // another type.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", MyLineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", MyBarChart.class);
    target.mRatioRv = Utils.findRequiredViewAsType(source, R.id.ratio_rv, "field 'mRatioRv'", RecyclerView.class);
    target.mRatioLl = Utils.findRequiredViewAsType(source, R.id.radio_ll, "field 'mRatioLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineChart = null;
    target.mBarChart = null;
    target.mRatioRv = null;
    target.mRatioLl = null;

    this.target = null;
  }
}
