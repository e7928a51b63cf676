/*
 * Shows a paged, pull-to-refresh list of Shanghai and Shenzhen stock quotes beneath a header that
 * holds two market index views, a sort-choice radio group and sortable column titles. Data arrives
 * from QuotesPresenter through the QuotesHsView callbacks. showQuotesHsState replaces resultList
 * on a full load or appends to it on load-more, and showQuotesHs overwrites the slice of it that
 * is on screen. After each change, showRows rebuilds the adapter's rows from resultList. sortField
 * and sortOrder are shared by every request, so paging, re-sorting and timed refreshes all ask for
 * the same ordering. A 5-second timer started in onResume re-requests the visible rows while
 * autoRefreshEnabled is true.
 */
package com.albefen.jiuducaijing.fragment.main.quotes;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.QuotesHsAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.QuotesHsBean;
import com.albefen.jiuducaijing.bean.QuotesInfo;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.bean.StockTitleBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.QuotesPresenter;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.QuotesHsView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.widget.QuotesIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 沪深股票页面
 */
public class HYQuotesHsFragment extends BaseMvpFragment implements QuotesHsView {

    @BindView(R.id.rlv_hs_list)
    PullRecyclerView mRlvHsList;
    @BindView(R.id.rlv_hs_item_title)
    RecyclerView mRlvItemTitle;
    /**
     * Sticky title bar; the scroll listener in setupHeader shows it once the list has scrolled
     * past the header's height.
     */
    @BindView(R.id.ll_item_title)
    LinearLayout mLlItemTitle;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;

    /**
     * Created in initList over rows; the show callbacks use it without a null check, so list setup
     * has to happen before results are shown.
     */
    private QuotesHsAdapter adapter;
    /**
     * An anonymous subclass whose vertical scrolling follows canScrollVertically.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Both index views are looked up in the header inflated by setupHeader; the left one shows
     * getHuMarket data and the right one shows getShenMarket data.
     */
    private QuotesIndexView leftIndexView;
    private QuotesIndexView rightIndexView;
    /**
     * Recreated on every requestData call and used only by openStockDetail.
     */
    private PageNavigator2 navigator;
    /**
     * A 5-second interval started in onResume and cancelled in onPause.
     */
    private Subscription timerSubscription;
    /**
     * The most recent visible-window refresh; refreshVisibleData cancels it before starting a new
     * one.
     */
    private Subscription refreshSubscription;
    /**
     * The last response result, set by showQuotesHsState even when it is null; the index click
     * handlers read it.
     */
    private QuotesHsBean.ResultBean resultBean;
    /**
     * Stock entries loaded so far across pages, in the order the server returned them.
     */
    private ArrayList<QuotesHsBean.ResultBean.ReultListBean> resultList = new ArrayList<>();
    // the adapter's rows, one for each entry of resultList
    private ArrayList<QuotesInfo> rows = new ArrayList<>();
    //股票标题列表
    private ArrayList<StockTitleBean> titleList = new ArrayList<>();
    //备份标题列表
    private ArrayList<StockTitleBean> titleListBackup = new ArrayList<>();
    //股票列表标题
    private String[] titles = new String[]{"最新价", "涨跌幅", "涨跌额", "换手率",
            "量比", "振幅", "涨速", "市盈率", "市净率", "流通市值",
            "总市值", "成交额", "总手", "现手", "委比"};
    //股票列表标题对应key
    private String[] sortKeys = new String[]{"tradePrice", "changePricePercent", "changePrice", "TUN",
            "qr", "amplitude", "fiveMinute", "PEG", "PB", "inValue",
            "totalValue", "totalValueTraded",
            "tradeVolume", "currentTradeVolume", "appoint"};

    //当前排序的字段
    private String sortField = "changePricePercent";
    //当前排序的顺序  -1 ==逆序   1 ==顺序
    private String sortOrder = "-1";
    //标记下一次加载的页数
    private int pageIndex = 2;
    //标记页面是否可以滑动
    private boolean canScrollVertically = true;
    //标记列表滑动距离
    private int scrollOffset = 0;

    //标记是否自动刷新
    private boolean autoRefreshEnabled = false;
    //记录fragment是否可见
    private boolean fragmentVisible;
    //标记是否有待加载的数据
    private boolean pendingLoad;

    /**
     * Delegates to newHsPresenter, which a subclass can override to supply a different
     * QuotesPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newHsPresenter();
    }

    /**
     * 初始化沪深presenter
     *
     * @return 沪深presenter
     */
    protected QuotesPresenter newHsPresenter() {
        return new QuotesPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_hs;
    }

