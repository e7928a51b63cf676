/*
 * Shows a paged, pull-to-refresh list of videos in one of two modes picked by the "from" argument:
 * channel videos loaded by type, or the user's collected videos. Loading starts lazily, once the
 * view has been created and the fragment becomes visible. The presenter's results come back
 * through the view callbacks, which replace or extend the adapter data and advance page.
 * dismissLoading builds the layout manager, share dialog and mode-specific adapter, so every
 * adapter-based callback relies on it having run first. Row taps lead to collect, like and share
 * requests or the detail screen, and a bus event with code 1003 updates the collect icon of the
 * row last opened.
 */
package com.albefen.jiuducaijing.fragment.main.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.adapter.MyCollectVideoAdapter;
import com.albefen.jiuducaijing.adapter.VideoListAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.CollectBean;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.FlagBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.VideoPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.VideoSpageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @描述: 精彩视频
 */

public class HYWonderfulVideoFragment extends BaseMvpFragment<VideoPresenter> implements VideoListAdapter.OnVideoItemListener, VideoSpageView, ShareUtils.ShareCallback {
    private LinearLayoutManager layoutManager;
    private BaseQuickAdapter adapter;
    private String type;
    private String from;
    /**
     * Next page to request. It starts at 1 and is reset to 1 on refresh or retry, and each
     * delivered page advances it by one, so page 1 means the list is replaced rather than
     * extended.
     */
    private int page = 1;
    /**
     * While true, the layout manager built in dismissLoading refuses vertical scrolling.
     */
    private boolean lockScroll;

    /**
     * Set from setUserVisibleHint; together with created it gates the first load in initViews.
     */
    private boolean visible;

    /**
     * 标志fragment容器是否已经创建完成
     */
    private boolean created;

    private ShareDialog shareHelper;

    @BindView(R.id.concernedGridView)
    PullRecyclerView mRv;

    @BindView(R.id.zwgz_attention)
    ImageView mNoNetWorkImg;

    @BindView(R.id.zwsj_attention)
    ImageView mNoDataImg;

    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;

    @BindView(R.id.fail_ll)
    LinearLayout mFailLl;

    public static final String FROM_KEY = "from";

    /**
     * Passed to the visibility tracking points sent in setUserVisibleHint.
     */
    String channelId;
    /**
     * Becomes true the first time the fragment is visible, so the hide tracking point is only sent
     * after a show.
     */
    boolean hasShown = false;
    public static final int TYPE_VALUE = 1;

