/*
 * Binds the question form's submit button, title and price fields and four category tabs into the
 * target activity. Clicks on submit, the tabs and the out_log view go to its single onViewClicked,
 * which switches on the view id. The constructor looks up every view at once and keeps each
 * clickable one in a private field; unbind later uses those fields to remove the listeners after
 * clearing the target's fields. unbind may be called once: it ends by clearing target, and a
 * further call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYQuestionsActivity_ViewBinding<T extends HYQuestionsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach listeners; the four tab fields mirror the target's tab views,
   * while outLogView has no target counterpart.
   */
  private View questionsSubmitView;

  private View questionsStockView;

  private View questionsFuturesView;

  private View questionsGoldView;

  private View questionsExchangeView;

  private View outLogView;

  @UiThread
  public HYQuestionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.questions_submit, "field 'questionsSubmit' and method 'onViewClicked'");
    target.questionsSubmit = Utils.castView(view, R.id.questions_submit, "field 'questionsSubmit'", LinearLayout.class);
    questionsSubmitView = view;
    // Debouncing drops a second click that arrives before the first is handled, keeping a quick
    // double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and price fields take no clicks, so they are fetched and cast in a single call.
    target.questionsTitle = Utils.findRequiredViewAsType(source, R.id.questions_title, "field 'questionsTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.questions_stock, "field 'questionsStock' and method 'onViewClicked'");
    target.questionsStock = Utils.castView(view, R.id.questions_stock, "field 'questionsStock'", TextView.class);
    questionsStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_futures, "field 'questionsFutures' and method 'onViewClicked'");
    target.questionsFutures = Utils.castView(view, R.id.questions_futures, "field 'questionsFutures'", TextView.class);
    questionsFuturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_gold, "field 'questionsGold' and method 'onViewClicked'");
    target.questionsGold = Utils.castView(view, R.id.questions_gold, "field 'questionsGold'", TextView.class);
    questionsGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_exchange, "field 'questionsExchange' and method 'onViewClicked'");
    target.questionsExchange = Utils.castView(view, R.id.questions_exchange, "field 'questionsExchange'", TextView.class);
    questionsExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.questionsPrice = Utils.findRequiredViewAsType(source, R.id.questions_price, "field 'questionsPrice'", EditText.class);
    // out_log is bound only for its click; no target field receives it.
    view = Utils.findRequiredView(source, R.id.out_log, "method 'onViewClicked'");
    outLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guard is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionsSubmit = null;
    target.questionsTitle = null;
    target.questionsStock = null;
    target.questionsFutures = null;
    target.questionsGold = null;
    target.questionsExchange = null;
    target.questionsPrice = null;

    // Each listener captures target, so clearing the listeners removes the views' path back to the
    // activity.
    questionsSubmitView.setOnClickListener(null);
    questionsSubmitView = null;
    questionsStockView.setOnClickListener(null);
    questionsStockView = null;
    questionsFuturesView.setOnClickListener(null);
    questionsFuturesView = null;
    questionsGoldView.setOnClickListener(null);
    questionsGoldView = null;
    questionsExchangeView.setOnClickListener(null);
    questionsExchangeView = null;
    outLogView.setOnClickListener(null);
    outLogView = null;

    this.target = null;
  }
}
