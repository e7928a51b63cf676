/*
 * Connects HYUserAnswerDetailsActivity to its layout. The constructor looks up each view by id in
 * source, casts it and stores it in the activity's field. It gives the four clickable views
 * DebouncingOnClickListeners that forward to onViewClicked. unbind undoes this by nulling the
 * activity's fields and detaching the listeners; it can run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HYUserAnswerDetailsActivity_ViewBinding<T extends HYUserAnswerDetailsActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null after unbind.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the click listeners.
   */
  private View moneyDivideView;

  private View distributionView;

  private View distributionOnView;

  private View outQuestionsDetailsView;

  @UiThread
  public HYUserAnswerDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has another type.
    target.answerDetailsImg = Utils.findRequiredViewAsType(source, R.id.answer_details_img, "field 'answerDetailsImg'", CircleImageView.class);
    target.answerDetailsName = Utils.findRequiredViewAsType(source, R.id.answer_details_name, "field 'answerDetailsName'", TextView.class);
    target.answerDetailsCreatetime = Utils.findRequiredViewAsType(source, R.id.answer_details_Createtime, "field 'answerDetailsCreatetime'", TextView.class);
    target.answerDetailsLabel = Utils.findRequiredViewAsType(source, R.id.answer_details_label, "field 'answerDetailsLabel'", TextView.class);
    target.tvQuestionsDetailsTitel = Utils.findRequiredViewAsType(source, R.id.tv_questions_details_titel, "field 'tvQuestionsDetailsTitel'", TextView.class);
    target.questionsWhy = Utils.findRequiredViewAsType(source, R.id.questions_why, "field 'questionsWhy'", TextView.class);
    // A view that is both a field and a click target is looked up and cast in two steps, so the
    // raw view stays available for its listener.
    view = Utils.findRequiredView(source, R.id.money_divide, "field 'moneyDivide' and method 'onViewClicked'");
    target.moneyDivide = Utils.castView(view, R.id.money_divide, "field 'moneyDivide'", TextView.class);
    moneyDivideView = view;
    // Butter Knife's debouncing listener lets rapid repeat taps through as a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.MyQuestionDetails = Utils.findRequiredViewAsType(source, R.id.My_question_details, "field 'MyQuestionDetails'", PullRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.distribution, "field 'distribution' and method 'onViewClicked'");
    target.distribution = Utils.castView(view, R.id.distribution, "field 'distribution'", TextView.class);
    distributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_on, "field 'distributionOn' and method 'onViewClicked'");
    target.distributionOn = Utils.castView(view, R.id.distribution_on, "field 'distributionOn'", TextView.class);
    distributionOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMyQuestionsOn = Utils.findRequiredViewAsType(source, R.id.ll_my_questions_on, "field 'llMyQuestionsOn'", LinearLayout.class);
    target.pullQuestionsDetails = Utils.findRequiredViewAsType(source, R.id.pull_questions_details, "field 'pullQuestionsDetails'", PullRefreshLayout.class);
    target.questionsTite = Utils.findRequiredViewAsType(source, R.id.questions_tite, "field 'questionsTite'", TextView.class);
    // out_questions_details has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.out_questions_details, "method 'onViewClicked'");
    outQuestionsDetailsView = view;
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
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerDetailsImg = null;
    target.answerDetailsName = null;
    target.answerDetailsCreatetime = null;
    target.answerDetailsLabel = null;
    target.tvQuestionsDetailsTitel = null;
    target.questionsWhy = null;
    target.moneyDivide = null;
    target.number = null;
    target.MyQuestionDetails = null;
    target.distribution = null;
    target.distributionOn = null;
    target.llMyQuestionsOn = null;
    target.pullQuestionsDetails = null;
    target.questionsTite = null;

    // The saved views still hold their listeners after the fields are nulled, so each listener is
    // detached here.
    moneyDivideView.setOnClickListener(null);
    moneyDivideView = null;
    distributionView.setOnClickListener(null);
    distributionView = null;
    distributionOnView.setOnClickListener(null);
    distributionOnView = null;
    outQuestionsDetailsView.setOnClickListener(null);
    outQuestionsDetailsView = null;

    // Nulling target is what makes a later unbind throw.
    this.target = null;
  }
}
