/*
 * Fills the ten view fields of a HYStockFinancialPositionFragment from its layout and releases
 * them on unbind. The constructor is meant for the UI thread, with the view holding those ids as
 * source. After unbind, the fragment's fields are null and this binder no longer refers to it.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYStockFinancialPositionFragment_ViewBinding<T extends HYStockFinancialPositionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYStockFinancialPositionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The three RecyclerViews pair with their title and time TextViews by the suffixes 1 to 3,
    // matching the three tables the fragment fills. A missing id or wrong view class throws here,
    // naming the field.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
    target.rlvStockFin1 = Utils.findRequiredViewAsType(source, R.id.rlv_stock_fin_1, "field 'rlvStockFin1'", RecyclerView.class);
    target.rlvStockFin2 = Utils.findRequiredViewAsType(source, R.id.rlv_stock_fin_2, "field 'rlvStockFin2'", RecyclerView.class);
    target.rlvStockFin3 = Utils.findRequiredViewAsType(source, R.id.rlv_stock_fin_3, "field 'rlvStockFin3'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than nulling an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nestedScrollView = null;
    target.tvTitle1 = null;
    target.tvTime1 = null;
    target.tvTitle2 = null;
    target.tvTime2 = null;
    target.tvTitle3 = null;
    target.tvTime3 = null;
    target.rlvStockFin1 = null;
    target.rlvStockFin2 = null;
    target.rlvStockFin3 = null;
    this.target = null;
  }
}
