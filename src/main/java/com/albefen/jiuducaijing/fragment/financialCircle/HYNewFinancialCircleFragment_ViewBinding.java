/*
 * Binds HYNewFinancialCircleFragment's view fields and routes clicks from the search bar and the
 * release button to its onViewClicked(View), then releases all of it in unbind. Every lookup is
 * required, so a missing id or a wrong view type fails during construction. The search bar is both
 * a field and a click source: it is found once as a plain View, cast for the field and kept for
 * listener removal. Clicks pass through DebouncingOnClickListener, and the clicked view is handed
 * on so onViewClicked can switch on its id.
 */
package com.albefen.jiuducaijing.fragment.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYNewFinancialCircleFragment_ViewBinding<T extends HYNewFinancialCircleFragment> implements Unbinder {
  protected T target;

  private View globalSearchActionBarRlView;

  private View releaseView;

  @UiThread
  public HYNewFinancialCircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.global_search_action_bar_rl, "field 'globalSearchActionBarRl' and method 'onViewClicked'");
    target.globalSearchActionBarRl = Utils.castView(view, R.id.global_search_action_bar_rl, "field 'globalSearchActionBarRl'", LinearLayout.class);
    globalSearchActionBarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.MyAleradyAnswer = Utils.findRequiredViewAsType(source, R.id.My_alerady_answer, "field 'MyAleradyAnswer'", PullRecyclerView.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.circle_release, "method 'onViewClicked'");
    releaseView = view;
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
    // target is set to null at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.globalSearchActionBarRl = null;
    target.MyAleradyAnswer = null;
    target.alreadyBj = null;
    target.pullRefreshLayout = null;

    globalSearchActionBarRlView.setOnClickListener(null);
    globalSearchActionBarRlView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;

    this.target = null;
  }
}
