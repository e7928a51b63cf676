/*
 * Runs the financial circle feed: a paged, pull-to-refresh list that mixes news, viewpoint,
 * question, video and VIP course rows, each opening its own screen when tapped.
 * FinancialCirclePresenter loads pages and reports back through the CircleView callbacks, which
 * fill FinancialCircleAdapter2 and advance pageNum. Like actions go out through submitCircleAction
 * and come back in onCircleStatus, which updates one row. Start-up loading waits until the view
 * exists and the fragment is visible, tracked by needLoad and visibleToUser. Inline video playback
 * is stopped when the user leaves the list, taps a row, scrolls the playing row away or receives a
 * page-change event, and resume and pause each send a tracking point.
 */
package com.albefen.jiuducaijing.fragment.financialCircle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYSubjectiveActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYQuestionsActivity;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.FinancialCircleAdapter2;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.CircleBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.FinancialCirclePresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.CircleView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

/**
 * 新的金融圈列表
 */
public class HYNewFinancialCircleFragment extends BaseMvpFragment implements CircleView {

    @BindView(R.id.My_alerady_answer)
    PullRecyclerView MyAleradyAnswer;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    LinearLayoutManager layoutManager;
    FinancialCircleAdapter2 adapter;
    /**
     * Next page to request. It is reset to 1 on refresh and on the 1002 event and increased after
     * each delivered page, so after page 1 loads a load-more asks for page 2.
     */
    private int pageNum = 1;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;

    @BindView(R.id.global_search_action_bar_rl)
    LinearLayout globalSearchActionBarRl;

    /**
     * Built in dismissLoading by initReleaseDialog. The release button shows it, so that button
     * only works after dismissLoading has run.
     */
    Dialog releaseDialog;
    /**
     * Keyword of the last delivered page. Load-more reuses it, while refresh and the 1002 event
     * always ask for "0".
     */
    private String lastKeyword;
    /**
     * Set in onCreateView and cleared the first time initViews runs while the fragment is visible,
     * so the start-up work happens once per created view.
     */
    private boolean needLoad;

    /**
     * Mirrors the latest setUserVisibleHint value.
     */
    private boolean visibleToUser;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected FinancialCirclePresenter buildPresenter() {
        return new FinancialCirclePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_financial_circle;
    }

