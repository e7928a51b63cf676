/*
 * Fills the fragment's four view fields from the inflated layout and routes clicks on the
 * ask-questions image to onViewClicked. unbind reverses this by clearing the fields and removing
 * the listener, and it may run only once per binding.
 */
package com.albefen.jiuducaijing.fragment.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class TeacherAnswerFragment_ViewBinding<T extends TeacherAnswerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View askQuestionsView;

  @UiThread
  public TeacherAnswerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type.
    target.MyAleradyAnswer = Utils.findRequiredViewAsType(source, R.id.My_alerady_answer, "field 'MyAleradyAnswer'", PullRecyclerView.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
    target.AlreadyAnswerPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.AlreadyAnswer_PullRefreshLayout, "field 'AlreadyAnswerPullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.financial_circle_ask_questions, "field 'financialCircleAskQuestions' and method 'onViewClicked'");
    target.financialCircleAskQuestions = Utils.castView(view, R.id.financial_circle_ask_questions, "field 'financialCircleAskQuestions'", ImageView.class);
    askQuestionsView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the
    // questions screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.MyAleradyAnswer = null;
    target.alreadyBj = null;
    target.AlreadyAnswerPullRefreshLayout = null;
    target.financialCircleAskQuestions = null;

    askQuestionsView.setOnClickListener(null);
    askQuestionsView = null;

    this.target = null;
  }
}
