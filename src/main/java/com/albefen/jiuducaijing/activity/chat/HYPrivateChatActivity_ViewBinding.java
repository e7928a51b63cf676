/*
 * Binds the private chat screen's views to its activity: the message list, the input field, the
 * renewal and buy-times controls, the countdown view, the keyboard-switch panel and the online and
 * shield indicators are found in the given root view and stored in the target's fields. Three of
 * these views, the renewal price, the personal-home link and the no-network image, also get click
 * listeners, and all three forward to the target's single onClick. Every view is required, so a
 * layout that lacks any of these ids fails in the constructor. unbind clears all the fields and
 * the three listeners and may be called only once.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CountDownTimerView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

public class HYPrivateChatActivity_ViewBinding<T extends HYPrivateChatActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept so their listeners can be removed in unbind, after the target's
   * fields have been set to null.
   */
  private View viewRenewalPrice;

  private View viewIntoPersonalHome;

  private View viewNotNetworkImg;

  @UiThread
  public HYPrivateChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.chatGridView, "field 'mRv'", RecyclerView.class);
    target.privateChatEdt = Utils.findRequiredViewAsType(source, R.id.private_chat_edt, "field 'privateChatEdt'", EditText.class);
    target.renewalTitle = Utils.findRequiredViewAsType(source, R.id.renewal_title, "field 'renewalTitle'", TextView.class);
    // The renewal price text is both bound to a field and clickable. Its clicks reach the same
    // onClick as the other two clickable views, so onClick must check which view was clicked.
    view = Utils.findRequiredView(source, R.id.renewal_price, "field 'renewalPrice' and method 'onClick'");
    target.renewalPrice = Utils.castView(view, R.id.renewal_price, "field 'renewalPrice'", TextView.class);
    viewRenewalPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.renewalFee = Utils.findRequiredViewAsType(source, R.id.renewal_fee, "field 'renewalFee'", LinearLayout.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.layoutBuyTimes = Utils.findRequiredViewAsType(source, R.id.layoutBuyTimes, "field 'layoutBuyTimes'", LinearLayout.class);
    target.textViewBuyTimes = Utils.findRequiredViewAsType(source, R.id.buyTimes, "field 'textViewBuyTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.into_personal_home_tv, "field 'mIntoPresonalHomeTv' and method 'onClick'");
    target.mIntoPresonalHomeTv = Utils.castView(view, R.id.into_personal_home_tv, "field 'mIntoPresonalHomeTv'", TextView.class);
    viewIntoPersonalHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtLl = Utils.findRequiredViewAsType(source, R.id.et_ll, "field 'mEtLl'", LinearLayout.class);
    // The no-network image forwards its clicks to onClick just like the renewal price and the
    // personal-home link.
    view = Utils.findRequiredView(source, R.id.not_network_img, "field 'mNotNetWorkImg' and method 'onClick'");
    target.mNotNetWorkImg = Utils.castView(view, R.id.not_network_img, "field 'mNotNetWorkImg'", ImageView.class);
    viewNotNetworkImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewCounttime = Utils.findRequiredViewAsType(source, R.id.view_counttime, "field 'viewCounttime'", CountDownTimerView.class);
    target.progressFl = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
    target.sendImgTv = Utils.findRequiredViewAsType(source, R.id.send_img_tv, "field 'sendImgTv'", TextView.class);
    target.panelContent = Utils.findRequiredViewAsType(source, R.id.panel_content, "field 'panelContent'", LinearLayout.class);
    // The panel root is a KPSwitchPanelLinearLayout from the keyboard-panel library, bound here
    // like any other required view.
    target.mPanelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mPanelRoot'", KPSwitchPanelLinearLayout.class);
    target.mPlusIv = Utils.findRequiredViewAsType(source, R.id.plus_iv, "field 'mPlusIv'", ImageView.class);
    target.chatNum = Utils.findRequiredViewAsType(source, R.id.chat_num, "field 'chatNum'", TextView.class);
    target.sendImgEval = Utils.findRequiredViewAsType(source, R.id.send_img_eval, "field 'sendImgEval'", TextView.class);
    target.llPrivTeachonline = Utils.findRequiredViewAsType(source, R.id.ll_priv_teachonline, "field 'llPrivTeachonline'", LinearLayout.class);
    target.ivPrivIsshield = Utils.findRequiredViewAsType(source, R.id.iv_priv_isshield, "field 'ivPrivIsshield'", ImageView.class);
    target.tvPrivTeachonline = Utils.findRequiredViewAsType(source, R.id.tv_priv_teachonline, "field 'tvPrivTeachonline'", TextView.class);
    target.tvWsroormsg = Utils.findRequiredViewAsType(source, R.id.tv_wsroormsg, "field 'tvWsroormsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind throws IllegalStateException if it is called again after the target has been cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.privateChatEdt = null;
    target.renewalTitle = null;
    target.renewalPrice = null;
    target.renewalFee = null;
    target.mPullRefreshLayout = null;
    target.layoutBuyTimes = null;
    target.textViewBuyTimes = null;
    target.mIntoPresonalHomeTv = null;
    target.mEtLl = null;
    target.mNotNetWorkImg = null;
    target.viewCounttime = null;
    target.progressFl = null;
    target.sendImgTv = null;
    target.panelContent = null;
    target.mPanelRoot = null;
    target.mPlusIv = null;
    target.chatNum = null;
    target.sendImgEval = null;
    target.llPrivTeachonline = null;
    target.ivPrivIsshield = null;
    target.tvPrivTeachonline = null;
    target.tvWsroormsg = null;

    // The listeners are removed only after every field has been cleared. The views kept in this
    // class are still reachable here, even though the target's fields are already null.
    viewRenewalPrice.setOnClickListener(null);
    viewRenewalPrice = null;
    viewIntoPersonalHome.setOnClickListener(null);
    viewIntoPersonalHome = null;
    viewNotNetworkImg.setOnClickListener(null);
    viewNotNetworkImg = null;
  }
}
