/*
 * Shows the asker's view of one question. The header comes from the launching intent's extras and
 * the signed-in user's profile, and a paged list of answering teachers is filled through the
 * presenter's callbacks into showUserAnswerDetail. pageIndex is shared by the first load,
 * load-more and pull-to-refresh: it goes up by one after each non-empty page, and refresh and
 * showQuestionDetails reset it to 1. Once three or more teachers have answered, the distribution
 * button switches the adapter out of bountyHidden mode so amounts can be entered. The confirm
 * button then sends the non-zero amounts as JSON through replyAnswer, and several callbacks return
 * to detail mode through showQuestionDetails.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AnswerRewardAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.AnswerPresenter4;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.UserAnswerDetailView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout fields below are filled by HYUserAnswerDetailsActivity_ViewBinding through their
 * BindView ids; presenter is the AnswerPresenter4 created in initViews.
 */
public class HYUserAnswerDetailsActivity extends BaseActivity<AnswerPresenter4> implements UserAnswerDetailView {

    @BindView(R.id.answer_details_img)
    CircleImageView answerDetailsImg;
    @BindView(R.id.answer_details_name)
    TextView answerDetailsName;
    @BindView(R.id.answer_details_Createtime)
    TextView answerDetailsCreatetime;
    @BindView(R.id.answer_details_label)
    TextView answerDetailsLabel;
    @BindView(R.id.tv_questions_details_titel)
    TextView tvQuestionsDetailsTitel;
    @BindView(R.id.questions_why)
    TextView questionsWhy;
    @BindView(R.id.money_divide)
    TextView moneyDivide;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.My_question_details)
    PullRecyclerView MyQuestionDetails;
    @BindView(R.id.distribution)
    TextView distribution;
    @BindView(R.id.distribution_on)
    TextView distributionOn;
    @BindView(R.id.pull_questions_details)
    PullRefreshLayout pullQuestionsDetails;
    @BindView(R.id.ll_my_questions_on)
    LinearLayout llMyQuestionsOn;
    @BindView(R.id.questions_tite)
    TextView questionsTite;
    AnswerRewardAdapter teacherAdapter;
    /**
     * Cleared and rebuilt on each confirmed distribution; it holds one money/id map per teacher
     * whose amount is above zero.
     */
    List<Map<String, Object>> distributionList = new ArrayList();

    /**
     * Most of these are set from extras in dismissLoading. resultProblemId instead comes from the
     * first-page response and is the id sent with replyAnswer and collectAnswer, and money is
     * scratch space for the distribution loop.
     */
    String answerNum, createTime, questionTitle, isValueNum, resultProblemId, problemId, timestamp, watchCount, proStatus, money, classifyName;
    /**
     * Parsed from the "rewardprice" extra and shown as the title's reward suffix.
     */
    public int rewardPrice;
    /**
     * Set to "0" for a teacher row that has no answer id.
     */
    String answerId;

    String waitTimeText = "";// 最后要显示的等待时间

    int waitSeconds = 0;  //等待的时间
    /**
     * Starts true and is set false only when a refreshed first page holds at least 3 teachers;
     * nothing sets it back to true.
     */
    boolean notEnoughTeachers = true;  //老师数量是否满足3个
    /**
     * Set back to true only in hideUserAnswerDetailLoading and refreshUserAnswerDetail. Until one
     * of those runs, a further confirm tap only hides the keyboard.
     */
    boolean canSubmitDistribution = true;   //点击确认分配之后禁止再次点击
    /**
     * 1-based page number passed to loadAnswerDetails.
     */
    private int pageIndex = 1;


    @Override
    protected void initViews() {
        // initViews only builds the presenter and calls onStart2; the screen itself is set up in
        // dismissLoading.
        presenter = new AnswerPresenter4(this, context2);
        presenter.onStart2();
    }

    /**
     * Reads the extras, fills the header, requests the first page and wires the list, load-more
     * and refresh listeners. It expects extras to be present and "rewardprice" to hold an integer
     * string, since Integer.parseInt throws NumberFormatException otherwise.
     */
    @Override
    public void dismissLoading() {
        //分页查询回答问题老师的信息
        Bundle bundle = this.getIntent().getExtras();
        answerNum = bundle.getString("answernum");
        rewardPrice = Integer.parseInt(bundle.getString("rewardprice"));
        createTime = bundle.getString("createtime");
        questionTitle = bundle.getString("fcnmesgtitle");
        timestamp = bundle.getString("timestamp");
        proStatus = bundle.getString("prostatus");
        watchCount = bundle.getString("watchcount");
        isValueNum = bundle.getString("isvaluenum");
        problemId = bundle.getString("problemid");
        classifyName = bundle.getString("classifyName");
        answerDetailsCreatetime.setText(createTime);
        // With title Q and rewardPrice 50 the full text is "Q(价值50钻)"; the bare title is passed as
        // the prefix together with a grey colour.
        if(questionTitle!=null) {
            SpanUtils.setColorAfterPrefix(tvQuestionsDetailsTitel,
                    questionTitle + "(价值" + rewardPrice + "钻)",
                    questionTitle,
                    "#ff999999"
            );
        }
        // The head image is loaded only for a non-empty URL, and Picasso shows R.mipmap.notlogin
        // if the load fails.
        if (!TextUtils.isEmpty(UserInfo.getPerson().getHeadimage())) {
            Picasso.with(context2).load(UserInfo.getPerson().getHeadimage()).error(R.mipmap.notlogin).into(answerDetailsImg);
        }
        answerDetailsName.setText(UserInfo.getPerson().getNickname() + "");
        answerDetailsLabel.setText(classifyName);

        // The response arrives through showUserAnswerDetail, or through one of the other view
        // callbacks.
        presenter.loadAnswerDetails(problemId, pageIndex);

        MyQuestionDetails.setPullFreshLayout(pullQuestionsDetails);
        // canScrollVertically returns false, so this layout manager never scrolls the list
        // vertically by itself.
        MyQuestionDetails.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter gets proStatus from the extras; its bountyHidden and rewardStatus fields are
        // read by this activity's click handlers.
        teacherAdapter = new AnswerRewardAdapter(proStatus);
        teacherAdapter.bindToRecyclerView(MyQuestionDetails);
        teacherAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserAnswerDetailsBean.ResultBean.answerTeacher bean = (UserAnswerDetailsBean.ResultBean.answerTeacher) adapter.getData().get(position);
            // A userType of "2" is passed to openUserHomepage as true.
            UserHomepageUtils.openUserHomepage(context2, bean.getUserId(), "2".equals(bean.getUserType()));
        });
        //底部加载更多
        teacherAdapter.setOnLoadMoreListener(()->{
            // pageIndex has already been advanced past the last non-empty page, so this asks for
            // the next page.
            presenter.loadAnswerDetails(problemId, pageIndex);
        });
        pullQuestionsDetails.setOnRefreshListener(() -> {
            // Refresh works only in detail mode; in edit mode the spinner is stopped at once and
            // the list with its entered amounts is left as it is.
            if (teacherAdapter.bountyHidden) {
                pageIndex = 1;
                presenter.loadAnswerDetails(problemId, pageIndex); //分页查询回答问题老师的信息
            } else {
                pullQuestionsDetails.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_questions_details;
    }


    @OnClick({R.id.out_questions_details, R.id.distribution_on, R.id.distribution, R.id.money_divide})
    public void onViewClicked(View view) {
        // Handles the four views bound in the binding class.
        switch (view.getId()) {
            case R.id.out_questions_details:
                // Back leaves the screen when there are fewer than three teachers or the screen is
                // in detail mode; in edit mode it returns to detail mode instead.
                if (notEnoughTeachers) {
                    this.finish();
                } else if (!notEnoughTeachers) {
                    if (!teacherAdapter.bountyHidden) {
                        showQuestionDetails();
                    } else if (teacherAdapter.bountyHidden) {
                        this.finish();
                    }
                }
                break;
            case R.id.distribution_on:
                // rewardStatus "3", "2" and "1" each have their own branch; any other value does
                // nothing.
                if ("3".equals(teacherAdapter.rewardStatus)) { //"3":赏金金额等于输入金额
                    if (canSubmitDistribution) {
                        // The flag is cleared before the request is sent, so repeated taps send at
                        // most one request.
                        canSubmitDistribution = false;
                        //点击分配后，添加算法，分配金额
                        Gson gson = new Gson();
                        distributionList.clear();
                        // Rows with money 30, 0 and 20 and ids a, null and c yield two entries,
                        // money 30 with id a and money 20 with id c. The middle row is dropped by
                        // the above-zero test, although its null id would have been sent as "0".
                        for (int i = 0; i < teacherAdapter.getData().size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            money = String.valueOf(teacherAdapter.getData().get(i).getMoney());
                            if (teacherAdapter.getData().get(i).getAnswerid() == null) {
                                answerId = "0";
                            } else {
                                answerId = teacherAdapter.getData().get(i).getAnswerid();
                            }
                            map.put("money", money);
                            map.put("id", answerId);
                            if (teacherAdapter.getData().get(i).getMoney() > 0) {
                                distributionList.add(map);
                            }
                        }
                        String mapToText = gson.toJson(distributionList);
                        // resultProblemId is set only after a first page has loaded.
                        presenter.replyAnswer(resultProblemId, mapToText);
                        LogUtils.logInfo("PurchaseProblem", mapToText);
                    }
                    // The keyboard is hidden on every status-"3" tap, even when the flag stops a
                    // second request.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else if ("2".equals(teacherAdapter.rewardStatus)) { //分配金额超出
                    ToastUtils.show(getApplicationContext(), "超出分配金额，请重新分配");
                } else if ("1".equals(teacherAdapter.rewardStatus)) { //还有剩余金额未分配完
                    ToastUtils.show(getApplicationContext(), "还有剩余金额未分配");

                }
                break;
            case R.id.distribution:
                // With three or more teachers, and only from detail mode, this enters edit mode.
                // The adapter redraws its rows with bountyHidden false, the confirm and even-split
                // buttons appear, and the distribution button and wait text are hidden.
                if (notEnoughTeachers) {
                    ToastUtils.show(getApplicationContext(), "回答老师少于3人，暂时无法分配赏金");
                }
                if (!notEnoughTeachers) {
                    if (teacherAdapter.bountyHidden) {
                        teacherAdapter.bountyHidden = false;
                        questionsTite.setText("赏金分配");
                        teacherAdapter.notifyDataSetChanged();
                        //列表可选
                        distributionOn.setVisibility(View.VISIBLE);
                        distribution.setVisibility(View.GONE);
                        questionsWhy.setVisibility(View.GONE);
                        moneyDivide.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.money_divide:
                // On confirm, collectAnswer is called with resultProblemId and the keyboard is
                // hidden; the cancel handler is empty.
                new AlertDialogBuilder(this)
                        .create()
                        .setTitle(" ")
                        .setMessage("您确定要平均分配赏金?\n\n\n")
                        .setPositiveButton("确认", view1 -> {
                            presenter.collectAnswer(resultProblemId);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        })
                        .setNegativeButton("取消", view12 -> {

                        })
                        .show();
                break;
        }
    }

    /**
     * 网络请求结果显示
     */
    @Override
    public void showUserAnswerDetail(UserAnswerDetailsBean data, boolean isRefresh) {
        // The spinner is stopped for every result, first page or appended page.
        pullQuestionsDetails.setRefreshing(false);
        // isRefresh means a first page: the list is replaced and the teacher count, wait time and
        // status texts are recomputed; otherwise rows are only appended.
        if (isRefresh) {
            resultProblemId = data.getResult().getProblemid();
            teacherAdapter.setNewData(data.getResult().getAnswerteacher());
            if (data.getResult().getAnswerteacher() != null && data.getResult().getAnswerteacher().size() >= 3) {
                notEnoughTeachers = false;
            }
            // An empty timestamp or the literal "null" is skipped, and waitSeconds then keeps its
            // earlier value.
            if (!TextUtils.isEmpty(data.getResult().getTimestamp()) && !("null".equals(data.getResult().getTimestamp()))) {
                //剩余秒数换算成小时和分钟
                waitSeconds = Integer.parseInt(data.getResult().getTimestamp());
                long day = waitSeconds / (60 * 60 * 24);
                // day and hour serve only to get minute. The displayed hours are waitSeconds /
                // 3600, so 90000 gives day 1, hour 1, minute 0 and "25小时0分钟", while 1500 gives
                // "25分钟".
                long hour = (waitSeconds - day * (60 * 60 * 24)) / (60 * 60);
                long minute = (waitSeconds - day * (60 * 60 * 24) - hour * (60 * 60)) / 60;
                if (waitSeconds < 60 * 60) {
                    waitTimeText = waitSeconds / 60 + "分钟";
                } else {
                    waitTimeText = waitSeconds / (60 * 60) + "小时" + minute + "分钟";
                }
            }
            // The status is taken from the response, not from the prostatus extra; only "2" shows
            // the llMyQuestionsOn bar.
            switch (data.getResult().getProstatus()) {
                case "0":
                    number.setText("问题未开始");
                    questionsWhy.setText("问题审核中");
                    llMyQuestionsOn.setVisibility(View.GONE);
                    break;
                case "1":  //Mention 已提出
                    SpanUtils.setColorForMatches(number,
                            "等待老师回答,有" + data.getResult().getAnswernum() + "个老师参与了回答",
                            data.getResult().getAnswernum() + "个老师", //需要着色的字符
                            "#ffbe2632"
                    );
                    // When no wait time is known or it is zero, the hint is hidden instead.
                    if (waitSeconds > 0) {
                        questionsWhy.setText("老师还有" + waitTimeText + "的时间回答你的问题");
                    } else {
                        questionsWhy.setVisibility(View.GONE);
                    }
                    llMyQuestionsOn.setVisibility(View.GONE);
                    break;
                case "2": //Answered 已回复
                    SpanUtils.setColorForMatches(number,
                            "有" + data.getResult().getAnswernum()
                                    + "个老师参与了回答",
                            data.getResult().getAnswernum() + "个老师",
                            "#ffbe2632"
                    );
                    if (waitSeconds > 0) {
                        questionsWhy.setText("您还有" + waitTimeText + "的时间分配赏金");
                    } else {
                        questionsWhy.setVisibility(View.GONE);
                    }
                    llMyQuestionsOn.setVisibility(View.VISIBLE);
                    break;
                case "5": //Rejected
                    number.setVisibility(View.GONE);
                    questionsWhy.setText("审核不通过");
                    llMyQuestionsOn.setVisibility(View.GONE);
                    break;
                case "6": //Ineffective
                    SpanUtils.setColorForMatches(number,
                            "有" + data.getResult().getAnswernum()
                                    + "个老师参与了回答",
                            data.getResult().getAnswernum() + "个老师",
                            "#ffbe2632"
                    );
                    questionsWhy.setText("少于3人回答,问题已失效");
                    llMyQuestionsOn.setVisibility(View.GONE);
                    break;
                default:
                    SpanUtils.setColorForMatches(number,
                            "有" + data.getResult().getAnswernum()
                                    + "个老师参与了回答",
                            data.getResult().getAnswernum() + "个老师", //需要着色的字符
                            "#ffbe2632"
                    );
                    // watchCount comes from the launching extras, not from the response.
                    questionsWhy.setText(watchCount + "人围观过");
                    llMyQuestionsOn.setVisibility(View.GONE);
                    break;
            }
        } else {
            // The raw Collection cast lets the teacher list be appended without a generic type
            // check.
            teacherAdapter.addData((Collection) data.getResult().getAnswerteacher());
        }
        // A non-empty page advances pageIndex (1 becomes 2 after the first page) and finishes
        // load-more; a null or empty page ends load-more.
        if (data.getResult().getAnswerteacher() != null && data.getResult().getAnswerteacher().size() > 0) {
            pageIndex++;
            teacherAdapter.loadMoreComplete();
        } else {
            teacherAdapter.loadMoreEnd();
        }
    }

    @Override
    public void hideUserAnswerDetail() {
        pullQuestionsDetails.setRefreshing(false);
        teacherAdapter.loadMoreEnd();
    }

    @Override
    public void showUserAnswerDetailEmpty() {

        showQuestionDetails();
        RxBus.getInstance().postWithCode(1006, false);
    }

    @Override
    public void showUserAnswerDetailLoading() {

    }

    @Override
    public void hideUserAnswerDetailLoading() {
        // Re-enables confirm before returning to detail mode and posting the same RxBus event.
        canSubmitDistribution = true;

        showQuestionDetails();
        RxBus.getInstance().postWithCode(1006, false);
    }

    @Override
    public void refreshUserAnswerDetail() {
        // Only re-enables the confirm button.
        canSubmitDistribution = true;
    }

    //显示问题详情状态
    public void showQuestionDetails() {
        // Restores detail mode and reloads from page 1 through showUserAnswerDetail. The edit
        // buttons and wait text are hidden and the distribution button is shown again.
        teacherAdapter.bountyHidden = true;
        pageIndex = 1;
        presenter.loadAnswerDetails(problemId, 1);
        questionsTite.setText("问题详情");
        questionsWhy.setVisibility(View.GONE);
        moneyDivide.setVisibility(View.GONE);
        distributionOn.setVisibility(View.GONE);
        distribution.setVisibility(View.VISIBLE);
    }

}
