/*
 * Connects the stock detail screen's views to the activity's fields and sends clicks on seven
 * views to the activity's single onClick(View). The constructor looks up each id under source and
 * throws if a required view is missing or has the wrong type. It keeps each clickable view in a
 * private field so that unbind can detach its listener later. unbind clears every field it set on
 * the target, removes the listeners and then drops the target, so it works once: a second call
 * throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.ScrollableLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is the activity type whose package-visible fields receive the views; target stays set until
 * unbind, and a null target marks a binding that has already been cleared.
 */
public class HYIndividualShareDetailActivity_ViewBinding<T extends HYIndividualShareDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields holds a view that got a click listener. For message, comment and
   * ask the activity has no field, so these references are the only handle unbind has on them.
   */
  private View viewAddOptional;

  private View viewStockPrice;

  private View viewSeeUp;

  private View viewSeeDown;

  private View viewMsg;

  private View viewComment;

  private View viewAsk;

  /**
   * Must run on the UI thread. Lookups happen in order, and the first missing id throws, so a
   * failed bind can leave the earlier fields set and the later ones untouched.
   */
  @UiThread
  public HYIndividualShareDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a listener.
    View view;
    // For views that only need a field, findRequiredViewAsType finds and casts in one call; the
    // quoted description is what the error message names if it fails.
    target.mTradePriceTv = Utils.findRequiredViewAsType(source, R.id.trade_price_tv, "field 'mTradePriceTv'", TextView.class);
    target.mChangeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'mChangeImg'", ImageView.class);
    target.mStockTitleNameTv = Utils.findRequiredViewAsType(source, R.id.stock_title_name_tv, "field 'mStockTitleNameTv'", TextView.class);
    target.mStockTitleNumTv = Utils.findRequiredViewAsType(source, R.id.stock_title_num_tv, "field 'mStockTitleNumTv'", TextView.class);
    target.mChangePriceTv = Utils.findRequiredViewAsType(source, R.id.change_price_tv, "field 'mChangePriceTv'", TextView.class);
    target.mChangePricePercentTv = Utils.findRequiredViewAsType(source, R.id.change_price_percent_tv, "field 'mChangePricePercentTv'", TextView.class);
    target.mUpPercentTv = Utils.findRequiredViewAsType(source, R.id.up_percent_tv, "field 'mUpPercentTv'", TextView.class);
    target.mDownPercentTv = Utils.findRequiredViewAsType(source, R.id.down_percent_tv, "field 'mDownPercentTv'", TextView.class);
    target.mMasterRv = Utils.findRequiredViewAsType(source, R.id.master_rv, "field 'mMasterRv'", RecyclerView.class);
    target.mRelevantContentIndeicator = Utils.findRequiredViewAsType(source, R.id.relevant_content_indicator, "field 'mRelevantContentIndeicator'", MagicIndicator.class);
    target.mRelevantContentVp = Utils.findRequiredViewAsType(source, R.id.relevant_content_vp, "field 'mRelevantContentVp'", ViewPager.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ScrollableLayout.class);
    target.mHighPriceTv = Utils.findRequiredViewAsType(source, R.id.high_price_tv, "field 'mHighPriceTv'", TextView.class);
    target.mLowPriceTv = Utils.findRequiredViewAsType(source, R.id.low_price_tv, "field 'mLowPriceTv'", TextView.class);
    target.mTradeVolumeTv = Utils.findRequiredViewAsType(source, R.id.trade_volume_tv, "field 'mTradeVolumeTv'", TextView.class);
    target.mTotalValueTradedTv = Utils.findRequiredViewAsType(source, R.id.total_value_traded_tv, "field 'mTotalValueTradedTv'", TextView.class);
    // Clickable views are fetched as plain View and then cast, so the same reference goes into the
    // activity's field and into viewAddOptional for removing the listener later.
    view = Utils.findRequiredView(source, R.id.add_optional_tv, "field 'mAddOptionalTv' and method 'onClick'");
    target.mAddOptionalTv = Utils.castView(view, R.id.add_optional_tv, "field 'mAddOptionalTv'", TextView.class);
    viewAddOptional = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap reaches onClick once. The view is forwarded so onClick can tell by its id which
    // of the seven was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStockRg = Utils.findRequiredViewAsType(source, R.id.stock_rg, "field 'mStockRg'", RadioGroup.class);
    target.mTodayRb = Utils.findRequiredViewAsType(source, R.id.today_rb, "field 'mTodayRb'", RadioButton.class);
    target.mWeekRb = Utils.findRequiredViewAsType(source, R.id.week_rb, "field 'mWeekRb'", RadioButton.class);
    target.mMonthRb = Utils.findRequiredViewAsType(source, R.id.month_rb, "field 'mMonthRb'", RadioButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.stock_pirce_cv, "field 'mStockPriceCv' and method 'onClick'");
    // The price panel is cast to CardView; if the layout gives this id another type, castView
    // throws.
    target.mStockPriceCv = Utils.castView(view, R.id.stock_pirce_cv, "field 'mStockPriceCv'", CardView.class);
    viewStockPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_up_img, "field 'mSeeUpImg' and method 'onClick'");
    target.mSeeUpImg = Utils.castView(view, R.id.see_up_img, "field 'mSeeUpImg'", ImageView.class);
    viewSeeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_down_img, "field 'mSeeDownImg' and method 'onClick'");
    target.mSeeDownImg = Utils.castView(view, R.id.see_down_img, "field 'mSeeDownImg'", ImageView.class);
    viewSeeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mMasterCv is kept as a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.mMasterCv = Utils.findRequiredView(source, R.id.master_cv, "field 'mMasterCv'");
    // These three views only get the shared click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.msg_ll, "method 'onClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_ll, "method 'onClick'");
    viewAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call at most once, after the constructor has finished.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree.
    target.mTradePriceTv = null;
    target.mChangeImg = null;
    target.mStockTitleNameTv = null;
    target.mStockTitleNumTv = null;
    target.mChangePriceTv = null;
    target.mChangePricePercentTv = null;
    target.mUpPercentTv = null;
    target.mDownPercentTv = null;
    target.mMasterRv = null;
    target.mRelevantContentIndeicator = null;
    target.mRelevantContentVp = null;
    target.mScrollLayout = null;
    target.mHighPriceTv = null;
    target.mLowPriceTv = null;
    target.mTradeVolumeTv = null;
    target.mTotalValueTradedTv = null;
    target.mAddOptionalTv = null;
    target.mStockRg = null;
    target.mTodayRb = null;
    target.mWeekRb = null;
    target.mMonthRb = null;
    target.mRefreshLayout = null;
    target.mStockPriceCv = null;
    target.mSeeUpImg = null;
    target.mSeeDownImg = null;
    target.mMasterCv = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its views.
    viewAddOptional.setOnClickListener(null);
    viewAddOptional = null;
    viewStockPrice.setOnClickListener(null);
    viewStockPrice = null;
    viewSeeUp.setOnClickListener(null);
    viewSeeUp = null;
    viewSeeDown.setOnClickListener(null);
    viewSeeDown = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewAsk.setOnClickListener(null);
    viewAsk = null;

    // Clearing target last arms the already-cleared check above for any later call.
    this.target = null;
  }
}