    /**
     * Issues the first page request and wires the adapter, list listeners and release dialog. The
     * result callbacks and onViewClicked use adapter and releaseDialog, so they depend on this
     * having run.
     */
    @Override
    public void dismissLoading() {
        initReleaseDialog();
        ((FinancialCirclePresenter) presenter).loadCircleList("0", pageNum);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new FinancialCircleAdapter2();
        MyAleradyAnswer.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(MyAleradyAnswer);
        MyAleradyAnswer.setPullFreshLayout(pullRefreshLayout);
        pullRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            ((FinancialCirclePresenter) presenter).loadCircleList("0", 1);
        });

        // Load-more passes lastKeyword with the current pageNum, which already points past the
        // last delivered page.
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> ((FinancialCirclePresenter) presenter).loadCircleList(lastKeyword, pageNum));
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            CircleBean data = (CircleBean) adapter.getData().get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Class<?> activity = null;
            // The row's view type selects the target screen and its extras. A type not listed here
            // leaves activity null, and the tap does nothing.
            switch (adapter.getItemViewType(position)) {
                case CircleBean.FINANCIAL_HIGHLIGHTS://新闻
                    // The user's token is appended to the page URL, or an empty token when no user
                    // is logged in, followed by fixed appType and versionCode parameters.
                    bundle.putString("url", data.getH5_url()
                            + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                            + "&appType=2" + "&versionCode=" + "3.2.28");
                    bundle.putString("title", "要闻");
                    bundle.putBoolean("isShare", false);
                    activity = HYViewWebActivity.class;
                    break;
                // Builds the same URL as news, but with sharing enabled.
                case CircleBean.FINANCIAL_CIRCLE_VIEWPOINT://观点
                    bundle.putString("url", data.getH5_url()
                            + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                            + "&appType=2" + "&versionCode=" + "3.2.28");
                    bundle.putString("title", "观点");
                    bundle.putBoolean("isShare", true);
                    activity = HYViewWebActivity.class;
                    break;
                case CircleBean.FINANCIAL_CIRCLE_QUESTION://问答
                    bundle.putString("problemid", data.getProId());
                    // An Isreward of "1" opens the answer as paid and "0" opens it as free; any
                    // other value leaves type out of the extras.
                    switch (data.getIsreward()) {
                        case "1":
                            bundle.putString("type", "paid");
                            break;
                        case "0":
                            bundle.putString("type", "free");
                            break;
                    }
                    activity = HYAnswerDetailsActivity.class;
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIDEO://视频
                    bundle.putString("nid", data.getVideoId());
                    bundle.putString("clickCount", data.getClickNum());
                    bundle.putString("Videourl", data.getVideoUrl());
                    bundle.putString("videoTitle", data.getVideoTitle());
                    activity = HYVideoDetailActivity.class;
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIP://vip课程
                    bundle.putString("roomid", data.getRoomId());
                    bundle.putString("courseId", data.getVipid());
                    activity = HYVipDetailsActivity.class;
                    break;
            }
            // Leaving for another screen stops every inline video and clears saved playback
            // progress.
            if (activity != null) {
                intent.putExtras(bundle);
                intent.setClass(getActivity(), activity);
                startActivity(intent);
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }
        });

        // On question, viewpoint and video rows, a child click on the avatar or header opens the
        // author's homepage, and a click on the praise area sends a like.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            CircleBean data = (CircleBean) adapter.getData().get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Class<?> activity = null;
            switch (adapter.getItemViewType(position)) {
                case CircleBean.FINANCIAL_CIRCLE_QUESTION:
                    switch (view.getId()) {
                        case R.id.answer_details_img:
                            UserHomepageUtils.openUserHomepage(context, data.getUserId(), "2".equals(data.getUserType()));
                            break;
                    }
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIEWPOINT:
                    switch (view.getId()) {
                        case R.id.financial_circle_view_headerimg:
                            UserHomepageUtils.openUserHomepage(context, data.getUserId(), "2".equals(data.getUserType()));
                            break;
                        case R.id.ll_item_praise:
                            // The praise image is made unclickable first. The request goes out
                            // only when ClickThrottle.isClickAllowed returns true, carrying action
                            // "1" and the row position so onCircleStatus can update that row.
                            adapter.getViewByPosition(position, R.id.financial_circle_view_praise_img).setClickable(false);
                            if (ClickThrottle.isClickAllowed()) {
                                ((FinancialCirclePresenter) presenter).submitCircleAction(data.getViewpointId(), "10", "1", position);
                            }
                            break;
                    }
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIDEO:
                    switch (view.getId()) {
                        case R.id.financial_circle_video_header:
                            UserHomepageUtils.openUserHomepage(context, data.getUserId(), "2".equals(data.getUserType()));
                            break;
                        case R.id.ll_item_praise:
                            // Same like flow for videos, but with type "11"; only this type gets
                            // its praise views redrawn in onCircleStatus.
                            adapter.getViewByPosition(position, R.id.financial_circle_video_praise_img).setClickable(false);
                            if (ClickThrottle.isClickAllowed()) {
                                ((FinancialCirclePresenter) presenter).submitCircleAction(data.getVideoId(), "11", "1", position);
                            }
                            break;
                    }
                    break;
            }
            if (activity != null) {
                intent.setClass(getActivity(), activity);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
            // Every child click, including a like, stops all inline videos and clears saved
            // progress.
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        // Stops playback when the row holding the playing video scrolls off screen.
        MyAleradyAnswer.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                // A release happens only when the detached player's data sources include the
                // current media source; rows with other players or no player are ignored.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    /**
     * The body runs only when a view has been created and the fragment is visible. needLoad is
     * cleared first, so the presenter start and the two RxBus subscriptions happen once per view
     * rather than on every visibility change.
     */
    @Override
    protected void initViews() {
        if (needLoad && visibleToUser) {
            needLoad = false;
            ((FinancialCirclePresenter) presenter).onStart2();
            // Integers posted under code 1001 are delivered on the main thread to
            // onPageChangeEvent.
            addSubscription(RxBus.getInstance().toObservableWithCode(1001, Integer.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            onPageChangeEvent(integer);
                        }
                    }));
            // Any Boolean posted under code 1002 reloads from page 1; pageNum = 1 assigns the
            // value and passes it in one step.
            addSubscription(RxBus.getInstance().toObservableWithCode(1002, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            ((FinancialCirclePresenter) presenter).loadCircleList("0", pageNum = 1);
                        }
                    }));
        }


    }

    /**
     * Becoming visible retries initViews, and needLoad decides whether there is still start-up
     * work to do.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            initViews();
        } else {
            visibleToUser = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks that the freshly created view still needs its first load; the base class then
        // builds the view.
        needLoad = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Any index other than 3 stops all videos; 3 leaves playback running.
     */
    public void onPageChangeEvent(int index) {
        if (index != 3) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * The search bar opens HYSeekActivity and stops videos; the release button shows the dialog
     * built in initReleaseDialog.
     */
    @OnClick({R.id.circle_release, R.id.global_search_action_bar_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_release:
                releaseDialog.show();
                break;
            case R.id.global_search_action_bar_rl:
                startActivity(new Intent(getActivity(), HYSeekActivity.class));
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
                break;
        }
    }

    @Override
    public void onCircleList(String keyword, List<CircleBean> datas, boolean isRefresh) {
        // Remembered so the next load-more page uses the same keyword.
        lastKeyword = keyword;
        // A refresh replaces the rows and scrolls to the top; any other page is appended.
        if (isRefresh) {
            adapter.setNewData(datas);
            MyAleradyAnswer.smoothScrollToPosition(0);
        } else {
            adapter.addData((Collection) datas);
        }
        pullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.GONE);
        // Advanced after refreshes too, so a refresh that returns page 1 leaves pageNum at 2.
        pageNum++;
        adapter.loadMoreComplete();
    }

    /**
     * Stops the spinner, shows the alreadyBj panel and empties the adapter by giving it null data.
     */
    @Override
    public void showCircleLoading() {
        pullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        adapter.setNewData((List) null);
    }

    /**
     * Marks load-more as ended so the adapter stops requesting further pages.
     */
    @Override
    public void hideCircleLoading() {
        pullRefreshLayout.setRefreshing(false);
        adapter.loadMoreEnd();
    }

    /**
     * Applies a confirmed like or unlike to the row at position. isLike takes the action value,
     * and the count string is parsed, moved by one and stored back: "5" becomes "6" for "1" and
     * "4" for "-1". A count that is not a decimal integer makes parseInt throw
     * NumberFormatException. Actions other than "1" and "-1" change nothing.
     */
    @Override
    public void onCircleStatus(String type, String action, int position) {
        CircleBean data = adapter.getItem(position);
        switch (action) {
            case "1": //点赞
                data.setIsLike("1");
                data.setAgreenNum((Integer.parseInt(data.getAgreenNum()) + 1) + "");
                // setData refreshes the row from the updated bean; video rows, type "11", also get
                // their praise views redrawn directly.
                adapter.setData(position, data);
                switch (type) {
                    case "11":
                        updatePraiseView(position, true);
                        break;
                }
                break;
            case "-1": //取消点赞
                data.setIsLike("-1");
                data.setAgreenNum((Integer.parseInt(data.getAgreenNum()) - 1) + "");
                adapter.setData(position, data);
                switch (type) {
                    case "11":
                        updatePraiseView(position, false);
                        break;
                }
                break;
        }
    }

    /**
     * Redraws the praise icon, count and colour of a video row. getViewByPosition returns null for
     * a row that is not currently bound, and then the method returns without drawing.
     */
    public void updatePraiseView(int position, boolean isLike) {
        ImageView praiseImage = (ImageView) adapter.getViewByPosition(position, R.id.financial_circle_video_praise_img);
        TextView praiseText = (TextView) adapter.getViewByPosition(position, R.id.financial_circle_video_praise);
        if (praiseImage == null || praiseText == null) {
            return;
        }
        Picasso.with(context).load(isLike ? R.mipmap.point_praise : R.mipmap.cancel_praise).into(praiseImage);
        // The count is read from the adapter data, which onCircleStatus has already updated.
        praiseText.setText(adapter.getData().get(position).getAgreenNum());
        praiseText.setTextColor(Color.parseColor(isLike ? "#bc2631" : "#7d7e7e"));
    }

    /**
     * Builds the release dialog as a full-screen window pinned to the bottom, with no padding and
     * its own animation. The question and viewpoint buttons open HYQuestionsActivity or
     * HYSubjectiveActivity, stop videos and dismiss the dialog; the close button only dismisses
     * it.
     */
    public void initReleaseDialog() {
        releaseDialog = new Dialog(context, R.style.my_dialog);
        LinearLayout yjj = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_financial_circle_release, null);
        yjj.findViewById(R.id.financial_circle_questions).setOnClickListener(view -> {
            getActivity().startActivity(new Intent(getActivity(), HYQuestionsActivity.class));
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
            releaseDialog.dismiss();
        });
        yjj.findViewById(R.id.financial_circle_viewpoint).setOnClickListener(view -> {
            getActivity().startActivity(new Intent(getActivity(), HYSubjectiveActivity.class));
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
            releaseDialog.dismiss();
        });

        yjj.findViewById(R.id.financial_circle_close).setOnClickListener(view -> releaseDialog.dismiss());

        releaseDialog.setContentView(yjj);
        Window window = releaseDialog.getWindow();
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the dialog window covers the whole screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tracking point is sent on every resume; the matching one in onPause differs only in
        // its first argument.
        BuriedPointTracker.sendBuriedPoint(1, 11, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2, 11, 1);
    }
}
