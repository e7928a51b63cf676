/*
 * Shows a teacher the details of a paid question: the asker's header with reward and countdown,
 * the list of teachers' answers, and the teacher's own answer and reward outcome. Setup runs in
 * dismissLoading rather than initViews. It reads every value from the launching Intent's extras
 * into fields, sets view visibility by answer status and asks AnswerDetailsPresenter for details.
 * The result comes back through showMyAnswerDetail or hideMyAnswerDetail. Details reload on
 * pull-to-refresh and on every onResume, an RxBus event with code 1007 finishes the screen, and
 * the submit button opens HYAnswerProblemActivity carrying the question's fields.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AnswerTeacherAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.MyAnswerDetailsBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.AnswerDetailsPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.AnswerDetailView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 老师 问题回答详情页面
 */
public class HYTeacherAnswerDetailsActivity extends BaseActivity<AnswerDetailsPresenter> implements AppBarLayout.OnOffsetChangedListener, AnswerDetailView {

    @BindView(R.id.answer_details_img)
    CircleImageView answerDetailsImg;
    @BindView(R.id.answer_details_name)
    TextView answerDetailsName;
    @BindView(R.id.answer_details_Createtime)
    TextView answerDetailsCreatetime;
    @BindView(R.id.answer_details_label)
    TextView answerDetailsLabel;
    @BindView(R.id.answer_details_tite)
    TextView answerDetailsTite;
    @BindView(R.id.answer_details_time)
    TextView answerDetailsTime;
    @BindView(R.id.my_answer_content)
    ExpandableTextView myAnswerContent;
    @BindView(R.id.my_answer)
    LinearLayout myAnswer;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.answer_teacher)
    PullRecyclerView answerTeacher;
    @BindView(R.id.pull_questions_details)
    PullRefreshLayout pullQuestionsDetails;
    @BindView(R.id.problem_no_reply)
    TextView problemNoReply;
    @BindView(R.id.problem_reply)
    TextView problemReply;
    /**
     * Created in dismissLoading; showMyAnswerDetail gives it the answer list and the flag that
     * hides answer content.
     */
    AnswerTeacherAdapter teacherAdapter;
    @BindView(R.id.submit_answer)
    LinearLayout submitAnswer;
    @BindView(R.id.tv_answer_money)
    TextView tvAnswerMoney;
    @BindView(R.id.tv_answer_instructions)
    TextView tvAnswerInstructions;
    @BindView(R.id.answer_mony)
    LinearLayout answerMony;
    /**
     * Remaining-time text built in dismissLoading, such as "1小时30分钟".
     */
    String countdownText;
    /**
     * Raw remaining seconds from the extras; null or the text "null" means no countdown, and
     * showMyAnswerDetail checks it again to decide whether to overwrite the time line.
     */
    String timestamp;

    @Override
    protected void initViews() {
        // The presenter receives this activity, which implements AnswerDetailView, together with
        // context2.
        presenter = new AnswerDetailsPresenter(this, context2);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Every field below is read from the launching Intent, so these keys must match the ones
        // the caller put.
        Bundle bundle = getIntent().getExtras();
        answerStatus = bundle.getString("answer");
        headImage = bundle.getString("headimage");
        nickName = bundle.getString("nickName");
        rewardPrice = bundle.getString("rewardprice");
        messageTitle = bundle.getString("fcnmesgtitle");
        timestamp = bundle.getString("timestamp");
        answerNum = bundle.getString("answernum");
        createTime = bundle.getString("createtime");
        problemId = bundle.getString("problemid");
        answerType = bundle.getString("answerType");
        classifyName = bundle.getString("classifyName");

        // Status "1" hides submit and shows the answer text passed in the extras. "2" hides submit
        // only and leaves the answer and review outcome to showMyAnswerDetail. "3" hides the
        // teacher's own answer block and the reward panel. Any other value changes no visibility.
        if("1".equals(answerStatus)){  // 已回答
            submitAnswer.setVisibility(View.GONE);
            answerContent = bundle.getString("answerContent");
            myAnswerContent.setText(answerContent);
        }else if("2".equals(answerStatus)){
            submitAnswer.setVisibility(View.GONE);
        }else if("3".equals(answerStatus)){
            myAnswer.setVisibility(View.GONE);
            answerMony.setVisibility(View.GONE);
        }
        answerDetailsLabel.setText(classifyName);

        // Starts the detail load before the header is filled; the response is handled in
        // showMyAnswerDetail.
        presenter.loadAnswerDetails(problemId, answerType);
        if (answerDetailsCreatetime != null) {
            answerDetailsCreatetime.setText(createTime);
        }
        if (answerDetailsImg != null) {
            Picasso.with(getApplicationContext()).load(headImage)
                    .error(R.mipmap.notlogin)
                    .into(answerDetailsImg);
        }
        if (nickName != null) {
            answerDetailsName.setText(nickName);
        }
        if (messageTitle != null) {
            // The reward is appended to the title, e.g. title + "(价值50钻)", and the bare title is
            // passed to SpanUtils as the prefix along with a gray color.
            String rewardMnoy = "(价值" + rewardPrice + "钻)";
            SpanUtils.setColorAfterPrefix(answerDetailsTite, messageTitle + rewardMnoy, messageTitle, "#ff999999");
        }
        // Without a countdown only the answer count is shown, and answering is closed by hiding
        // submit.
        if (timestamp == null || "null".equals(timestamp)) {
            answerDetailsTime.setText(answerNum + "人抢答");
            submitAnswer.setVisibility(View.GONE);
        } else {
            // timestamp must be an integer string of seconds here. Trace for 5400: day 0, hour 1,
            // minute (5400 - 3600) / 60 = 30. Day and hour only serve to get the leftover minutes.
            int time = Integer.parseInt(timestamp);

            long day = time / (24 * 60 * 60);   //取整，算出天数
            long hour = (time - day * (24 * 60 * 60)) / 3600;  //算出小时
            long minute = (time - day * (24 * 60 * 60) - hour * 3600) / 60;  //算出分钟

            // Under an hour only whole minutes show, so 1800 gives "30分钟". Otherwise total hours
            // plus leftover minutes are shown, and hours are not capped at a day: 90000 gives
            // "25小时0分钟".
            if (time < 3600) {
                countdownText = time / 60 + "分钟";
            } else {
                countdownText = time / 3600 + "小时" + minute + "分钟";
            }
            // A count below 1 means time is up. Submit is hidden and the time line is left for
            // showMyAnswerDetail to fill with the answer count.
            if (time < 1) {
                submitAnswer.setVisibility(View.GONE);
            } else {
                answerDetailsTime.setText("还剩" + countdownText + "," + answerNum + "人已抢答");
            }
        }

        // Pulling down reloads the same question; showMyAnswerDetail and hideMyAnswerDetail both
        // stop the spinner.
        pullQuestionsDetails.setOnRefreshListener(() -> presenter.loadAnswerDetails(problemId, answerType));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {//禁止recycleView本身的滑动
                return false;
            }
        };

        answerTeacher.setPullFreshLayout(pullQuestionsDetails);
        answerTeacher.setLayoutManager(layoutManager);

        teacherAdapter = new AnswerTeacherAdapter();
        teacherAdapter.bindToRecyclerView(answerTeacher);
        // Tapping a child view in an answer row opens that row's user homepage, passing true when
        // the row's userType is "2".
        teacherAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view1, position) -> {
            MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen item =
                    (MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen) adapter.getData().get(position);
            UserHomepageUtils.openUserHomepage(context2, item.getUserId(), "2".equals(item.getUserType()));
        });

        // Any Boolean posted on RxBus with code 1007 closes this screen, whatever its value. The
        // subscription is registered through BaseActivity's addSubscription.
        addSubscription(RxBus.getInstance().toObservableWithCode(1007, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleClose((Boolean) t);
                    }

                    public void handleClose(Boolean flag) {
                        HYTeacherAnswerDetailsActivity.this.finish();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_details;
    }


    /**
     * Filled from the extras in dismissLoading and reused by reloads, status checks and the submit
     * button's extras.
     */
    String answerStatus;
    String headImage;
    String nickName;
    String rewardPrice;
    String messageTitle;
    String answerNum;
    String createTime;
    String problemId;
    String answerType;
    String answerContent;

    /**
     * Both ids are wired to this method by HYTeacherAnswerDetailsActivity_ViewBinding.
     */
    @OnClick({R.id.out_answer_details, R.id.submit_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out_answer_details://退出
                finish();
                break;
            case R.id.submit_answer://跳转回答
                // Forwards the question's fields under "answer"-prefixed keys, with type fixed to
                // "paid".
                Intent intent = new Intent(getApplicationContext(), HYAnswerProblemActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pid", problemId);
                bundle.putString("type", "paid");
                bundle.putString("answerType", answerType);
                bundle.putString("answerHeadimage", headImage);
                bundle.putString("answerName", nickName);
                bundle.putString("answerRewardprice", rewardPrice);
                bundle.putString("answerFcnmesgtitle", messageTitle);
                bundle.putString("answerTimestamp", timestamp);
                bundle.putString("answerAnswernum", answerNum);
                bundle.putString("answerCreatetime", createTime);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    /**
     * Answer count from the latest details response, used in the time line and the participation
     * sentence.
     */
    String commentCount;
    String classifyName;

    @Override
    protected void onResume() {
        super.onResume();
        // Details reload on every resume. The offset listener is added here and removed in
        // onPause, so it is registered only while the screen is in the foreground.
        presenter.loadAnswerDetails(problemId, answerType);
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); any
        // collapse disables it.
        boolean enable = false;
        if (verticalOffset == 0) {
            enable = true;
        } else {
            enable = false;
        }
        pullQuestionsDetails.setEnabled(enable);
    }

    @Override
    public void showMyAnswerDetail(MyAnswerDetailsBean.ResultBean model) {
        // flag stays -1 unless isCheck is "0" to "7"; at -1 no branch of the second switch runs.
        int flag = -1;
        pullQuestionsDetails.setRefreshing(false);
        String isOnLooker = model.getIsOnLooker();
        // "0" shows the answer content in the list, and "1" hides it and hides submit.
        // problemReply is hidden in both cases, and other values change none of these views.
        switch (isOnLooker) {
            case "0":   //不隐藏回答数据
                problemReply.setVisibility(View.GONE);
                teacherAdapter.setAnswerHidden(false);
                break;
            case "1":   //隐藏回答数据
                problemReply.setVisibility(View.GONE);
                teacherAdapter.setAnswerHidden(true);
                submitAnswer.setVisibility(View.GONE);
                break;
        }
        teacherAdapter.setNewData(model.getListRes());
        commentCount = model.getFcncommentnum();
        // With no countdown, or an expired one, the time line becomes the fresh answer count.
        // While time remains, the countdown text set in dismissLoading stays.
        if (timestamp == null || "null".equals(timestamp)) {
            answerDetailsTime.setText(commentCount + "人已抢答");
        } else {
            int time = Integer.parseInt(timestamp);
            if (time < 1) {
                answerDetailsTime.setText(commentCount + "人已抢答");
            }
        }

        // A count of "5" gives "有5个老师参与回答", with "5个老师" passed to SpanUtils with a red color.
        String bestReward = commentCount + "个老师";
        String reward = "有" + bestReward + "参与回答";
        SpanUtils.setColorForMatches(problemNoReply, reward, bestReward, "#ffbe2632");
        // The review outcome is shown only for status "2". The first switch just turns the isCheck
        // text into the same number.
        if ("2".equals(answerStatus)) {
            String isCheck = model.getIsCheck();
            switch (isCheck) {
                case "0":
                    flag = 0;
                    break;
                case "1":
                    flag = 1;
                    break;
                case "2":
                    flag = 2;
                    break;
                case "3":
                    flag = 3;
                    break;
                case "4":
                    flag = 4;
                    break;
                case "5":
                    flag = 5;
                    break;
                case "6":
                    flag = 6;
                    break;
                case "7":
                    flag = 7;
                    break;
            }
            // Cases 0 and 2 report that review is pending or failed, and 2 also shows submit
            // again. Cases 3 and 6 show the reward panel with the money. Cases 4 and 5 show the
            // panel with an explanation only. Case 1 hides the panel, and case 7 hides both the
            // panel and submit.
            switch (flag) {
                case 0:
                    answerMony.setVisibility(View.GONE);
                    tvAnswerInstructions.setText("抱歉，该问题正在审核中");
                    break;
                case 1:
                    answerMony.setVisibility(View.GONE);
                    break;
                case 2:
                    answerMony.setVisibility(View.GONE);
                    tvAnswerInstructions.setText("抱歉，该问题审核未通过");
                    submitAnswer.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    answerMony.setVisibility(View.VISIBLE);
                    tvAnswerInstructions.setText("用户正在分配赏金中");
                    tvAnswerMoney.setText(model.getMoney() + "钻");
                    break;
                case 4:
                    answerMony.setVisibility(View.VISIBLE);
                    tvAnswerInstructions.setText("该问题少于3人回答，所以无效");
                    break;
                case 5:
                    answerMony.setVisibility(View.VISIBLE);
                    tvAnswerInstructions.setText("抱歉，学生未采纳您的建议，请再接再厉");
                    break;
                case 6:
                    answerMony.setVisibility(View.VISIBLE);
                    tvAnswerInstructions.setText("您的专业得到了肯定，继续保持吧~");
                    tvAnswerMoney.setText(model.getMoney() + "钻");
                    break;
                case 7:
                    answerMony.setVisibility(View.GONE);
                    submitAnswer.setVisibility(View.GONE);
                    break;
            }

            // The teacher's own answer text from the response replaces whatever was shown before.
            myAnswerContent.setText(model.getContent());
        }
    }

    @Override
    public void hideMyAnswerDetail() {
        // When the presenter reports no details, only the refresh spinner stops.
        pullQuestionsDetails.setRefreshing(false);
    }
}
