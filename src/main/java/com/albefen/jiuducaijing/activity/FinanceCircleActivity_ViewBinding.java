/*
 * Connects FinanceCircleActivity's annotated fields to views in its layout, and the reply view to
 * its onClick method. It is constructed through ButterKnife.bind in onCreate. The constructor
 * looks up each required view by id and type, and fails with the quoted field name if one is
 * missing or of the wrong class. unbind undoes this once by clearing the fields and the reply
 * listener.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class FinanceCircleActivity_ViewBinding<T extends FinanceCircleActivity> implements Unbinder {
  protected T target;

  private View replyView;

  @UiThread
  public FinanceCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webFinance = Utils.findRequiredViewAsType(source, R.id.web_Finance, "field 'webFinance'", WebView.class);
    target.outFinanceCircle = Utils.findRequiredViewAsType(source, R.id.out_FinanceCircle, "field 'outFinanceCircle'", LinearLayout.class);
    target.financeSearch = Utils.findRequiredViewAsType(source, R.id.finance_search, "field 'financeSearch'", TextView.class);
    target.viewpoint = Utils.findRequiredViewAsType(source, R.id.viewpoint, "field 'viewpoint'", LinearLayout.class);
    target.Askshares = Utils.findRequiredViewAsType(source, R.id.Ask_shares, "field 'Askshares'", LinearLayout.class);
    // The reply view is kept in replyView so that unbind can remove the listener attached here.
    View view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onClick'");
    target.reply = Utils.castView(view, R.id.reply, "field 'reply'", LinearLayout.class);
    replyView = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webFinance = null;
    target.outFinanceCircle = null;
    target.financeSearch = null;
    target.viewpoint = null;
    target.Askshares = null;
    target.reply = null;
    target.myProgressBar = null;

    replyView.setOnClickListener(null);
    replyView = null;

    this.target = null;
  }
}
