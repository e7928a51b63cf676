/*
 * Shows a pull-to-refresh, paged list of answer entries whose data source, click targets and
 * extras all depend on the "type" argument. initViews only starts the presenter; dismissLoading
 * builds the adapter, wires the listeners and RxBus subscriptions, and triggers loadData. loadData
 * asks AnswerPresenter3 for the current page, and the presenter reports back through
 * showUserAnswers, hideUserAnswers or showUserAnswerEmpty. The page field is shared by every path:
 * it is reset to 1 on any refresh and advanced after each delivered batch. showPayDialog and
 * showUserAnswerCount share the dialog field, because a paid "watch" is confirmed and closed by
 * the presenter callback rather than by the button.
 */
package com.albefen.jiuducaijing.fragment.financialCircle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYQuestionsActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYTeacherAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYUserAnswerDetailsActivity;
import com.albefen.jiuducaijing.adapter.AnswerListAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.AnswerPresenter3;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.UserAnswerListView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.Collection;
import java.util.List;

/**
 * 描述 ：已经回答的所有问题
 */
public class TeacherAnswerFragment extends BaseMvpFragment implements UserAnswerListView{

    /**
     * List shown when data exists; alreadyBj is the empty-state view, and the two are always
     * toggled to opposite visibilities.
     */
    @BindView(R.id.My_alerady_answer)
    PullRecyclerView MyAleradyAnswer;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;
    @BindView(R.id.AlreadyAnswer_PullRefreshLayout)
    PullRefreshLayout AlreadyAnswerPullRefreshLayout;
    /**
     * Both are created in dismissLoading, so they are null until it runs.
     */
    LinearLayoutManager layoutManager;
    AnswerListAdapter adapter;
    @BindView(R.id.financial_circle_ask_questions)
    ImageView financialCircleAskQuestions;
    /**
     * Last dialog built by showPayDialog; showUserAnswerCount closes it after a successful
     * payment.
     */
    Dialog dialog;
    /**
     * Next page to request. For example, the first load asks for page 1, showUserAnswers raises it
     * to 2, and load-more then asks for page 2.
     */
    private int page = 1;
    /**
     * Read from the "type" argument. Switching on a null String throws NullPointerException, so it
     * must be set before loadData or a click runs.
     */
    private String type;
    /**
     * Diamond balance as text, filled by showUserAnswerAccount, which is only requested in REWARDS
     * mode; showPayDialog parses it.
     */
    private String balance;

    /**
     * newPresenter is protected, so a subclass can supply a different AnswerPresenter3 here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    protected AnswerPresenter3 newPresenter() {
        return new AnswerPresenter3(this,context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_already_answer;
    }

    /**
     * Only starts the presenter; the list itself is set up in dismissLoading.
     */
    @Override
    protected void initViews() {
        ((AnswerPresenter3) presenter).onStart2();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        type = bundle.getString("type");
    }

