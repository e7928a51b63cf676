/*
 * Lets the user write an answer to the question whose id arrives as the pid extra, in a free or
 * paid mode chosen by the type extra. initViews only creates FollowPresenter2 and calls onStart2;
 * the form is set up in dismissLoading, so type and pid stay null until that callback has run, and
 * onViewClicked relies on type being set. A submit disables the button and calls updateFollow with
 * the answer text and pid. showLoadingState then confirms and closes the screen, while
 * hideLoadingState only re-enables the button for another try.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.FollowPresenter2;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.LoadingStateView;
import com.albefen.jiuducaijing.utils.ToastUtils;

public class HYAnswerProblemActivity extends BaseActivity<FollowPresenter2> implements LoadingStateView {
    @BindView(R.id.answer_content)
    EditText answerContent;
    @BindView(R.id.answer_submit)
    TextView answerSubmit;
    @BindView(R.id.answer_protocol)
    TextView answerProtocol;
    @BindView(R.id.answer_prompt)
    TextView answerPrompt;
    @BindView(R.id.answer_rule)
    LinearLayout answerRule;

    /**
     * Extras read in dismissLoading; the answer* fields are filled only for the paid type and stay
     * null for free.
     */
    String pid;
    String type;
    String answerType;
    String answerHeadimage;
    String answerName;
    String answerRewardprice;
    String answerFcnmesgtitle;
    String answerTimestamp;
    String answerAnswernum;
    String answerCreatetime;

    @Override
    protected void initViews() {
        presenter = new FollowPresenter2(this, context2);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        pid = bundle.getString("pid");

        // type must be non-null, since a switch on a null String throws NullPointerException; any
        // value other than free or paid keeps the layout's defaults and reads no further extras.
        switch (type) {
            case "free":
                answerContent.setHint("");
                answerPrompt.setVisibility(View.GONE);
                answerRule.setVisibility(View.GONE);
                break;
            case "paid":
                answerType = bundle.getString("answerType");
                answerHeadimage = bundle.getString("answerHeadimage");
                answerName = bundle.getString("answerName");
                answerRewardprice = bundle.getString("answerRewardprice");
                answerFcnmesgtitle = bundle.getString("answerFcnmesgtitle");
                answerTimestamp = bundle.getString("answerTimestamp");
                answerAnswernum = bundle.getString("answerAnswernum");
                answerCreatetime = bundle.getString("answerCreatetime");
                break;
        }

        // Submit starts unclickable and is enabled by the first text change below.
        answerSubmit.setClickable(false);
        // setFilters replaces any filters declared in the layout, so only the shared text filter
        // applies.
        answerContent.setFilters(new InputFilter[]{InputFilters.TEXT_FILTER});

        answerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only null is tested, not length, so even an edit that empties the field leaves
                // submit clickable; the empty case is caught again on click.
                if (s != null) {
                    answerSubmit.setClickable(true);
                } else {
                    answerSubmit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @OnClick({R.id.answer_submit, R.id.answer_protocol, R.id.out_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.answer_submit://回答提交
                if (answerContent.getText().length() > 0) {
                    switch (type) {
                        case "free":
                            // Disabled before the request so repeated taps send one answer;
                            // showLoadingState or hideLoadingState turns it back on.
                            answerSubmit.setClickable(false);
                            presenter.updateFollow(answerContent.getText().toString(), pid);
                            break;
                        case "paid":
                            // Paid answers need a confirmation, whose title warns that a question
                            // may be answered only once; cancelling sends nothing and leaves
                            // submit clickable.
                            AlertDialogBuilder alertDialog = new AlertDialogBuilder(this);
                            alertDialog.create()
                                    .setTitle("您对该问题只可作出一次回答，是否提交该答案?")
                                    .setPositiveButton("确定",v->{
                                        answerSubmit.setClickable(false);
                                        presenter.updateFollow(answerContent.getText().toString(),pid);
                                    })
                                    .setNegativeButton("取消",v->{})
                                    .show();
                            break;
                    }

                } else {
                    ToastUtils.show(this, "请输入回答内容！");
                }
                break;
            case R.id.answer_protocol://答题规则
                // Opens HYIssueActivity with url and title extras to show the answering rules.
                Intent intent = new Intent(this, HYIssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.finance-portal.example/Appfinac/answerrules?versionCode=3.2.28&appType=2");
                bundle.putString("title", "示例平台答题规则");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.out_log://返回
                finish();
                break;
        }
    }

    @Override
    public void showLoadingState() {
        answerSubmit.setClickable(true);
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.create().setTitle("您的答案已提交！")
                .setPositiveButton("确认", view -> {
                    // finish does not stop the lambda, so for paid answers the RxBus post with
                    // code 1007 and false still goes out to its subscribers; free answers post
                    // nothing.
                    finish();
                    switch (type){
                        case "paid":
                            RxBus.getInstance().postWithCode(1007, Boolean.valueOf(false));
                            break;
                    }

                })
                .show();
    }

    @Override
    public void hideLoadingState() {
        // Re-enables submit so the user can send the answer again.
        answerSubmit.setClickable(true);
    }
}
