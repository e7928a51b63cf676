/*
 * Looks up the answer-details screen's views in a source view, stores them in the target
 * activity's fields and routes clicks on five of them to the activity's single onViewClicked
 * handler. The constructor does every lookup at once, so a layout missing any listed id fails at
 * bind time rather than later. The private View fields keep the clickable views so unbind can
 * detach their listeners after the target fields are cleared. unbind may run only once per
 * instance: afterwards target is null and a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HYAnswerDetailsActivity_ViewBinding<T extends HYAnswerDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value is how unbind recognises that
   * the bindings were already released.
   */
  protected T target;

  /**
   * Each private View field holds a view that received a click listener, so unbind can remove that
   * listener even for views with no field on the target.
   */
  private View problemFxView;

  private View answerDetailsImgView;

  private View problemOnlookersView;

  private View submitAnswerView;

  private View outLogView;

  @UiThread
  public HYAnswerDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, putting the description string into the error
    // so the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.problem_fx, "field 'problemFx' and method 'onViewClicked'");
    target.problemFx = Utils.castView(view, R.id.problem_fx, "field 'problemFx'", ImageView.class);
    problemFxView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same handler, which must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_details_img, "field 'answerDetailsImg' and method 'onViewClicked'");
    target.answerDetailsImg = Utils.castView(view, R.id.answer_details_img, "field 'answerDetailsImg'", CircleImageView.class);
    answerDetailsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one call, and a view of the wrong
    // type also fails here.
    target.answerDetailsName = Utils.findRequiredViewAsType(source, R.id.answer_details_name, "field 'answerDetailsName'", TextView.class);
    target.answerDetailsCreatetime = Utils.findRequiredViewAsType(source, R.id.answer_details_Createtime, "field 'answerDetailsCreatetime'", TextView.class);
    target.answerDetailsLabel = Utils.findRequiredViewAsType(source, R.id.answer_details_label, "field 'answerDetailsLabel'", TextView.class);
    target.problemContent = Utils.findRequiredViewAsType(source, R.id.problem_content, "field 'problemContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.problem_onlookers, "field 'problemOnlookers' and method 'onViewClicked'");
    target.problemOnlookers = Utils.castView(view, R.id.problem_onlookers, "field 'problemOnlookers'", TextView.class);
    problemOnlookersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.problemPeople = Utils.findRequiredViewAsType(source, R.id.problem_people, "field 'problemPeople'", TextView.class);
    target.problemNoReply = Utils.findRequiredViewAsType(source, R.id.problem_no_reply, "field 'problemNoReply'", TextView.class);
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", PullRecyclerView.class);
    target.problemNoOnlookers = Utils.findRequiredViewAsType(source, R.id.problem_no_onlookers, "field 'problemNoOnlookers'", LinearLayout.class);
    target.problemScrollView = Utils.findRequiredViewAsType(source, R.id.problem_scrollView, "field 'problemScrollView'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_answer, "field 'submitAnswer' and method 'onViewClicked'");
    target.submitAnswer = Utils.castView(view, R.id.submit_answer, "field 'submitAnswer'", LinearLayout.class);
    submitAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.problemFreeReply = Utils.findRequiredViewAsType(source, R.id.problem_free_reply, "field 'problemFreeReply'", TextView.class);
    target.problemReply = Utils.findRequiredViewAsType(source, R.id.problem_reply, "field 'problemReply'", TextView.class);
    // out_log is bound only for its click, so the view is kept in outLogView but never assigned to
    // the target.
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

    // Clearing the target's fields stops the activity from keeping the view tree reachable after
    // unbinding.
    target.problemFx = null;
    target.answerDetailsImg = null;
    target.answerDetailsName = null;
    target.answerDetailsCreatetime = null;
    target.answerDetailsLabel = null;
    target.problemContent = null;
    target.problemOnlookers = null;
    target.problemPeople = null;
    target.problemNoReply = null;
    target.concernedGridView = null;
    target.problemNoOnlookers = null;
    target.problemScrollView = null;
    target.submitAnswer = null;
    target.problemFreeReply = null;
    target.problemReply = null;

    // Each anonymous listener captures target, so removing the listeners breaks the reference from
    // the views back to the activity.
    problemFxView.setOnClickListener(null);
    problemFxView = null;
    answerDetailsImgView.setOnClickListener(null);
    answerDetailsImgView = null;
    problemOnlookersView.setOnClickListener(null);
    problemOnlookersView = null;
    submitAnswerView.setOnClickListener(null);
    submitAnswerView = null;
    outLogView.setOnClickListener(null);
    outLogView = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