    //当前点击的位置
    private int clickedPosition = -1;


    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this, activity);
    }

    @Override
    protected void handleArguments(Bundle args) {
        // type is only used in video-page mode. from selects the mode, and requestData and
        // dismissLoading call equals on it, so the argument must be present.
        type = args.getString("type");
        from = args.getString(FROM_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wonderful_video;
    }

    @Override
    protected void initViews() {
        // Loads at most once per created view: onCreateView sets created and this block clears it,
        // and setUserVisibleHint sets visible and calls this method again, so the first load waits
        // until both have happened, in either order.
        if (created && visible) {
            created = false;
            presenter.onStart2();
            requestData();
        }

        // Listens on the RxBus for code-1003 FlagBean events, delivered on the main thread; each
        // one goes to onCollectEvent, and any exception it throws is swallowed.
        addSubscription(RxBus.getInstance().toObservableWithCode(1003, FlagBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                FlagBean info = (FlagBean) o;
                handleEvent(info);
            }

            public void handleEvent(FlagBean event) {
                try {
                    onCollectEvent(event);
                } catch (Exception e) {
                }
            }
        }));
    }

    private void requestData() {
        // Mode dispatch: channel videos by type and page, or collected videos by page; any other
        // from value loads nothing.
        if (from.equals("HYVideoSpageActivity")) {
            presenter.loadVideoPage(type, page);
        } else if (from.equals("HYCollectionActivity")) {
            presenter.loadCollect(page);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the view as created, so the next initViews call with the fragment visible triggers
        // the first load.
        created = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void dismissLoading() {
        // Builds the list machinery; adapter, layoutManager and shareHelper are only assigned
        // here.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return !lockScroll;
            }
        };
        shareHelper = new ShareDialog(getActivity()).setShareListener(this);
        mRv.setPullFreshLayout(pullToRefresh);
        // Pull-to-refresh clears the player's saved progress and restarts at page 1, so the result
        // callbacks replace the data instead of appending to it.
        pullToRefresh.setOnRefreshListener(() -> {
            JZUtils.clearSavedProgress(HYApplication.instance, "");
            page = 1;
            requestData();
        });
        mRv.setLayoutManager(layoutManager);
        // Video-page mode uses VideoListAdapter, which reports taps through onItemViewClick and
        // onActionClick; every other from value gets the collection adapter and the listeners
        // below.
        if (from.equals("HYVideoSpageActivity")) {
            adapter = new VideoListAdapter(this);
        } else {
            adapter = new MyCollectVideoAdapter();
            adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
                MyCollectInfo.ResultBean info = (MyCollectInfo.ResultBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delete_tv:
                        if (ClickThrottle.isClickAllowed()) {
                            // Removing a collected video sends status "2" with no view and
                            // position -1; showCollectResult then reloads the collection from page
                            // 1.
                            requestCollect("2", info.getVideoId(), null, -1);
                        }
                        break;
                    case R.id.praise_ll:
                        MyCollectInfo.ResultBean info1 = (MyCollectInfo.ResultBean) baseAdapter.getItem(position);
                        if (ClickThrottle.isClickAllowed()) {
                            // Toggles the like by collect id; showVideoSpageCount updates the row
                            // by position.
                            presenter.loadStatus("" + info1.getCollectId(), position);
                        }
                        break;
                    case R.id.share_ll:
                        if (from.equals("HYCollectionActivity")) {
                            // Asks the presenter for share content for the collected video, then
                            // opens the dialog at once.
                            presenter.share(info.getTitle(), info.getFcnmesginfo(), info.getVideoId());
                        }
                        shareHelper.show();
                        break;
                }
            });
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                MyCollectInfo.ResultBean info = (MyCollectInfo.ResultBean) adapter.getItem(position);

                // Rows whose isdelete is "1" ignore taps. Other rows open the detail screen with
                // empty description, type, purchase, price and keyword values.
                if (!info.getIsdelete().equals("1")) {
                    openVideoDetail(position, info.getVideoId(), info.getClickcount(), info.getVideourl(), info.getTitle(),"","","","","");
                }
            });
        }

        adapter.bindToRecyclerView(mRv);
        // Reaching the end calls requestData with the current page, which the result callbacks
        // have already moved past the last page shown.
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(() -> requestData(), mRv);

        //当滚动出界面时结束播放视频
        mRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Releases every player when a detached row's player holds the data source now
                // playing, so playback stops once that row scrolls off screen.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    /**
     * 收藏点击监听
     *
     * @param event
     */
    public void onCollectEvent(FlagBean event) {
        // openVideoDetail sets clickedPosition, so only the row last opened is updated, and only
        // once per open. The row is cast as a video-page item, and handleEvent swallows any
        // exception thrown here.
        if (clickedPosition != -1) {
            VideoSpageItemInfo.ResultBean info = (VideoSpageItemInfo.ResultBean) adapter.getItem(clickedPosition);
            info.setIsCollect(event.isFlag() ? "1" : "0");

            ImageView collection = (ImageView) ((VideoListAdapter.ViewHolder) mRv.findViewHolderForAdapterPosition(clickedPosition)).getView(R.id.collection_img);
            collection.setImageResource(Integer.valueOf(info.getIsCollect()) == 1 ?
                    R.mipmap.video_item_collect : R.mipmap.video_item_no_collect);

            // Reset, so later events with no new open leave the list untouched.
            clickedPosition = -1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sends tracking point (1, 4) and runs initViews to start the lazy load;
        // hiding after a show sends (2, 4).
        if (getUserVisibleHint()) {
            BuriedPointTracker.sendBuriedPoint(1, 4, channelId);
            hasShown = true;
            visible = true;
            initViews();
        }else {
            visible = false;
            if (hasShown) {
                BuriedPointTracker.sendBuriedPoint(2, 4, channelId);
            }
        }

    }

    @OnClick({R.id.zwgz_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zwgz_attention:
                // Retry from the no-network image reloads the list chosen by from, starting at
                // page 1.
                pullToRefresh.post(() -> {
                    // Runs from the view's queue, then turns on the spinner and reloads page 1.
                    pullToRefresh.setRefreshing(true);
                    page = 1;
                    requestData();
                });
                break;
        }
    }

    @Override
    public void showVideoSpageItems(List<VideoSpageItemInfo.ResultBean> items) {
        hideLoading();
        // Page 1 replaces the data and disables load-more when it does not fill the screen; later
        // non-null pages are appended. Either way page advances: after page 1 arrives, the next
        // load-more asks for page 2.
        if (page == 1) {
            adapter.setNewData(items);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (items != null) {
                adapter.addData((Collection) items);
            }
        }

        page++;
    }

    @Override
    public void showVideoSpageError(String code) {
        // On page 1 any error shows the empty state. On later pages, code "4000" ends load-more,
        // "error" marks it failed so it can be retried, and other codes leave the footer as it is.
        if (page == 1) {
            showEmptyState();
        } else {
            if ("4000".equals(code)) {
                adapter.loadMoreEnd();
            } else if ("error".equals(code)) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showCollectResult(View view, int position) {
        // Video-page mode flips the row's isCollect locally, so "0" becomes "1" with the collected
        // icon and a success tip. In collection mode the only collect request is the delete, so it
        // shows the cancel tip and reloads from page 1.
        if (adapter instanceof VideoListAdapter) {
            VideoSpageItemInfo.ResultBean info = (VideoSpageItemInfo.ResultBean) adapter.getItem(position);
            info.setIsCollect(Integer.valueOf(info.getIsCollect()) == 1 ? "0" : "1");

            ((ImageView) view.findViewById(R.id.collection_img)).setImageResource(Integer.valueOf(info.getIsCollect()) == 1 ?
                    R.mipmap.video_item_collect : R.mipmap.video_item_no_collect);
            if (Integer.valueOf(info.getIsCollect()) == 1) {
                CustomToast.showTip(context, "收藏成功");
            } else {
                CustomToast.showTip(context, "已取消收藏");
            }
        } else {
            CustomToast.showTip(context, "已取消收藏");
            page = 1;
            presenter.loadCollect(page);
        }
    }

    @Override
    public void showCollectItems(List<MyCollectInfo.ResultBean> items) {
        hideLoading();
        if (page == 1) {
            adapter.setNewData(items);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData((Collection) items);
        }

        page++;
    }

    @Override
    public void hideVideoSpage() {
        // With no items, page 1 shows the empty state; later pages mark the load-more footer
        // failed.
        if (page == 1) {
            showEmptyState();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showVideoSpageLoading() {
        // Shows the no-network image, and tapping it retries through onViewClicked.
        showNetworkErrorState();
    }

    @Override
    public void showVideoSpageCount(String status, int position) {
        MyCollectInfo.ResultBean info = (MyCollectInfo.ResultBean) adapter.getItem(position);

        String isLike = info.getIsLike();
        // Status "-1" stores isLike "-1", and any other status stores "1".
        info.setIsLike(status.equals("-1") ? "-1" : "1");

        try {
            // isLike doubles as the count delta: a count of "5" becomes "6" on a like and "4" on
            // an unlike. A non-numeric count is logged and left unchanged.
            info.setFcnagreennum((Integer.valueOf(info.getFcnagreennum()) + Integer.valueOf(info.getIsLike())) + "");

        } catch (NumberFormatException e) {
            LogUtils.logError("NumberFormatException", e.getMessage());
        }

        // Only status "1" gets the liked icon and tip; every other status shows the cancelled
        // state.
        updatePraiseView(position, status.equals("1"));
        if (status.equals("1")) {
            CustomToast.showTip(context, "点赞成功");
        } else {
            CustomToast.showTip(context, "取消点赞成功");

        }
    }

    /**
     * 修改点赞
     *
     * @param position
     * @param isLike
     */
    public void updatePraiseView(int position, boolean isLike) {
        ImageView praise = (ImageView) adapter.getViewByPosition(position, R.id.praise_img);
        TextView num_tv = (TextView) adapter.getViewByPosition(position, R.id.praise_num_tv);
        // The adapter lookup finds no view for a row that is not bound, and then the method
        // returns without touching the UI.
        if (praise == null || num_tv == null) {
            return;
        }
        Picasso.with(context).load(isLike ? R.mipmap.point_praise : R.mipmap.cancel_praise).into(praise);
        num_tv.setText(((MyCollectInfo.ResultBean) adapter.getData().get(position)).getFcnagreennum());
        num_tv.setTextColor(Color.parseColor(isLike ? "#bc2631" : "#7d7e7e"));
    }

    @Override
    public void showVideoSpageResult(String platform, String url, String body) {
        // Fills the share dialog from the presenter's values and opens it: body becomes the url,
        // platform the title and url the content.
        shareHelper.setShareUrl(body);
        shareHelper.getShareAction().setTitle(platform).setContent(url);
        shareHelper.show();
    }

    @Override
    public void hideVideoSpageLoading() {
    }

    @Override
    public void onItemViewClick(int position, View view) {
        VideoSpageItemInfo.ResultBean info = (VideoSpageItemInfo.ResultBean) adapter.getItem(position);
        // Picks status "2" (remove) when the row is already collected and "1" (add) otherwise; the
        // tapped view and position are forwarded to the presenter with the request.
        requestCollect(info.getIsCollect().equals("1") ? "2" : "1", info.getNid(), view, position);
    }

    private void requestCollect(String status, String id, View view, int position) {
        // Wraps the single id in a one-element JSON array of CollectBean with source type "2", the
        // form updateView receives in both modes.
        List<CollectBean> list = new ArrayList<>();
        CollectBean bean = new CollectBean();
        bean.scourceType = "2";
        bean.scourceId = id;
        list.add(bean);
        Gson gson = new Gson();
        String json = gson.toJson(list);

        presenter.updateView(status, json, view, position);
    }

    @Override
    public void onActionClick(int pos, int viewId) {
        VideoSpageItemInfo.ResultBean info = (VideoSpageItemInfo.ResultBean) adapter.getItem(pos);
        switch (viewId) {
            // The bottom area and the comment button both open the detail screen with the item's
            // full data. The share icon fills the dialog from the item's share link, title and
            // description.
            case R.id.bottom_left_ll:
            case R.id.comment_ll:
                openVideoDetail(pos, info.getNid(), info.getClickcount(), info.getVideourl(), info.getTitle(), info.getDescription(),
                        info.getVideoType(),info.getIsBuy(),info.getPrice(),info.getKeywords());
                break;
            case R.id.share_img:
                shareHelper.setShareUrl(info.getShareLink());
                shareHelper.getShareAction().setTitle(info.getTitle()).setContent(info.getDescription());
                shareHelper.show();
                break;
        }
    }

    /**
     * 进入视频详情
     *
     * @param id
     * @param clickCount
     */
    private void openVideoDetail(int pos, String id, String clickCount, String url, String  title
                                 ,String description,String videoType,String isBuy,String price,String keywords) {
        Intent intent = new Intent(activity, HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nid", id);
        bundle.putString("clickCount", clickCount);
        bundle.putString("Videourl", url);
        bundle.putString("videoTitle", title);
        bundle.putString("description",description);
        bundle.putString("videoType",videoType);
        bundle.putString("isBuy",isBuy);
        bundle.putString("price",price);
        intent.putExtras(bundle);

        context.startActivity(intent);
        // Remembered so the next code-1003 bus event updates this row in onCollectEvent.
        clickedPosition = pos;

        // Stops any inline playback and clears saved progress once the detail screen is started.
        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

    @Override
    public void onStart2() {
        // Share callbacks: start shows the dialog's progress, and result, cancel and error hide it
        // and close the dialog.
        shareHelper.setLoginProgressVisible(true);
    }

    @Override
    public void onResult2(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();

        // Saving to WeChat favorites gets a "collected" tip instead of a "shared" one.
        if ("WEIXIN_FAVORITE".equals(platform.name())) {
            CustomToast.showMessage(getActivity(), " 收藏成功啦");
        } else {
            CustomToast.showMessage(getActivity(), " 分享成功啦");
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
    public void onDestroyView() {
        // shareHelper is only created in dismissLoading, so it is released only when that has run.
        if (null != shareHelper) shareHelper.release();
        super.onDestroyView();
    }

    /**
     * 空状态
     */
    private void showEmptyState() {
        // Page 1 clears the list and shows the no-data image; later pages end load-more with a "no
        // more data" tip.
        if (page == 1) {
            pullToRefresh.setRefreshing(false);
            adapter.setNewData(null);
            mFailLl.setVisibility(View.VISIBLE);
            mNoDataImg.setVisibility(View.VISIBLE);
            mNoNetWorkImg.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast("没有更多数据啦");
            adapter.loadMoreEnd();
        }
    }

    /**
     * 显示无网络状态
     */
    private void showNetworkErrorState() {
        // Clears the list and shows the no-network image in place of the no-data image.
        adapter.setNewData(null);
        pullToRefresh.setRefreshing(false);
        mFailLl.setVisibility(View.VISIBLE);
        mNoDataImg.setVisibility(View.GONE);
        mNoNetWorkImg.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Runs before each delivered page is applied: it stops the refresh spinner, completes the
        // load-more footer and hides the failure layout.
        pullToRefresh.setRefreshing(false);
        adapter.loadMoreComplete();
        mFailLl.setVisibility(View.GONE);
    }

}
