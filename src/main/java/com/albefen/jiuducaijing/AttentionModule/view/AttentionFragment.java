/*
 * Shows the rooms the user follows in a pull-to-refresh list and fetches them page by page through
 * the presenter. The onPageHidden override, called from onActivityCreated, creates the presenter,
 * list view, layout manager and empty item list. loadData and setUserVisibleHint then use these to
 * request page 1. The presenter answers through the view callbacks: showAttentionList builds the
 * adapter, refreshList swaps the data, appendList adds a page, and showNetError or showEmpty
 * reveal the placeholder panel. The scroll listener and these callbacks share the canLoadMore flag
 * and page counter, so a further next-page request waits until a callback sets the flag again.
 */
package com.albefen.jiuducaijing.AttentionModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.MyAdapter.MyLiveRecAdapter;
import com.albefen.jiuducaijing.AttentionModule.presenter.AttentionPresenter;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Activity.MessageActivity;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.PageFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class AttentionFragment extends PageFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, AttentionView {

    /**
     * The annotated view fields are filled by the generated binding when ButterKnife.bind runs in
     * onCreateView; recyclerView is not annotated and is looked up in onPageHidden instead.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    View rootView;
    RecyclerView recyclerView;
    @BindView(R.id.not_net)
    ImageView notNet;
    @BindView(R.id.not_gz)
    ImageView notGz;
    LinearLayoutManager layoutManager;
    ArrayList<ChoiceItem> items;
    StringBuffer buffer;
    public LoadingDialog tokenCallback;
    UMShareAPI shareApi;
    AttentionPresenter presenter;
    private MyLiveRecAdapter adapter;
    /**
     * Next page number to request when scrolling reaches the end. Page 1 comes from the initial
     * load and from refresh, so this starts at 2, refreshList resets it to 2 and appendList adds
     * one after each appended page.
     */
    private int page = 2;//预加载的页数
    /**
     * Cleared when a load-more request is sent and set again by appendList, hideLoading or
     * showRequestError, so further scrolling does not send a second request for the same page.
     */
    private boolean canLoadMore = true;
    /**
     * Passed to loadRooms; it stays true until showAttentionList has run once, and is false for
     * every later page-1 load.
     */
    private boolean firstPage = true;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    @BindView(R.id.zwgz_attention)
    NestedScrollView zwgzAttention;
    /**
     * Endpoint handed to the third-party login task started from the message button.
     */
    String thirdLoginUrl = "http://api.finance-app.example/Api/TAccount/thirdlogin";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attention, container, false);
        // Binding must happen before loadData or any presenter callback touches the annotated
        // fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void loadData() {
        // Pull-to-refresh always reloads page 1 with the cached token and the current firstPage
        // flag.
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                StringBuffer buffer = new StringBuffer()
                        .append("https://api.finance-app.example/Api/Tpersonal/focusRooms?")
                        .append("accesstoken=")
                        .append(AppApplication.cachedName)
                        .append("&p=").append(1)
                        .append("&apptype=2")
                        .append("&versionCode=").append("2.2.4");
                presenter.loadRooms(firstPage, buffer.toString());
            }
        });
        //列表加载监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge of the first attached child, or 0 when the list has no children, which
                // keeps refresh enabled. A negative value means the first row is partly scrolled
                // off the top, and then pull-to-refresh is disabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
                // Despite the names, the first value is the last visible adapter position and the
                // second the total item count. With 10 items, reaching position 9 matches 10 - 1
                // and triggers loading the next page.
                int firstVisiablePosition = layoutManager.findLastVisibleItemPosition();
                int lastVisiablePosition = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", firstVisiablePosition + "【】" + lastVisiablePosition);
                //数据加载更多
                if (canLoadMore && firstVisiablePosition == lastVisiablePosition - 1) {
                    // Cleared before the request so that the scroll events that keep arriving at
                    // the end do not repeat it.
                    canLoadMore = false;
                    StringBuffer buffer = new StringBuffer()
                            .append("https://api.finance-app.example/Api/Tpersonal/focusRooms?")
                            .append("accesstoken=")
                            .append(AppApplication.cachedName)
                            .append("&p=").append(page)
                            .append("&apptype=2")
                            .append("&versionCode=").append("2.2.4");
                    presenter.loadMoreRooms(buffer.toString());
                }
            }
        });
        // Initial page-1 request, sent after both listeners are attached.
        StringBuffer buffer = new StringBuffer()
                .append("https://api.finance-app.example/Api/Tpersonal/focusRooms?")
                .append("accesstoken=")
                .append(AppApplication.cachedName)
                .append("&p=").append(1)
                .append("&apptype=2")
                .append("&versionCode=").append("2.2.4");
        presenter.loadRooms(firstPage, buffer.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Calls onPageHidden directly because that override creates the presenter, list view,
        // layout manager and item list that the loading methods use.
        onPageHidden();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        presenter = new AttentionPresenter(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_live);
        layoutManager = new LinearLayoutManager(getActivity());
        shareApi = UMShareAPI.get(getActivity());
        tokenCallback = new LoadingDialog(getActivity());
        rootView.findViewById(R.id.tv_message).setOnClickListener(this);
        rootView.findViewById(R.id.seek_Focus).setOnClickListener(this);
        // Starts empty so later callbacks have a list to clear or extend before the first response
        // replaces it.
        items = new ArrayList<>();
    }

    //延迟加载功能的方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断界面是否可见
        if (isVisibleToUser) {
            StringBuffer buffer = new StringBuffer()
                    .append("https://api.finance-app.example/Api/Tpersonal/focusRooms?")
                    .append("accesstoken=")
                    .append(AppApplication.cachedName)
                    .append("&p=").append(1)
                    .append("&apptype=2")
                    .append("&versionCode=").append("2.2.4");
            presenter.loadRooms(firstPage, buffer.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded, that is, at offset
        // 0.
        pullToRefresh.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message:
                // When the cached value equals "2", the message screen opens directly. Any other
                // value, including null, first runs the third-party login task, which opens the
                // screen on success and shows a toast on failure.
                if ("2".equals(AppApplication.cachedValue)) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    new ThirdPartyLoginTask(getActivity()) {
                        @Override
                        public void onLoginSuccess() {
                            ToastUtils.showShort(AttentionFragment.this.getActivity(), "登录成功，拉取信息中。");
                            Intent intent = new Intent(AttentionFragment.this.getActivity(), MessageActivity.class);
                            AttentionFragment.this.startActivity(intent);
                        }

                        @Override
                        public void onLoginFailure() {
                            ToastUtils.showShort(AttentionFragment.this.getActivity(), "请求失败，请稍后再试。");
                        }
                    }.create().setActivity(getActivity()).configure(shareApi, getActivity(), thirdLoginUrl).start();
                }
                break;
            case R.id.seek_Focus:
                startActivity(new Intent(getActivity(), SeekActivity.class));
                break;
        }
    }

    @Override
    public void showAttentionList(ArrayList<ChoiceItem> items) {
        // The list arrives as page 1, so the adapter, layout manager and click listener are
        // rebuilt on every call. A null list leaves the old adapter in place, but firstPage still
        // becomes false and this.items becomes null.
        zwgzAttention.setVisibility(View.GONE);
        if (this.items != null) {
            this.items.clear();
        }
        firstPage = false;
        this.items = items;
        if (this.items != null) {
            adapter = new MyLiveRecAdapter(getActivity(), this.items);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setItems(this.items);
            pullToRefresh.setRefreshing(false);
            recyclerView.setHasFixedSize(true);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            adapter.setOnItemClickListener(new MyLiveRecAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // The position indexes the items field, so the click reads whatever list
                        // the latest callback stored. Any exception, such as an out-of-range
                        // position, is printed and the click is ignored.
                        ChoiceItem item = AttentionFragment.this.items.get(position);
                        Intent intent = new Intent(getContext(), Live_MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", item.getRoomid());//房间号
                        // Status is turned into text by concatenation because every value goes
                        // into the bundle as a string extra.
                        bundle.putString("status", "" + item.getStatus());
                        bundle.putString("headimage", item.getHeadimage());//直播头像
                        bundle.putString("roomnumber", item.getRoomnumber());
                        bundle.putString("progname", item.getNickname());//用户名
                        bundle.putString("wsurl", item.getWsurl());//ws聊天连接地址
                        bundle.putString("classifyid", item.getClassifyid());
                        bundle.putString("domain", item.getDomain());
                        bundle.putString("fx_title", item.getFx_title());//分享的标题
                        bundle.putString("types", item.getClientversion());//客户端类型
                        bundle.putString("roomimage", item.getRoomimage());
                        bundle.putString("shareimage", item.getShareimage());
                        bundle.putString("url_roomid", item.getUrl_roomid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void refreshList(ArrayList<ChoiceItem> items) {
        // Reuses the adapter built by showAttentionList and clears the previous list before
        // replacing it. Page is reset to 2 so the next scroll-triggered load follows the fresh
        // page 1.
        zwgzAttention.setVisibility(View.GONE);
        this.items.clear();
        this.items = items;
        if (this.items != null) {
            pullToRefresh.setRefreshing(false);
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            page = 2;
        }
    }

    @Override
    public void showNetError() {
        // Shows the placeholder panel with the no-network image, hides the empty image and stops
        // the refresh spinner.
        zwgzAttention.setVisibility(View.VISIBLE);
        notNet.setVisibility(View.VISIBLE);
        notGz.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        // Same panel as the network error, but with the empty image shown instead of the
        // no-network one.
        notNet.setVisibility(View.GONE);
        notGz.setVisibility(View.VISIBLE);
        zwgzAttention.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void appendList(ArrayList<ChoiceItem> more) {
        if (more != null) {
            try {
                // The old count is read before adding so the inserted range starts there. With 10
                // items and 5 more, positions 10 to 14 are reported as inserted. On success,
                // loading is re-enabled and page advances; a null page or an exception leaves
                // canLoadMore as it was.
                int itemCount1 = adapter.getItemCount();
                for (int i = 0; i < more.size(); i++) {
                    items.add(more.get(i));
                }
                if (adapter != null) {
                    adapter.setItems(items);
                    int itemCount = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(itemCount1, itemCount - itemCount1);
                }
                canLoadMore = true;
                page++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Re-enables scroll loading without changing page.
        canLoadMore = true;
    }

    @Override
    public void showRequestError() {
        // Re-enables scroll loading without advancing page, so the next scroll to the end asks for
        // the same page again.
        ToastUtils.showLong(getActivity(), "请求失败，请稍后再试。");
        canLoadMore = true;
    }

    @Override
    public void requestAccessToken() {
        // Requests a new access token with the loading dialog as callback; the URL carries the
        // same version and app-type parameters as the room requests.
        new AccessTokenRequester().request(getActivity(),
                "http://api.finance-app.example/Api/TAccount/accesstoken?" + "versionCode=" + "2.2.4"
                        + "&apptype=2", tokenCallback);
    }

}
