/*
 * Shows the current user's fans as a paged list, where each row can be followed or unfollowed and
 * opens that user's homepage. initViews only creates the FansPresenter and calls onStart2. The
 * list itself is set up in dismissLoading: view binding, an RxBus listener, the adapter with its
 * click handlers, and the first page request. Results come back through the FansListView
 * callbacks, which update the adapter and the shared page counter. Pull-to-refresh, the RxBus
 * event and refreshData reset the counter to 1. Load-more requests whatever page the counter
 * holds.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.FansListView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * 粉丝
 */
public class HYFansActivity extends BaseActivity<FansPresenter> implements FansListView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.concernedGridView)
    PullRecyclerView concernedGridView;
    @BindView(R.id.not_net_fs)
    ImageView notNetFs;
    @BindView(R.id.not_fs)
    ImageView notFs;
    @BindView(R.id.zwfs)
    NestedScrollView zwfs;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    @BindView(R.id.fensi_Login)
    ProgressBar fensiLogin;

    private LinearLayoutManager layoutManager;
    ConcernedUserAdapter fansAdapter;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is incremented in
     * onFansList after each delivered page, so after the first load it is 2.
     */
    private int page = 1;
    public static final String TAG = "HYFansActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initViews() {
        presenter = new FansPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Binds the annotated view fields before the setup below uses them.
        ButterKnife.bind(this);

        // Any Boolean event with code 9 reloads from page 1, whatever its value, through
        // refreshData. addSubscription keeps the subscription.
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
        fansAdapter = new ConcernedUserAdapter("HYFansActivity");
        fansAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // The follow button is made unclickable until onFansFollowed or onFansUnfollowed runs,
            // and both of those make it clickable again.
            if (view.getId() == R.id.foucus_img) {
                //防止连续点击
                fansAdapter.getViewByPosition(position, R.id.foucus_img).setClickable(false);
                FansBean.ResultBean resultBean = (FansBean.ResultBean) adapter.getData().get(position);
                // "1" means the row is currently followed, so a tap unfollows. Any other value
                // sends a follow.
                if (resultBean.getIsFocus().equals("1")) {
                    presenter.unfollowUser(resultBean.getUserid(), position);
                } else {
                    presenter.followUser(resultBean.getUserid(), position);
                }
            }
        });
        fansAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            FansBean.ResultBean resultBean = (FansBean.ResultBean) adapter.getItem(position);
            // The third argument is true only when usertype is exactly "2".
            UserHomepageUtils.openUserHomepage(context2, resultBean.getUserid(),"2".equals(resultBean.getUsertype()));
            LogUtils.logInfo("", resultBean.getUsertype()+"用户类型");
        });

        concernedGridView.setLayoutManager(layoutManager);
        fansAdapter.bindToRecyclerView(concernedGridView);
        concernedGridView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL).showLastDivider());
        // Lets the list work with the pull-to-refresh container around it.
        concernedGridView.setPullFreshLayout(pullToRefresh);

        fensiLogin.setVisibility(View.GONE);

        // The first request always asks for page 1, because page has not been advanced yet.
        presenter.loadFans(page);

        initListeners();

        // Stops load-more from firing when the first page does not fill the screen.
        fansAdapter.disableLoadMoreIfNotFullPage();
    }

    private void initListeners() {
        // 返回
        outLog.setOnClickListener(v -> finish());
        //下拉刷新
        pullToRefresh.setOnRefreshListener(() -> {
            page = 1;
            presenter.loadFans(page);
        });

        //上拉加载
        fansAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> presenter.loadFans(page));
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
        presenter.loadFans(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(98));
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(98));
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
        fensiLogin.setVisibility(View.GONE);
        zwfs.setVisibility(View.GONE);
        page ++;
        fansAdapter.loadMoreComplete();
    }


    /**
     * Shows the empty-state block with the no-fans image and hides the no-network image, besides
     * stopping the refresh spinner.
     */
    @Override
    public void showFansLoading() {
        pullToRefresh.setRefreshing(false);
        zwfs.setVisibility(View.VISIBLE);
        notNetFs.setVisibility(View.GONE);
        notFs.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
        fensiLogin.setVisibility(View.GONE);
    }

    @Override
    public void showFansEmpty() {
        pullToRefresh.setRefreshing(false);
        // Marks load-more as finished, so scrolling to the end no longer requests further pages.
        fansAdapter.loadMoreEnd();
    }

    /**
     * Sets the row at position to followed ("1") and redraws only that row.
     */
    @Override
    public void showFansCount(int position) {
        FansBean.ResultBean resultBean = fansAdapter.getData().get(position);
        resultBean.setIsFocus("1");
        fansAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFansFollowed(int position) {
        //关注、取消关注跟进
        FansBean.ResultBean resultBean = fansAdapter.getData().get(position);
        // Flips the row's state locally without reloading: "1" becomes "-1", and any other value
        // becomes "1".
        resultBean.setIsFocus(resultBean.getIsFocus().equals("1") ? "-1" : "1");
        fansAdapter.notifyItemChanged(position);
        //取消防止连续点击处理
        View focusImg = fansAdapter.getViewByPosition(position, R.id.foucus_img);
        // The row may have no bound view, for example after scrolling away, so the button is only
        // re-enabled when the view exists.
        if (focusImg != null) focusImg.setClickable(true);
    }

    /**
     * Only re-enables the button; the row's follow state is left unchanged.
     */
    @Override
    public void onFansUnfollowed(int position) {
        View focusImg = fansAdapter.getViewByPosition(position, R.id.foucus_img);
        if (focusImg != null) focusImg.setClickable(true);
    }

}
