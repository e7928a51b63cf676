/*
 * Puts the optional-stock list screen's views into the activity's fields and sends clicks on three
 * of them to its onClick. The constructor looks up each view by id in source. For each clickable
 * one it also keeps the view, so unbind can remove the listener. unbind nulls the fields, detaches
 * those listeners and forgets the target; a second call throws.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYQuotesOptionListActivity_ViewBinding<T extends HYQuotesOptionListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear their click listeners, since the target's fields are nulled
   * first and no longer reach these views.
   */
  private View searchImgView;
  private View serachRlView;
  private View addChoseTvView;

  /**
   * target is final because the anonymous click listeners below capture it and call its onClick.
   */
  @UiThread
  public HYQuotesOptionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvQuotesOptional = Utils.findRequiredViewAsType(source, R.id.tv_quotes_optional, "field 'tvQuotesOptional'", TextView.class);
    View view;
    // For a field that also has a click method, the view is found once and checked against the
    // class by castView, which throws on a mismatch. The field and the listener then share that
    // view, and the description names both in any error.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'mSearchImg' and method 'onClick'");
    target.mSearchImg = Utils.castView(view, R.id.search_img, "field 'mSearchImg'", BGABadgeImageView.class);
    searchImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipRv = Utils.findRequiredViewAsType(source, R.id.swipe_rv, "field 'mSwipRv'", SwipeMenuRecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.serach_rl, "field 'serachRl' and method 'onClick'");
    target.serachRl = Utils.castView(view, R.id.serach_rl, "field 'serachRl'", RelativeLayout.class);
    serachRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvQuotesOptionalAdd = Utils.findRequiredViewAsType(source, R.id.tv_quotes_optional_add, "field 'mTvQuotesOptionalAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_chose_tv, "field 'addChoseTv' and method 'onClick'");
    target.addChoseTv = Utils.castView(view, R.id.add_chose_tv, "field 'addChoseTv'", TextView.class);
    addChoseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llQuotesOptionalAdd = Utils.findRequiredViewAsType(source, R.id.ll_quotes_optional_add, "field 'llQuotesOptionalAdd'", LinearLayout.class);
    target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
    target.rlTitleDesc = Utils.findRequiredViewAsType(source, R.id.rl_title_desc, "field 'rlTitleDesc'", RelativeLayout.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuotesOptional = null;
    target.mSearchImg = null;
    target.mSwipRv = null;
    target.mPullRefreshLayout = null;
    target.serachRl = null;
    target.mTvQuotesOptionalAdd = null;
    target.addChoseTv = null;
    target.llQuotesOptionalAdd = null;
    target.mNoDataLl = null;
    target.rlTitleDesc = null;
    target.backLl = null;

    // The listeners are removed through the kept views so those views stop holding references to
    // target.
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    serachRlView.setOnClickListener(null);
    serachRlView = null;
    addChoseTvView.setOnClickListener(null);
    addChoseTvView = null;

    // Cleared last, so a later unbind hits the null check.
    this.target = null;
  }
}
