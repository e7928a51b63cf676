/*
 * Lists circle timeline pages in a pull-to-refresh RecyclerView and loads more as the list is
 * scrolled. Loading goes through EventBus: initData registers this activity and posts
 * RefreshCircle, and the getCircle subscriber asks the presenter for circles. setCircle,
 * subscribed to ArrayList<CirclePage> events, builds the adapter and layout manager. Later results
 * arrive through the HostCircleView callbacks, which share canLoadMore and pageIndex with the
 * scroll and refresh listeners. Item clicks open IssueActivity with a detail URL chosen by the
 * item's type.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.presenter.HostCirclePresenter;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.adapter.CircleAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页圈子界面
 */
public class HostCircleActivity extends BaseActivity
        implements HostCircleView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.out_circle)
    LinearLayout outCircle;
    @BindView(R.id.circle_qz)
    RecyclerView circleQz;
    @BindView(R.id.soll_circle)
    NestedScrollView sollCircle;
    CircleAdapter adapter;
    ArrayList<CirclePage> circleList;
    @BindView(R.id.refresh_circle)
    PullRefreshLayout refreshCircle;

    HostCirclePresenter presenter;
    public LoadingDialog helper;
    //滑到最底部标识
    private boolean canLoadMore = true;
    //当前加载的页码
    private int pageIndex = 2;
    //第一次加载
    private boolean firstLoad = true;

    /**
     * Created in setCircle and read by the scroll listener, so scroll handling relies on setCircle
     * having run.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initViews() {
        initData();
        initListeners();
    }


    public void initView() {
        setContentView(getLayoutId());
    }

    public void initData() {
        presenter = new HostCirclePresenter(this);
        // Registration comes before the post, so this activity's own getCircle subscriber receives
        // the RefreshCircle that starts the first load.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new RefreshCircle());
        helper = new LoadingDialog(this);


    }

    public void initListeners() {


        circleQz.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View topView = null;
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    topView = recyclerView.getChildAt(0);
                    top = topView.getTop();
                }
                // When canLoadMore is true, reaching the last adapter position sends one request
                // for page pageIndex. For example, with 20 rows, last visible position 19 triggers
                // it.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", lastVisibleItem + "【】" + totalItemCount);
                // Pull-to-refresh is enabled only while the first row's top is at or below the
                // list top, or when the list has no children. Pulling mid-list therefore scrolls
                // instead of refreshing.
                refreshCircle.setEnabled(top >= 0);
                if (canLoadMore && lastVisibleItem == (totalItemCount - 1)) {
                    canLoadMore = false;
                    StringBuffer stringBuffer = new StringBuffer();
                    // Carries the page index, the cached access token, and fixed app type and
                    // version values, with no userid parameter.
                    stringBuffer.append("https://api.newsapp.example/Api/Tpersonal/getcirclelist?p=")
                            .append(pageIndex)
                            .append("&accesstoken=")
                            .append(AppApplication.cachedName)
                            .append("&apptype=2&versionCode=2.2.4");

                    presenter.loadMoreCircles(stringBuffer.toString());
                }

            }
        });


        refreshCircle.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the next scroll load after a refresh asks for page 2 again. It
                // then reloads through the same RefreshCircle path as the first load.
                pageIndex = 2;
                EventBus.getDefault().post(new RefreshCircle());
            }
        });

        outCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. It rebuilds the adapter and layout manager
     * and sets firstLoad to false, so later RefreshCircle requests pass false to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCircle(ArrayList<CirclePage> list) {
        if (circleList != null) {
            circleList.clear();
        }
        circleList = list;
        adapter = new CircleAdapter(circleList, HostCircleActivity.this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleQz.setLayoutManager(layoutManager);
        firstLoad = false;

        circleQz.setHasFixedSize(true);

        circleQz.setAdapter(adapter);

        //通过RecyclerView的对外接口实现
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // position indexes circleList, the list the adapter was built with.
                    CirclePage circlePage = circleList.get(position);
                    Intent intent = new Intent(getApplicationContext(), IssueActivity.class);
                    Bundle bundle = new Bundle();
                    // Type "15" gets the question-detail URL and title, and "10" the
                    // article-detail ones. Other types put no url or title in the bundle.
                    if ("15".equals(circlePage.getType())) {
                        bundle.putString("url", "http://www.newsapp.example/Appfinac/probdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "问题详情");
                    } else if ("10".equals(circlePage.getType())) {
                        bundle.putString("url", "http://www.newsapp.example/Appfinac/artdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "文章详情");
                    }

                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Posts StopRefreshing once the list is set up.
        EventBus.getDefault().post(new StopRefreshing());
    }

    @Subscribe
    public void getCircle(RefreshCircle refreshCircle) {
        // No thread mode is given, so EventBus runs this on the posting thread. It passes true for
        // the first request and false once setCircle has run.
        presenter.requestCircles(firstLoad);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void appendCircles(ArrayList<CirclePage> circlePages) {
        // canLoadMore is restored on entry, so even a null page lets scrolling request again.
        // pageIndex advances only after a page is added.
        canLoadMore = true;
        if (circlePages != null) {
            try {
                // Read before the additions. For example, 20 rows plus 10 new ones report 10 items
                // inserted at position 20.
                int oldCount = adapter.getItemCount();
                for (int i = 0; i < circlePages.size(); i++) {
                    this.circleList.add(circlePages.get(i));
                }
                if (adapter != null) {

                    adapter.setCirclePages(this.circleList);
                    int newCount = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                }
                canLoadMore = true;
                pageIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(HostCircleActivity.this, "" + msg);
    }

    @Override
    public void showCircleList() {
        // Swaps the empty view for the list and ends the pull-to-refresh animation.
        sollCircle.setVisibility(View.GONE);
        circleQz.setVisibility(View.VISIBLE);
        refreshCircle.setRefreshing(false);
    }

    @Override
    public void requestAccessToken() {
        new AccessTokenRequester().request(HostCircleActivity.this, "http://api.newsapp.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", helper);
    }

    @Override
    public void showCircles(ArrayList<CirclePage> list) {
        // Reuses the adapter built by setCircle, giving it the new list and redrawing all rows.
        // The old list is emptied before the new one replaces it.
        if (circleList != null) {
            circleList.clear();
        }
        circleList = list;
        if (circleList != null) {
            refreshCircle.setRefreshing(false);
            adapter.setCirclePages(circleList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRequestFailed() {
        ToastUtils.show(getApplicationContext(), "请求失败，请稍后再试。");
        // Re-opens paging, so the next scroll to the end retries the same pageIndex, which was not
        // advanced.
        canLoadMore = true;
    }

    @Override
    public void showEmptyView() {
        // Shows the empty view in place of the list, stops the refresh animation and re-opens
        // paging.
        sollCircle.setVisibility(View.VISIBLE);
        circleQz.setVisibility(View.GONE);
        refreshCircle.setRefreshing(false);
        canLoadMore = true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so events posted later are no longer
        // delivered to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
