/*
 * Shows the signed-in user's followed people as a paged, pull-to-refresh RecyclerView and opens a
 * profile screen when a row is tapped. initData creates the FocusPresenter, registers on EventBus
 * and requests page 1, and the presenter answers through the FocusView callbacks that fill, extend
 * or replace the list with an empty or network-error placeholder. The first load, pull-to-refresh
 * and a RefreshEvent all request page 1 and reset pageIndex to 2, while scrolling to the last row
 * requests pageIndex. The loadFinished flag is cleared when a load-more starts and set again by
 * each of the five list and error callbacks, so no new load-more is sent until the previous one
 * reports back.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.adapter.PeopleConcernedAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.presenter.FocusPresenter;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view.PersonalDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.RefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFocusActivity extends BaseActivity implements FocusView {
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    @BindView(R.id.not_net_gz)
    ImageView notNetGz;
    @BindView(R.id.not_gz)
    ImageView notGz;
    @BindView(R.id.zwgz)
    NestedScrollView zwgz;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    FocusPresenter presenter;
    public LoadingDialog progressHelper;
    private LinearLayoutManager layoutManager;
    /**
     * True when no load-more request is pending; the scroll listener starts one only while this is
     * true.
     */
    private boolean loadFinished = true;
    /**
     * Next page to ask for on load-more. It starts at 2 because the initial and refresh loads
     * always fetch page 1, and appendFocusList advances it after each appended page.
     */
    private int pageIndex = 2;
    StringBuffer urlBuffer;
    /**
     * Backing list shared with the adapter. appendFocusList adds to it, and the item click handler
     * reads it at click time, so tapped positions also cover appended rows.
     */
    ArrayList<PeopleConcernedItem> focusList;
    PeopleConcernedAdapter adapter;

    @Override
    protected void initViews() {
        // initData must run first because it creates the presenter and layoutManager that the
        // listeners read.
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering RefreshEvent to a
        // destroyed activity.
        unregisterBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_concerned;
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    public void initData() {
        presenter = new FocusPresenter(this);
        EventBus.getDefault().register(this);
        progressHelper = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        urlBuffer = new StringBuffer();
        // The access token is taken from AppApplication.cachedName at the moment the URL is built,
        // and page 1 is always requested here.
        urlBuffer.append("https://api.app.example/Api/TUser/getmyfocus?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=1").append("&apptype=2&versionCode=")
                .append("2.2.4");
        presenter.loadFocusList(urlBuffer.toString());
    }

    public void initListener() {
        outLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出当前页面
                MyFocusActivity.this.finish();
            }
        });

        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1, so the next load-more must ask for page 2.
                pageIndex = 2;
                StringBuffer buffer = new StringBuffer();
                buffer.append("https://api.app.example/Api/TUser/getmyfocus?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=1").append("&apptype=2&versionCode=")
                        .append("2.2.4");
                presenter.loadFocusList(buffer.toString());
            }
        });

        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Top edge of the first attached child, or 0 when there are no children, so an
                // empty list still counts as scrolled to the top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();

                // Pull-to-refresh is enabled only while the first row is not scrolled above the
                // top edge, so a downward drag in mid-list scrolls the list instead of refreshing.
                pullToRefresh.setEnabled(topRowVerticalPosition >= 0);

                // firstPosition holds the last visible adapter position and lastPosition the item
                // count; with 20 items, seeing position 19 meets the check below.
                int firstPosition = layoutManager.findLastVisibleItemPosition();
                int lastPosition = layoutManager.getItemCount();

                LogUtils.logDebug("CourseListFragment", firstPosition + "【】" + lastPosition);
                // loadFinished stops repeated scroll events at the bottom from sending the same
                // page again before the presenter answers.
                if (loadFinished && firstPosition == lastPosition - 1) {
                    loadFinished = false;
                    //接口拼接
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("https://api.app.example/Api/TUser/getmyfocus?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=").append(pageIndex)
                            .append("&apptype=2&versionCode=").append("2.2.4");
                    presenter.loadMoreFocusList(stringBuffer.toString());
                    LogUtils.logDebug("PeopleConcernedItem", "pageIndex=" + pageIndex);
                }
            }
        });
    }

    @Override
    public void onLoadStart() {

    }


    @Override
    public void onLoadFinish() {

    }


    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFocusList(final ArrayList<PeopleConcernedItem> auditionBeen) {
        if (focusList != null) {
            focusList.clear();
        }
        focusList = auditionBeen;
        loadFinished = true;
        // A new adapter is built on each full load, so an earlier adapter and its listener are
        // dropped; appendFocusList later extends this one.
        adapter = new PeopleConcernedAdapter(auditionBeen, this);
        //设置样式
        concernedGridView.setLayoutManager(layoutManager);
        concernedGridView.setAdapter(adapter);
        pullToRefresh.setRefreshing(false);
        adapter.setListener(new PeopleConcernedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (focusList != null) {

                        // Reads the field rather than the parameter, so after appends the tapped
                        // position maps into the grown list.
                        PeopleConcernedItem mPeopleConcernedItem = focusList.get(position);

                        //拿到当前所点击的用户的ID并进行传递
                        Bundle bundle = new Bundle();
                        bundle.putString("useid", mPeopleConcernedItem.getUserid());
                        LogUtils.logDebug("获取到了",mPeopleConcernedItem.getUserid());
                        // A usertype of "2" opens HostDataActivity; any other value, null
                        // included, opens PersonalDataActivity. Both receive the user id under the
                        // key "useid".
                        if ("2".equals(mPeopleConcernedItem.getUsertype())) {
                            Intent intent = new Intent(getApplicationContext(), HostDataActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            LogUtils.logDebug("MSGT", "走了1");
                        } else {
                            LogUtils.logDebug("Circle2PagerBean", mPeopleConcernedItem.getUserid());
                            Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    // Failures such as an out-of-range position are printed and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });

        // Hides the shared placeholder area once data arrives.
        zwgz.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // zwgz is the placeholder area holding both images; the empty state shows notGz and hides
        // notNetGz.
        if (notGz != null && notNetGz != null && zwgz != null) {
            notNetGz.setVisibility(View.GONE);
            notGz.setVisibility(View.VISIBLE);
            zwgz.setVisibility(View.VISIBLE);
        }
        pullToRefresh.setRefreshing(false);
        // Reset so a later scroll to the bottom can try loading again.
        loadFinished = true;
    }


    @Override
    public void refreshAccessToken() {
        // Requests a fresh access token while progressHelper shows progress; retryAccessToken
        // sends the same request.
        AccessTokenRequester requester = new AccessTokenRequester();
        requester.request(this, "http://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", progressHelper);
    }


    @Override
    public void showNetErrorView() {
        // Same as showEmptyView, but with the network-error image shown instead.
        if (notGz != null && notNetGz != null && zwgz != null) {
            notNetGz.setVisibility(View.VISIBLE);
            notGz.setVisibility(View.GONE);
            zwgz.setVisibility(View.VISIBLE);
        }
        pullToRefresh.setRefreshing(false);
        loadFinished = true;
    }

    @Override
    public void appendFocusList(ArrayList<PeopleConcernedItem> auditionBeen) {
        loadFinished = true;
        try {
            zwgz.setVisibility(View.GONE);
            LogUtils.logDebug("PeopleConcernedItem", auditionBeen.toString());
            if (auditionBeen != null) {
                // Count before appending. With 10 rows and 5 new ones this gives
                // notifyItemRangeInserted(10, 5), which updates only the new rows instead of
                // rebinding the whole list.
                int initPosition = adapter.getItemCount();
                for (int i = 0; i < auditionBeen.size(); i++) {
                    focusList.add(auditionBeen.get(i));
                }
                if (adapter != null) {
                    // focusList is handed back so the adapter's items match the list the click
                    // handler reads.
                    adapter.setItems(focusList);
                    int finishPostion = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(initPosition, finishPostion - initPosition);
                }
                loadFinished = true;
                // Advances only after a non-null page is appended; a null page leaves pageIndex
                // unchanged, so the same page is asked for next time.
                pageIndex = pageIndex + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void retryAccessToken() {
        AccessTokenRequester requester = new AccessTokenRequester();
        requester.request(this, "http://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", progressHelper);
    }

    @Override
    public void showNetErrorRetry() {
        // Same view state as showNetErrorView.
        notNetGz.setVisibility(View.VISIBLE);
        notGz.setVisibility(View.GONE);
        zwgz.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
        loadFinished = true;
    }

    /**
     * Runs on the main thread for each posted RefreshEvent and reloads page 1 the way
     * pull-to-refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTake(RefreshEvent messageEvent) {
        pageIndex = 2;
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://api.app.example/Api/TUser/getmyfocus?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=1").append("&apptype=2&versionCode=")
                .append("2.2.4");
        presenter.loadFocusList(buffer.toString());
    }


}
