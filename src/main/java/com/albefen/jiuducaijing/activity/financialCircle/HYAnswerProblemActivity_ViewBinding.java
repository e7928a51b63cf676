/*
 * Binds the answer form's text field, submit button, rules link, prompt and rule container into
 * the target activity, and sends clicks on submit, the rules link and the out_log view to its
 * onViewClicked. Clickable views are also kept in private fields so unbind can remove their
 * listeners. unbind clears the target fields, then the listeners, then target itself, and a second
 * call throws IllegalStateException.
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

public class HYAnswerProblemActivity_ViewBinding<T extends HYAnswerProblemActivity> implements Unbinder {
  protected T target;

  private View answerSubmitView;

  private View answerProtocolView;

  private View outLogView;

  @UiThread
  public HYAnswerProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws if the id is missing or has another type, so the layout must
    // contain all of them.
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.answer_submit, "field 'answerSubmit' and method 'onViewClicked'");
    target.answerSubmit = Utils.castView(view, R.id.answer_submit, "field 'answerSubmit'", TextView.class);
    answerSubmitView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which backs up the activity's own disabling of submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_protocol, "field 'answerProtocol' and method 'onViewClicked'");
    target.answerProtocol = Utils.castView(view, R.id.answer_protocol, "field 'answerProtocol'", TextView.class);
    answerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answerPrompt = Utils.findRequiredViewAsType(source, R.id.answer_prompt, "field 'answerPrompt'", TextView.class);
    target.answerRule = Utils.findRequiredViewAsType(source, R.id.answer_rule, "field 'answerRule'", LinearLayout.class);
    // out_log has no target field; outLogView is the only reference kept to it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerContent = null;
    target.answerSubmit = null;
    target.answerProtocol = null;
    target.answerPrompt = null;
    target.answerRule = null;

    // Removing the listeners drops the captured target reference held by each view.
    answerSubmitView.setOnClickListener(null);
    answerSubmitView = null;
    answerProtocolView.setOnClickListener(null);
    answerProtocolView = null;
    outLogView.setOnClickListener(null);
    outLogView = null;

    this.target = null;
  }
}
