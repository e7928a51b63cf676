/*
 * Wires the views of the stock detail screen into the fields of an HYStockDataActivity and routes
 * the clicks of six views to that activity's single onClick method, then undoes all of it in
 * unbind. The constructor looks up every view by id under the given root, casts it to the field's
 * declared type and stores it on the target, so it must run after the layout has been inflated.
 * The fields live on the target; this object keeps only the target and the six clickable views.
 * unbind may be called only once, after which the target's view fields are null.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over subclasses of HYStockDataActivity so one binder also serves them, since it only
 * touches fields and onClick inherited from that class; as a Butter Knife Unbinder, the activity
 * is expected to keep the returned instance and call unbind when its views go away.
 */
public class HYStockDataActivity_ViewBinding<T extends HYStockDataActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is how a second unbind call is detected and
   * rejected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; four of them,
   * including this one, have no field on the target at all.
   */
  private View backImgBtnView;

  private View askStarTvView;

  private View commentImgView;

  private View fiveLeftTopRlView;

  private View goselfLlView;

  private View addOptionalLlView;

  /**
   * Must run on the main thread. Any missing id or view of the wrong class makes the Butter Knife
   * lookup throw, and the quoted description (for example "field 'sv'") names the field or method
   * in that exception's message. Nothing is optional, so binding stops at the first failure.
   */
  @UiThread
  public HYStockDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click-bound view: it holds the raw lookup result long enough to cast it for
    // the field, keep it for unbind and attach the listener.
    View view;
    // The plain lookups read only the id and target type; their order relative to each other does
    // not matter because none depends on another.
    target.mKinesIndicator = Utils.findRequiredViewAsType(source, R.id.klines_indicator, "field 'mKinesIndicator'", MagicIndicator.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", JudgeNestedScrollView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullRefreshLayout'", SmartRefreshLayout.class);
    target.mKinesCopyIndicator = Utils.findRequiredViewAsType(source, R.id.klines_copy_indicator, "field 'mKinesCopyIndicator'", MagicIndicator.class);
    target.mLineVp = Utils.findRequiredViewAsType(source, R.id.line_vp, "field 'mLineVp'", CustomViewPager.class);
    target.mStockNameTv = Utils.findRequiredViewAsType(source, R.id.stock_name_tv, "field 'mStockNameTv'", TextView.class);
    target.mStockCodeTv = Utils.findRequiredViewAsType(source, R.id.stock_num_tv, "field 'mStockCodeTv'", TextView.class);
    target.mHighestTv = Utils.findRequiredViewAsType(source, R.id.high_price_tv, "field 'mHighestTv'", TextView.class);
    target.mVolNumTv = Utils.findRequiredViewAsType(source, R.id.trade_volume_tv, "field 'mVolNumTv'", TextView.class);
    target.mLowTv = Utils.findRequiredViewAsType(source, R.id.low_price_tv, "field 'mLowTv'", TextView.class);
    target.mTramsactiomTv = Utils.findRequiredViewAsType(source, R.id.total_value_traded_tv, "field 'mTramsactiomTv'", TextView.class);
    target.mTradePriceTv = Utils.findRequiredViewAsType(source, R.id.trade_price_tv, "field 'mTradePriceTv'", TextView.class);
    target.changeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'changeImg'", ImageView.class);
    target.tradePriceSuspension = Utils.findRequiredViewAsType(source, R.id.trade_price_suspension, "field 'tradePriceSuspension'", TextView.class);
    target.stockIv = Utils.findRequiredViewAsType(source, R.id.stock_iv, "field 'stockIv'", ImageView.class);
    target.addOptionalTv = Utils.findRequiredViewAsType(source, R.id.add_optional_tv, "field 'addOptionalTv'", TextView.class);
    // Looked up untyped first because the same view serves two bindings, the addOptionalLl field
    // and the click handler, hence the combined description in the error text.
    view = Utils.findRequiredView(source, R.id.add_optional_ll, "field 'addOptionalLl' and method 'onClick'");
    target.addOptionalLl = Utils.castView(view, R.id.add_optional_ll, "field 'addOptionalLl'", LinearLayout.class);
    addOptionalLlView = view;
    // The debouncing listener lets a click through only when no other debouncing listener has
    // fired since the last frame; it re-enables itself by posting to the view. Two quick taps,
    // even on different views, therefore produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target.onClick with the clicked view, so the
        // activity has to tell them apart, presumably by v.getId(); the binder itself adds no
        // per-view logic.
        target.onClick(v);
      }
    });
    // From here the quote, order book and layout containers are plain typed lookups with no
    // listeners; the numbered price and volume views for levels 1 to 5 correspond to ids such as
    // order_price1_tv and sell_num1_tv, except level 1 of sell price, which uses sell_price_tv.
    target.mChangePriceTv = Utils.findRequiredViewAsType(source, R.id.change_price_tv, "field 'mChangePriceTv'", TextView.class);
    target.mChangePricePercentTv = Utils.findRequiredViewAsType(source, R.id.change_price_percent_tv, "field 'mChangePricePercentTv'", TextView.class);
    target.mLine1LableTv1 = Utils.findRequiredViewAsType(source, R.id.line1_lable1, "field 'mLine1LableTv1'", TextView.class);
    target.mLine1LableTv2 = Utils.findRequiredViewAsType(source, R.id.line1_lable2, "field 'mLine1LableTv2'", TextView.class);
    target.mLine1LableTv3 = Utils.findRequiredViewAsType(source, R.id.line1_lable3, "field 'mLine1LableTv3'", TextView.class);
    target.mLine1LableTv4 = Utils.findRequiredViewAsType(source, R.id.line1_lable4, "field 'mLine1LableTv4'", TextView.class);
    target.mLine2LableTv1 = Utils.findRequiredViewAsType(source, R.id.line2_lable1, "field 'mLine2LableTv1'", TextView.class);
    target.mLine2LableTv2 = Utils.findRequiredViewAsType(source, R.id.line2_lable2, "field 'mLine2LableTv2'", TextView.class);
    target.mLine2LableTv3 = Utils.findRequiredViewAsType(source, R.id.line2_lable3, "field 'mLine2LableTv3'", TextView.class);
    target.mLine2LableTv4 = Utils.findRequiredViewAsType(source, R.id.line2_lable4, "field 'mLine2LableTv4'", TextView.class);
    target.mLine1ValueTv1 = Utils.findRequiredViewAsType(source, R.id.line1_value1, "field 'mLine1ValueTv1'", TextView.class);
    target.mLine1ValueTv2 = Utils.findRequiredViewAsType(source, R.id.line1_value2, "field 'mLine1ValueTv2'", TextView.class);
    target.mLine1ValueTv3 = Utils.findRequiredViewAsType(source, R.id.line1_value3, "field 'mLine1ValueTv3'", TextView.class);
    target.mLine1ValueTv4 = Utils.findRequiredViewAsType(source, R.id.line1_value4, "field 'mLine1ValueTv4'", TextView.class);
    target.mLine2ValueTv1 = Utils.findRequiredViewAsType(source, R.id.line2_value1, "field 'mLine2ValueTv1'", TextView.class);
    target.mLine2ValueTv2 = Utils.findRequiredViewAsType(source, R.id.line2_value2, "field 'mLine2ValueTv2'", TextView.class);
    target.mLine2ValueTv3 = Utils.findRequiredViewAsType(source, R.id.line2_value3, "field 'mLine2ValueTv3'", TextView.class);
    target.mLine2ValueTv4 = Utils.findRequiredViewAsType(source, R.id.line2_value4, "field 'mLine2ValueTv4'", TextView.class);
    target.mSellAndOrderLl = Utils.findRequiredViewAsType(source, R.id.sell_and_order_ll, "field 'mSellAndOrderLl'", LinearLayout.class);
    target.mOrderPrice1Tv = Utils.findRequiredViewAsType(source, R.id.order_price1_tv, "field 'mOrderPrice1Tv'", TextView.class);
    target.mOrderPrice2Tv = Utils.findRequiredViewAsType(source, R.id.order_price2_tv, "field 'mOrderPrice2Tv'", TextView.class);
    target.mOrderPrice3Tv = Utils.findRequiredViewAsType(source, R.id.order_price3_tv, "field 'mOrderPrice3Tv'", TextView.class);
    target.mOrderPrice4Tv = Utils.findRequiredViewAsType(source, R.id.order_price4_tv, "field 'mOrderPrice4Tv'", TextView.class);
    target.mOrderPrice5Tv = Utils.findRequiredViewAsType(source, R.id.order_price5_tv, "field 'mOrderPrice5Tv'", TextView.class);
    target.mOrderNum1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'mOrderNum1Tv'", TextView.class);
    target.mOrderNum2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'mOrderNum2Tv'", TextView.class);
    target.mOrderNum3Tv = Utils.findRequiredViewAsType(source, R.id.num3_tv, "field 'mOrderNum3Tv'", TextView.class);
    target.mOrderNum4Tv = Utils.findRequiredViewAsType(source, R.id.num4_tv, "field 'mOrderNum4Tv'", TextView.class);
    target.mOrderNum5Tv = Utils.findRequiredViewAsType(source, R.id.num5_tv, "field 'mOrderNum5Tv'", TextView.class);
    target.mSellPrice1Tv = Utils.findRequiredViewAsType(source, R.id.sell_price_tv, "field 'mSellPrice1Tv'", TextView.class);
    target.mSellPrice2Tv = Utils.findRequiredViewAsType(source, R.id.sell_price2_tv, "field 'mSellPrice2Tv'", TextView.class);
    target.mSellPrice3Tv = Utils.findRequiredViewAsType(source, R.id.sell_price3_tv, "field 'mSellPrice3Tv'", TextView.class);
    target.mSellPrice4Tv = Utils.findRequiredViewAsType(source, R.id.sell_price4_tv, "field 'mSellPrice4Tv'", TextView.class);
    target.mSellPrice5Tv = Utils.findRequiredViewAsType(source, R.id.sell_price5_tv, "field 'mSellPrice5Tv'", TextView.class);
    target.mSellNum1Tv = Utils.findRequiredViewAsType(source, R.id.sell_num1_tv, "field 'mSellNum1Tv'", TextView.class);
    target.mSellNum2Tv = Utils.findRequiredViewAsType(source, R.id.sell_num2_tv, "field 'mSellNum2Tv'", TextView.class);
    target.mSellNum3Tv = Utils.findRequiredViewAsType(source, R.id.sell_num3_tv, "field 'mSellNum3Tv'", TextView.class);
    target.mSellNum4Tv = Utils.findRequiredViewAsType(source, R.id.sell_num4_tv, "field 'mSellNum4Tv'", TextView.class);
    target.mSellNum5Tv = Utils.findRequiredViewAsType(source, R.id.sell_num5_tv, "field 'mSellNum5Tv'", TextView.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mSellTv = Utils.findRequiredViewAsType(source, R.id.selling_tv, "field 'mSellTv'", TextView.class);
    target.mTopFlagRl = Utils.findRequiredViewAsType(source, R.id.top_flag_rl, "field 'mTopFlagRl'", RelativeLayout.class);
    target.mOutLl = Utils.findRequiredViewAsType(source, R.id.out_ll, "field 'mOutLl'", LinearLayout.class);
    target.mCopyLl = Utils.findRequiredViewAsType(source, R.id.copy_ll, "field 'mCopyLl'", LinearLayout.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    // Like add_optional_ll, this view both fills a field and takes clicks, so it is kept in
    // goselfLlView for unbind too.
    view = Utils.findRequiredView(source, R.id.goself_ll, "field 'mGoselfLl' and method 'onClick'");
    target.mGoselfLl = Utils.castView(view, R.id.goself_ll, "field 'mGoselfLl'", LinearLayout.class);
    goselfLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For this and the next three ids only the click is bound; no activity field receives the
    // view, so the private field is the only reference used later to remove the listener.
    view = Utils.findRequiredView(source, R.id.back_img_btn, "method 'onClick'");
    backImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only pattern; its description says "method 'onClick'" because no field is
    // involved.
    view = Utils.findRequiredView(source, R.id.ask_star_tv, "method 'onClick'");
    askStarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only pattern, forwarding to target.onClick.
    view = Utils.findRequiredView(source, R.id.comment_img, "method 'onClick'");
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last binding; if any earlier lookup threw, this listener is never attached and the
    // partially filled target is left as is.
    view = Utils.findRequiredView(source, R.id.five_left_top_rl, "method 'onClick'");
    fiveLeftTopRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are cleared and
   * listeners removed as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so that the null check and all the field writes below act on the
    // same reference.
    T target = this.target;
    // A second call finds target already null and fails here instead of hitting null pointers on
    // the private view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target's fields stops the activity from holding views after they are gone; any
    // later use of these fields in the activity will see null.
    target.mKinesIndicator = null;
    target.sv = null;
    target.mPullRefreshLayout = null;
    target.mKinesCopyIndicator = null;
    target.mLineVp = null;
    target.mStockNameTv = null;
    target.mStockCodeTv = null;
    target.mHighestTv = null;
    target.mVolNumTv = null;
    target.mLowTv = null;
    target.mTramsactiomTv = null;
    target.mTradePriceTv = null;
    target.changeImg = null;
    target.tradePriceSuspension = null;
    target.stockIv = null;
    target.addOptionalTv = null;
    target.addOptionalLl = null;
    target.mChangePriceTv = null;
    target.mChangePricePercentTv = null;
    target.mLine1LableTv1 = null;
    target.mLine1LableTv2 = null;
    target.mLine1LableTv3 = null;
    target.mLine1LableTv4 = null;
    target.mLine2LableTv1 = null;
    target.mLine2LableTv2 = null;
    target.mLine2LableTv3 = null;
    target.mLine2LableTv4 = null;
    target.mLine1ValueTv1 = null;
    target.mLine1ValueTv2 = null;
    target.mLine1ValueTv3 = null;
    target.mLine1ValueTv4 = null;
    target.mLine2ValueTv1 = null;
    target.mLine2ValueTv2 = null;
    target.mLine2ValueTv3 = null;
    target.mLine2ValueTv4 = null;
    target.mSellAndOrderLl = null;
    target.mOrderPrice1Tv = null;
    target.mOrderPrice2Tv = null;
    target.mOrderPrice3Tv = null;
    target.mOrderPrice4Tv = null;
    target.mOrderPrice5Tv = null;
    target.mOrderNum1Tv = null;
    target.mOrderNum2Tv = null;
    target.mOrderNum3Tv = null;
    target.mOrderNum4Tv = null;
    target.mOrderNum5Tv = null;
    target.mSellPrice1Tv = null;
    target.mSellPrice2Tv = null;
    target.mSellPrice3Tv = null;
    target.mSellPrice4Tv = null;
    target.mSellPrice5Tv = null;
    target.mSellNum1Tv = null;
    target.mSellNum2Tv = null;
    target.mSellNum3Tv = null;
    target.mSellNum4Tv = null;
    target.mSellNum5Tv = null;
    target.mOrderTv = null;
    target.mSellTv = null;
    target.mTopFlagRl = null;
    target.mOutLl = null;
    target.mCopyLl = null;
    target.mRootRl = null;
    target.mGoselfLl = null;

    // Detaching the listeners matters because each anonymous listener captures target, so a view
    // that outlives the activity would otherwise keep the activity reachable and could still
    // deliver clicks to it.
    addOptionalLlView.setOnClickListener(null);
    addOptionalLlView = null;
    goselfLlView.setOnClickListener(null);
    goselfLlView = null;
    backImgBtnView.setOnClickListener(null);
    backImgBtnView = null;
    askStarTvView.setOnClickListener(null);
    askStarTvView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    fiveLeftTopRlView.setOnClickListener(null);
    fiveLeftTopRlView = null;

    // Cleared last, after all work that needs the target, so that the guard at the top of unbind
    // only trips once unbinding has fully finished.
    this.target = null;
  }
}
