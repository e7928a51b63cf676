/*
 * Binds the four views of HYRecommendChildFragment's layout to its fields. The constructor looks
 * each one up by id in source and casts it, and unbind clears them again. Construction must come
 * first, and unbind can run only once.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYRecommendChildFragment_ViewBinding<T extends HYRecommendChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYRecommendChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain all four views.
    target.rlvMain = Utils.findRequiredViewAsType(source, R.id.rlv_main, "field 'rlvMain'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.new_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rlvMain = null;
    target.refresh = null;
    target.rlLoading = null;
    target.tvLoading = null;

    this.target = null;
  }
}
