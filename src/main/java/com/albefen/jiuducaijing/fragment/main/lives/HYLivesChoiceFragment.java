/*
 * Shows one channel's live rooms in a pull-to-refresh list, built lazily the first time the page
 * is both created and visible. Requests go through HomeLivePresenter, which answers on the
 * SmallVideoView callbacks: first-page results replace the list, load-more results append to it,
 * and errors update the loading view and stop the spinner. While the page is visible and resumed,
 * a 60-second timer reloads page 1, and visibility changes are reported to ActionDispatcher and
 * MobclickAgent. Tapping a room either opens HyLiveActivity directly or first fetches a recorded
 * video through the presenter.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.LivesAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.bean.SmallVideo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.view.SmallVideoView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomeLivePresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.ActionDispatcher;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 精选列表Fragment
 */
public class HYLivesChoiceFragment extends BaseMvpFragment implements SmallVideoView {
     @BindView(R.id.rlv_lives)
     PullRecyclerView mRlvLives;
     @BindView(R.id.pullRefreshLayout)
     PullRefreshLayout mPullRefreshLayout;
     @BindView(R.id.tv_no_data_net)
     TextView mTvNoDataNet;
     @BindView(R.id.new_loading)
     RelativeLayout mNewLoading;

    /**
     * Channel id from the "type" argument. It is sent with every list request, put in the room
     * bundle, and used as the action key for visibility reports.
     */
    private String liveType;
    /**
     * Backing list handed to the adapter by setNewData; the item click reads rooms from it by
     * adapter position.
     */
    private ArrayList<ChoiceItemInfo.ResultBean> items = new ArrayList<>();
    private LivesAdapter adapter;
    /**
     * Next page to fetch on load-more. Page 1 comes from the first load and from refreshes, so a
     * first-page result resets this to 2 and each non-empty load-more result increments it; e.g.
     * after page 2 arrives it becomes 3.
     */
    private int page = 2;
    /**
     * Both must be true before initViews builds the list. viewCreated is set in onCreateView and
     * cleared once setup runs, so setup happens once per created view.
     */
    private boolean viewCreated, visibleToUser;
    /**
     * "200" after any successful list result, otherwise the last error message. When the page
     * becomes visible again and this isn't "200", page 1 is requested again.
     */
    private String lastStatus;
    /**
     * Channel key from the "types" argument; it is only used in the timer log messages.
     */
    private String types;

