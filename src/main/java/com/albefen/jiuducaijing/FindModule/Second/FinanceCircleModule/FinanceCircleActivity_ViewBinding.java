/*
 * Binds the finance circle screen's views to fields of a FinanceCircleActivity and routes taps on
 * the reply row to the activity's onClick. The constructor looks up each view by id in the source
 * view and assigns it. unbind reverses this by nulling every field and detaching the click
 * listener, and it may run only once per binding.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule;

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

  /**
   * Kept separately so that unbind can still detach the click listener after the activity's own
   * reply field has been cleared.
   */
  private View replyView;

  @UiThread
  public FinanceCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webFinance = Utils.findRequiredViewAsType(source, R.id.web_Finance, "field 'webFinance'", WebView.class);
    target.outFinanceCircle = Utils.findRequiredViewAsType(source, R.id.out_FinanceCircle, "field 'outFinanceCircle'", LinearLayout.class);
    target.financeSearch = Utils.findRequiredViewAsType(source, R.id.finance_search, "field 'financeSearch'", TextView.class);
    target.viewpoint = Utils.findRequiredViewAsType(source, R.id.viewpoint, "field 'viewpoint'", LinearLayout.class);
    target.Askshares = Utils.findRequiredViewAsType(source, R.id.Ask_shares, "field 'Askshares'", LinearLayout.class);
    View view;
    // The reply view is looked up once as a plain View, so the same instance both fills the field
    // and receives the listener. A missing id throws at bind time with this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onClick'");
    target.reply = Utils.castView(view, R.id.reply, "field 'reply'", LinearLayout.class);
    replyView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before it calls the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.pageLoadingLayout = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'pageLoadingLayout'", LinearLayout.class);
    target.loadErrorLayout = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'loadErrorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webFinance = null;
    target.outFinanceCircle = null;
    target.financeSearch = null;
    target.viewpoint = null;
    target.Askshares = null;
    target.reply = null;
    target.myProgressBar = null;
    target.pageLoadingLayout = null;
    target.loadErrorLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    replyView.setOnClickListener(null);
    replyView = null;

    this.target = null;
  }
}
