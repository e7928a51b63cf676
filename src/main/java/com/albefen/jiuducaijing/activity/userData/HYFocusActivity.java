/*
 * Shows the users the current user follows as a paged list. Each row has a swipe-out "取消关注" menu
 * that sends an unfollow, and the row is removed in onFansFollowed. It shares FansPresenter and
 * ConcernedUserAdapter with the fans screen but requests pages through loadMoreFans. The first
 * request goes out in initViews. The adapter and listeners that the result callbacks use are
 * created in dismissLoading. A shared page counter is reset to 1 by refresh and advanced after
 * each delivered page.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.ConcernedUserAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.FansBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.FansPresenter;
import com.albefen.jiuducaijing.utils.ListDividerDecoration;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.FansListView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.Collection;
import java.util.List;

public class HYFocusActivity extends BaseActivity<FansPresenter> implements FansListView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.concernedGridView)
    SwipeMenuRecyclerView concernedGridView;
    @BindView(R.id.not_net_gz)
    ImageView notNetGz;
    @BindView(R.id.not_gz)
    ImageView notGz;
    @BindView(R.id.zwgz)
    NestedScrollView zwgz;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;

    ConcernedUserAdapter fansAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Next page to ask for. It is reset to 1 by pull-to-refresh and refreshData, and incremented
     * in onFansList after each page is delivered.
     */
    private int page = 1;
    public static final String TAG = "HYFocusActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_concerned;
    }

    @Override
    protected void initViews() {
        presenter = new FansPresenter(this, this);
        presenter.onStart2();
        // Requests page 1 right after the presenter starts.
        presenter.loadMoreFans(page);
    }

    @Override
    public void dismissLoading() {

        // A Boolean event with code 9, whatever its value, reloads from page 1.
        addSubscription(RxBus.getInstance().toObservableWithCode(9, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLoginEvent((Boolean) o);
                    }

                    public void onLoginEvent(Boolean event) {
                        refreshData();
                    }
                })
        );

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The tag string passed here is different from the fans screen's.
        fansAdapter = new ConcernedUserAdapter("HYFocusActivity");

        concernedGridView.setLayoutManager(layoutManager);

        // Each row gets exactly one right-side menu item, dp_100 wide and as tall as the row.
        concernedGridView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_100);
            SwipeMenuItem deleteItem = new SwipeMenuItem(HYFocusActivity.this)
                    .setBackground(R.color.noread_msg_red)
                    .setText("取消关注")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });

        concernedGridView.setSwipeMenuItemClickListener(menuBridge -> {
            // The menu is closed before acting, so it does not stay open over a row that may be
            // removed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            menuBridge.getPosition();

            FansBean.ResultBean resultBean = fansAdapter.getData().get(adapterPosition);
            // Only direction -1 sends an unfollow; the creator above fills only the right menu.
            // The adapter position is passed along so the result callback can find the row.
            if (direction == -1) {
                presenter.unfollowUser(resultBean.getUserid(), adapterPosition);
            }
        });

        concernedGridView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Takes the top edge of the first visible child, or 0 when nothing is shown.
                // Pull-to-refresh stays enabled only while that edge is at or below 0. For
                // example, a top of -40 after scrolling disables it.
                int topRowVerticalPosition = (concernedGridView.getChildCount() == 0) ? 0 : concernedGridView.getChildAt(0).getTop();
                if (pullToRefresh != null) {
                    pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
                }
            }
        });

        fansAdapter.bindToRecyclerView(concernedGridView);
        concernedGridView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL).showLastDivider());

        fansAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // Tapping the more button opens the same right menu that swiping reveals.
            if (view.getId() == R.id.focus_more) {
                concernedGridView.smoothOpenRightMenu(position);
            }
        });

        fansAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            FansBean.ResultBean resultBean = (FansBean.ResultBean) adapter.getItem(position);
            UserHomepageUtils.openUserHomepage(context2, resultBean.getUserid(),"2".equals(resultBean.getUsertype()));
        });
        initListeners();

        // Stops load-more from triggering when the first page does not fill the screen.
        fansAdapter.disableLoadMoreIfNotFullPage();
    }

    private void initListeners() {
        // 返回
        outLog.setOnClickListener(v -> finish());
        // 下拉刷新
        pullToRefresh.setOnRefreshListener(() -> {
            // Resets to page 1 before reloading, so that onFansList then advances it to 2.
            page = 1;
            presenter.loadMoreFans(page);
        });

        //上拉加载
        fansAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> presenter.loadMoreFans(page));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        page = 1;
        presenter.loadMoreFans(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(28));
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(28));
    }

    @Override
    public void onFansList(List<FansBean.ResultBean> resultBeans, boolean isRefresh) {
        if (isRefresh){
            fansAdapter.setNewData(resultBeans);
            fansAdapter.disableLoadMoreIfNotFullPage();
        }else{
            fansAdapter.addData((Collection) resultBeans);
        }
        pullToRefresh.setRefreshing(false);
        zwgz.setVisibility(View.GONE);
        page ++;
        fansAdapter.loadMoreComplete();
    }

    /**
     * Shows the empty-state block with the no-follows image, hides the no-network image and ends
     * load-more.
     */
    @Override
    public void showFansLoading() {
        pullToRefresh.setRefreshing(false);
        notNetGz.setVisibility(View.GONE);
        notGz.setVisibility(View.VISIBLE);
        zwgz.setVisibility(View.VISIBLE);
        fansAdapter.loadMoreEnd();
    }

    @Override
    public void showFansEmpty() {
        pullToRefresh.setRefreshing(false);
        // Ends load-more so that no further pages are requested.
        fansAdapter.loadMoreEnd();
    }

    @Override
    public void showFansCount(int position) {
        // Marks the row at position as followed ("1") and redraws it.
        FansBean.ResultBean resultBean = fansAdapter.getData().get(position);
        resultBean.setIsFocus("1");
        fansAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFansFollowed(int position) {
        // Removes the row. Later rows shift up by one index, so positions captured before this
        // call for those rows now point one row too far.
        fansAdapter.remove(position);
    }

    @Override
    public void onFansUnfollowed(int position) {
        //取消防止连续点击处理
        View focusImg = fansAdapter.getViewByPosition(position, R.id.foucus_img);
        // The null check covers rows that have no bound view, or no view with that id.
        if (focusImg != null) focusImg.setClickable(true);
    }
}
