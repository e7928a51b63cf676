/*
 * Shows one column's video list, loading it only once the fragment has a view and is visible to
 * the user. setUserVisibleHint drives initViews, which builds the adapter through dismissLoading
 * and then requests page 1; VideoChoiceListPresenter answers through showVideoChoices,
 * appendVideoChoices, showVideoChoiceState and showVideoChoiceError. Pull-to-refresh and the
 * adapter's load-more both go through loadPage, with pageNum tracking the next page to fetch.
 * Playback is released on pause, on refresh and when a playing row scrolls off screen outside
 * fullscreen, and a like result updates that row's count and state.
 */
package com.albefen.jiuducaijing.fragment.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.VideoChoiceAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.VideoChoiceListBean;
import com.albefen.jiuducaijing.view.VideoChoiceView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.VideoChoiceListPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.VideoHelper;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述： 精选界面
 */
public class HYVideoChoiceFragment extends BaseMvpFragment implements
        VideoChoiceView {
    @BindView(R.id.rlv_video_list)
    RecyclerView rlvVideoList;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.fl_pb)
    FrameLayout flPb;

    private VideoChoiceAdapter videoAdapter;
    private boolean isVisibleToUser;
    private ArrayList<VideoChoiceListBean.ResultBean.VideoListBean> videoList =
            new ArrayList<>();
    /**
     * False until onCreateView sets it, so a visibility change before the view exists does nothing
     * in initViews; cleared after the first load so later visibility changes do not rebuild the
     * list.
     */
    private boolean needLoad;
    /**
     * Lets onResume skip the reload on the first visible resume, since initViews has just
     * requested page 1; set back to true on each onCreateView.
     */
    private boolean firstResume = true;
    private int columnId;
    /**
     * Next page for load-more. It starts at 2 because page 1 comes from initViews or refresh:
     * after a refresh it is 2, a non-empty page 2 makes it 3, and an empty page leaves it
     * unchanged and ends load-more.
     */
    private int pageNum = 2;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        columnId = arguments.getInt("columnId");
    }

    protected VideoChoiceListPresenter newPresenter() {
        return new VideoChoiceListPresenter(this, context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        needLoad = true;
        firstResume = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_choice;
    }

    @Override
    protected void initViews() {
        if (needLoad && isVisibleToUser) {
            // Order matters here: the presenter must exist before loadPage, and dismissLoading
            // creates videoAdapter, which setListeners needs.
            presenter = new VideoChoiceListPresenter(this, context);
            needLoad = false;
            dismissLoading();
            flPb.setVisibility(View.VISIBLE);

            loadPage(1);
            setListeners();
        }
    }

    private void setListeners() {
        pullRefreshLayout.setOnRefreshListener(() -> loadPage(1));
        // Load-more requests pageNum, which showVideoChoices advances only after a non-empty page
        // arrives.
        videoAdapter.setOnLoadMoreListener(() -> loadPage(pageNum), rlvVideoList);
        videoAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // Rows are looked up in videoList by adapter position, so videoList must stay in step
            // with the adapter's rows; it is the list passed to the adapter's constructor and back
            // to setNewData on refresh.
            VideoChoiceListBean.ResultBean.VideoListBean videoListBean = videoList.get(position);
            switch (view.getId()) {
                case R.id.ll_praise:
                    if (ClickThrottle.isClickAllowed()){
                    ((VideoChoiceListPresenter) presenter).loadTextResult("11", videoListBean.getVideoId() + "", "1", position);}
                    break;
            }
        });

        videoAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            VideoHelper.openVideoDetail(context, videoList.get(position).getVideoId()+"");
        });
        rlvVideoList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player, or whose player's dataSourceObjects is null, are ignored when detached.
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                // Releases playback only when the detached row's player holds the source now
                // playing and the current player is not fullscreen, so scrolling a playing row
                // away stops it while a fullscreen video keeps playing.
                if (jzVideoPlayer != null && jzVideoPlayer.dataSourceObjects != null &&
                        JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void loadPage(int page) {
        ((VideoChoiceListPresenter) presenter).loadVideoChoiceList(columnId, page);
    }

    @Override
    public void dismissLoading() {
        // Here dismissLoading rebuilds the layout manager and adapter rather than hiding a loading
        // view; the progress indicator is flPb, which each response callback hides.
        initRecyclerView();
    }

    private void initRecyclerView() {
        rlvVideoList.setLayoutManager(new LinearLayoutManager(context));
        videoAdapter = new VideoChoiceAdapter(videoList);
        videoAdapter.bindToRecyclerView(rlvVideoList);
        videoAdapter.setEmptyView(R.layout.item_empty_view_text);
        rlvVideoList.setAdapter(videoAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible runs initViews, which loads only the first time after a view is
        // created; onResume and onPause are then invoked by hand so visibility changes act like
        // resuming and pausing.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            initViews();
        } else {
            this.isVisibleToUser = false;
        }
        if (isVisibleToUser) {
            onResume();
        } else {
            onPause();
        }
    }

    //显示最新的数据
    @Override
    public void showVideoChoices(VideoChoiceListBean obj, boolean flag) {
        flPb.setVisibility(View.GONE);
        pullRefreshLayout.setRefreshing(false);

        VideoChoiceListBean.ResultBean resultBean = obj.getResult();
        if (resultBean != null) {
            final List<VideoChoiceListBean.ResultBean.VideoListBean> videoListBeans =
                    resultBean.getVideoList();
            // Nothing changes when the result or its video list is null or the adapter has not
            // been built yet.
            if (videoListBeans != null && videoAdapter != null) {
                // A refresh (flag true) stops playback, replaces the whole list with the new page
                // and resets pageNum to 2; otherwise a non-empty page is appended and an empty one
                // marks the end of load-more.
                if (flag) { //刷新
                    JZVideoPlayer.releaseAllVideos();
                    JZUtils.clearSavedProgress(HYApplication.instance, "");
                    videoList.clear();
                    videoList.addAll(videoListBeans);
                    videoAdapter.setNewData(videoList);
                    videoAdapter.loadMoreComplete();
                    pageNum = 2;
                } else {
                    if (videoListBeans.size()> 0) { //有数据追加数据
                        videoAdapter.addData((Collection) videoListBeans);
                        pageNum++;
                        videoAdapter.loadMoreComplete();
                    } else { //加载完数据
                        videoAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    //点赞结果：更新点赞数和点赞状态
    @Override
    public void showVideoChoiceError(String msg, String text, int position) {
        if (videoList != null) {
            VideoChoiceListBean.ResultBean.VideoListBean videoListBean =
                    videoList.get(position);
            try {
                // For example a count of "12" becomes "13" with text "1" and "11" with "-1"; a
                // count that does not parse as an integer is left unchanged and the code falls
                // through to the like state.
                Integer likeNumFormat = Integer.valueOf(videoListBean.getLikeNumFormat());
                if ("1".equals(text)) {
                    videoListBean.setLikeNumFormat(String.valueOf(++likeNumFormat));
                } else if ("-1".equals(text)) {
                    videoListBean.setLikeNumFormat(String.valueOf(--likeNumFormat));
                }
            } catch (NumberFormatException e) {
            }


            // Any text other than "1" marks the row as not liked, and the adapter is told the new
            // state for that position only.
            videoListBean.setIsLike("1".equals(text));
            videoAdapter.updatePraiseState(position, "1".equals(text));
        }
    }

    //刷新时清空列表，否则标记加载更多失败
    @Override
    public void appendVideoChoices(VideoChoiceListBean obj, boolean flag) {
        flPb.setVisibility(View.GONE);
        pullRefreshLayout.setRefreshing(false);
        // On refresh the list is emptied and the adapter redrawn; otherwise the pending load-more
        // is marked failed.
        if (flag) {
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
        } else {
            videoAdapter.loadMoreFail();
        }
    }

    //非刷新时标记加载更多失败
    @Override
    public void showVideoChoiceState(boolean state) {
        flPb.setVisibility(View.GONE);
        pullRefreshLayout.setRefreshing(false);
        if (!state) {
            videoAdapter.loadMoreFail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing, including the manual call made when the tab is hidden, releases all players and
        // clears JZ saved progress.
        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        //在前台 并且  界面已加载    刷新数据
        if (isVisibleToUser && !firstResume) {
            loadPage(1);
        }
        // For example, after onCreateView the first visible resume skips the reload above and sets
        // firstResume to false; every later visible resume reloads page 1.
        if (isVisibleToUser) {
            firstResume = false;
        }
    }
}
