/*
 * Butter Knife binding for HYBuyPrivateChatFragment. The constructor finds each required view in
 * the inflated layout, casts it into the fragment's fields, and sends clicks on the buy button,
 * agreement toggle and agreement link to the fragment's onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

public class HYBuyPrivateChatFragment_ViewBinding<T extends HYBuyPrivateChatFragment> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  protected T target;

  /**
   * These click views are kept so unbind can detach their listeners.
   */
  private View viewArgeeImg;

  private View viewFromBuys;

  private View viewBsAgreement;

  @UiThread
  public HYBuyPrivateChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.from_buys, "field 'mBuyTv' and method 'onClick'");
    target.mBuyTv = Utils.castView(view, R.id.from_buys, "field 'mBuyTv'", TextView.class);
    viewFromBuys = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.argee_img, "field 'mArgeeImg' and method 'onClick'");
    target.mArgeeImg = Utils.castView(view, R.id.argee_img, "field 'mArgeeImg'", ImageView.class);
    viewArgeeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTypeVp = Utils.findRequiredViewAsType(source, R.id.type_vp, "field 'mTypeVp'", CustomViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.vBuyview1 = Utils.findRequiredView(source, R.id.v_buyview1, "field 'vBuyview1'");
    target.vBuyview2 = Utils.findRequiredView(source, R.id.v_buyview2, "field 'vBuyview2'");
    target.vTopview = Utils.findRequiredView(source, R.id.v_topview, "field 'vTopview'");
    target.vPotionsView = Utils.findRequiredView(source, R.id.v_potions_view, "field 'vPotionsView'");
    target.bottomLlXieyi = Utils.findRequiredViewAsType(source, R.id.bottom_ll_xieyi, "field 'bottomLlXieyi'", LinearLayout.class);
    target.bottomLlMsg = Utils.findRequiredViewAsType(source, R.id.bottom_ll_msg, "field 'bottomLlMsg'", LinearLayout.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    // bs_agreement has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.bs_agreement, "method 'onClick'");
    viewBsAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBuyTv = null;
    target.mArgeeImg = null;
    target.mTypeVp = null;
    target.llPoints = null;
    target.flMain = null;
    target.vBuyview1 = null;
    target.vBuyview2 = null;
    target.vTopview = null;
    target.vPotionsView = null;
    target.bottomLlXieyi = null;
    target.bottomLlMsg = null;
    target.bottomView = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    viewFromBuys.setOnClickListener(null);
    viewFromBuys = null;
    viewArgeeImg.setOnClickListener(null);
    viewArgeeImg = null;
    viewBsAgreement.setOnClickListener(null);
    viewBsAgreement = null;

    this.target = null;
  }
}
