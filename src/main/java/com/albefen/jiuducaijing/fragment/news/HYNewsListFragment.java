/*
 * Shows one news category as a paged, pull-to-refresh list with an optional banner header, and
 * loads the first page lazily. onCreateView marks a load as owed and setUserVisibleHint marks the
 * tab visible; loadIfReady calls requestNewsList only when both flags are set. Responses go
 * through handleNewsData, which advances the shared page counter and tells the adapter whether
 * more pages remain, while onNewsBanners adds the banner header once. Item clicks open an article,
 * video or course screen, and like taps on video rows call requestLike, whose reply updates that
 * row's count. Video playback is released on refresh, pause, video navigation and when a playing
 * row scrolls away.
 */
package com.albefen.jiuducaijing.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.NewsListAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.NewsListBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.view.NewsListView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.NewsListPresenter;
import com.albefen.jiuducaijing.utils.BannerClickHandler;
import com.albefen.jiuducaijing.utils.ImageLoader;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.WebNavigator;
import com.albefen.jiuducaijing.utils.NumberFormatter;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.NoPullRecyclerView;
import com.stx.xhb.xbanner.XBanner;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HYNewsListFragment extends BaseMvpFragment implements NewsListView {

    /**
     * Page length sent with every request; a response shorter than this is treated as the last
     * page.
     */
    public final static int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    NoPullRecyclerView mRecyclerView;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    private NewsListAdapter adapter;
    private int categoryId;
    /**
     * Next page number to request; reset to 1 on pull-to-refresh and incremented by handleNewsData
     * after every handled response, whether refresh or load-more.
     */
    private int page = 1;
    private Call<NewsListBean> newsCall;
    private Call<StringBean> likeCall;
    private View bannerView;
    /**
     * Set when a first-page load is still owed: on first view creation, and again when a refresh
     * request fails after being cancelled.
     */
    private boolean needsLoad = false;
    /**
     * Set by setUserVisibleHint; loadIfReady clears it together with needsLoad once the load
     * starts.
     */
    private boolean visibleToUser = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and reused afterwards, so the first-page load
        // is only queued on first creation.
        if (rootView == null) {
            View view = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            initViews();
            rootView = view;
            needsLoad = true;
            loadIfReady();
        } else {
            // A cached view may still be attached to its previous container, and Android throws
            // when adding a view that already has a parent, so it is detached first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * Loads only once the view exists and the tab is visible, whichever happens last; both flags
     * are then cleared, so the load runs once until needsLoad is set again.
     */
    private void loadIfReady() {
        if (needsLoad && visibleToUser) {
            loadInitialPage();
            needsLoad = false;
            visibleToUser = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
            // Hiding the tab cancels in-flight list and like requests; a cancelled refresh sets
            // needsLoad again in onFailure, so the next visible hint reloads.
            if (newsCall != null && !newsCall.isCanceled()) {
                newsCall.cancel();
            }
            if (likeCall != null && !likeCall.isCanceled()) {
                likeCall.cancel();
            }
        }
    }

    private void loadInitialPage() {
        requestNewsList(true, String.valueOf(categoryId), page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        if (bundle != null) {
            // The id argument must be a numeric string; a non-numeric value throws
            // NumberFormatException, and without a bundle categoryId stays 0.
            categoryId = Integer.parseInt(bundle.getString("id"));
        }
    }

    @Override
    public void onNewsBanners(List<NewsListBean.BannerInfo> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        // The header is created and added only once; later banner lists rebind the same view
        // instead of stacking headers, and a null or empty list leaves any existing header as it
        // is.
        if (bannerView == null) {
            bannerView = createBannerView();
            adapter.addHeaderView(bannerView);
        }
        bindBanner(banners, (xBanner, model, view, position) -> {
            NewsListBean.BannerInfo banner = (NewsListBean.BannerInfo) model;

            BannerClickHandler.handleNewsBanner(context, banner);

        }, bannerView);
    }

    @Override
    public void onNewsList(boolean isRefresh, List<NewsListBean.InfoBean> list) {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        handleNewsData(isRefresh, list);
    }

    @Override
    public void refreshNewsList() {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        adapter.setEmptyView(R.layout.item_empty_view_text);
        showTip("暂无内容");
        adapter.loadMoreEnd();
    }

    @Override
    public void showNewsEmpty() {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onNewsStatus(String status, String activeType, int currentPosition) {
        // Only an empty list is guarded; currentPosition must be a valid index into the adapter
        // data.
        if (adapter.getData().size() == 0) return;
        NewsListBean.InfoBean infoBean = adapter.getData().get(currentPosition);
        try {
            int likeNum = infoBean.getLikeNum();
            // "1" adds a like and "-1" removes one, e.g. 99 likes become 100 and the formatted
            // text is rebuilt from 100; any other value keeps the count but still clears the liked
            // flag below.
            if ("1".equals(activeType)) {
                infoBean.setLikeNumFormat(NumberFormatter.formatCompactRounded((likeNum + 1)));
                infoBean.setLikeNum(likeNum + 1);
                ToastUtils.showToast("点赞成功");
            } else if ("-1".equals(activeType)) {
                infoBean.setLikeNumFormat(NumberFormatter.formatCompactRounded((likeNum - 1)));
                infoBean.setLikeNum(likeNum - 1);
                ToastUtils.showToast("取消点赞");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoBean.setLike("1".equals(activeType));
        adapter.updatePraiseState(currentPosition, "1".equals(activeType));
    }

    @Override
    public void dismissLoading() {
        // Builds a fresh adapter with no data, attaches it to the RecyclerView and shows the empty
        // view with the loading tip; setListeners needs this adapter, so initViews runs this
        // first.
        adapter = new NewsListAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.item_empty_view_text);
        showTip("正在加载...");
    }

    @Override
    protected void initViews() {
        dismissLoading();
        setListeners();
    }

    private void setListeners() {
        mPullRefreshLayout.setOnRefreshListener(() -> {
            // A throttled refresh stops the spinner without sending a request, so the indicator
            // does not stay on.
            if (!ClickThrottle.isClickAllowed()) {
                mPullRefreshLayout.setRefreshing(false);
                return;
            }
            // The request uses page 1, and handleNewsData advances it to 2 when the response
            // arrives.
            page = 1;
            showTip("正在加载...");
            requestNewsList(true, String.valueOf(categoryId), page);
        });

        // Load-more requests whatever page handleNewsData left, e.g. page 2 after the first ten
        // items.
        adapter.setOnLoadMoreListener(() -> requestNewsList(false, String.valueOf(categoryId), page), mRecyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NewsListBean.InfoBean bean = adapter.getItem(position);
            if (bean == null) return;
            switch (bean.getSourceType()) {
                case 1: //普通文章
                    {
                        Intent intent = new Intent(activity, HYViewWebActivity.class);
                        Bundle bundle = new Bundle();

                        // Without a logged-in user the access token in the URL is an empty string.
                        String token = null == UserInfo.getPerson() ? "" : UserInfo.getPerson().getToken();
                        bundle.putString("url", String.format("%s&accesstoken=%s&appType=2&versionCode=%s", bean.getSourceUrl(), token, "3.2.28"));
                        bundle.putString("title", "资讯");
                        bundle.putBoolean("isShare", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 2: {//视频
                    Intent intent = new Intent(getActivity(), HYVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("nid", bean.getSourceId());
                    bundle.putString("clickCount", String.valueOf(bean.getClickNum()));
                    bundle.putString("Videourl", bean.getSourceUrl());
                    bundle.putString("videoTitle", bean.getTitle());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    //点击列表即停止播放
                    JZVideoPlayer.releaseAllVideos();
                    JZUtils.clearSavedProgress(HYApplication.instance, "");
                    break;
                }
                case 3: {//课程
                    Intent intent = new Intent(context, HYVipDetailsActivity.class);
                    intent.putExtra("courseId", bean.getSourceId());
                    startActivity(intent);
                    break;
                }
            }

        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            NewsListBean.InfoBean bean = adapter.getItem(position);
            if (bean == null) return;
            // Likes are sent only for video rows and only when the throttle allows; the returned
            // Call is kept so hiding the tab can cancel it.
            if (bean.getSourceType() == 2) {
                switch (view.getId()) {
                    case R.id.btn_praise:
                        // 点赞
                        if (ClickThrottle.isClickAllowed()) {
                            likeCall = requestLike(String.valueOf(bean.getSourceId()), position);
                        }
                        break;
                }
            }
            // The avatar opens the author's homepage for any source type; the flag passed is false
            // only when teacherType is "0".
            if (view.getId() == R.id.circle_image) {
                UserHomepageUtils.openUserHomepage(context, bean.getTeacherId(), !"0".equals(bean.getTeacherType()));
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Release playback when the currently playing player scrolls out of the list
                JZVideoPlayer jzvd = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (jzvd != null) {
                    // Playback stops only when the detached row holds the player whose source is
                    // currently playing, and not while that player is fullscreen, so fullscreen
                    // viewing survives scrolling.
                    if (jzvd.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {

                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }


        });

    }

    private View createBannerView() {
        return getLayoutInflater().inflate(R.layout.recycler_home_live_item_banner,
                (ViewGroup) mRecyclerView.getParent(), false);
    }

    private void showTip(String text) {
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText(text);
    }

    private void bindBanner(List<NewsListBean.BannerInfo> models,
                            XBanner.OnItemClickListener listener, View container) {
        XBanner xBanner = (XBanner) container.findViewById(R.id.xbanner);

        // A single banner is shown without auto-play; two or more rotate.
        xBanner.setAutoPlayAble(models.size() > 1);

        xBanner.setData(R.layout.layout_xbanner_imageview, models, null);
        xBanner.setOnItemClickListener(listener);
        xBanner.loadImage((banner, model, view, position) -> {
            NewsListBean.BannerInfo info = (NewsListBean.BannerInfo) model;
            ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);
            ImageLoader.load(context, info.getUrl(), imageView);
        });
    }

    // 点赞
    private Call<StringBean> requestLike(String sourceId, final int currentPosition) {
        return ApiClient.getInstance().thumbUpAsync(sourceId, "11", "1",
                new Callback<StringBean>() {
                    @Override
                    public void onResponse(@NonNull Call<StringBean> call,
                                           @NonNull Response<StringBean> response) {
                        // A like counts as failed unless the HTTP call succeeded, a body is
                        // present and its code is "200".
                        if (!response.isSuccessful() || response.body() == null || !"200".equals(response.body().getCode())) {
                            Toast.makeText(getContext(),
                                    "点赞失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // currentPosition was captured when the like was tapped; the row at that
                        // index is updated, with only an empty list guarded.
                        if (adapter.getData().size() == 0) return;

                        String result = response.body().getResult();
                        NewsListBean.InfoBean infoBean = adapter.getData().get(currentPosition);
                        try {
                            int likeNum = infoBean.getLikeNum();
                            // Same rule as onNewsStatus: result "1" increments the count and "-1"
                            // decrements it, and the liked flag is true only for "1".
                            if ("1".equals(result)) {
                                infoBean.setLikeNumFormat(NumberFormatter.formatCompactRounded((likeNum + 1)));
                                infoBean.setLikeNum(likeNum + 1);
                                Toast.makeText(getContext(),
                                        "点赞成功", Toast.LENGTH_SHORT).show();
                            } else if ("-1".equals(result)) {
                                infoBean.setLikeNumFormat(NumberFormatter.formatCompactRounded((likeNum - 1)));
                                infoBean.setLikeNum(likeNum - 1);
                                Toast.makeText(getContext(),
                                        "取消点赞", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        infoBean.setLike("1".equals(result));
                        adapter.updatePraiseState(currentPosition, "1".equals(result));


                    }

                    @Override
                    public void onFailure(@NonNull Call<StringBean> call, @NonNull Throwable t) {
                        Toast.makeText(getContext(),
                                "点赞失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 请求资讯列表
    private void requestNewsList(final boolean isRefresh,
                                 final String categoryId, final int page) {
        // Keeping the Call lets setUserVisibleHint cancel it when the tab is hidden; each request
        // replaces the previous reference.
        newsCall = ApiClient.getInstance().getNewsListAsync(categoryId, page, PAGE_SIZE, new
                Callback<NewsListBean>() {
                    @Override
                    public void onResponse(@NonNull Call<NewsListBean> call,
                                           @NonNull Response<NewsListBean> response) {
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.setRefreshing(false);
                        }
                        // An unsuccessful or empty response only stops the spinner; page and
                        // load-more state stay unchanged.
                        if (!response.isSuccessful() || response.body() == null) return;
                        NewsListBean model = response.body();

                        if (model.getResult() == null) {
                            showTip("暂无内容");
                            return;
                        }

                        if (model.getResult().getRecommendInfoList() != null) {
                            List<NewsListBean.InfoBean> newsList = model.getResult()
                                    .getRecommendInfoList();
                            // An empty page shows the empty tip and, for load-more, ends paging;
                            // handleNewsData still runs, so a refresh clears the list and page
                            // still advances.
                            if (newsList.size() == 0) {
                                showTip("暂无内容");
                                if (!isRefresh) {
                                    adapter.loadMoreEnd();
                                }
                            }
                            handleNewsData(isRefresh, newsList);
                        }

                        if (model.getResult().getBannerList() != null) {
                            onNewsBanners(model.getResult().getBannerList());
                        }

                        // The unread message count from the response is posted on the RxBus under
                        // code 1215.
                        RxBus.getInstance().postWithCode(1215,
                                new RangeBean(model.getResult().getUnreadMsgNum()));
                    }

                    @Override
                    public void onFailure(@NonNull Call<NewsListBean> call,
                                          @NonNull Throwable error) {
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.setRefreshing(false);
                        }
                        // A refresh that failed because it was cancelled sets needsLoad again, so
                        // the first page is fetched when the tab is next shown.
                        if (isRefresh && call.isCanceled()) {
                            needsLoad = true;
                        }
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }

                        // The network-error toast is skipped only when the failure message is
                        // exactly "Socket closed"; an empty message still shows it.
                        if (TextUtils.isEmpty(error.getMessage()) ||
                                !TextUtils.equals("Socket closed", error.getMessage())) {
                            ToastUtils.showToast("网络连接异常");
                        }
                    }
                });
    }

    private void handleNewsData(boolean isRefresh, List<NewsListBean.InfoBean> list) {
        // Page advances on every call, even for an empty list; e.g. a refresh leaves page at 2 and
        // a following load-more at 3.
        page++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // setNewData replaces all rows, and a null list counts as size 0; video players are
            // released because their rows are being replaced.
            adapter.setNewData(list);
            JZVideoPlayer.releaseAllVideos();

            JZUtils.clearSavedProgress(HYApplication.instance, "");
        } else {
            if (size > 0) {
                adapter.addData((Collection) list);
            }
        }
        // Fewer than PAGE_SIZE items means no more pages: e.g. 4 items ends load-more, while
        // exactly 10 keeps it enabled for another request.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void onPause() {
        // Pausing releases all video players and clears saved progress so playback does not go on
        // while the screen is not in front.
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

    /**
     * Presenter bound to this view and the fragment's context; createPresenter delegates here.
     */
    protected NewsListPresenter newPresenter() {
        return new NewsListPresenter(this, context);
    }


}
