/*
 * Recommend list tab: unlike the followed tab, initViews sets up the list, event subscription and
 * listeners with no visibility gate, then asks AttentionListPresenter for page 1. Results arrive
 * through showAttentionList, which replaces or appends rows and tracks pageIndex, and
 * appendAttentionList, which handles the failure state; both pass their UI work to
 * RxSchedulers.subscribeIo and track the subscription. toggleAttention sends both praise requests
 * (types "10"/"11") and follow requests ("13"). Its results return in showAttentionResult, which
 * updates the like count of one row or the focus state of every row by the same user.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AttentionChildAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AttentionResult;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.AttentionListPresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.AttentionListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 推荐
 */
public class HYRecommendChildFragment extends BaseMvpFragment implements AttentionListView {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_no_data_net)
    TextView tvLoading;
    @BindView(R.id.rlv_main)
    RecyclerView rlvMain;
    @BindView(R.id.new_loading)
    RelativeLayout rlLoading;

    /**
     * Starts at 0 and becomes 2 after the first refresh result; it then advances by one for each
     * non-empty load-more page.
     */
    private int pageIndex;
    /**
     * Backing list wrapped by the adapter; click and result positions index into it.
     */
    private ArrayList<AttentionResult> recommendResults = new ArrayList<>();
    private AttentionChildAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AttentionListPresenter newPresenter() {
        return new AttentionListPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_child;
    }


    @Override
    protected void initViews() {
        /*
          Initialize the list and the event subscription.
         */
        dismissLoading();
        /*
          Request the first page of the data list.
         */
        requestPage(1);
        /*
          Set up listeners on the views.
         */
        initListeners();
    }

    private void initListeners() {
        /*
          Set up the listener on the swipe refresh layout.
         */
        refresh.setOnRefreshListener(() -> requestPage(1));
        //Load more
        adapter.setOnLoadMoreListener(() -> requestPage(pageIndex));
        //Request again when the no-data view is clicked
        tvLoading.setOnClickListener(v -> requestPage(1));
        /*
          Handle the click event of the child view.
         */
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionResult attentionResult = recommendResults.get(position);
            switch (view.getId()) {
                case R.id.ll_praise:
                    // A praise request is sent only when ClickThrottle allows the click; types
                    // other than "1", "2" and "4" send nothing.
                    if (ClickThrottle.isClickAllowed()) {
                        switch (attentionResult.getType()) {
                            case "1":
                                ((AttentionListPresenter) presenter).toggleAttention("10", attentionResult.getSourceid(), "1", position);
                                break;
                            case "2":
                            case "4":
                                ((AttentionListPresenter) presenter).toggleAttention("11", attentionResult.getSourceid(), "1", position);
                                break;
                        }
                    }
                    break;
                case R.id.tv_red_btn:
                    // Focus "1" and "2" send the same request; the status that comes back in
                    // showAttentionResult decides whether rows become followed or unfollowed.
                    switch (attentionResult.getFocus()) {
                        case "1":
                            //未关注（加关注）
                            ((AttentionListPresenter) presenter).toggleAttention("13", attentionResult.getUserId(), "2", position);
                            break;
                        case "2":
                            //已关注（取消关注）
                            ((AttentionListPresenter) presenter).toggleAttention("13", attentionResult.getUserId(), "2", position);
                            break;
                        case "3":
                            //进入直播间
                            AttentionHelper.startLiveRoom(context, attentionResult.getRoomid());
                            break;
                        case "4":
                            //进入私聊
                            AttentionHelper.startPrivateChat(context, attentionResult.getUserId(), attentionResult.getNickname(),
                                    attentionResult.getRoomid(), attentionResult.getApprenticeType());
                            break;
                    }
                    break;
            }
        });

        rlvMain.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Unlike the followed tab, there is no visibility check, so a detach releases
                // playback even while this page is hidden.
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null) {
                    // Releases only when this row's player holds the source now playing, and not
                    // while the current player is fullscreen.
                    if (jzVideoPlayer.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        //Release playback when the playing item is detached from the list
                        JZVideoPlayer current = cn.jzvd.JZVideoPlayerManager.getCurrentJzvd();
                        if (current != null && current.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * Request the data list by the page index.
     *
     * @param pageIndex The page index.
     */
    private void requestPage(int pageIndex) {
        /*
          Load the recommend data.
         */
        ((AttentionListPresenter) presenter).loadRecommend(pageIndex);
    }

    /**
     * Serves as the one-time setup hook from initViews; a repeat call would rebuild the adapter
     * and add another 1002 subscription.
     */
    @Override
    public void dismissLoading() {
        /*
          Set the color schemes.
         */
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.btn_green_pressed);
        /*
          Initialize the RecyclerView.
         */
        initRecyclerView();
        /*
          Reload the first page on event 1002.
         */
        addSubscription(RxBus.getInstance().toObservableWithCode(1002, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onAttentionChanged((Boolean) o);
                    }

                    public void onAttentionChanged(Boolean b) {
                        requestPage(1);
                    }
                }));
    }

    /**
     * Initialize the RecyclerView.
     */
    private void initRecyclerView() {
        rlvMain.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps recommendResults directly, so clearing and refilling it in
        // showAttentionList updates the adapter's data.
        adapter = new AttentionChildAdapter(recommendResults, "100");
        adapter.bindToRecyclerView(rlvMain);
        adapter.setEmptyView(R.layout.item_empty_view);
        rlvMain.setAdapter(adapter);
    }

    @Override
    public void showAttentionList(List<AttentionResult> list, boolean isRefresh) {
        // The update is routed through RxSchedulers.subscribeIo, and its subscription is tracked
        // with the fragment's others.
        addSubscription(RxSchedulers.subscribeIo(() -> {
            // Example: a refresh sets pageIndex to 2; a non-empty page 2 makes it 3, while an
            // empty page calls loadMoreEnd and leaves it unchanged.
            if (isRefresh) {
                refresh.setRefreshing(false);
                rlLoading.setVisibility(View.GONE);
                recommendResults.clear();
                recommendResults.addAll(list);
                adapter.setNewData(recommendResults);
                adapter.loadMoreComplete();
                pageIndex = 2;
                // The rows are rebuilt, so any playing video and its saved progress are dropped.
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            } else if (list != null && list.size() > 0) {
                adapter.addData((Collection) list);
                adapter.loadMoreComplete();
                pageIndex++;
            } else {
                adapter.loadMoreEnd();
            }
        }));
    }

    @Override
    public void appendAttentionList(List<AttentionResult> list, boolean isRefresh) {
        addSubscription(RxSchedulers.subscribeIo(() -> {
            // Failure path: on refresh it shows the loading/no-data layout, whose text retries
            // page 1; on load-more it marks the footer as failed.
            if (isRefresh) {
                rlLoading.setVisibility(View.VISIBLE);
                refresh.setRefreshing(false);
            } else {
                adapter.loadMoreFail();
            }
        }));
    }

    @Override
    public void showAttentionResult(String type, String status, int position) {
        if (recommendResults == null) {
            return;
        }
        AttentionResult attentionResult = recommendResults.get(position);
        // The type echoes the request: "10"/"11" are praise results and "13" is a follow result;
        // other types change nothing.
        switch (type) {
            case "10":
            case "11":
                try {
                    String likeNum = attentionResult.getFcnagreennum();
                    // Example: a count of "12" with status "1" becomes "13", and with "-1" becomes
                    // "11"; a non-numeric count throws and the catch skips the whole update.
                    if ("1".equals(status)) {
                        attentionResult.setFcnagreennum(Integer.valueOf(likeNum) + 1 + "");
                    } else if ("-1".equals(status)) {
                        attentionResult.setFcnagreennum(Integer.valueOf(likeNum) - 1 + "");
                    }
                    attentionResult.setIslike(status);
                    adapter.setPraiseState(position, "1".equals(status));
                } catch (Exception e) {
                }
                break;
            case "13":
                String userId = attentionResult.getUserId();
                // Every row by the same user is updated, not just the tapped one. Example: if rows
                // 3 and 7 share a userId, status "1" sets both to focus "2" and followed, while
                // "-1" sets both back to "1".
                if ("1".equals(status)) {
                    for (int i = 0; i < recommendResults.size(); i++) {
                        if (userId.equals(recommendResults.get(i).getUserId())) {
                            recommendResults.get(i).setFocus("2");
                            adapter.setFocusState(i, true);
                        }
                    }
                } else if ("-1".equals(status)) {
                    for (int i = 0; i < recommendResults.size(); i++) {
                        if (userId.equals(recommendResults.get(i).getUserId())) {
                            recommendResults.get(i).setFocus("1");
                            adapter.setFocusState(i, false);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops all videos and clears saved progress.
        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

}
