/*
 * Connects FreeQuestionFragment's @BindView fields and its @OnClick method to views in the
 * inflated layout, and undoes both in unbind. The constructor looks up each view by id and fails
 * if a required view is missing or has the wrong type. Clicks on the ask-questions view reach
 * onViewClicked through a DebouncingOnClickListener. unbind clears the fields and the listener
 * exactly once; a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.fragment.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class FreeQuestionFragment_ViewBinding<T extends FreeQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View askQuestionsView;

  @UiThread
  public FreeQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.MyAleradyAnswer = Utils.findRequiredViewAsType(source, R.id.My_alerady_answer, "field 'MyAleradyAnswer'", PullRecyclerView.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
    target.AlreadyAnswerPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.AlreadyAnswer_PullRefreshLayout, "field 'AlreadyAnswerPullRefreshLayout'", PullRefreshLayout.class);
    askQuestionsView = Utils.findRequiredView(source, R.id.financial_circle_ask_questions, "method 'onViewClicked'");
    askQuestionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.MyAleradyAnswer = null;
    target.alreadyBj = null;
    target.AlreadyAnswerPullRefreshLayout = null;

    askQuestionsView.setOnClickListener(null);
    askQuestionsView = null;

    this.target = null;
  }
}