    /**
     * A refresh replaces the adapter data, while any other result appends to it. Either way the
     * empty view is hidden and page advances.
     */
    @Override
    public void showUserAnswers(List<AnswerBean.ResultBean> userAnswers, boolean refresh) {
        if (refresh) {
            adapter.setNewData(userAnswers);
        } else {
            adapter.addData((Collection) userAnswers);
        }
        AlreadyAnswerPullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.GONE);
        MyAleradyAnswer.setVisibility(View.VISIBLE);
        // Only a delivered batch moves the page forward; the empty and end callbacks leave it
        // unchanged.
        page++;
        adapter.loadMoreComplete();

    }

    /**
     * Each call creates a new adapter and adds two more RxBus subscriptions, and loadData runs
     * before the adapter exists.
     */
    @Override
    public void dismissLoading() {
        loadData();
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new AnswerListAdapter(type);
        MyAleradyAnswer.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(MyAleradyAnswer);
        MyAleradyAnswer.setPullFreshLayout(AlreadyAnswerPullRefreshLayout);
        // Bus codes 1006 and 1007 both restart from page 1 and ignore their Boolean payload. Both
        // are observed on the main thread because loadData can change view visibility.
        addSubscription(
                RxBus.getInstance().toObservableWithCode(1006,Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber(){
                            @Override
                            public void onNext(Object o) {
                                onRefreshEvent((Boolean) o);
                            }

                            public void onRefreshEvent(Boolean fromLogin) {
                                page = 1;
                                loadData();
                            }
                        })
        );
        addSubscription(
                RxBus.getInstance().toObservableWithCode(1007,Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber(){
                            @Override
                            public void onNext(Object o) {
                                onRefreshEvent((Boolean) o);
                            }

                            public void onRefreshEvent(Boolean fromLogin) {
                                page = 1;
                                loadData();
                            }
                        })
        );
        // Pull-to-refresh restarts from page 1; showUserAnswers then receives refresh data from
        // the presenter.
        AlreadyAnswerPullRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });
        // Avatar taps open the poster's homepage, passing true only when userType is "2".
        // ASKQUESTIONS has no case here, so its avatar tap does nothing.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view, i) -> {
            AnswerBean.ResultBean resultBean = (AnswerBean.ResultBean) baseQuickAdapter.getData().get(i);
            switch (view.getId()) {
                case R.id.answer_headimage:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    Class tagetClass = null;
                    switch (type) {
                        case "TOBEANSWERED":
                        case "ANSWERED":
                        case "PEEKED":
                            UserHomepageUtils.openUserHomepage(context, resultBean.getUserId(), "2".equals(resultBean.getUserType()));
                            break;
                        case "REWARDS":
                            UserHomepageUtils.openUserHomepage(context, resultBean.getUserId(), "2".equals(resultBean.getUserType()));
                            break;
                    }
                    if (tagetClass != null) {
                        intent.setClass(getActivity(), tagetClass);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        });
        // Load-more reuses loadData with the current page, which showUserAnswers has already
        // advanced.
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadData());
        // Every type gets the common question extras, and each case below adds its own extras and
        // target screen. A type with no case leaves classTarget null, so nothing is started.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseQuickAdapter, view, i) -> {
            AnswerBean.ResultBean resultBean = (AnswerBean.ResultBean) baseQuickAdapter.getData().get(i);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("headimage", resultBean.getHeadimage());
            bundle.putString("nickName", resultBean.getNickname());
            bundle.putString("rewardprice", resultBean.getRewardprice());
            bundle.putString("fcnmesgtitle", resultBean.getFcnmesgtitle());
            bundle.putString("timestamp", resultBean.getTimestamp());
            bundle.putString("answernum", resultBean.getAnswernum());
            bundle.putString("createtime", resultBean.getCreatetime());
            bundle.putString("problemid", resultBean.getProblemid());
            Class classTarget = null;
            switch (type) {
                // answerType "0" here and "1" for ANSWERED match the status strings passed to
                // loadAnswersByQuestion for the same types.
                case "TOBEANSWERED":
                    bundle.putString("answerType", "0");
                    bundle.putString("answer", "3");
                    bundle.putString("classifyName", resultBean.getClassifyName());
                    LogUtils.logVerbose("pid",resultBean.getProblemid());
                    classTarget = HYTeacherAnswerDetailsActivity.class;
                    break;
                case "ANSWERED":
                    bundle.putString("answerType", "1");
                    bundle.putString("answer", "2");
                    bundle.putString("classifyName", resultBean.getClassifyName());
                    classTarget = HYTeacherAnswerDetailsActivity.class;
                    break;
                case "PEEKED":
                    classTarget = HYAnswerDetailsActivity.class;
                    bundle.putString("type", "paid");
                    break;
                case "ASKQUESTIONS":
                    bundle.putString("prostatus", resultBean.getProstatus());
                    bundle.putString("watchcount", resultBean.getWatchcount());
                    bundle.putString("isvaluenum", resultBean.getIsvaluenum());
                    bundle.putString("classifyName", resultBean.getClassifyName());
                    classTarget = HYUserAnswerDetailsActivity.class;
                    break;
                case "REWARDS":
                    classTarget = HYAnswerDetailsActivity.class;
                    bundle.putString("type", "paid");
                    break;
            }
            if (classTarget != null) {
                intent.putExtras(bundle);
                intent.setClass(getActivity(), classTarget);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps type to one presenter query at the current page. TOBEANSWERED and ANSWERED share one
     * query and differ only by "0" or "1". A type with no case loads nothing.
     */
    public void loadData() {
        switch (type) {
            case "TOBEANSWERED":
                ((AnswerPresenter3) presenter).loadAnswersByQuestion("0", page);
                break;
            case "ANSWERED":
                ((AnswerPresenter3) presenter).loadAnswersByQuestion("1", page);
                break;
            case "PEEKED":
                ((AnswerPresenter3) presenter).loadAnswersById(page);
                break;
            case "ASKQUESTIONS":
                ((AnswerPresenter3) presenter).loadAnswersByPage(page);
                break;
            // REWARDS is the only mode that shows the ask button and fetches the account, which
            // keeps balance current for showPayDialog.
            case "REWARDS":
                financialCircleAskQuestions.setVisibility(View.VISIBLE);
                ((AnswerPresenter3) presenter).loadQuesAnswers("1", page);
                ((AnswerPresenter3) presenter).loadUserAccount();

                break;
        }
    }

    /**
     * Stops the refresh spinner and tells the adapter that no more pages exist.
     */
    @Override
    public void hideUserAnswers() {
        AlreadyAnswerPullRefreshLayout.setRefreshing(false);
        adapter.loadMoreEnd();
    }

    @Override
    public void showUserAnswerAccount(UserAccount.ResultBean account) {
        balance = account.getNinemoney();
    }

    /**
     * Swaps in the empty view without touching page or the adapter data.
     */
    @Override
    public void showUserAnswerEmpty() {
        AlreadyAnswerPullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        MyAleradyAnswer.setVisibility(View.GONE);

    }

    /**
     * Marks the paid item as watched ("1") and rebinds that row, then closes the dialog.
     */
    @Override
    public void showUserAnswerCount(int position) {
        AnswerBean.ResultBean BeanResult = adapter.getData()
                .get(position);
        BeanResult.setIswatch("1");
        adapter.setData(position, BeanResult);

        ToastUtils.showToast(getActivity(), "围观成功！");
        // The empty catch swallows any failure, such as a NullPointerException when no dialog has
        // been shown yet.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }

    }

    @OnClick(R.id.financial_circle_ask_questions)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(),HYQuestionsActivity.class));

    }

    /**
     * 支付弹框
     */
    public void showPayDialog(String integral, String id , int position) {
        // The integral and balance strings are compared as integers. For example, balance "10" and
        // integral "20" give insufficient, with a "去充值" button.
        String content = "围观需支付" + integral + "钻石";
        String diamond = "￥1元=6钻石        当前"+balance+"钻石";
        // Starts as true, so if either value fails to parse (including a null balance), the dialog
        // sends the user to recharge instead of paying.
        Boolean isInSufficient = true;
        try {
            isInSufficient = Integer.parseInt(balance) < Integer.parseInt(integral);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String title;
        String sureButtonTitle;
        if (isInSufficient) {
            sureButtonTitle = "去充值";
            title = "钻石不足，请充值";
        } else {
            sureButtonTitle = "确认支付";
            title = "使用钻石支付";
        }
        // Stored in the field so showUserAnswerCount can close it once the presenter confirms the
        // payment.
        dialog = new Dialog(context, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.read_detail_dialog, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView payInfo = (TextView) root.findViewById(R.id.tv_info);
        TextView dialogTitle = (TextView) root.findViewById(R.id.tv_dialog_title);
        TextView payInfoDetail = (TextView) root.findViewById(R.id.tv_info_detail);
        TextView payCancel = (TextView) root.findViewById(R.id.tv_cancel);
        TextView payButton = (TextView) root.findViewById(R.id.tv_pay);
        dialogTitle.setText(title);
        payInfo.setText(content);
        payInfoDetail.setText(diamond);
        payButton.setText(sureButtonTitle);
        payCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // isInSufficient is reassigned inside the try, so the lambda needs this unchanged copy.
        Boolean insufficient = isInSufficient;
        // On the pay path the dialog stays open; it closes in showUserAnswerCount once the
        // presenter reports success for this position.
        payButton.setOnClickListener(v -> {
            if (insufficient) {
                startActivity(new Intent(getActivity(), HYRechargeActivity.class));
                dialog.dismiss();
            } else {
                ((AnswerPresenter3) presenter).likeAnswer(id, position);
            }
        });
        dialog.show();
        // After this, neither the back key nor an outside touch cancels the dialog, so only the
        // two buttons or a successful payment close it.
        dialog.setCancelable(false);
    }
}
