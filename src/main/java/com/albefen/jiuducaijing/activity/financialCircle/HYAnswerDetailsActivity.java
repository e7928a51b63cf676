/*
 * Shows one question and its answers in one of two modes, picked by the intent extra "type".
 * "paid" loads reward-question details through loadUserAnswerDetails and offers pay-to-watch;
 * "free" loads a free question through loadAnswerDetailPage and offers a reply button. initViews
 * creates and starts the presenter. The presenter callback dismissLoading reads the extras and
 * sets up the list, share dialog and pull-to-refresh. onResume then requests page 1 through
 * loadData. Pages come back through showAnswerUserDetail or showAnswerDetailPage; these build the
 * TeacherAnswerAdapter on a first page, append later pages and advance pageNum. The diamond
 * balance and share link arrive through their own callbacks.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.adapter.TeacherAnswerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AnswerDetailPage;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.AnswerPresenter5;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.AnswerDetailPageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYAnswerDetailsActivity extends BaseActivity<AnswerPresenter5> implements AnswerDetailPageView, ShareUtils.ShareCallback {

    @BindView(R.id.answer_details_img)
    CircleImageView answerDetailsImg;
    @BindView(R.id.answer_details_name)
    TextView answerDetailsName;
    @BindView(R.id.answer_details_Createtime)
    TextView answerDetailsCreatetime;
    @BindView(R.id.answer_details_label)
    TextView answerDetailsLabel;
    @BindView(R.id.problem_people)
    TextView problemPeople;
    @BindView(R.id.problem_fx)
    ImageView problemFx;
    @BindView(R.id.problem_content)
    TextView problemContent;
    @BindView(R.id.problem_reply)
    TextView problemReply;
    @BindView(R.id.problem_no_reply)
    TextView problemNoReply;
    @BindView(R.id.problem_onlookers)
    TextView problemOnlookers;
    @BindView(R.id.problem_free_reply)
    TextView problemFreeReply;
    @BindView(R.id.concernedGridView)
    PullRecyclerView concernedGridView;
    @BindView(R.id.problem_no_onlookers)
    LinearLayout problemNoOnlookers;
    @BindView(R.id.problem_scrollView)
    PullRefreshLayout problemScrollView;
    @BindView(R.id.submit_answer)
    LinearLayout submitAnswer;

    /**
     * Set from the intent in dismissLoading. loadData only requests data for "paid" or "free", and
     * the value is passed into every TeacherAnswerAdapter.
     */
    String type;
    String problemId;
    String shareUrl;
    String shareTitle;
    String shareInfo;
    /**
     * answerNum and watchPrice start as empty strings, so the texts built from them have a value
     * before the first page arrives.
     */
    String answerNum = "";
    String watchPrice = "";
    String userId;
    String userType;
    String headImage;
    String nickName;
    /**
     * Holds the most recent pay dialog. Each showPayDialog call replaces it, and it stays null
     * until the first call.
     */
    Dialog payDialog;
    /**
     * Stays empty until showAnswerAccount stores the balance. While it is empty, showPayDialog
     * cannot parse it and offers recharging instead of payment.
     */
    String diamondBalance = "";//当前拥有钻石数

    private ShareDialog shareHelper;
    LinearLayoutManager layoutManager;
    /**
     * Next page to request. It is reset to 1 on resume, on pull-to-refresh and after a successful
     * payment. It advances only when a page returns answers.
     */
    private int pageNum = 1;
    /**
     * Created anew each time a first page arrives; later pages are appended to it.
     */
    TeacherAnswerAdapter answerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_details;
    }

    @Override
    protected void initViews() {
        // The intent-dependent setup (extras, share dialog, list wiring) happens in
        // dismissLoading, not here.
        presenter = new AnswerPresenter5(this, context2);
        presenter.onStart2();

    }

    @OnClick({R.id.out_log, R.id.problem_onlookers, R.id.problem_fx, R.id.answer_details_img, R.id.submit_answer})
    public void onViewClicked(View view) {
        // Only the reply button sets activity, so only that case starts another screen; the other
        // cases act in place.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Class activity = null;
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.problem_onlookers:
                showPayDialog();
                break;
            case R.id.problem_fx:
                // Title and text are set on the share action now. The link arrives later through
                // showShareInfo, which then opens the dialog.
                shareHelper.getShareAction().setTitle(shareTitle).setContent(shareInfo);
                presenter.loadShareInfo(problemId);
                break;
            case R.id.answer_details_img:
                // The flag passed is true only when userType is "2".
                UserHomepageUtils.openUserHomepage(context2, userId, "2".equals(userType));
                break;
            case R.id.submit_answer:
                activity = HYAnswerProblemActivity.class;
                bundle.putString("pid", problemId);
                // The reply screen receives the question id as "pid", and its type is always
                // "free".
                bundle.putString("type", "free");
                break;
        }
        if (activity != null) {
            intent.setClass(this, activity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Builds and shows a dialog that either charges watchPrice diamonds or sends the user to
     * recharge. The choice comes from comparing the stored balance with the price.
     */
    public void showPayDialog() {
        String payInfo = "围观需支付" + watchPrice + "钻石";
        String infoDetail = "￥1元=6钻石        当前" + diamondBalance + "钻石";
        String dialogTitle;
        String payInfoText;

        // Defaults to the recharge path. It stays true when either string is not an integer, for
        // example while diamondBalance or watchPrice is still empty.
        Boolean goPayView = true;


        try {
            // Example: balance "5" and price "6" give 5 < 6, so the dialog shows the recharge
            // title and button. Balance "10" with price "6" shows the payment texts.
            goPayView = Integer.parseInt(diamondBalance) < Integer.parseInt(watchPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (goPayView) {
            dialogTitle = "钻石不足，请充值";
            payInfoText = "去充值";
        } else {
            dialogTitle = "使用钻石支付";
            payInfoText = "确认支付";
        }


        payDialog = new Dialog(context2, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.read_detail_dialog, null);
        payDialog.setContentView(root);

        payDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_info = (TextView) root.findViewById(R.id.tv_info);
        TextView tv_dialog_title = (TextView) root.findViewById(R.id.tv_dialog_title);
        TextView tv_info_detail = (TextView) root.findViewById(R.id.tv_info_detail);
        TextView tv_cancel = (TextView) root.findViewById(R.id.tv_cancel);
        TextView tv_pay = (TextView) root.findViewById(R.id.tv_pay);
        tv_dialog_title.setText(dialogTitle);
        tv_info.setText(payInfo);
        tv_info_detail.setText(infoDetail);
        tv_pay.setText(payInfoText);
        tv_cancel.setOnClickListener(view -> {

            payDialog.dismiss();
        });
        // goPayView is reassigned inside the try block, so it is not effectively final. This copy
        // is what the click lambda captures.
        Boolean goPay = goPayView;
        tv_pay.setOnClickListener(v -> {

            if (goPay) {
                // The recharge path opens the recharge screen and closes the dialog. The payment
                // path leaves the dialog open until showAnswerDetailLoading dismisses it.
                startActivity(new Intent(this, HYRechargeActivity.class));
                payDialog.dismiss();
            } else {
                presenter.payToWatch(problemId);
            }
        });
        payDialog.show();
        // Dialog checks the cancelable flag for both back presses and outside touches, so from
        // here only the cancel button or the recharge path closes the dialog.
        payDialog.setCancelable(false);
    }

    /**
     * Handles one page of paid-question data. A first page fills the header, stores the share,
     * price and author fields, and builds the adapter; later pages only append answers.
     */
    @Override
    public void showAnswerUserDetail(UserAnswerDetailsBean userAnswerDetailsBean, boolean isFirst) {
        if (isFirst) {
            // Re-enabled here because dismissLoading disables these views until data has arrived.
            problemFx.setClickable(true);
            answerDetailsImg.setClickable(true);
            shareUrl = userAnswerDetailsBean.getResult().getShareurl();
            shareTitle = userAnswerDetailsBean.getResult().getFcnmesgtitle();
            shareInfo = userAnswerDetailsBean.getResult().getShareinfo();
            watchPrice = userAnswerDetailsBean.getResult().getWatchprice();
            answerNum = userAnswerDetailsBean.getResult().getAnswernum();
            userId = userAnswerDetailsBean.getResult().getFrmuserid();
            userType = userAnswerDetailsBean.getResult().getUserType();
            headImage = userAnswerDetailsBean.getResult().getHeadimage();
            nickName = userAnswerDetailsBean.getResult().getNickname();

            answerDetailsName.setText(nickName);
            answerDetailsCreatetime.setText(userAnswerDetailsBean.getResult().getCreatetime());
            answerDetailsLabel.setText(userAnswerDetailsBean.getResult().getClassifyName());
            // Example: title "T" with reward price "8" gives the text "T(价值8钻)". "T" is passed as
            // the prefix and #ff999999 as the color.
            SpanUtils.setColorAfterPrefix(problemContent, userAnswerDetailsBean.getResult().getFcnmesgtitle()
                    + "(价值" + userAnswerDetailsBean.getResult().getRewardprice() + "钻)", userAnswerDetailsBean.getResult().getFcnmesgtitle(),
                    "#ff999999");
            problemPeople.setText(userAnswerDetailsBean.getResult().getWatchcount() + "人偷看过");
            SpanUtils.setColorForMatches(problemNoReply, "有" + answerNum + "个老师参与回答", answerNum + "个老师", "#ffbe2632");
            if (headImage == null || "".equals(headImage)) {
                Picasso.with(this).load(R.mipmap.default_avatar).into(answerDetailsImg);
            } else {
                Picasso.with(this).load(headImage).error(R.mipmap.default_avatar).into(answerDetailsImg);
            }
            // isFree "1" shows the answers and greys out the watch button. isFree "0" splits
            // further on isBuy. Any other isFree value, or an isBuy value other than "0" or "1",
            // creates no new adapter here.
            switch (userAnswerDetailsBean.getResult().getIsFree()) {
                case "0":
                    switch (userAnswerDetailsBean.getResult().getIsBuy()) {

                        case "1":
                            problemOnlookers.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_corner_solid_gray));
                            problemOnlookers.setText("已付费");
                            problemOnlookers.setClickable(false);
                            problemOnlookers.setTextColor(Color.parseColor("#999999"));
                            problemReply.setVisibility(View.GONE);
                            // Uses the same layout and true flag as the isFree "1" case and the
                            // free-question page.
                            answerAdapter = new TeacherAnswerAdapter(R.layout.item_onlookers_problem, true, type);
                            answerAdapter.bindToRecyclerView(concernedGridView);
                            answerAdapter.setNewData(userAnswerDetailsBean.getResult().getAnswerteacher());
                            answerAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                                List<UserAnswerDetailsBean.ResultBean.answerTeacher> teachers = adapter.getData();
                                UserAnswerDetailsBean.ResultBean.answerTeacher answerTeacher = teachers.get(position);
                                UserHomepageUtils.openUserHomepage(context2, answerTeacher.getUserId(), "2".equals(answerTeacher.getUserType()));
                            });
                            // Further pages are requested through loadData, which uses the current
                            // pageNum.
                            answerAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadData());
                            break;
                        case "0":
                            problemOnlookers.setBackgroundColor(Color.parseColor("#be2632"));
                            problemOnlookers.setText("1元偷偷看");
                            problemOnlookers.setClickable(true);
                            problemOnlookers.setTextColor(Color.parseColor("#ffffff"));
                            problemReply.setVisibility(View.VISIBLE);
                            // Only this case uses item_no_onlookers_problem with false. It is also
                            // the only case that makes problemOnlookers clickable, which is the
                            // way to reach showPayDialog.
                            answerAdapter = new TeacherAnswerAdapter(R.layout.item_no_onlookers_problem, false, type);
                            answerAdapter.bindToRecyclerView(concernedGridView);
                            answerAdapter.setNewData(userAnswerDetailsBean.getResult().getAnswerteacher());
                            answerAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                                List<UserAnswerDetailsBean.ResultBean.answerTeacher> teachers = adapter.getData();
                                UserAnswerDetailsBean.ResultBean.answerTeacher answerTeacher = teachers.get(position);
                                UserHomepageUtils.openUserHomepage(context2, answerTeacher.getUserId(), "2".equals(answerTeacher.getUserType()));
                            });
                            answerAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadData());
                            break;
                    }
                    break;
                case "1":
                    problemOnlookers.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_corner_solid_gray));
                    problemOnlookers.setText("悬赏已结束，免费围观");
                    problemOnlookers.setTextColor(Color.parseColor("#999999"));
                    problemReply.setVisibility(View.GONE);
                    answerAdapter = new TeacherAnswerAdapter(R.layout.item_onlookers_problem, true, type);
                    answerAdapter.bindToRecyclerView(concernedGridView);
                    answerAdapter.setNewData(userAnswerDetailsBean.getResult().getAnswerteacher());
                    answerAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                        List<UserAnswerDetailsBean.ResultBean.answerTeacher> teachers = adapter.getData();
                        UserAnswerDetailsBean.ResultBean.answerTeacher answerTeacher = teachers.get(position);
                        UserHomepageUtils.openUserHomepage(context2, answerTeacher.getUserId(), "2".equals(answerTeacher.getUserType()));
                    });
                    answerAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadData());
                    break;
                default:
                    break;
            }
        } else {
            // Later pages are appended only when the response carries a list; a null list adds
            // nothing, and the check below then ends loading.
            if (userAnswerDetailsBean.getResult().getAnswerteacher() != null) {
                answerAdapter.addData((Collection) userAnswerDetailsBean.getResult().getAnswerteacher());
            }
        }
        problemScrollView.setRefreshing(false);
        // Example: page 1 returns 4 answers, so pageNum becomes 2 and load-more stays armed. If
        // page 2 then returns none, loadMoreEnd stops further requests and pageNum stays 2.
        if (userAnswerDetailsBean.getResult().getAnswerteacher() != null && userAnswerDetailsBean.getResult().getAnswerteacher().size() > 0) {
            pageNum++;
            answerAdapter.loadMoreComplete();
        } else {
            answerAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showAnswerAccount(UserAccount.ResultBean resultBean) {
        // Stored as a string; showPayDialog parses it when the dialog is built.
        diamondBalance = resultBean.getNinemoney();
    }

    @Override
    public void showAnswerDetailLoading() {
        // Reloads the paid details from page 1, whatever type is. It then shows a toast, posts
        // false under event code 1013 on RxBus, and closes the pay dialog.
        presenter.loadUserAnswerDetails(problemId, pageNum = 1);
        ToastUtils.showToast(this, "围观成功！");
        RxBus.getInstance().postWithCode(1013, false);
        // payDialog is null if no dialog was ever built. The empty catch ignores that and any
        // other failure from dismiss.
        try {
            payDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideAnswerDetailLoading() {
        // Stops the spinner and marks the list fully loaded. answerAdapter must already exist,
        // since only a first page creates it.
        problemScrollView.setRefreshing(false);
        answerAdapter.loadMoreEnd();
    }

    @Override
    public void showShareInfo(ShareBean.ResultBean data) {
        // Reached after loadShareInfo. The link is set before the dialog is shown.
        shareHelper.setShareUrl(data.getShareLink());
        shareHelper.show();

    }

    @Override
    public void showAnswerDetailPage(AnswerDetailPage answerDetailPage, boolean isFirst) {
        int result = 0;
        if (isFirst) {
            answerDetailsImg.setClickable(true);
            // Shown on every first page, then hidden again below for statuses "0" and "5".
            submitAnswer.setVisibility(View.VISIBLE);

            userId = answerDetailPage.getResult().getUserId();
            userType = answerDetailPage.getResult().getUserType();
            headImage = answerDetailPage.getResult().getHeadImage();
            nickName = answerDetailPage.getResult().getNickName();

            answerDetailsName.setText(nickName);
            answerDetailsCreatetime.setText(answerDetailPage.getResult().getProTime());
            problemContent.setText(answerDetailPage.getResult().getProTitle());
            problemFreeReply.setText(answerDetailPage.getResult().getAnswerNum() + "回答");
            answerDetailsLabel.setText(answerDetailPage.getResult().getClassifyName());
            if (headImage == null || "".equals(headImage)) {
                Picasso.with(this).load(R.mipmap.default_avatar).into(answerDetailsImg);
            } else {
                Picasso.with(this).load(headImage).error(R.mipmap.default_avatar).into(answerDetailsImg);
            }

            answerAdapter = new TeacherAnswerAdapter(R.layout.item_onlookers_problem, true, type);
            answerAdapter.bindToRecyclerView(concernedGridView);
            answerAdapter.setNewData(convertAnswerList(answerDetailPage.getResult()
                    .getAnswerList()));
            answerAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                List<UserAnswerDetailsBean.ResultBean.answerTeacher> teachers = adapter.getData();
                UserAnswerDetailsBean.ResultBean.answerTeacher answerTeacher = teachers.get(position);
                UserHomepageUtils.openUserHomepage(context2, answerTeacher.getUserId(), "2".equals(answerTeacher.getUserType()));
            });
            answerAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadData());
        } else {
            answerAdapter.addData((Collection) convertAnswerList(answerDetailPage.getResult().getAnswerList()));
        }
        problemScrollView.setRefreshing(false);
        // Same paging rule as the paid mode: a non-empty list advances pageNum, while an empty or
        // null list ends load-more.
        if (answerDetailPage.getResult().getAnswerList() != null && answerDetailPage.getResult().getAnswerList().size() > 0) {
            pageNum++;
            answerAdapter.loadMoreComplete();
        } else {
            answerAdapter.loadMoreEnd();
        }

        // Example: proStatus "5" maps to 1 and "0" maps to 0, and both hide submitAnswer. Any
        // other status maps to -1 and leaves the button as it was. This check runs for every page,
        // not only the first.
        switch (answerDetailPage.getResult().getProStatus()) {
            case "0":
                result = 0;
                break;
            case "5":
                result = 1;
                break;
            default:
                result = -1;
        }
        switch (result) {
            case 0:
            case 1:
                submitAnswer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies each free-answer bean into an answerTeacher, the item type that TeacherAnswerAdapter
     * and the click handlers read; answerContent goes into fcnmesginfo. A null input gives an
     * empty list, so appending it adds nothing.
     */
    public List<UserAnswerDetailsBean.ResultBean.answerTeacher> convertAnswerList(List<AnswerDetailPage.ResultBean.AnswerListBean> answerList) {
        List<UserAnswerDetailsBean.ResultBean.answerTeacher> list = new ArrayList<>();
        if (answerList == null) {
            return list;
        }
        for (AnswerDetailPage.ResultBean.AnswerListBean bean : answerList) {
            UserAnswerDetailsBean.ResultBean.answerTeacher answerTeacher = new UserAnswerDetailsBean.ResultBean.answerTeacher();
            answerTeacher.setAnswertime(bean.getAnswerTime());
            answerTeacher.setHeadimage(bean.getHeadImage());
            answerTeacher.setNickname(bean.getNickName());
            answerTeacher.setFcnmesginfo(bean.getAnswerContent());
            answerTeacher.setUserId(bean.getUserId());
            answerTeacher.setUserType(bean.getUserType());
            list.add(answerTeacher);
        }

        return list;
    }

    @Override
    public void refreshAnswerDetail() {

    }


    @Override
    public void dismissLoading() {
        setShareEnabled(true);
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null and must carry "type", because type.equals throws
        // NullPointerException when it is missing.
        problemId = bundle.getString("problemid");
        type = bundle.getString("type");
        if (type.equals("free")) {
            problemFx.setVisibility(View.GONE);
            problemOnlookers.setVisibility(View.GONE);
            problemPeople.setVisibility(View.GONE);
            problemNoReply.setVisibility(View.GONE);
            problemFreeReply.setVisibility(View.VISIBLE);
        }
        // onStart2, the share result callbacks and onDestroy all use shareHelper, so they depend
        // on this line having run.
        shareHelper = new ShareDialog(this).setShareListener(this);

        presenter.loadUserAccount();
        // These views stay unclickable until the first page of data re-enables the ones that
        // apply.
        problemOnlookers.setClickable(false);
        problemFx.setClickable(false);
        answerDetailsImg.setClickable(false);
        // canScrollVertically returns false for every call, so the list never scrolls by itself.
        // setPullFreshLayout below ties it to problemScrollView.
        layoutManager = new LinearLayoutManager(this) {   //禁止recyclerView滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        concernedGridView.setLayoutManager(layoutManager);
        concernedGridView.setPullFreshLayout(problemScrollView);
        problemScrollView.setOnRefreshListener(() -> {   //下拉刷新
            // Refreshing restarts paging at page 1. Whether the list is rebuilt or appended to
            // depends on the isFirst flag the presenter passes back.
            pageNum = 1;
            loadData();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, for example after coming back from the
        // recharge or reply screen. type must already be set, because loadData switches on it.
        pageNum = 1;
        loadData();

    }

    /**
     * Requests page pageNum for the current type: "paid" goes to loadUserAnswerDetails, "free"
     * goes to loadAnswerDetailPage, and any other value requests nothing. Switching on a null type
     * throws NullPointerException.
     */
    public void loadData() {
        switch (type) {
            case "paid":
                presenter.loadUserAnswerDetails(problemId, pageNum);
                break;
            case "free":
                presenter.loadAnswerDetailPage(problemId, pageNum);
                break;
        }
    }

    @Override
    public void onStart2() {
        // Sharing has started, so the dialog's progress indicator is shown. Each of the three
        // callbacks below hides it again.
        shareHelper.setLoginProgressVisible(true);
    }

    @Override
    public void onResult2(SHARE_MEDIA platform) {
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();
        // The enum constant's name selects the favourite message for WEIXIN_FAVORITE and the share
        // message for every other platform.
        if ("WEIXIN_FAVORITE".equals(platform.name())) {
            ToastUtils.showToast(this, " 收藏成功啦");
        } else {
            ToastUtils.showToast(this, " 分享成功啦");
        }
    }

    @Override
    public void onCancel2() {
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        ToastUtils.showToast("分享失败啦");
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share dialog created in dismissLoading.
        shareHelper.release();
    }
}
