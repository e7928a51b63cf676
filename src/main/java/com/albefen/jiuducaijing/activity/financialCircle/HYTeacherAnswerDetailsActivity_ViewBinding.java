/*
 * Connects HYTeacherAnswerDetailsActivity to its layout. The constructor finds each view by id
 * inside source, casts it and stores it in the matching activity field. It also sets click
 * listeners on submit_answer and out_answer_details that forward to onViewClicked. References to
 * those two clickable views are kept so that unbind can detach their listeners. unbind clears
 * every field and listener, and calling it a second time throws because target is already null by
 * then.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HYTeacherAnswerDetailsActivity_ViewBinding<T extends HYTeacherAnswerDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener after the activity field has been
     * cleared.
     */
    private View submitAnswerView;

    private View outAnswerDetailsView;

    /**
     * source is expected to be the inflated layout root. When an id is absent, findRequiredView
     * throws, and the quoted string names the field or method in the message.
     */
    @UiThread
    public HYTeacherAnswerDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // submit_answer is both a field and a click target, so it is found untyped first, then
        // cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.submit_answer, "field 'submitAnswer' and method 'onViewClicked'");
        target.submitAnswer = Utils.castView(view, R.id.submit_answer, "field 'submitAnswer'", LinearLayout.class);
        submitAnswerView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAnswerMoney = Utils.findRequiredViewAsType(source, R.id.tv_answer_money, "field 'tvAnswerMoney'", TextView.class);
        target.tvAnswerInstructions = Utils.findRequiredViewAsType(source, R.id.tv_answer_instructions, "field 'tvAnswerInstructions'", TextView.class);
        target.answerMony = Utils.findRequiredViewAsType(source, R.id.answer_mony, "field 'answerMony'", LinearLayout.class);
        target.answerDetailsImg = Utils.findRequiredViewAsType(source, R.id.answer_details_img, "field 'answerDetailsImg'", CircleImageView.class);
        target.answerDetailsName = Utils.findRequiredViewAsType(source, R.id.answer_details_name, "field 'answerDetailsName'", TextView.class);
        target.answerDetailsCreatetime = Utils.findRequiredViewAsType(source, R.id.answer_details_Createtime, "field 'answerDetailsCreatetime'", TextView.class);
        target.answerDetailsLabel = Utils.findRequiredViewAsType(source, R.id.answer_details_label, "field 'answerDetailsLabel'", TextView.class);
        target.answerDetailsTite = Utils.findRequiredViewAsType(source, R.id.answer_details_tite, "field 'answerDetailsTite'", TextView.class);
        target.answerDetailsTime = Utils.findRequiredViewAsType(source, R.id.answer_details_time, "field 'answerDetailsTime'", TextView.class);
        target.myAnswerContent = Utils.findRequiredViewAsType(source, R.id.my_answer_content, "field 'myAnswerContent'", ExpandableTextView.class);
        target.myAnswer = Utils.findRequiredViewAsType(source, R.id.my_answer, "field 'myAnswer'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.answerTeacher = Utils.findRequiredViewAsType(source, R.id.answer_teacher, "field 'answerTeacher'", PullRecyclerView.class);
        target.pullQuestionsDetails = Utils.findRequiredViewAsType(source, R.id.pull_questions_details, "field 'pullQuestionsDetails'", PullRefreshLayout.class);
        target.problemNoReply = Utils.findRequiredViewAsType(source, R.id.problem_no_reply, "field 'problemNoReply'", TextView.class);
        target.problemReply = Utils.findRequiredViewAsType(source, R.id.problem_reply, "field 'problemReply'", TextView.class);
        // The exit button has no field in the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.out_answer_details, "method 'onViewClicked'");
        outAnswerDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of this method, so this guard rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the view tree.
        target.submitAnswer = null;
        target.tvAnswerMoney = null;
        target.tvAnswerInstructions = null;
        target.answerMony = null;
        target.answerDetailsImg = null;
        target.answerDetailsName = null;
        target.answerDetailsCreatetime = null;
        target.answerDetailsLabel = null;
        target.answerDetailsTite = null;
        target.answerDetailsTime = null;
        target.myAnswerContent = null;
        target.myAnswer = null;
        target.appBarLayout = null;
        target.answerTeacher = null;
        target.pullQuestionsDetails = null;
        target.problemNoReply = null;
        target.problemReply = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        submitAnswerView.setOnClickListener(null);
        submitAnswerView = null;
        outAnswerDetailsView.setOnClickListener(null);
        outAnswerDetailsView = null;

        this.target = null;
    }
}
