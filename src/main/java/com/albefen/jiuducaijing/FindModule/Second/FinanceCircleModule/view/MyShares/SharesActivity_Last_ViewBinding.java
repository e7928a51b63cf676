/*
 * Binds SharesActivity_Last's views to its fields. The constructor looks up each id in the source
 * view, casts it to the field's type and assigns it into the target. It also attaches a
 * DebouncingOnClickListener to each of the six clickable views, forwarding clicks to
 * target.onClick. unbind nulls the same fields, detaches those listeners and clears target, so a
 * second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SharesActivity_Last_ViewBinding<T extends SharesActivity_Last> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewOutAskLast;

  private View viewOnAskLast;

  private View viewLabel1;

  private View viewLabel2;

  private View viewLabel3;

  private View viewInAskLast;

  @UiThread
  public SharesActivity_Last_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in ButterKnife's error if the id is
    // missing from the layout, so the layout must already be set.
    view = Utils.findRequiredView(source, R.id.out_ask_last, "field 'outAskLast' and method 'onClick'");
    target.outAskLast = Utils.castView(view, R.id.out_ask_last, "field 'outAskLast'", ImageButton.class);
    viewOutAskLast = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_ask_last, "field 'onAskLast' and method 'onClick'");
    target.onAskLast = Utils.castView(view, R.id.on_ask_last, "field 'onAskLast'", TextView.class);
    viewOnAskLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label1, "field 'label1' and method 'onClick'");
    target.label1 = Utils.castView(view, R.id.label1, "field 'label1'", TextView.class);
    viewLabel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label2, "field 'label2' and method 'onClick'");
    target.label2 = Utils.castView(view, R.id.label2, "field 'label2'", TextView.class);
    viewLabel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label3, "field 'label3' and method 'onClick'");
    target.label3 = Utils.castView(view, R.id.label3, "field 'label3'", TextView.class);
    viewLabel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tag container, etArticle, loadingFb, the RecyclerView and the root layout are looked up
    // and cast in one step, with no click handler.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.in_ask_last, "field 'inAskLast' and method 'onClick'");
    target.inAskLast = Utils.castView(view, R.id.in_ask_last, "field 'inAskLast'", ImageView.class);
    viewInAskLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etArticle = Utils.findRequiredViewAsType(source, R.id.etArticle, "field 'etArticle'", EditText.class);
    target.loadingFb = Utils.findRequiredViewAsType(source, R.id.loading_fb, "field 'loadingFb'", ProgressBar.class);
    target.RecyclerAskLast = Utils.findRequiredViewAsType(source, R.id.Recycler_ask_last, "field 'RecyclerAskLast'", RecyclerView.class);
    target.activityAskShares = Utils.findRequiredViewAsType(source, R.id.activity_ask_shares, "field 'activityAskShares'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outAskLast = null;
    target.onAskLast = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.tag = null;
    target.inAskLast = null;
    target.etArticle = null;
    target.loadingFb = null;
    target.RecyclerAskLast = null;
    target.activityAskShares = null;

    // Detaching the listeners drops their references to the target activity.
    viewOutAskLast.setOnClickListener(null);
    viewOutAskLast = null;
    viewOnAskLast.setOnClickListener(null);
    viewOnAskLast = null;
    viewLabel1.setOnClickListener(null);
    viewLabel1 = null;
    viewLabel2.setOnClickListener(null);
    viewLabel2 = null;
    viewLabel3.setOnClickListener(null);
    viewLabel3 = null;
    viewInAskLast.setOnClickListener(null);
    viewInAskLast = null;

    this.target = null;
  }
}