    /**
     * Called here and from setUserVisibleHint. onStart2 runs only when both pendingLoad (set in
     * onCreateView) and fragmentVisible are true, and clearing pendingLoad first limits it to one
     * call per created view.
     */
    @Override
    protected void initViews() {
        if (pendingLoad && fragmentVisible) {
            pendingLoad = false;
            //加载数据
            ((QuotesPresenter) presenter).onStart2();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Marks a freshly created view as needing its first load, which initViews consumes.
        pendingLoad = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Serves as the setup point: it requests page 1 with the current sort, then builds the list,
     * the header and the index views, and then attaches the listeners.
     */
    @Override
    public void dismissLoading() {
        //加载数据
        requestData();
        //初始化列表
        initList();
        //初始化监听
        initListeners();
    }

    private void initList() {

        // Lets the fragment freeze the list. The value is false from the start of a pull refresh
        // until showQuotesHsState handles refreshed data.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return canScrollVertically;
            }
        };

        mRlvHsList.setLayoutManager(layoutManager);
        // showRows refills this same rows list in place before each notify.
        adapter = new QuotesHsAdapter(context, rows);
        mRlvHsList.setAdapter(adapter);

        //初始化固定表头标题列表
        for (int i = 0; i < titles.length; i++) {
            // Pairs each title with the key at the same index, for example "涨跌幅" with
            // "changePricePercent", so titles and sortKeys must keep the same length and order.
            titleList.add(new StockTitleBean().setStockName(titles[i]).setStockType(sortKeys[i]));
        }
        //备份一份标题列表
        titleListBackup.addAll(titleList);

        //配置列表表头
        setupHeader(titleList, adapter);

        //设置加载更多监听
        adapter.setOnLoadMoreListener(() -> {
            //加载更多数据
            ((QuotesPresenter) presenter).loadQuotes(sortField, sortOrder, pageIndex + "", false);
        }, mRlvHsList);

        // Position 0 of a column click requests descending order ("-1") and position 1 requests
        // ascending ("1"). Any other position only changes sortField. Both requests reload page
        // "1" as a refresh, so the list is replaced and pageIndex goes back to 2.
        adapter.setTextClickListener((position, sortKey) -> {
            sortField = sortKey;
            switch (position) {
                //降序
                case 0:
                    sortOrder = "-1";
                    ((QuotesPresenter) presenter).loadQuotes(sortKey, sortOrder, "1", true);
                    break;
                //升序
                case 1:
                    sortOrder = "1";
                    ((QuotesPresenter) presenter).loadQuotes(sortKey, sortOrder, "1", true);
                    break;
            }
        });
    }

