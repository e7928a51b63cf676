/*
 * Shows a paged list of videos for the category passed in the fragment's "type" argument, acting
 * as the view half of WonderfulVideoPresenter. All setup happens in onPageHidden, which
 * onActivityCreated calls: it builds the presenter, posts a first-page refresh, installs a scroll
 * listener for loading more and a pull-to-refresh listener. The presenter answers through the view
 * callbacks: showVideos replaces the list and resets paging, appendVideos adds a page and advances
 * the page counter, and showRetry or showNoData swap the list for a placeholder image. The fields
 * canLoadMore and page are shared between the scroll listener and these callbacks so that only one
 * load-more request is outstanding at a time. Tapping an item posts it as a sticky EventBus event
 * and opens VideoDetailActivity.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter.VideoSpageAdapter;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.presenter.WonderfulVideoPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.PageFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WonderfulVideoFragment extends PageFragment implements WonderfulVideoView {
    View rootView;
    public  LoadingDialog loadingDialog;
    WonderfulVideoPresenter presenter;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    @BindView(R.id.zwsj_attention)
    ImageView zwsjAttention;
    @BindView(R.id.zwgz)
    NestedScrollView zwgz;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    /**
     * False while a load-more request is outstanding; set true again by appendVideos,
     * resetLoadMore and showVideos.
     */
    private boolean canLoadMore = true;
    /**
     * Next page index to request when loading more; starts at 2 because every refresh fetches page
     * 1.
     */
    private int page = 2;
    private boolean firstLoad = true;
    String category;
    VideoSpageAdapter adapter;

    /**
     * Same list instance the adapter is given, so adding to it here changes what the adapter
     * shows.
     */
    ArrayList<VideoSpageItem> videoItems;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        // Views must be bound here because onActivityCreated, which runs later, uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup is deferred to this point because it needs getActivity() and getArguments().
        onPageHidden();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        presenter = new WonderfulVideoPresenter(this);
        Bundle bundle = getArguments();
        layoutManager = new LinearLayoutManager(getActivity());
        loadingDialog = new LoadingDialog(getActivity());
        // The fragment must be created with arguments holding "type"; a null bundle throws here.
        category = bundle.getString("type");

        // Posting waits until the refresh layout is attached, so the spinner set here is visible
        // while the first page loads.
        pullToRefresh.post(new Runnable() {
            @Override
            public void run() {
                pullToRefresh.setRefreshing(true);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("https://api.videoapp.example/Api/TVideo/getvideospage");
                // The token value is read from AppApplication.cachedName each time a URL is built,
                // so a refreshed token is used by the next request.
                stringBuffer.append("?accesstoken=").append(AppApplication.cachedName);
                stringBuffer.append("&apptype=2&versionCode=").append("2.2.4");
                stringBuffer.append("&catid=").append(category).append("&pageIndex=1");
                presenter.refreshVideos(stringBuffer.toString());


            }
        });

        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is only enabled while the first item is fully at the top
                int firstVisibleItemTop = 0;
                // getTop of the first child goes negative once the list is scrolled past the top;
                // with no children the value stays 0, which keeps refresh enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    firstVisibleItemTop = recyclerView.getChildAt(0).getTop();
                pullToRefresh.setEnabled(firstVisibleItemTop >= 0);
                // Holds the position of the last visible item, not a count: with 20 items loaded,
                // positions run 0 to 19, and the check below fires when 19 is visible.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", visibleItemCount + "【】" + totalItemCount);
                if (canLoadMore) {
                    LogUtils.logInfo("学堂滑动监听", "监听到了6");
                    // Request the next page once the end of the list is reached
                    if (visibleItemCount == totalItemCount - 1) {
                        // Cleared before the request so later scroll events while it is pending do
                        // not send the same page again.
                        canLoadMore = false;
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("https://api.videoapp.example/Api/TVideo/getvideospage");
                        stringBuffer.append("?accesstoken=").append(AppApplication.cachedName);
                        stringBuffer.append("&catid=").append(category).append("&pageIndex=");
                        // The first load-more after a refresh asks for pageIndex 2; each
                        // successful append raises it by one.
                        stringBuffer.append(page).append("&apptype=2&versionCode=").append("2.2.4");

                        presenter.loadMoreVideos(stringBuffer.toString());

                        LogUtils.logInfo("学堂滑动监听", "监听到了6");
                    }
                }
            }

        });

        // A manual pull always asks for page 1; its result goes through showVideos, which resets
        // paging.
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("https://api.videoapp.example/Api/TVideo/getvideospage");
                stringBuffer.append("?accesstoken=").append(AppApplication.cachedName);
                stringBuffer.append("&catid=").append(category).append("&pageIndex=").append("1");
                stringBuffer.append("&apptype=2&versionCode=").append("2.2.4");
                presenter.refreshVideos(stringBuffer.toString());

            }
        });


    }

    /**
     * Only the retry image is bound to this method, so the switch has one case; tapping it repeats
     * the first-page load with the spinner shown.
     */
    @OnClick(R.id.zwgz_attention)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zwgz_attention:
                pullToRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(true);
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("https://api.videoapp.example/Api/TVideo/getvideospage");
                        stringBuffer.append("?accesstoken=").append(AppApplication.cachedName);
                        stringBuffer.append("&apptype=2&versionCode=").append("2.2.4");
                        stringBuffer.append("&catid=").append(category).append("&pageIndex=1");
                        presenter.refreshVideos(stringBuffer.toString());
                    }
                });
                break;
        }
    }

    /**
     * Replaces the whole list: placeholders are hidden, a new adapter is built around the new list
     * and its click listener is set again.
     */
    @Override
    public void showVideos(ArrayList<VideoSpageItem> videoList) {
        zwgzAttention.setVisibility(View.GONE);
        zwsjAttention.setVisibility(View.GONE);
        concernedGridView.setVisibility(View.VISIBLE);
        // Empties the previous list before the field is pointed at the new one.
        if (videoItems != null) videoItems.clear();
        videoItems = videoList;

        firstLoad = false;
        concernedGridView.setLayoutManager(layoutManager);
        adapter = new VideoSpageAdapter(videoItems, getActivity());
        concernedGridView.setAdapter(adapter);
        adapter.setClickListener(new VideoSpageAdapter.VideoSpageClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    if (videoItems != null) {
                        VideoSpageItem item = videoItems.get(position);
                        // Posted as sticky so VideoDetailActivity can still receive the item after
                        // it starts and registers, since the intent carries no data.
                        EventBus.getDefault().postSticky(item);
                        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        pullToRefresh.setRefreshing(false);
        // After any refresh the next load-more requests page 2 again and is allowed at once.
        page = 2;
        canLoadMore = true;
    }

    /**
     * Used when loading failed; the shown zwgzAttention image is the clickable retry trigger.
     */
    @Override
    public void showRetry() {
        concernedGridView.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
        zwsjAttention.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }

    /**
     * Used when the category has no videos; shows the other image, which has no click handler.
     */
    @Override
    public void showNoData() {
        concernedGridView.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.GONE);
        zwsjAttention.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(getActivity(), "" + message);
    }

    @Override
    public void refreshAccessToken() {
        // The loading dialog made in onPageHidden is handed over, so this must not run before
        // setup.
        new AccessTokenRequester().request(getActivity(), "http://api.videoapp.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
    }

    /**
     * Appends a page in place: with 10 items shown and 10 received, positionStart is 10 and items
     * 10 to 19 are announced as inserted, then page goes from 2 to 3. A null list leaves
     * canLoadMore false until the presenter calls resetLoadMore.
     */
    @Override
    public void appendVideos(ArrayList<VideoSpageItem> list) {
        if (list != null) {
            try {
                int positionStart = adapter.getItemCount();
                for (int i = 0; i < list.size(); i++) {
                    videoItems.add(list.get(i));
                }
                if (adapter != null) {
                    adapter.setItems(videoItems);
                    int itemCount = list.size();
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
                canLoadMore = true;
                page++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resetLoadMore() {
        canLoadMore = true;
    }

    @Override
    public void showLoadMoreError(String message) {
        ToastUtils.show(getActivity(), "" + message);
    }

    @Override
    public void showNoMoreData() {
        ToastUtils.show(getActivity(), "没有更多数据了");
    }

}
