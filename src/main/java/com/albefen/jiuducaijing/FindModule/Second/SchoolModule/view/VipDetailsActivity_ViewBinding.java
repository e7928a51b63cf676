/*
 * Wires a VipDetailsActivity to its layout. The constructor looks up each required view in source
 * by id, casts it to the field's type and stores it on the target, and attaches click handlers to
 * four of those views that all forward to target.onClick. unbind reverses this: it nulls every
 * view field, detaches the four listeners and finally drops the target. The constructor must run
 * on the UI thread once the activity's layout exists, and unbind may run only once, since a second
 * call throws.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class VipDetailsActivity_ViewBinding<T extends VipDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * outLogView, viewFxView, focusOnView and vipLiveView keep the views that were given listeners,
   * so unbind can detach them even after the matching target fields have been nulled.
   */
  private View outLogView;

  private View viewFxView;

  private View focusOnView;

  private View vipLiveView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source, and
   * castView throws if the view is not the expected class. A layout change that drops or retypes
   * any of these ids therefore fails here rather than leaving a null field. The quoted strings
   * only describe the field in that error.
   */
  @UiThread
  public VipDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener; those views are fetched
    // untyped first so the same reference can be cast and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a burst of taps reaches onClick once. target is captured here, which is
    // why unbind clears these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'vipTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_fx, "field 'viewFx' and method 'onClick'");
    target.viewFx = Utils.castView(view, R.id.view_fx, "field 'viewFx'", LinearLayout.class);
    viewFxView = view;
    // All four listeners call the same target.onClick, which gets the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", RoundViews.class);
    target.Introduction = Utils.findRequiredViewAsType(source, R.id.Introduction, "field 'Introduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Focus_on, "field 'FocusOn' and method 'onClick'");
    target.FocusOn = Utils.castView(view, R.id.Focus_on, "field 'FocusOn'", TextView.class);
    focusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ScrollViewTeacher = Utils.findRequiredViewAsType(source, R.id.ScrollView_Teacher, "field 'ScrollViewTeacher'", ControlableScrollView.class);
    target.vipTopTitle = Utils.findRequiredViewAsType(source, R.id.vip_top_title, "field 'vipTopTitle'", TextView.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vipPrice'", TextView.class);
    target.vipBuyNumber = Utils.findRequiredViewAsType(source, R.id.vip_buyNumber, "field 'vipBuyNumber'", TextView.class);
    target.vipCoverPic = Utils.findRequiredViewAsType(source, R.id.vip_coverPic, "field 'vipCoverPic'", ImageView.class);
    target.vipNickName = Utils.findRequiredViewAsType(source, R.id.vip_nickName, "field 'vipNickName'", TextView.class);
    target.vipSignature = Utils.findRequiredViewAsType(source, R.id.vip_signature, "field 'vipSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_live, "field 'vipLive' and method 'onClick'");
    target.vipLive = Utils.castView(view, R.id.vip_live, "field 'vipLive'", TextView.class);
    vipLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
    target.vipPurchase = Utils.findRequiredViewAsType(source, R.id.vip_purchase, "field 'vipPurchase'", TextView.class);
    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    // The field vipCollection is bound to R.id.collection rather than a vip_ prefixed id, so
    // renaming that id in the layout means changing this lookup too.
    target.vipCollection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'vipCollection'", LinearLayout.class);
    target.collectionData = Utils.findRequiredViewAsType(source, R.id.collection_data, "field 'collectionData'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any access to these fields in the activity gets null.
    target.outLog = null;
    target.vipTitle = null;
    target.viewFx = null;
    target.toolbar = null;
    target.headImage = null;
    target.Introduction = null;
    target.FocusOn = null;
    target.ScrollViewTeacher = null;
    target.vipTopTitle = null;
    target.vipTime = null;
    target.vipPrice = null;
    target.vipBuyNumber = null;
    target.vipCoverPic = null;
    target.vipNickName = null;
    target.vipSignature = null;
    target.vipLive = null;
    target.progressBarLogin = null;
    target.vipPurchase = null;
    target.collectionImage = null;
    target.vipCollection = null;
    target.collectionData = null;
    target.tvOriginalPrice = null;

    // Removing the listeners drops the reference from each view to the activity held by the
    // anonymous listeners. The saved views are used because target.outLog and the others are
    // already null.
    outLogView.setOnClickListener(null);
    outLogView = null;
    viewFxView.setOnClickListener(null);
    viewFxView = null;
    focusOnView.setOnClickListener(null);
    focusOnView = null;
    vipLiveView.setOnClickListener(null);
    vipLiveView = null;

    // Set last, so the null check above marks the binding as cleared only after every field and
    // listener is reset.
    this.target = null;
  }
}
