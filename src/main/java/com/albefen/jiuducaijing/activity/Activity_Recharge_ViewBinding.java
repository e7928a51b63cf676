/*
 * Looks up the recharge screen's views in an inflated layout and stores each one into the matching
 * field of the activity passed in. Clicks on twelve of them all go to the activity's single
 * onClick(View), which has to tell them apart by the view it receives. The constructor runs on the
 * UI thread after the layout exists. unbind() undoes everything once and refuses a second call.
 * The private View fields exist so unbind() can still detach the listeners after the activity's
 * own fields are cleared.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class Activity_Recharge_ViewBinding<T extends Activity_Recharge> implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that is how a repeated unbind() is
   * detected.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view so unbind() can remove its listener; the
   * listener captures the activity, so a listener left attached would keep the activity reachable
   * from the view.
   */
  private View backView;

  private View billView;

  private View grid1View;

  private View grid2View;

  private View grid3View;

  private View grid4View;

  private View grid5View;

  private View grid6View;

  private View rechargeView;

  private View waitView;

  private View rechargeWXView;

  private View payView;

  @UiThread
  public Activity_Recharge_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field, kept in a
    // private field and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // A debouncing listener filters out rapid repeat taps before calling doClick, and every
    // clickable view here forwards to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill, "field 'bill' and method 'onClick'");
    target.bill = Utils.castView(view, R.id.bill, "field 'bill'", TextView.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views such as this balance text and the two row containers are bound by type
    // with no listener, so unbind() only nulls their fields.
    target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balanceNum, "field 'tvBalanceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grid1, "field 'llGrid1' and method 'onClick'");
    target.llGrid1 = Utils.castView(view, R.id.ll_grid1, "field 'llGrid1'", LinearLayout.class);
    grid1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid2, "field 'llGrid2' and method 'onClick'");
    target.llGrid2 = Utils.castView(view, R.id.ll_grid2, "field 'llGrid2'", LinearLayout.class);
    grid2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid3, "field 'llGrid3' and method 'onClick'");
    target.llGrid3 = Utils.castView(view, R.id.ll_grid3, "field 'llGrid3'", LinearLayout.class);
    grid3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFirstRow = Utils.findRequiredViewAsType(source, R.id.ll_firstRow, "field 'llFirstRow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grid4, "field 'llGrid4' and method 'onClick'");
    target.llGrid4 = Utils.castView(view, R.id.ll_grid4, "field 'llGrid4'", LinearLayout.class);
    grid4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid5, "field 'llGrid5' and method 'onClick'");
    target.llGrid5 = Utils.castView(view, R.id.ll_grid5, "field 'llGrid5'", LinearLayout.class);
    grid5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grid6, "field 'llGrid6' and method 'onClick'");
    target.llGrid6 = Utils.castView(view, R.id.ll_grid6, "field 'llGrid6'", LinearLayout.class);
    grid6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSecondRow = Utils.findRequiredViewAsType(source, R.id.ll_secondRow, "field 'llSecondRow'", LinearLayout.class);
    // Both recharge options are cast as RelativeLayout and the pay control as Button, so changing
    // the element type in the layout means changing the field type too.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", RelativeLayout.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait, "field 'llWait' and method 'onClick'");
    target.llWait = Utils.castView(view, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    waitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_WX, "field 'btnRechargeWX' and method 'onClick'");
    target.btnRechargeWX = Utils.castView(view, R.id.btn_recharge_WX, "field 'btnRechargeWX'", RelativeLayout.class);
    rechargeWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two selection-mark images get no listener; only views whose description mentions method
    // 'onClick' are made clickable.
    target.ivSelectedWX = Utils.findRequiredViewAsType(source, R.id.iv_selected_wx, "field 'ivSelectedWX'", ImageView.class);
    target.ivSelectedAlipay = Utils.findRequiredViewAsType(source, R.id.iv_selected_alipay, "field 'ivSelectedAlipay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled first so the activity no longer references views of the layout
    // being torn down.
    target.back = null;
    target.bill = null;
    target.tvBalanceNum = null;
    target.llGrid1 = null;
    target.llGrid2 = null;
    target.llGrid3 = null;
    target.llFirstRow = null;
    target.llGrid4 = null;
    target.llGrid5 = null;
    target.llGrid6 = null;
    target.llSecondRow = null;
    target.btnRecharge = null;
    target.llWait = null;
    target.btnRechargeWX = null;
    target.btnPay = null;
    target.ivSelectedWX = null;
    target.ivSelectedAlipay = null;

    // Each listener is removed before its field is cleared, because once the field is nulled the
    // view can no longer be reached from here.
    backView.setOnClickListener(null);
    backView = null;
    billView.setOnClickListener(null);
    billView = null;
    grid1View.setOnClickListener(null);
    grid1View = null;
    grid2View.setOnClickListener(null);
    grid2View = null;
    grid3View.setOnClickListener(null);
    grid3View = null;
    grid4View.setOnClickListener(null);
    grid4View = null;
    grid5View.setOnClickListener(null);
    grid5View = null;
    grid6View.setOnClickListener(null);
    grid6View = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    waitView.setOnClickListener(null);
    waitView = null;
    rechargeWXView.setOnClickListener(null);
    rechargeWXView = null;
    payView.setOnClickListener(null);
    payView = null;

    // Clearing target last makes any later unbind() throw the already-cleared exception above.
    this.target = null;
  }
}
