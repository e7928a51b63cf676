/*
 * Connects HYMineFragment's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each id under the source view and writes the result straight into
 * the matching field of the target, so the fragment may use those fields only after construction.
 * unbind is the other half of the pair: it nulls every field the constructor set and then drops
 * its own reference to the target. A second unbind therefore fails instead of silently doing
 * nothing.
 */
package com.albefen.jiuducaijing.fragment.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeTextView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one binder fill any subclass of HYMineFragment. The fields are assigned
 * directly from this class, so they cannot be private in the fragment.
 */
public class HYMineFragment_ViewBinding<T extends HYMineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Annotated for the UI thread because it reads the view hierarchy under source.
   */
  @UiThread
  public HYMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id, casts the view to the given class, and
    // throws if the id is absent or the view has another type. The quoted text names the field in
    // that error. A layout missing any of these ids therefore fails here, at bind time, rather
    // than later with a null field.
    target.tvMineIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_income, "field 'tvMineIncome'", TextView.class);
    target.bivDiamond = Utils.findRequiredViewAsType(source, R.id.biv_diamond, "field 'bivDiamond'", BGABadgeImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.btvAttNum = Utils.findRequiredViewAsType(source, R.id.btv_att_num, "field 'btvAttNum'", BGABadgeTextView.class);
    // Field and id names need not match: tvAtt is filled from textview_att, and tvFans below from
    // textView_fans. Renaming a field or an id has to keep this pairing in step with the layout.
    target.tvAtt = Utils.findRequiredViewAsType(source, R.id.textview_att, "field 'tvAtt'", TextView.class);
    target.btvFansNum = Utils.findRequiredViewAsType(source, R.id.btv_fans_num, "field 'btvFansNum'", BGABadgeTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.textView_fans, "field 'tvFans'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.bivQuizRecord = Utils.findRequiredViewAsType(source, R.id.biv_quiz_record, "field 'bivQuizRecord'", BGABadgeImageView.class);
    target.tvQuizRecord = Utils.findRequiredViewAsType(source, R.id.tv_quiz_record, "field 'tvQuizRecord'", TextView.class);
    target.bivMyBuy = Utils.findRequiredViewAsType(source, R.id.biv_my_buy, "field 'bivMyBuy'", BGABadgeImageView.class);
    target.tvMyBuy = Utils.findRequiredViewAsType(source, R.id.tv_my_buy, "field 'tvMyBuy'", TextView.class);
    target.bivIncome = Utils.findRequiredViewAsType(source, R.id.biv_income, "field 'bivIncome'", BGABadgeImageView.class);
    target.rlvHomeMineList = Utils.findRequiredViewAsType(source, R.id.rlv_home_mine_list, "field 'rlvHomeMineList'", RecyclerView.class);
    target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
    target.llQuizRecord = Utils.findRequiredViewAsType(source, R.id.ll_quiz_record, "field 'llQuizRecord'", LinearLayout.class);
    target.llMyBuy = Utils.findRequiredViewAsType(source, R.id.ll_my_buy, "field 'llMyBuy'", LinearLayout.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", PullRefreshLayout.class);
    target.bivMessage = Utils.findRequiredViewAsType(source, R.id.biv_message, "field 'bivMessage'", BGABadgeImageView.class);
    // findRequiredView skips the cast, so view4, view5 and view6 are held as plain View, and any
    // view type with these ids satisfies them.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.llNamebottom = Utils.findRequiredViewAsType(source, R.id.ll_namebottom, "field 'llNamebottom'", LinearLayout.class);
    target.flUserName = Utils.findRequiredViewAsType(source, R.id.fl_user_name, "field 'flUserName'", FrameLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.textviewAtt1 = Utils.findRequiredViewAsType(source, R.id.textview_att1, "field 'textviewAtt1'", TextView.class);
    target.btvAttNum1 = Utils.findRequiredViewAsType(source, R.id.btv_att_num1, "field 'btvAttNum1'", BGABadgeTextView.class);
    target.textViewFans1 = Utils.findRequiredViewAsType(source, R.id.textView_fans1, "field 'textViewFans1'", TextView.class);
    target.btvFansNum1 = Utils.findRequiredViewAsType(source, R.id.btv_fans_num1, "field 'btvFansNum1'", BGABadgeTextView.class);
    target.llBacknum = Utils.findRequiredViewAsType(source, R.id.ll_backnum, "field 'llBacknum'", LinearLayout.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    // cardView is cast to LinearLayout, so the layout element with this id must be a LinearLayout
    // or a subclass of it.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so the fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing turns a double unbind into a visible error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are cleared, the fragment no longer holds its views after they are gone,
    // and any later use of a field sees null.
    target.tvMineIncome = null;
    target.bivDiamond = null;
    target.civAvatar = null;
    target.tvUserName = null;
    target.ivTitleIcon = null;
    target.tvTitleTip = null;
    target.tvEdit = null;
    target.btvAttNum = null;
    target.tvAtt = null;
    target.btvFansNum = null;
    target.tvFans = null;
    target.tvDiamond = null;
    target.bivQuizRecord = null;
    target.tvQuizRecord = null;
    target.bivMyBuy = null;
    target.tvMyBuy = null;
    target.bivIncome = null;
    target.rlvHomeMineList = null;
    target.llDiamond = null;
    target.llQuizRecord = null;
    target.llMyBuy = null;
    target.llIncome = null;
    target.swipeRefresh = null;
    target.bivMessage = null;
    target.view4 = null;
    target.llNamebottom = null;
    target.flUserName = null;
    target.ivEdit = null;
    target.textviewAtt1 = null;
    target.btvAttNum1 = null;
    target.textViewFans1 = null;
    target.btvFansNum1 = null;
    target.llBacknum = null;
    target.view5 = null;
    target.cardView = null;
    target.view6 = null;
    target.llNum = null;

    // Cleared last, after the fields, so the null check above catches every later call.
    this.target = null;
  }
}
