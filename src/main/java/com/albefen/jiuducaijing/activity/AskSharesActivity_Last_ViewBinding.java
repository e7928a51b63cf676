/*
 * Binds the activity's views for ButterKnife. The constructor looks up each required view by id,
 * casts it and stores it in the activity's field. It also gives the six clickable views debouncing
 * listeners that forward to target.onClick. unbind undoes this by clearing the activity's fields,
 * detaching the listeners and dropping target, so a second unbind throws.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class AskSharesActivity_Last_ViewBinding<T extends AskSharesActivity_Last> implements Unbinder {
  /**
   * target stays set from construction until unbind, and null marks that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These clickable views are kept here so that unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View outAskLastView;

  private View onAskLastView;

  private View inAskLastView;

  private View label1View;

  private View label2View;

  private View label3View;

  @UiThread
  public AskSharesActivity_Last_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method so that error points at the failed binding.
    view = Utils.findRequiredView(source, R.id.out_ask_last, "field 'outAskLast' and method 'onClick'");
    target.outAskLast = Utils.castView(view, R.id.out_ask_last, "field 'outAskLast'", ImageButton.class);
    outAskLastView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has settled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_ask_last, "field 'onAskLast' and method 'onClick'");
    target.onAskLast = Utils.castView(view, R.id.on_ask_last, "field 'onAskLast'", TextView.class);
    onAskLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_ask_last, "field 'inAskLast' and method 'onClick'");
    target.inAskLast = Utils.castView(view, R.id.in_ask_last, "field 'inAskLast'", ImageView.class);
    inAskLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which looks up and casts in a
    // single step.
    target.etArticle = Utils.findRequiredViewAsType(source, R.id.etArticle, "field 'etArticle'", EditText.class);
    target.RecyclerAskLast = Utils.findRequiredViewAsType(source, R.id.Recycler_ask_last, "field 'RecyclerAskLast'", RecyclerView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.label1, "field 'label1' and method 'onClick'");
    target.label1 = Utils.castView(view, R.id.label1, "field 'label1'", TextView.class);
    label1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label2, "field 'label2' and method 'onClick'");
    target.label2 = Utils.castView(view, R.id.label2, "field 'label2'", TextView.class);
    label2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label3, "field 'label3' and method 'onClick'");
    target.label3 = Utils.castView(view, R.id.label3, "field 'label3'", TextView.class);
    label3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityAskShares = Utils.findRequiredViewAsType(source, R.id.activity_ask_shares, "field 'activityAskShares'", LinearLayout.class);
    target.loadingFb = Utils.findRequiredViewAsType(source, R.id.loading_fb, "field 'loadingFb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again fails here before any fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outAskLast = null;
    target.onAskLast = null;
    target.inAskLast = null;
    target.etArticle = null;
    target.RecyclerAskLast = null;
    target.tag = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.activityAskShares = null;
    target.loadingFb = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    outAskLastView.setOnClickListener(null);
    outAskLastView = null;
    onAskLastView.setOnClickListener(null);
    onAskLastView = null;
    inAskLastView.setOnClickListener(null);
    inAskLastView = null;
    label1View.setOnClickListener(null);
    label1View = null;
    label2View.setOnClickListener(null);
    label2View = null;
    label3View.setOnClickListener(null);
    label3View = null;

    this.target = null;
  }
}
