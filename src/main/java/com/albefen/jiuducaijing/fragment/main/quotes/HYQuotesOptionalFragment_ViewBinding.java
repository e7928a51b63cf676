/*
 * Connects HYQuotesOptionalFragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's field and attaches click listeners that forward to the
 * fragment's onClick. References to the three clickable views are kept so unbind can detach their
 * listeners and null every bound field, after which the binding cannot be used again.
 */
package com.albefen.jiuducaijing.fragment.main.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYQuotesOptionalFragment_ViewBinding<T extends HYQuotesOptionalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the two fields below serve the same
   * purpose.
   */
  private View viewSearchImg;

  private View viewSerachRl;

  private View viewAddChoseTv;

  @UiThread
  public HYQuotesOptionalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipRv = Utils.findRequiredViewAsType(source, R.id.swipe_rv, "field 'mSwipRv'", SwipeMenuRecyclerView.class);
    target.mTvQuotesOptionalAdd = Utils.findRequiredViewAsType(source, R.id.tv_quotes_optional_add, "field 'mTvQuotesOptionalAdd'", TextView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
    // The search icon is both a bound field and a click target, so it is looked up once, cast to
    // the badge image type and reused for the listener.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'mSearchImg' and method 'onClick'");
    target.mSearchImg = Utils.castView(view, R.id.search_img, "field 'mSearchImg'", BGABadgeImageView.class);
    viewSearchImg = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the first has
    // been handled, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serach_rl, "method 'onClick'");
    viewSerachRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_chose_tv, "method 'onClick'");
    viewAddChoseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipRv = null;
    target.mTvQuotesOptionalAdd = null;
    target.mPullRefreshLayout = null;
    target.mNoDataLl = null;
    target.mSearchImg = null;

    // Listeners are cleared before the view references are dropped, so the views no longer reach
    // the fragment through them.
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewSerachRl.setOnClickListener(null);
    viewSerachRl = null;
    viewAddChoseTv.setOnClickListener(null);
    viewAddChoseTv = null;

    this.target = null;
  }
}
