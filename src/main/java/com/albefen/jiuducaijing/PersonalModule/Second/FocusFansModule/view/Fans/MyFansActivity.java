/*
 * Shows the current user's fans in a paged, pull-to-refresh list and opens a profile page when a
 * row is tapped. initViews first runs initData, which binds views, registers with EventBus and
 * requests page 1 through FansPresenter. It then runs initListeners, which wires the back button,
 * pull-to-refresh and scroll-based paging. The presenter answers through the FansView callbacks:
 * showFans replaces the list and adapter, appendFans adds a later page, and the empty and error
 * callbacks reveal the zwfs placeholder. pageIndex and canLoadMore are shared between the scroll
 * listener and these callbacks, so no new page is requested until a callback resets the flag.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans;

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
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.adapter.PeopleConcernedAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.presenter.FansPresenter;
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

public class MyFansActivity extends BaseActivity implements FansView {
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    public LoadingDialog presenter;
    @BindView(R.id.not_net_fs)
    ImageView notNetFs;
    @BindView(R.id.not_fs)
    ImageView notFs;
    @BindView(R.id.zwfs)
    NestedScrollView zwfs;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    FansPresenter fansPresenter;
    PeopleConcernedAdapter adapter;
    ArrayList<PeopleConcernedItem> items;
    StringBuffer urlBuilder;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared when a page request starts and set again by showFans, appendFans and the error
     * callbacks. While it is false, scrolling to the end sends nothing.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request on scroll. Page 1 comes from the initial, refresh and event loads, so
     * paging starts at 2 and appendFans advances it.
     */
    private int pageIndex = 2;

    @Override
    protected void initViews() {
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus no longer holds this activity once
        // it is destroyed.
        unregisterEvents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }


    public void initLayout() {
        setContentView(getLayoutId());
    }

    public void initData() {
        fansPresenter = new FansPresenter(this);
        // Binding must come before any use of the annotated views, since the load started below
        // reports back into them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        urlBuilder = new StringBuffer();
        urlBuilder.append("http://api.appserver.example/Api/TUser/getmyfans?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=1").append("&apptype=2&versionCode=").append("2.2.4");
        // The token value comes from AppApplication.cachedName, and this request always asks for
        // page 1.
        fansPresenter.loadFans(urlBuilder.toString());
    }

    public void initListeners() {
        outLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                StringBuffer urlBuilder = new StringBuffer();
                urlBuilder.append("http://api.appserver.example/Api/TUser/getmyfans?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=1").append("&apptype=2&versionCode=").append("2.2.4");
                fansPresenter.loadFans(urlBuilder.toString());
            }
        });

        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the top of the first attached child, or 0 for an empty list. Refresh is
                // enabled only while that child is not scrolled above the list's top edge.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                pullToRefresh.setEnabled(top >= 0);

                // Despite the names, firstVisibleItem holds the last visible position and
                // lastVisibleItem the item count. With 20 items, once position 19 is visible the
                // pre-decrement makes the check 19 == 19 and the next page is requested.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", firstVisibleItem + "【】" + lastVisibleItem);
                if (canLoadMore && firstVisibleItem == --lastVisibleItem) {
                    // Cleared before the request so that further scroll events at the end do not
                    // send duplicate page requests.
                    canLoadMore = false;
                    StringBuffer urlBuilder = new StringBuffer();
                    urlBuilder.append("http://api.appserver.example/Api/TUser/getmyfans?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=").append(pageIndex).append("&apptype=2&versionCode=").append("2.2.4");
                    fansPresenter.loadMoreFans(urlBuilder.toString());
                }
            }
        });
    }


    public void onPageStart() {

    }

    public void onPageStop() {

    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTakes(RefreshEvent event) {
        urlBuilder = new StringBuffer();
        urlBuilder.append("http://api.appserver.example/Api/TUser/getmyfans?accesstoken=").append(AppApplication.cachedName).append("&pageIndex=1").append("&apptype=2&versionCode=").append("2.2.4");
        fansPresenter.loadFans(urlBuilder.toString());
    }

    @Override
    public void showFans(ArrayList<PeopleConcernedItem> items) {

        // Clearing empties the previous list object, which the old adapter still references,
        // before the field moves to the new list.
        if (this.items != null) {
            this.items.clear();
        }
        this.items = items;
        // the list now holds page 1 again, so the next page to load is 2
        pageIndex = 2;
        canLoadMore = true;
        LogUtils.logDebug("useidto", this.items.toString());
        // A new adapter is built on every full load instead of updating the old one.
        adapter = new PeopleConcernedAdapter(items, MyFansActivity.this);
        concernedGridView.setLayoutManager(layoutManager);
        concernedGridView.setAdapter(adapter);
        pullToRefresh.setRefreshing(false);

        adapter.setListener(new PeopleConcernedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    // Reads the field at click time, so rows added by appendFans resolve against
                    // the grown list. An invalid position makes get throw, and the catch only
                    // prints it.
                    if (MyFansActivity.this.items != null) {
                        PeopleConcernedItem item = MyFansActivity.this.items.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("useid", item.getUserid());

                        LogUtils.logDebug("MyFansActivity", item.getUsertype() + "用户类型");

                        // User type "2" opens HostDataActivity; any other type, including null,
                        // opens PersonalDataActivity. Both receive the user id under the key
                        // useid.
                        if ("2".equals(item.getUsertype())) {
                            Intent intent = new Intent(getApplicationContext(), HostDataActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {

                            LogUtils.logDebug("Circle2PagerBean", item.getUserid());

                            Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        zwfs.setVisibility(View.GONE);
    }


    @Override
    public void showEmptyState() {
        // zwfs is the placeholder container; here it shows the no-fans image and hides the
        // no-network one.
        zwfs.setVisibility(View.VISIBLE);
        notNetFs.setVisibility(View.GONE);
        notFs.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
    }


    @Override
    public void requestToken() {
        // Fetches a new access token through AccessTokenRequester, passing the LoadingDialog held
        // in presenter. requestTokenRetry makes the identical call.
        new AccessTokenRequester().request(this, "http://api.appserver.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", presenter);
    }

    @Override
    public void showNetError() {
        // Re-enables paging so that a failed page request can be retried by scrolling to the end
        // again.
        canLoadMore = true;
        zwfs.setVisibility(View.VISIBLE);
        notNetFs.setVisibility(View.VISIBLE);
        notFs.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void appendFans(ArrayList<PeopleConcernedItem> mex) {
        try {
            zwfs.setVisibility(View.GONE);
            if (mex != null) {
                // Takes the count before adding. this.items is the same list object the adapter
                // holds, so the adds below already grow the adapter's count. With 20 rows and 10
                // new ones, rows 20 to 29 are reported as inserted.
                int sjg = adapter.getItemCount();//获取数据量
                for (int i = 0; i < mex.size(); i++) {
                    this.items.add(mex.get(i));
                }
                if (adapter != null) {
                    adapter.setItems(this.items);
                    int eig = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(sjg, eig - sjg);
                }

                // Only a non-null page advances pageIndex and re-enables paging. A null result
                // leaves canLoadMore false until a full load or an error callback resets it.
                canLoadMore = true;
                pageIndex++;
            }
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    @Override
    public void requestTokenRetry() {
        new AccessTokenRequester().request(this, "http://api.appserver.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", presenter);
    }

    @Override
    public void showNetErrorRetry() {
        // Same recovery as showNetError: paging is re-enabled and the no-network placeholder is
        // shown.
        canLoadMore = true;
        zwfs.setVisibility(View.VISIBLE);
        notNetFs.setVisibility(View.VISIBLE);
        notFs.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }
}
