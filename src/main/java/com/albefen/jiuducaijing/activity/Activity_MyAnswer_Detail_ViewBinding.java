/*
 * Binds Activity_MyAnswer_Detail's seven views from a source view and links taps on cancel to the
 * no-argument target.onClick(), which finishes the screen. Only cancel gets a listener, so it
 * alone is kept in viewCancel for removal in unbind. The other six are plain required lookups that
 * throw if the id is missing or the view has another type. unbind nulls every bound field and
 * target, and it throws if called again.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class Activity_MyAnswer_Detail_ViewBinding<T extends Activity_MyAnswer_Detail> implements Unbinder {
  protected T target;

  private View viewCancel;

  @UiThread
  public Activity_MyAnswer_Detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", LinearLayout.class);
    viewCancel = view;
    // A debounced listener, so repeat taps that arrive before the main thread re-enables clicks
    // are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvAnwserDetail = Utils.findRequiredViewAsType(source, R.id.tv_anwser_detail, "field 'tvAnwserDetail'", TextView.class);
    target.ivAnswerIcon = Utils.findRequiredViewAsType(source, R.id.iv_answerIcon, "field 'ivAnswerIcon'", RoundViews.class);
    target.tvAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_answerName, "field 'tvAnswerName'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    target.tvAnswerLike = Utils.findRequiredViewAsType(source, R.id.tv_answer_like, "field 'tvAnswerLike'", TextView.class);
    target.tvAnswerComment = Utils.findRequiredViewAsType(source, R.id.tv_answer_comment, "field 'tvAnswerComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.tvAnwserDetail = null;
    target.ivAnswerIcon = null;
    target.tvAnswerName = null;
    target.tvAnswerContent = null;
    target.tvAnswerLike = null;
    target.tvAnswerComment = null;

    // Removing the listener drops the anonymous class that captures target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