    /**
     * Must run after initList, because leftIndexView and rightIndexView are assigned in
     * setupHeader.
     */
    private void initListeners() {
        // 列表行点击的事件监听
        adapter.setRowClickListener((QuotesHsAdapter.OnRowClickListener) index -> {
            // index is a position in resultList; rows is built one-to-one from it, so the same
            // index addresses both.
            QuotesHsBean.ResultBean.ReultListBean bean = resultList.get(index);
            if (bean != null) {
                openStockDetail("1", bean.getStockId(), bean.getStockCode(), bean.getSymbol());
            }
        });

        // The Shanghai index opens the detail page with source "0", while the Shenzhen index and
        // list rows use "1". Nothing happens until a response has set resultBean.
        leftIndexView.setOnClickListener(v -> {
            if (resultBean != null) {
                QuotesHsBean.ResultBean.HuMarketBean huMarketBean = resultBean.getHuMarket();
                if (huMarketBean != null) {
                    openStockDetail("0", huMarketBean.getStockId(), huMarketBean.getStockCode(),
                            huMarketBean.getSymbol());
                }
            }
        });
        rightIndexView.setOnClickListener(v -> {
            if (resultBean != null) {
                QuotesHsBean.ResultBean.ShenMarketBean shenMarketBean = resultBean.getShenMarket();
                if (shenMarketBean != null) {
                    openStockDetail("1", shenMarketBean.getStockId(), shenMarketBean.getStockCode(),
                            shenMarketBean.getSymbol());
                }
            }
        });
        //刷新
        mPullRefreshLayout.setOnRefreshListener(() -> {
            // Reloads page 1 with the current sort. The spinner is stopped in showQuotesHsState or
            // showEmpty.
            mPullRefreshLayout.setRefreshing(true);
            requestData();
        });

        // The list stays locked from the start of a refresh until showQuotesHsState sets
        // canScrollVertically back to true.
        mPullRefreshLayout.setOnRefreshStart(() -> {
            canScrollVertically = false;
        });

        // Uses the same rule as the list's own scroll listener: idle enables the timed refresh,
        // while dragging or settling disables it.
        adapter.setScrollStateListener((QuotesHsAdapter.OnScrollStateListener) state -> {
            switch (state) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    autoRefreshEnabled = true;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Log.d(className, "onTouch: 停止自动刷新");
                    autoRefreshEnabled = false;
                    break;
            }
        });

    }

    /**
     * Inflates the two header views without a parent and passes them, with titleList and the
     * sticky title RecyclerView, to the adapter. The adapter returns the header height, which
     * becomes the threshold for the sticky title bar.
     */
    private void setupHeader(ArrayList<StockTitleBean> titleList, QuotesHsAdapter adapter) {
        //设置指数顶部布局
        View headerTopView = LayoutInflater.from(context).inflate(R.layout.item_header_top,
                null, false);
        //Item标题布局
        View headerTitleView = LayoutInflater.from(context).inflate(R.layout.item_header_title,
                null, false);
        //设置表头布局并获取表头布局的高度
        int headerHeight = adapter.setupHeaders(titleList, headerTopView,
                headerTitleView, mRlvItemTitle);

        //设置排序条件选择监听
        bindSortRadioGroup(headerTopView);

        leftIndexView = (QuotesIndexView) headerTopView.findViewById(R.id.qIndex_left);
        rightIndexView = (QuotesIndexView) headerTopView.findViewById(R.id.qIndex_right);

        //监听RecyclerView滚动事件
        mRlvHsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Keeps timed refreshes from re-fetching rows while the list is moving.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoRefreshEnabled = true;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.d(className, "onTouch: 停止自动刷新");
                        autoRefreshEnabled = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动距离
                scrollOffset = scrollOffset + dy;
                // scrollOffset adds up every dy since the last reset, which approximates the
                // distance from the top. For example, with headerHeight 300, scrolling down 120
                // and then 200 gives 320 and the bar shows; scrolling back 50 gives 270 and it
                // hides again.
                if (scrollOffset >= headerHeight) {
                    mLlItemTitle.setVisibility(View.VISIBLE);
                } else {
                    mLlItemTitle.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 绑定排序条件选择监听
     *
     * @param headerView
     */
    private void bindSortRadioGroup(View headerView) {

        RadioGroup stockTitleRg = (RadioGroup) headerView.findViewById(R.id.rg_stock_title);

        // Each button maps to a column title that selectSortTitle looks up, so these strings must
        // match entries of titles exactly.
        stockTitleRg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_stock_zhangfu://涨幅
                    selectSortTitle("涨跌幅");
                    break;
                case R.id.rb_stock_zhenfu://振幅
                    selectSortTitle("振幅");
                    break;
                case R.id.rb_stock_huanshoulv://换手率
                    selectSortTitle("换手率");
                    break;
                case R.id.rb_stock_chengjiaoe://成交额
                    selectSortTitle("成交额");
                    break;
                case R.id.rb_stock_zhangsu://涨速
                    selectSortTitle("涨速");
                    break;
            }
        });
    }

    /**
     * 按标题选择排序项
     *
     * @param title
     */
    private void selectSortTitle(String title) {

        // Restores the original column order first, so each choice starts from the same layout.
        titleList.clear();
        // 恢复列表
        titleList.addAll(titleListBackup);

        // The search starts at index 1, so the first column ("最新价") never moves. For example, "振幅"
        // is found at 5, sortField becomes "amplitude", and the swap yields [最新价, 振幅, 涨跌额, 换手率,
        // 量比, 涨跌幅, ...]. An unknown title only resets the order.
        for (int i = 1; i < titleList.size(); i++) {
            if (titleList.get(i).getStockName().equals(title)) {
                //记录条件项为排序项，执行网络请求
                sortField = titleList.get(i).getStockType();
                //默认逆序排序
                sortOrder = "-1";
                ((QuotesPresenter) presenter).loadQuotes(sortField,
                        sortOrder, "1", true);
                //将选中项交换到第二位
                Collections.swap(titleList, i, 1);
                // Only the first match is used.
                break;
            }
        }
    }

    /**
     * isRefresh separates page-1 loads from load-more. A null result returns early, leaving
     * resultBean null.
     */
    @Override
    public void showQuotesHsState(QuotesHsBean hsBean, boolean isRefresh) {
        resultBean = hsBean.getResult();
        if (resultBean == null) {
            return;
        }
        List<QuotesHsBean.ResultBean.ReultListBean> reultList = resultBean.getReultList();
        //数据刷新
        if (isRefresh) {
            //滚动过远时回到顶部
            if (layoutManager.findLastVisibleItemPosition() > 20) {
                // The list jumps to the top only when the last visible position is past 20.
                // scrollOffset is reset along with it, so the sticky-bar threshold is measured
                // from the top again.
                layoutManager.scrollToPosition(0);
                scrollOffset = 0;
            }
            // Stops the spinner and unlocks the scrolling that onRefreshStart froze.
            mPullRefreshLayout.setRefreshing(false);
            canScrollVertically = true;
            //下一次加载第2页
            pageIndex = 2;
            //上证指数数据
            QuotesHsBean.ResultBean.HuMarketBean huMarket = resultBean.getHuMarket();
            // The index views are updated here only on refresh, not on load-more.
            leftIndexView.setIndexData(huMarket.getSymbol(), huMarket.getTradePrice(),
                    huMarket.getChangePrice(), huMarket.getChangePricePercent());
            QuotesHsBean.ResultBean.ShenMarketBean shenMarket = resultBean.getShenMarket();
            rightIndexView.setIndexData(shenMarket.getSymbol(), shenMarket.getTradePrice(),
                    shenMarket.getChangePrice(), shenMarket.getChangePricePercent());
            //防止重复数据
            resultList.clear();
            // 有数据，加载数据
            if (reultList != null) {
                // A null list leaves resultList empty after the clear.
                resultList.addAll(reultList);
            }
            showRows();
            adapter.refreshAll();
            //可以加载更多
            adapter.loadMoreComplete();
        } else {//加载更多
            // pageIndex advances even when the page comes back empty. After a refresh it is 2, the
            // load-more request asks for "2", and the reply makes it 3.
            pageIndex++;
            if (reultList.size() > 0) {
                resultList.addAll(reultList);
                showRows();
                // Rows are rebuilt from the whole resultList, not only the appended page.
                adapter.notifyDataSetChanged();
                //可以加载更多
                adapter.loadMoreComplete();
            } else {
                //无更多数据，界面提示
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showEmpty() {
        // Only stops the spinner; resultList and the rows keep their previous content.
        mPullRefreshLayout.setRefreshing(false);
    }

    /**
     * Handles a window refresh: index is the starting position as text and countPage is the
     * expected number of entries. The index views are always updated, but rows are replaced only
     * when exactly countPage entries come back.
     */
    @Override
    public void showQuotesHs(QuotesHsBean hsBean, String index, int countPage) {
        QuotesHsBean.ResultBean result = hsBean.getResult();
        if (result == null) {
            return;
        }
        //上证指数数据
        QuotesHsBean.ResultBean.HuMarketBean huMarket = result.getHuMarket();
        leftIndexView.setIndexData(huMarket.getSymbol(), huMarket.getTradePrice(),
                huMarket.getChangePrice(), huMarket.getChangePricePercent());
        QuotesHsBean.ResultBean.ShenMarketBean shenMarket = result.getShenMarket();
        rightIndexView.setIndexData(shenMarket.getSymbol(), shenMarket.getTradePrice(),
                shenMarket.getChangePrice(), shenMarket.getChangePricePercent());

        //更新具体某一段数据
        List<QuotesHsBean.ResultBean.ReultListBean> reultList = result.getReultList();
        if (reultList == null || reultList.size() != countPage) {
            return;
        }

        // For example, with index "10" and countPage 8, positions 10 to 17 take entries 0 to 7,
        // but only while resultList.size() is greater than 18.
        int previousIndex = Integer.parseInt(index);
        for (int i = previousIndex; i < previousIndex + countPage; i++) {
            //替换具体数据
            if (resultList.size() > previousIndex + countPage) {
                resultList.set(i, reultList.get(i - previousIndex));
            }
        }

        showRows();
        //更新刷新可视区域的条目
        //第一种刷新方法： 指定范围刷新列表
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // When the slice starts inside the visible range and the first visible position is not 0,
        // only the visible children from the first visible position are rebound; otherwise the
        // whole list is refreshed.
        if (firstVisibleItemPosition <= previousIndex &&
                previousIndex <= lastVisibleItemPosition && firstVisibleItemPosition != 0) {
            adapter.notifyItemRangeChanged(firstVisibleItemPosition,
                    layoutManager.getChildCount());
        } else {
            //第二种刷新方法： notifyDataSetChanged（整个表刷新）
            adapter.notifyDataSetChanged();
        }
        Log.d(className, "onRefreshHuShenDataSuccess: 更新了第" + previousIndex +
                "页数据   /n i ndex = " + previousIndex + "~~" + (previousIndex + countPage));
    }

    /**
     * Copies only id, symbol (as the name), code, change percent, TUN, qr and trade price into
     * each QuotesInfo; other response fields are not carried into rows.
     */
    private void showRows() {
        rows.clear();
        for (QuotesHsBean.ResultBean.ReultListBean bean : resultList) {
            QuotesInfo row = new QuotesInfo();
            row.setStockId(bean.getStockId());
            row.setStockName(bean.getSymbol());
            row.setStockNo(bean.getStockCode());
            row.setChangePricePercent(bean.getChangePricePercent());
            row.setTun(bean.getTUN());
            row.setQr(bean.getQr());
            row.setTradePrice(bean.getTradePrice());
            rows.add(row);
        }
    }

    private void requestData() {
        // Gives openStockDetail a new navigator before page 1 is requested as a refresh.
        navigator = new PageNavigator2();
        //加载数据
        ((QuotesPresenter) presenter).loadQuotes(sortField, sortOrder, "1", true);
    }

    /**
     * Fragment是否显示的回调
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible can trigger the pending first load through initViews. If the fragment
        // is also resumed, this enables auto refresh, refreshes the visible rows and calls
        // onResume, which restarts the timer. Becoming hidden disables auto refresh and calls
        // onPause, which cancels the timer.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            fragmentVisible = true;
            initViews();
        } else {
            fragmentVisible = false;
        }
        if (isVisibleToUser && isResumed()) {
            autoRefreshEnabled = true;
            //数据刷新
            refreshVisibleData();
            onResume();
        } else if (!isVisibleToUser) {
            autoRefreshEnabled = false;
            onPause();
        }

    }

    /**
     * Requests the visible slice: the start is the first visible position and the count is last
     * minus first. For example, first 3 and last 12 send index "3" and count 9. It returns early
     * before initList, while nothing is laid out (-1), or without a presenter.
     */
    private void refreshVisibleData() {
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition == -1 ||
                    lastVisibleItemPosition == -1 || presenter == null) {
                return;
            }
            // 移除前一个数据刷新订阅
            if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
                // Keeps only the latest window request subscribed.
                refreshSubscription.unsubscribe();
            }
            // 数据刷新
            refreshSubscription = ((QuotesPresenter) presenter).loadQuotesByCount(sortField,
                    sortOrder, firstVisibleItemPosition + "",
                    lastVisibleItemPosition - firstVisibleItemPosition);
            Log.d(className, "initRefreshData: firs" + firstVisibleItemPosition +
                    "     last" + lastVisibleItemPosition);
        }
    }

    /**
     * Rebinds the rows, refreshes the visible slice, then starts the 5-second timer; each tick
     * refreshes only while autoRefreshEnabled is true.
     */
    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.refreshAll();
        }
        if (presenter != null) {
            //数据刷新
            refreshVisibleData();
        }
        RxSubscriber timerSubscriber =
                new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects the interval to emit Long values.
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) {
                        if (autoRefreshEnabled) {
                            Log.d(className, "onNext: 开始定时刷新沪深列表");
                            refreshVisibleData();
                        }
                    }
                };
        // Prevents a second timer when onResume runs again, whether from the system or from
        // setUserVisibleHint, with no onPause in between.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
            timerSubscription = CountdownTimer.interval(5000L, timerSubscriber);
            //加入订阅
            addSubscription(timerSubscription);
        }
        BuriedPointTracker.sendBuriedPoint(1, 12, 2);
        super.onResume();
    }

    @Override
    public void onPause() {
        //取消计时器
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            // Once unsubscribed, isUnsubscribed reports true, so the next onResume creates a new
            // timer.
            timerSubscription.unsubscribe();
            Log.d(className, "setPause: 取消定时器");
        }
        BuriedPointTracker.sendBuriedPoint(2, 12, 2);
        super.onPause();
    }

    private void openStockDetail(String source, String stockId, String stockCode,
                                 String stockName) {
        // StockPageBean takes (id, name, code, source), which is a different order from this
        // method's parameters.
        StockPageBean pageBean = new StockPageBean(stockId, stockName, stockCode, source);
        navigator.openActivity(activity,
                HYIndividualShareDetailActivity.class, pageBean);
    }
}