    @Override
    protected void handleArguments(Bundle args) {
        if (args != null) {
            liveType = args.getString("type");
            types = args.getString("types");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the view as created so that a later visible hint can trigger the deferred setup in
        // initViews.
        viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createChoicePresenter();
    }

    protected HomeLivePresenter createChoicePresenter() {
        return new HomeLivePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lives_choice;
    }

    @Override
    protected void initViews() {
        // Setup runs only when the view exists and the page is visible. Clearing viewCreated stops
        // later calls from adding listeners and sending the first request again.
        if (viewCreated && visibleToUser) {
            viewCreated = false;
            dismissLoading();
        }
    }

    @Override
    public void dismissLoading() {
        // Builds the list, wires the listeners and starts the first-page request with the spinner
        // shown; the answer arrives in onSmallVideoHomeLive with isRefresh false.
        initRecyclerView();
        setListeners();
        mPullRefreshLayout.setRefreshing(true);
        requestPage(1, false);
    }

    /**
     * isRefresh true marks a load-more request (append, advance page) and false a first-page load
     * that replaces the list; the first argument is always "1".
     */
    private void requestPage(int page, boolean isRefresh) {
        ((HomeLivePresenter) presenter).loadHomeLiveData("1", page + "", liveType, isRefresh);
    }

    /**
     * Cleared when a pull-to-refresh starts so the list can't scroll while it reloads. It is set
     * again by a first-page result or a 4001 error, and read by the layout manager.
     */
    private boolean canScroll = true;

    private void setListeners() {
        // Pulling and tapping the no-data text both reload page 1 as a replacing load.
        mPullRefreshLayout.setOnRefreshListener(() -> requestPage(1, false));
        mPullRefreshLayout.setOnRefreshStart(() -> canScroll = false);
        mTvNoDataNet.setOnClickListener(v -> {
            mPullRefreshLayout.setRefreshing(true);
            requestPage(1, false);
        });
        // Load-more asks for the current page as an append request.
        adapter.setOnLoadMoreListener(() -> requestPage(page, true), mRlvLives);
        // Position indexes the fragment's items list. Any exception inside, such as an
        // out-of-range index, is caught and printed rather than crashing.
        adapter.setOnItemClickListener((base, view, position) -> {
            try {
                ChoiceItemInfo.ResultBean room = items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", room.getRoomid());
                bundle.putString("status", room.getStatus() + "");
                bundle.putString("headimage", room.getHeadimage());
                bundle.putString("roomnumber", room.getRoomnumber());
                bundle.putString("hits", room.getHits());
                bundle.putString("progname", room.getNickname());
                bundle.putString("liveType", liveType);
                bundle.putString("wsurl", room.getWsurl());
                bundle.putString("classifyid", room.getClassifyid());
                bundle.putString("domain", room.getDomain());
                bundle.putString("fx_title", room.getFx_title());
                bundle.putString("types", room.getClientversion());
                bundle.putString("roomimage", room.getRoomimage());
                bundle.putString("shareimage", room.getShareimage());
                bundle.putString("url_roomid", room.getUrl_roomid());
                bundle.putString("roomcode", room.getRoomcode());
                LogUtils.logInfo("timestamps",room.getWsurl());
                // Status "3" rooms need a recorded video first: the presenter loads it, and
                // onSmallVideo adds the video fields to this same bundle before opening the
                // activity. Other rooms open directly only when clientversion is "2.0"; anything
                // else shows an error dialog.
                if ("3".equals(room.getStatus())) {
                    ((HomeLivePresenter) presenter).loadSmallVideo(room.getRoomid(), bundle);
                } else {
                    if ("2.0".equals(room.getClientversion())) {
                        Intent intent = new Intent(context, HyLiveActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        new AlertDialogBuilder(context).create().setTitle("消息提示").setMessage("加载直播出错").setPositiveButton("确认", v -> {}).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initRecyclerView() {
        mRlvLives.setPullFreshLayout(mPullRefreshLayout);
        // Vertical scrolling follows canScroll, so the list stays frozen from the start of a
        // refresh until the reload finishes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        };
        mRlvLives.setLayoutManager(layoutManager);
        adapter = new LivesAdapter(items);
        mRlvLives.setAdapter(adapter);
    }

    /**
     * With isRefresh true, the page is appended and page advances, while an empty or null page
     * ends load-more through the "4000" message. Otherwise the list is replaced, load-more is
     * disabled when the items don't fill the screen, and the spinner and scroll lock are cleared.
     */
    @Override
    public void onSmallVideoHomeLive(HomeLiveDataBean.ResultBean result, boolean isRefresh) {
        // Shadows the field: this holds the newly received page, not the adapter's list.
        ArrayList<ChoiceItemInfo.ResultBean> items = result.getZhibo();
        if (isRefresh) {
            if (items != null && items.size() > 0) {
                adapter.addData((Collection) items);
                adapter.loadMoreComplete();
                page++;
            } else {
                showSmallVideoMessage("4000");
            }
        } else {
            mNewLoading.setVisibility(View.GONE);
            // Clearing and refilling keeps the same list object that the click handler indexes.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            adapter.setNewData(this.items);
            adapter.disableLoadMoreIfNotFullPage(mRlvLives);
            mPullRefreshLayout.setRefreshing(false);
            page = 2;
            canScroll = true;
        }
        lastStatus = "200";
    }

    /**
     * Only channel 4001 touches the loading view and the scroll lock: "4000" hides the loading
     * view and any other message shows it. Every error is stored in lastStatus, so page 1 is
     * retried the next time the page becomes visible.
     */
    @Override
    public void showSmallVideoError(int chanelId, String message) {
        //直播列表加载失败
        if (chanelId == 4001) {
            canScroll = true;
            if (!"4000".equals(message)){
                mNewLoading.setVisibility(View.VISIBLE);
            }else {
                mNewLoading.setVisibility(View.GONE);
            }
        }
        lastStatus = message;
        mPullRefreshLayout.setRefreshing(false);
    }


    /**
     * Adds the video url, id and click count to the bundle built by the item click and opens
     * HyLiveActivity; a null response opens nothing.
     */
    @Override
    public void onSmallVideo(SmallVideoBean data, Bundle roomInfo) {
        if (data != null) {
            SmallVideo video = data.getResult();
            roomInfo.putString("url", video.getVideourl());
            roomInfo.putString("video_id", video.getNid());
            roomInfo.putString("clickcount", video.getClickcount());
            Intent intent = new Intent(getActivity(), HyLiveActivity.class);
            intent.putExtras(roomInfo);
            startActivity(intent);
        }
    }

    @Override
    public void showSmallVideoMessage(String message) {
        // "4000" means there are no more pages and "error" means a failed page; other messages
        // leave the load-more state unchanged.
        if ("4000".equals(message)) {
            adapter.loadMoreEnd();
        } else if ("error".equals(message)) {
            adapter.loadMoreFail();
        }
    }

    private Subscription refreshTimer;

    /**
     * Set once action 1 has been reported, so action 2 is reported only for a page that was
     * reported visible.
     */
    boolean visibilityReported = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility and attempts the deferred first setup.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            initViews();

        } else {
            visibleToUser = false;
        }
        // Coming into view while resumed starts the refresh timer, retries page 1 after a failed
        // last load when the list view is bound, and reports action 1. Leaving view stops the
        // timer and reports action 2.
        if (isVisibleToUser) {
            if (isResumed()) {
                onInvisibleToUser();
                if (!"200".equals(lastStatus)) {
                    if (mRlvLives != null) {
                        mPullRefreshLayout.setRefreshing(true);
                        if (presenter != null) {
                            requestPage(1, false);
                        }
                    }
                }
                if (liveType != null) {
                    ActionDispatcher.getInstance().reportAction(liveType, 1);
                }
                visibilityReported = true;
            }
        } else {
            onVisibleToUser();
            if (visibilityReported) {
                if (liveType != null) {
                    ActionDispatcher.getInstance().reportAction(liveType, 2);
                }
                visibilityReported = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause start and stop the timer. The starting path also checks the visible
        // hint, so hidden pager pages don't poll.
        onInvisibleToUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleToUser();
    }

    @Override
    public void onInvisibleToUser() {
        super.onInvisibleToUser();
        if (getUserVisibleHint()) {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                MobclickAgent.onResume(activity);
            }
            // A timer is created only when none is running, so repeated resume and visible calls
            // don't stack polls.
            if (refreshTimer == null || refreshTimer.isUnsubscribed()) {
                // Every 60 s (60 * 1000 ms), page 1 is requested as a replacing load.
                refreshTimer = CountdownTimer.interval(60 * 1000L, new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onTimerTick((Long) o);
                    }

                    public void onTimerTick(Long timedown) {
                        Log.d(className, "onNext: 更新首页数据" + types);
                        requestPage(1, false);
                    }
                });
                addSubscription(refreshTimer);
            }
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            MobclickAgent.onPause(activity);
        }
        // Unsubscribing ends the polling; a new timer is made on the next visible resume.
        if (refreshTimer != null && !refreshTimer.isUnsubscribed()) {
            refreshTimer.unsubscribe();
            Log.d(className, "setPause: 取消定时器" + types);
        }
    }
}
