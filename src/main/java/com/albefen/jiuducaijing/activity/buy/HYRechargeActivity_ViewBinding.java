/*
 * Connects HYRechargeActivity to its layout: the constructor looks up each required view in the
 * source view by id and writes it into the activity's matching field. Fourteen of those views also
 * get a click listener that forwards to the activity's single onClick. Each listened view is also
 * kept in one of the numbered view fields so that unbind can later detach its listener. unbind
 * clears the activity's view fields, removes those listeners and drops the target, and a second
 * call throws.
 */
package com.albefen.jiuducaijing.activity.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * T is bounded by HYRechargeActivity so that it can reach the activity's package-private bound
 * fields and onClick.
 */
public class HYRechargeActivity_ViewBinding<T extends HYRechargeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that it was
   * already called.
   */
  protected T target;

  /**
   * Each numbered field keeps one view that received a click listener, and unbind clears exactly
   * these fourteen.
   */
  private View view2131298718;

  private View view2131296622;

  private View view2131296627;

  private View view2131296492;

  private View view2131296888;

  private View view2131297710;

  private View view2131297646;

  private View view2131297647;

  private View view2131297648;

  private View view2131297649;

  private View view2131297650;

  private View view2131297651;

  private View view2131296626;

  private View view2131298128;

  /**
   * Must run on the main thread. Any id missing from source, or any view of the wrong type, makes
   * ButterKnife throw, and the quoted string names the field or method in that error.
   */
  @UiThread
  public HYRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views bound only as fields are looked up and cast in one call, and no listener is added to
    // them.
    target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balanceNum, "field 'tvBalanceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grid1, "field 'llGrid1' and method 'onClick'");
    target.llGrid1 = Utils.castView(view, R.id.ll_grid1, "field 'llGrid1'", LinearLayout.class);
    view2131297646 = view;
    // DebouncingOnClickListener drops extra taps that follow an accepted one too quickly, so
    // doClick runs once per burst and passes the tapped view to onClick to choose the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid2, "field 'llGrid2' and method 'onClick'");
    target.llGrid2 = Utils.castView(view, R.id.ll_grid2, "field 'llGrid2'", LinearLayout.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid3, "field 'llGrid3' and method 'onClick'");
    target.llGrid3 = Utils.castView(view, R.id.ll_grid3, "field 'llGrid3'", LinearLayout.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The first-row container is bound as a field only and gets no listener.
    target.llFirstRow = Utils.findRequiredViewAsType(source, R.id.ll_firstRow, "field 'llFirstRow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grid4, "field 'llGrid4' and method 'onClick'");
    target.llGrid4 = Utils.castView(view, R.id.ll_grid4, "field 'llGrid4'", LinearLayout.class);
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid5, "field 'llGrid5' and method 'onClick'");
    target.llGrid5 = Utils.castView(view, R.id.ll_grid5, "field 'llGrid5'", LinearLayout.class);
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid6, "field 'llGrid6' and method 'onClick'");
    target.llGrid6 = Utils.castView(view, R.id.ll_grid6, "field 'llGrid6'", LinearLayout.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The overlay is given a listener too; onClick has no case for it, so taps on it end in
    // default.
    view = Utils.findRequiredView(source, R.id.ll_wait, "field 'llWait' and method 'onClick'");
    target.llWait = Utils.castView(view, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button's clicks can be stopped by toggleAgreement through setClickable, with this
    // listener left in place.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelectedWX = Utils.findRequiredViewAsType(source, R.id.iv_selected_wx, "field 'ivSelectedWX'", ImageView.class);
    target.ivSelectedAliPay = Utils.findRequiredViewAsType(source, R.id.iv_selected_alipay, "field 'ivSelectedAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.read_agreement_img, "field 'mReadAgreementImg' and method 'onClick'");
    target.mReadAgreementImg = Utils.castView(view, R.id.read_agreement_img, "field 'mReadAgreementImg'", ImageView.class);
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The twelve money and diamond labels are bound as fields for selectAmount to recolour; none
    // of them is clickable.
    target.mMoneyTv1 = Utils.findRequiredViewAsType(source, R.id.money1_tv, "field 'mMoneyTv1'", TextView.class);
    target.mMoneyTv2 = Utils.findRequiredViewAsType(source, R.id.money2_tv, "field 'mMoneyTv2'", TextView.class);
    target.mMoneyTv3 = Utils.findRequiredViewAsType(source, R.id.money3_tv, "field 'mMoneyTv3'", TextView.class);
    target.mMoneyTv4 = Utils.findRequiredViewAsType(source, R.id.money4_tv, "field 'mMoneyTv4'", TextView.class);
    target.mMoneyTv5 = Utils.findRequiredViewAsType(source, R.id.money5_tv, "field 'mMoneyTv5'", TextView.class);
    target.mMoneyTv6 = Utils.findRequiredViewAsType(source, R.id.money6_tv, "field 'mMoneyTv6'", TextView.class);
    target.mDiamondTv1 = Utils.findRequiredViewAsType(source, R.id.diamond1_tv, "field 'mDiamondTv1'", TextView.class);
    target.mDiamondTv2 = Utils.findRequiredViewAsType(source, R.id.diamond2_tv, "field 'mDiamondTv2'", TextView.class);
    target.mDiamondTv3 = Utils.findRequiredViewAsType(source, R.id.diamond3_tv, "field 'mDiamondTv3'", TextView.class);
    target.mDiamondTv4 = Utils.findRequiredViewAsType(source, R.id.diamond4_tv, "field 'mDiamondTv4'", TextView.class);
    target.mDiamondTv5 = Utils.findRequiredViewAsType(source, R.id.diamond5_tv, "field 'mDiamondTv5'", TextView.class);
    target.mDiamondTv6 = Utils.findRequiredViewAsType(source, R.id.diamond6_tv, "field 'mDiamondTv6'", TextView.class);
    // Views bound for their click only are not stored on the target; the numbered field is their
    // only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view2131298718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_WX, "method 'onClick'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onClick'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.tvBalanceNum = null;
    target.llGrid1 = null;
    target.llGrid2 = null;
    target.llGrid3 = null;
    target.llFirstRow = null;
    target.llGrid4 = null;
    target.llGrid5 = null;
    target.llGrid6 = null;
    target.llWait = null;
    target.mPayBtn = null;
    target.ivSelectedWX = null;
    target.ivSelectedAliPay = null;
    target.mReadAgreementImg = null;
    target.mMoneyTv1 = null;
    target.mMoneyTv2 = null;
    target.mMoneyTv3 = null;
    target.mMoneyTv4 = null;
    target.mMoneyTv5 = null;
    target.mMoneyTv6 = null;
    target.mDiamondTv1 = null;
    target.mDiamondTv2 = null;
    target.mDiamondTv3 = null;
    target.mDiamondTv4 = null;
    target.mDiamondTv5 = null;
    target.mDiamondTv6 = null;

    // Listeners are removed from all fourteen stored views so they no longer refer back to the
    // target.
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131298718.setOnClickListener(null);
    view2131298718 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;

    // Set last; this null is what the guard at the top of unbind checks.
    this.target = null;
  }
}
