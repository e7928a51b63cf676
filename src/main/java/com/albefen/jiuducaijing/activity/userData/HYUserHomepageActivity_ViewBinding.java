/*
 * Connects HYUserHomepageActivity's fields to the views of its layout. The constructor looks up
 * each id in source and writes the view straight into the matching field, and unbind nulls the
 * same fields in the same order and drops target. Because the fields are assigned directly, each
 * must be non-private in HYUserHomepageActivity and have a type the view can be cast to. Every
 * lookup is required, so the layout must contain each id, and binding must happen on the UI thread
 * before the activity reads any of these fields.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.rd.PageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HYUserHomepageActivity_ViewBinding<T extends HYUserHomepageActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public HYUserHomepageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field names do not always match the id: tvTitleAtt comes from R.id.tv_att, while tvAtt1
    // (tv_att1) and tvTitleAtt1 (tv_att_1) are two different ids that differ only by an
    // underscore.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleAtt = Utils.findRequiredViewAsType(source, R.id.tv_att, "field 'tvTitleAtt'", TextView.class);
    target.tvTitleAtt1 = Utils.findRequiredViewAsType(source, R.id.tv_att_1, "field 'tvTitleAtt1'", TextView.class);
    target.tvAtt1 = Utils.findRequiredViewAsType(source, R.id.tv_att1, "field 'tvAtt1'", TextView.class);
    // tvSendMsg and tvSendMsg1 bind separate ids, tv_send_msg and tv_send_msg_1; ivShare and
    // ivShare1 below follow the same pattern.
    target.tvSendMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    target.tvSendMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_send_msg_1, "field 'tvSendMsg1'", TextView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    // ivAvatarBig and ivAvatarSmall are both CircleImageView, so the layout must declare those ids
    // with that class or the type check throws.
    target.ivAvatarBig = Utils.findRequiredViewAsType(source, R.id.iv_avatar_big, "field 'ivAvatarBig'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The introduction view must be the library's ExpandableTextView, not a plain TextView.
    target.etvUserIntroduce = Utils.findRequiredViewAsType(source, R.id.etv_user_introduce, "field 'etvUserIntroduce'", ExpandableTextView.class);
    target.tvAttNum = Utils.findRequiredViewAsType(source, R.id.tv_att_num, "field 'tvAttNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvOptionalShow = Utils.findRequiredViewAsType(source, R.id.tv_optional_show, "field 'tvOptionalShow'", TextView.class);
    target.rlOptional = Utils.findRequiredViewAsType(source, R.id.rl_optional, "field 'rlOptional'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.ivAvatarSmall = Utils.findRequiredViewAsType(source, R.id.iv_avatar_small, "field 'ivAvatarSmall'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    // appBar, vpContent and tlContent must be the support AppBarLayout, a support ViewPager and a
    // SlidingTabLayout; a different class under the same id fails the type check.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", SlidingTabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.clLiveTitle = Utils.findRequiredViewAsType(source, R.id.cl_live_title, "field 'clLiveTitle'", ConstraintLayout.class);
    target.rlvOptional = Utils.findRequiredViewAsType(source, R.id.rlv_optional, "field 'rlvOptional'", RecyclerView.class);
    target.rlvOptionalOne = Utils.findRequiredViewAsType(source, R.id.rlv_optional_one, "field 'rlvOptionalOne'", RecyclerView.class);
    // indicatorOptional is bound from the generic id R.id.indicator, which must belong to a
    // PageIndicatorView in this layout.
    target.indicatorOptional = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorOptional'", PageIndicatorView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share_1, "field 'ivShare1'", ImageView.class);
    target.rlGOtoLive = Utils.findRequiredViewAsType(source, R.id.rl_goto_live, "field 'rlGOtoLive'", RelativeLayout.class);
    // The refresh container must be the PullRefreshLayout type declared inside the app's
    // CustomSwipeRefreshLayout.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.flPb = Utils.findRequiredViewAsType(source, R.id.fl_pb, "field 'flPb'", FrameLayout.class);
    // findRequiredView skips the type check and returns a plain View; it is used for viewLiveLine,
    // vBuyview1, vBuyview2, bottomView and bottomLineView, so any view class works for those ids.
    target.viewLiveLine = Utils.findRequiredView(source, R.id.view_live_line, "field 'viewLiveLine'");
    target.argeeImg = Utils.findRequiredViewAsType(source, R.id.argee_img, "field 'argeeImg'", ImageView.class);
    target.bsAgreement = Utils.findRequiredViewAsType(source, R.id.bs_agreement, "field 'bsAgreement'", TextView.class);
    target.bottomLlXieyiIsgone = Utils.findRequiredViewAsType(source, R.id.bottom_ll_xieyi_isgone, "field 'bottomLlXieyiIsgone'", LinearLayout.class);
    target.vBuyview1 = Utils.findRequiredView(source, R.id.v_buyview1, "field 'vBuyview1'");
    target.fromBuys = Utils.findRequiredViewAsType(source, R.id.from_buys, "field 'fromBuys'", TextView.class);
    target.vBuyview2 = Utils.findRequiredView(source, R.id.v_buyview2, "field 'vBuyview2'");
    target.bottomLlBugchatIsgone = Utils.findRequiredViewAsType(source, R.id.bottom_ll_bugchat_isgone, "field 'bottomLlBugchatIsgone'", LinearLayout.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomLlMainbuy = Utils.findRequiredViewAsType(source, R.id.bottom_ll_mainbuy, "field 'bottomLlMainbuy'", LinearLayout.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    // ivAvatarLock is a plain ImageView, unlike the two circular avatar views.
    target.ivAvatarLock = Utils.findRequiredViewAsType(source, R.id.iv_avatar_lock, "field 'ivAvatarLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field drops the activity's references to these views, so they no longer keep
    // the view tree reachable through these fields.
    target.tvTitle = null;
    target.tvTitleAtt = null;
    target.tvTitleAtt1 = null;
    target.tvAtt1 = null;
    target.tvSendMsg = null;
    target.tvSendMsg1 = null;
    target.llRightBtn = null;
    target.ivAvatarBig = null;
    target.tvUserName = null;
    target.etvUserIntroduce = null;
    target.tvAttNum = null;
    target.tvFansNum = null;
    target.tvOptionalShow = null;
    target.rlOptional = null;
    target.toolbar = null;
    target.tvLiveState = null;
    target.tvLiveTitle = null;
    target.ivAvatarSmall = null;
    target.tvTeacherName = null;
    target.tvLookNum = null;
    target.appBar = null;
    target.vpContent = null;
    target.tlContent = null;
    target.rlTab = null;
    target.clLiveTitle = null;
    target.rlvOptional = null;
    target.rlvOptionalOne = null;
    target.indicatorOptional = null;
    target.ivShare = null;
    target.ivShare1 = null;
    target.rlGOtoLive = null;
    target.pullRefreshLayout = null;
    target.flPb = null;
    target.viewLiveLine = null;
    target.argeeImg = null;
    target.bsAgreement = null;
    target.bottomLlXieyiIsgone = null;
    target.vBuyview1 = null;
    target.fromBuys = null;
    target.vBuyview2 = null;
    target.bottomLlBugchatIsgone = null;
    target.bottomView = null;
    target.bottomLlMainbuy = null;
    target.bottomLineView = null;
    target.ivAvatarLock = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
