/*
 * Shows paged live-room reminder messages. initData asks LaunchReminderPresenter for page 1, and
 * showReminders installs the returned list with a new MyAdapter. Scrolling to the last row asks
 * for the page held in page through loadMoreReminders. page and canLoadMore are shared by the
 * scroll listener, the refresh listener and the presenter callbacks: a load-more clears
 * canLoadMore, onLoadError sets it again, and restoreReminders appends rows, sets it and moves
 * page on. Tapping a row marks it read and opens Live_MainActivity with that room's data; the row
 * delete action and the deletes button send delete requests through the presenter.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.presenter.LaunchReminderPresenter;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.ItemActionListener;
import com.albefen.jiuducaijing.utils.Launch.ItemRemoveRecyclerView;
import com.albefen.jiuducaijing.Utils.Launch.MyAdapter;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

public class LaunchReminderActivity extends BaseActivity implements LaunchReminderView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.deletes)
    LinearLayout deletes;
    @BindView(R.id.id_item_remove_recyclerview)
    ItemRemoveRecyclerView idItemRemoveRecyclerview;
    @BindView(R.id.xiaoxi)
    NestedScrollView xiaoxi;

    @BindView(R.id.refresh_recyclerview)
    PullRefreshLayout refreshRecyclerview;
    @BindView(R.id.reminder_Login)
    ProgressBar reminderLogin;
    private LinearLayoutManager layoutManager;

    public LoadingDialog accessTokenCallback;
    /**
     * Lets only one load-more request run at a time; it is set again by refresh, onLoadError and
     * restoreReminders.
     */
    private boolean canLoadMore = true;
    /**
     * The next page to fetch. It starts at 2 because the first load and every refresh fetch page
     * 1.
     */
    private int page = 2;
    LaunchReminderPresenter presenter;
    /**
     * Backing list for the adapter; showReminders replaces it, restoreReminders appends to it, and
     * the click handlers index it by adapter position.
     */
    ArrayList<LaunchReminder> reminders;
    MyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_reminder;
    }

    @Override
    public void initLayout() {
        setContentView(getLayoutId());
    }

    @Override
    public void initData() {
        presenter = new LaunchReminderPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        accessTokenCallback = new LoadingDialog(this);
        // The token parameter is AppApplication.cachedName, and the first screen always asks for
        // page 1.
        String url = "http://api.finance-live.example/Api/selectPushmsgsdetail?token=" + AppApplication.cachedName + "&page=" + "1" + "&apptype=2&versionCode=2.2.4";
        presenter.loadReminders(url);
    }

    @Override
    public void initListener() {
        refreshRecyclerview.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                String url = "http://api.finance-live.example/Api/selectPushmsgsdetail?token=" + AppApplication.cachedName + "&page=" + "1" + "&apptype=2&versionCode=2.2.4";
                presenter.loadReminders(url);
                // After a refresh to page 1, paging starts again: the next load-more asks for page
                // 2.
                page = 2;
                canLoadMore = true;
            }
        });
        idItemRemoveRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first child's top is negative once the list has scrolled down, for example
                // -40, and that turns pull-to-refresh off so an upward scroll is not taken as a
                // pull. An empty or missing list counts as 0, which keeps refresh on.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshRecyclerview.setEnabled(topRowVerticalPosition >= 0);
                // Despite its name, firstItemPosition holds the last visible adapter position, and
                // lastItemPosition starts as the item count. With 20 items and row 19 visible, the
                // count drops to 19, the values match and the next page is requested.
                int firstItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastItemPosition = layoutManager.getItemCount();
                if (canLoadMore) {
                    lastItemPosition--;
                    if (firstItemPosition == lastItemPosition){
                        // Cleared before the request so that further scroll events at the bottom
                        // do not send duplicate page requests.
                        canLoadMore = false;
                        String url = "http://api.finance-live.example/Api/selectPushmsgsdetail?token=" + AppApplication.cachedName + "&page=" + page + "&apptype=2&versionCode=2.2.4";
                        presenter.loadMoreReminders(url);
                    }

                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void unregisterEventBus() {

    }

    @Override
    public void onLoadError() {
        // page is left unchanged, so the next scroll to the bottom retries the same page. The
        // toast asks the user to check the network.
        canLoadMore = true;
        refreshRecyclerview.setRefreshing(false);
        ToastUtils.show(this, "加载失败，请检查您的网络");
    }

    @Override
    public void restoreReminders(Bundle savedInstanceState) {
        try {
            // Reads the list stored under the LaunchReminder key. A null list changes nothing, and
            // any exception is printed and swallowed.
            ArrayList<LaunchReminder> newData = savedInstanceState.getParcelableArrayList("LaunchReminder");
            if (newData != null) {
                // The item count before appending, used as the insert position for the
                // notification below.
                int start = adapter.getItemCount();
                for (int i = 0; i < newData.size(); i++) {
                    reminders.add(newData.get(i));
                }
                if (adapter != null){
                    adapter.setData(reminders);
                    int end = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(start,end);
                }

                // After an append, load-more is allowed again and page moves on, for example from
                // 2 to 3.
                canLoadMore = true;
                page++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoMoreData() {
        ToastUtils.show(this, "没有更多数据了！");
    }

    @Override
    public void requestAccessToken() {
        AccessTokenRequester tokenRequester = new AccessTokenRequester();
        tokenRequester.request(this,"http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",accessTokenCallback);
    }

    @Override
    public void showRequestError() {
        // Hides the progress bar that the deletes button shows.
        reminderLogin.setVisibility(View.GONE);
        ToastUtils.show(getApplicationContext(), "请求失败，请稍后再试。");
    }

    @Override
    public void showEmptyView() {
        // Also hides the delete-all progress bar, then swaps the list for the empty view.
        reminderLogin.setVisibility(View.GONE);
        idItemRemoveRecyclerview.setVisibility(View.GONE);
        xiaoxi.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRequestFailed() {
        ToastUtils.show(getApplicationContext(), "请求失败，请稍后再试。");
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showReminders(ArrayList<LaunchReminder> data) {
        // The previous list is emptied and dropped before the new data is adopted.
        if (reminders != null){
            reminders.clear();
            reminders =null;
        }
        reminders = data;
        // A new adapter per call, so a page-1 result replaces the whole content and does not add
        // to it.
        adapter = new MyAdapter(this,reminders);
        idItemRemoveRecyclerview.setVisibility(View.VISIBLE);
        xiaoxi.setVisibility(View.GONE);
        reminders = data;
        refreshRecyclerview.setRefreshing(false);
        idItemRemoveRecyclerview.setLayoutManager(layoutManager);
        idItemRemoveRecyclerview.setAdapter(adapter);
        try {
            // Any exception while setting the listener is printed, and the list then stays without
            // item actions.
            idItemRemoveRecyclerview.setOnItemClickListener(new ItemActionListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (reminders != null) {
                        LaunchReminder entity = reminders.get(position);
                        // A readstatus of "0" greys the row text, tells the server the item is
                        // read and sets it to "1" locally, so later taps skip the request.
                        if ("0".equals(entity.getReadstatus())) {
                            TextView tv_recycle_name = (TextView) view.findViewById(R.id.recycle_text_view);
                            tv_recycle_name.setTextColor(Color.parseColor("#eeeeee"));
                            presenter.sendRequest("http://api.finance-live.example/Api/checkReasStatue?autoid=" + entity.getAutoid() + "&apptype=2&versionCode=2.2.4");
                            entity.setReadstatus("1");
                            reminders.set(position, entity);
                        }
                        // Opens the live room with the entity's fields as string extras. status is
                        // turned into a string by concatenation, and types falls back to "1.0"
                        // when clientversion is null.
                        Intent intent = new Intent(LaunchReminderActivity.this, Live_MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", entity.getRoomid());
                        bundle.putString("status", "" + entity.getStatus());
                        bundle.putString("headimage", entity.getHeadimage());
                        bundle.putString("roomnumber", entity.getRoomnumber());
                        bundle.putString("progname", entity.getNickname());
                        bundle.putString("wsurl", entity.getWsurl());
                        bundle.putString("classifyid", entity.getClassifyid());

                        bundle.putString("domain", entity.getDomain());
                        bundle.putString("fx_title", entity.getFx_title());
                        if (entity.getClientversion() != null) {
                            bundle.putString("types", entity.getClientversion());
                        } else {
                            bundle.putString("types", "1.0");
                        }
                        bundle.putString("roomimage", entity.getRoomimage());
                        bundle.putString("shareimage", entity.getShareimage());
                        bundle.putString("url_roomid", entity.getUrl_roomid());
                        intent.putExtras(bundle);
                        startActivity(intent);


                    }
                }

                @Override
                public void onItemDelete(int position) {
                    // The autoid is read from reminders before adapter.f is called with the same
                    // position.
                    presenter.sendRequest("http://api.finance-live.example/Api/deleteMessage?mtype=1&token=null&autoid=" + reminders.get(position).getAutoid() + "&apptype=2&versionCode=2.2.4");
                    adapter.f(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyState() {
        // Stops the refresh spinner before swapping the list for the empty view.
        refreshRecyclerview.setRefreshing(false);
        idItemRemoveRecyclerview.setVisibility(View.GONE);
        xiaoxi.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMoreDataHint() {
        ToastUtils.show(this, "没有更多数据了！");
    }

    @OnClick({R.id.out_log, R.id.deletes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            // Delete-all sends mtype=2 with an empty autoid and the cached token, then shows the
            // progress bar that showRequestError and showEmptyView hide again.
            case R.id.deletes:
                String url = "http://api.finance-live.example/Api/deleteMessage?mtype=2&autoid=&token=" + AppApplication.cachedName + "&versionCode=2.2.4&apptype=2";
                presenter.deleteAll(url);
                reminderLogin.setVisibility(View.VISIBLE);
                break;
        }
    }
}
