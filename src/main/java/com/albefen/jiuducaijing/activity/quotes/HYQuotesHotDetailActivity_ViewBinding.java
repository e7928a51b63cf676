/*
 * Binds the hot-stock detail screen's views to the fields of a target activity and later releases
 * them. The constructor looks up each view by id in the given root view and stores it on the
 * target. unbind sets the same fields back to null and forgets the target, so a binding can be
 * released only once.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

/**
 *热股详情
 */
public class HYQuotesHotDetailActivity_ViewBinding<T extends HYQuotesHotDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread once the layout exists. Each lookup throws if its id is missing from
   * source or the view is not of the named class, and the quoted text names the field in that
   * error.
   */
  @UiThread
  public HYQuotesHotDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mRlvHsList = Utils.findRequiredViewAsType(source, R.id.rlv_hot_list, "field 'mRlvHsList'", PullRecyclerView.class);
    target.mRlvItemTitle = Utils.findRequiredViewAsType(source, R.id.rlv_hs_item_title, "field 'mRlvItemTitle'", RecyclerView.class);
    target.mLlItemTitle = Utils.findRequiredViewAsType(source, R.id.ll_item_title, "field 'mLlItemTitle'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.etvHotIntroduce = Utils.findRequiredViewAsType(source, R.id.etv_hot_introduce, "field 'etvHotIntroduce'", ExpandableTextView.class);
    target.tvUpNum = Utils.findRequiredViewAsType(source, R.id.tv_up_num, "field 'tvUpNum'", AppCompatTextView.class);
    target.tvInNum = Utils.findRequiredViewAsType(source, R.id.tv_in_num, "field 'tvInNum'", AppCompatTextView.class);
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbThreeDays = Utils.findRequiredViewAsType(source, R.id.rb_three_days, "field 'rbThreeDays'", RadioButton.class);
    target.rbSevenDays = Utils.findRequiredViewAsType(source, R.id.rb_seven_days, "field 'rbSevenDays'", RadioButton.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tvName'", TextView.class);
    target.progressUp = Utils.findRequiredViewAsType(source, R.id.progress_up, "field 'progressUp'", MagicProgressBar.class);
  }

  /**
   * Nulls every field the constructor set, so the activity stops holding its views. A second call
   * throws IllegalStateException because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor sets must also be nulled here, or that view outlives the
    // binding.
    target.ivBack = null;
    target.mRlvHsList = null;
    target.mRlvItemTitle = null;
    target.mLlItemTitle = null;
    target.appBar = null;
    target.pullRefreshLayout = null;
    target.etvHotIntroduce = null;
    target.tvUpNum = null;
    target.tvInNum = null;
    target.rbToday = null;
    target.rbThreeDays = null;
    target.rbSevenDays = null;
    target.rgTime = null;
    target.tvName = null;
    target.progressUp = null;

    // Cleared after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
