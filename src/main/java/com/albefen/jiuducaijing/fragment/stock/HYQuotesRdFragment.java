/*
 * Shows two market index tiles and a paged list of recommended stocks, with search and watchlist
 * entry points. The presenter loads both kinds of data and calls back into showIndexInfo and
 * showHotStocks; initViews builds the adapter and listeners first so these callbacks find them
 * ready. A repeating timer started in onResume reloads only the index data while the page is
 * visible, and onPause cancels it. setUserVisibleHint forwards visibility changes to onResume and
 * onPause and also drives page-view tracking events.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesHotDetailActivity;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesOptionListActivity;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesSearchActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.HotStockAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.HotStockListBean;
import com.albefen.jiuducaijing.bean.HushenIndexInfo;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.HotStockView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HushenIndexPresenter;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.widget.QuotesIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：沪深指标+推荐页面
 */

public class HYQuotesRdFragment extends BaseMvpFragment implements HotStockView {

    @BindView(R.id.qIndex_right)
    QuotesIndexView qIndexRight;
    @BindView(R.id.textview_hot)
    TextView textviewHot;
    @BindView(R.id.tv_change_batch)
    TextView tvChangeBatch;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.rlv_quotes_hot)
    PullRecyclerView rlvQuotesHot;
    @BindView(R.id.qIndex_left)
    QuotesIndexView qIndexLeft;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_my_option)
    TextView tvMyOption;
    @BindView(R.id.view1)
    View viewLine;

    private ArrayList<HotStockListBean.ResultBean.ListBean> hotStocks = new ArrayList<>();
    private HotStockAdapter hotAdapter;
    private Subscription refreshSubscription;
    private PageNavigator2 router;
    /**
     * Next hot-stock page to request; showHotStocks advances or wraps it, and pull-to-refresh
     * resets it to 1.
     */
    private int pageIndex = 1;
    //页面加载统计
    private Boolean firstVisit = false, firstResume = false;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HushenIndexPresenter newPresenter() {
        return new HushenIndexPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes_rd;
    }

    @Override
    protected void initViews() {
        // dismissLoading is overridden to do setup, so it runs before loadData to ensure
        // hotAdapter and the listeners exist when results arrive.
        dismissLoading();
        loadData();
    }

    private void loadData() {
        ((HushenIndexPresenter) presenter).loadHushenIndex();
        ((HushenIndexPresenter) presenter).loadHotStocks(pageIndex);
    }

    @Override
    public void dismissLoading() {
        router = new PageNavigator2();
        //设置推荐列表
        setupRecyclerView();
        //为页面上的View设置监听器
        bindListeners();
    }

    private void bindListeners() {
        llSearch.setOnClickListener(v -> startActivity(new Intent(context, HYQuotesSearchActivity.class)));
        tvMyOption.setOnClickListener(v ->
                startActivity(new Intent(context, HYQuotesOptionListActivity.class)));
        // position indexes hotStocks, the same list instance the adapter holds, so the lookup
        // stays in step while showHotStocks refills that list in place.
        hotAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(context, HYQuotesHotDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("recommendId", hotStocks.get(position).getRecommandId());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Change-batch requests whichever page showHotStocks last set, so repeated taps cycle
        // through the pages.
        tvChangeBatch.setOnClickListener(v -> ((HushenIndexPresenter) presenter).loadHotStocks(pageIndex));
        pullRefreshLayout.setOnRefreshListener(() -> {
            // Refresh starts again from page 1 and also reloads the index tiles.
            pageIndex = 1;
            loadData();
        });
    }

    private void setupRecyclerView() {
        rlvQuotesHot.setLayoutManager(new LinearLayoutManager(context));
        hotAdapter = new HotStockAdapter(hotStocks);
        rlvQuotesHot.setAdapter(hotAdapter);
        rlvQuotesHot.setPullFreshLayout(pullRefreshLayout);
    }

    /**
     * 主页指标
     */
    @Override
    public void showIndexInfo(HushenIndexInfo info) {
        // Stops the pull-to-refresh spinner as soon as index data arrives.
        pullRefreshLayout.setRefreshing(false);
        HushenIndexInfo.ResultBean result = info.getResult();
        if (result != null) {
            HushenIndexInfo.ResultBean.ShenMarketBean shenMarket = result.getShenMarket();
            if (shenMarket != null) {
                qIndexRight.setIndexData(shenMarket.getSymbol(),
                        shenMarket.getTradePrice(),
                        shenMarket.getChangePrice(),
                        shenMarket.getChangePricePercent());
                // The click listener captures this response's market data; each later response
                // replaces the listener.
                qIndexRight.setOnClickListener(v -> router.startPage(context, HYIndividualShareDetailActivity.class,
                        new StockPageBean(
                                shenMarket.getStockId(),
                                shenMarket.getSymbol(),
                                shenMarket.getStockCode(),
                                "0")));
            }
            HushenIndexInfo.ResultBean.HuMarketBean huMarket = result.getHuMarket();
            if (huMarket != null) {
                qIndexLeft.setIndexData(huMarket.getSymbol(),
                        huMarket.getTradePrice(),
                        huMarket.getChangePrice(),
                        huMarket.getChangePricePercent());
                qIndexLeft.setOnClickListener(v -> router.startPage(context, HYIndividualShareDetailActivity.class,
                        new StockPageBean(
                                huMarket.getStockId(),
                                huMarket.getSymbol(),
                                huMarket.getStockCode(),
                                "0")));
            }
        }
    }

    @Override
    public void hideHotStocks() {
        // Only ends the refresh spinner; the list keeps its current contents.
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible call sends the (1,12,2) event; the first invisible call only sets
        // firstVisit, and each later invisible call sends the (2,12,2) event.
        if (getUserVisibleHint()) {
            BuriedPointTracker.sendBuriedPoint(1, 12, 2);
        } else if (!firstVisit) {
            firstVisit = true;
        } else {
            BuriedPointTracker.sendBuriedPoint(2, 12, 2);
        }
        // autoRefresh gates the timer ticks, so a timer that is still running stops reloading
        // while the page is hidden.
        autoRefresh = isVisibleToUser;
        // A hidden tab is paused here and a visible, resumed tab is resumed again, so the timer
        // follows tab visibility as well as the lifecycle.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    private boolean autoRefresh = true;

    @Override
    public void onResume() {
        // A new subscriber is built on each call but used only if a new timer is created below.
        RxSubscriber refreshSubscriber = new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onTick((Long) o);
            }

            public void onTick(Long aLong) {
                if (autoRefresh) {
                    Log.d(className, "onNext: 开始定时刷新");
                    ((HushenIndexPresenter) presenter).loadHushenIndex();
                }
            }
        };
        //上证和深证指数刷新
        final long millisInFuture = 6000L;
        // Creating the timer only when none is active avoids duplicate timers when onResume runs
        // both from the lifecycle and from setUserVisibleHint; addSubscription registers it with
        // the base class.
        if (refreshSubscription == null || refreshSubscription.isUnsubscribed()) {
            refreshSubscription = CountdownTimer.interval(
                    millisInFuture, refreshSubscriber);
            addSubscription(refreshSubscription);
        }
        super.onResume();
        // The first resume sends no event; every later one sends the (1,12,2) tracking event.
        if (!firstResume) {
            firstResume = true;
        } else {
            BuriedPointTracker.sendBuriedPoint(1, 12, 2);
        }
    }

    @Override
    public void onPause() {
        // Cancelling here means a later onResume sees an unsubscribed subscription and starts a
        // new timer.
        if (refreshSubscription != null) {
            if (!refreshSubscription.isUnsubscribed()) {
                refreshSubscription.unsubscribe();
                Log.d(className, "setPause: 取消定时器");
            }
        }
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2, 12, 2);
    }

    /**
     * 热门股票推荐
     */
    @Override
    public void showHotStocks(HotStockListBean hotStockListBean) {
        HotStockListBean.ResultBean result = hotStockListBean.getResult();
        if (result != null) {
            // The next-page flag advances pageIndex or wraps it to 1; e.g. after page 3 with no
            // next page, the following request is page 1 again.
            boolean hasNextPage = result.isHasNextPage();
            if (hasNextPage) {
                pageIndex++;
            } else {
                pageIndex = 1;
            }
            List<HotStockListBean.ResultBean.ListBean> list = result.getList();
            // A null or empty list hides the header, the change-batch button and the divider.
            if (list == null || list.size() < 1) {
                textviewHot.setVisibility(View.GONE);
                tvChangeBatch.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                textviewHot.setVisibility(View.VISIBLE);
                tvChangeBatch.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
            // Refilled in place so the click listener's index lookups match what the adapter
            // shows.
            hotStocks.clear();
            if (list != null) {
                hotStocks.addAll(list);
            }
            hotAdapter.setNewData(hotStocks);
        }
    }
}
