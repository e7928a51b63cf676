/*
 * Shows one hot-spot topic: its title and reason, how many of its stocks rose today, over three
 * days or over seven days, and a sortable stock list. The list is loaded through
 * HotSpotDetailPresenter, which answers via showHotSpotDetail and hideLoading. The list holds one
 * null placeholder per stock in the total and fills rows as pages arrive, using the server's
 * 1-based begin index. The visible range is requested when scrolling comes to rest, and by a
 * 5-second timer that runs between onResume and onPause during trading time. Pull-to-refresh and
 * sort-header taps re-request the first page. canScroll and autoRefreshEnabled gate scrolling and
 * timer refreshes while requests are in flight.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscription;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.QuotesHsAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.HotSpotDetailBean;
import com.albefen.jiuducaijing.bean.QuotesHsBean;
import com.albefen.jiuducaijing.bean.QuotesInfo;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.bean.StockTitleBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.HotSpotDetailView;
import com.albefen.jiuducaijing.presenter.HotSpotDetailPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

import java.util.ArrayList;
import java.util.List;

public class HYQuotesHotDetailActivity extends BaseActivity<HotSpotDetailPresenter> implements HotSpotDetailView {
    private static final String TAG = "QuotesHotDetailActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlv_hs_item_title)
    RecyclerView mRlvItemTitle;
    @BindView(R.id.rlv_hot_list)
    PullRecyclerView mRlvHsList;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_in_num)
    AppCompatTextView tvInNum;
    @BindView(R.id.tv_up_num)
    AppCompatTextView tvUpNum;
    @BindView(R.id.progress_up)
    MagicProgressBar progressUp;
    @BindView(R.id.etv_hot_introduce)
    ExpandableTextView etvHotIntroduce;
    @BindView(R.id.tv_hot_name)
    TextView tvName;
    @BindView(R.id.rb_seven_days)
    RadioButton rbSevenDays;
    @BindView(R.id.rb_three_days)
    RadioButton rbThreeDays;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.ll_item_title)
    LinearLayout mLlItemTitle;
    /**
     * Topic id from the extras, null when absent. It is sent with every request and tracking call.
     */
    private String recommendId;
    private int chooseCount;//全部的个个数
    private int sevenDayCount;
    private int threeDayCount;
    private int todayCount;
    /**
     * Count shown in tvUpNum, taken from whichever time-range button is checked.
     */
    private int currentCount;
    //判断是否在交易日
    private boolean isTradingTime;
    //控制自动刷新的
    private boolean autoRefreshEnabled;
    /**
     * Read by the layout manager. It is false from a pull-to-refresh until the first-page reply or
     * hideLoading.
     */
    private boolean canScroll = true;
    //点击排序类型和排序
    private String sortType = "changePricePercent";
    private String sortOrder = "-1";
    /**
     * sortNames and sortTypes are parallel: header i shows sortNames[i] and sends sortTypes[i].
     */
    private String[] sortNames = {"涨跌幅", "换手率", "量比", "最新价"};
    private String[] sortTypes = {"changePricePercent", "tun", "qr", "tradePrice"};
    private int sortIndex = 2;
    private ArrayList<QuotesInfo> hotStocks = new ArrayList<>();
    private ArrayList<StockTitleBean> titleList = new ArrayList<>();
    private QuotesHsBean.ResultBean quotesResult;
    /**
     * Adapter rows, sized to the server total; rows not yet loaded are null.
     */
    private ArrayList<QuotesInfo> stockList;
    private QuotesHsAdapter hotAdapter;
    private PageNavigator2 pageNavigator;
    private LinearLayoutManager layoutManager;
    //定时刷新
    private Subscription timerSubscription;
    /**
     * Latest list request; it is cancelled before each visible-range refresh so only one stays
     * live.
     */
    private Subscription sortSubscription;

    @Override
    protected void initViews() {
        // The presenter must exist before dismissLoading, which sends the first request.
        presenter = new HotSpotDetailPresenter(this, context2);
        dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotes_hot_detail;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        recommendId = extras.getString("recommendId", null);
    }

    @Override
    public void dismissLoading() {
        // Order matters: bindListeners attaches to hotAdapter, which setupRecyclerView creates.
        pageNavigator = new PageNavigator2();
        requestStockPage();
        setupRecyclerView();
        bindListeners();
    }

    /*
    * 请求排序第一页
    * */
    private void requestStockPage() {
        // Sends begin "0", end "20" and isFirstLoad true, so the reply resets the list and scrolls
        // to the top.
        sortSubscription = presenter.loadHotSpotDetail(recommendId, "0", "20", sortType, sortOrder, true);
    }

    /*
    * 绑定监听事件
    * */
    private void bindListeners() {
        ivBack.setOnClickListener(v -> finish());
        pullRefreshLayout.setOnRefreshListener(() -> {
            //在刷新的时候禁止滑动以免页面错乱
            canScroll = false;
            requestStockPage();
        });
        // 为显示header设置偏移监听
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (pullRefreshLayout != null) {
                // Pull-to-refresh works only when the app bar is fully expanded, at offset 0.
                pullRefreshLayout.setEnabled(verticalOffset == 0);
            }
        });

        // Pauses timer refreshes while the list is dragged or settling, and resumes them when it
        // is idle.
        hotAdapter.setScrollStateListener(new QuotesHsAdapter.OnScrollStateListener() {
            @Override
            public void onScrollStateChanged2(int scrollState) {
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.d(TAG, "onTouch: 停止自动刷新");
                        autoRefreshEnabled = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoRefreshEnabled = true;
                        break;
                }
            }
        });

        rgTime.setOnCheckedChangeListener((radioGroup, i) -> {
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            // Each button copies its stored count into currentCount and redraws the up count and
            // bar.
            switch (checkedRadioButtonId) {
                case R.id.rb_today:
                    currentCount = todayCount;
                    updateUpCount(currentCount);
                    break;
                case R.id.rb_three_days:
                    currentCount = threeDayCount;
                    updateUpCount(currentCount);
                    break;
                case R.id.rb_seven_days:
                    currentCount = sevenDayCount;
                    updateUpCount(currentCount);
                    break;
            }
        });

        hotAdapter.setRowClickListener(position -> {
            // Rows not yet loaded are null placeholders, so a tap on them does nothing. Loaded
            // rows open the stock page with isHK "1".
            QuotesInfo quotesInfo = stockList.get(position);
            if (quotesInfo != null) {
                openStockDetail("1", quotesInfo.getStockId(), quotesInfo.getStockNo(), quotesInfo.getStockName());
            }
        });
    }

    /*
    * 初始化Recycler
    * */
    private void setupRecyclerView() {
        // 使用自定义的LayoutManager来控制滚动
        layoutManager = new LinearLayoutManager(context2) {
            // Lets canScroll freeze the list while a pull-to-refresh is in progress.
            @Override
            public boolean canScrollVertically() {
                return HYQuotesHotDetailActivity.this.canScroll;
            }
        };

        mRlvHsList.setLayoutManager(layoutManager);
        // 在刷新时显示刷新Widget
        mRlvHsList.setPullFreshLayout(pullRefreshLayout);

        hotAdapter = new QuotesHsAdapter(context2, hotStocks);
        mRlvHsList.setAdapter(hotAdapter);

        // 添加排序的标题
        for (int i = 0; i < sortNames.length; i++) {
            titleList.add(new StockTitleBean().setStockName(sortNames[i]).setStockType(sortTypes[i]));
        }
        setupTitleTabs(titleList, hotAdapter);
        // Tapping a header stores its sort type. Position 0 requests with order "-1", position 1
        // with "1", and any other position only stores the type.
        hotAdapter.setTextClickListener((position, type) -> {
            sortType = type;
            switch (position) {
                case 0:
                    sortOrder = "-1";
                    requestStockPage();
                    break;
                case 1:
                    sortOrder = "1";
                    requestStockPage();
                    break;
            }
        });
    }

    @Override
    public void hideLoading() {
        // Re-enables timer refreshes and scrolling and stops the spinner, undoing what a
        // pull-to-refresh set.
        autoRefreshEnabled=true;
        pullRefreshLayout.setRefreshing(false);
        canScroll = true;
    }

    @Override
    public void showHotSpotDetail(HotSpotDetailBean resultBean, boolean isFirstLoad) {
        autoRefreshEnabled = true;
        // Only first-page replies restore scrolling here; range replies leave canScroll alone.
        if (isFirstLoad) {
            pullRefreshLayout.setRefreshing(false);
            canScroll = true;
        }
        HotSpotDetailBean.ResultBean mDetailBean = resultBean.getResult();
        if (mDetailBean != null) {
            //是否是交易日
            isTradingTime = mDetailBean.isIsTradingTime();
            HotSpotDetailBean.ResultBean.StatDataBean statData = mDetailBean.getStatData();
            showRecommendInfo(mDetailBean.getHotRecommendInfo());
            showStatData(statData);
            HotSpotDetailBean.ResultBean.StocksBean stocks = mDetailBean.getStocks();
            int total = stocks.getTotal();
            // A new total, or the first reply, rebuilds the list with one null per stock. For
            // example, total 120 gives 120 nulls, later filled page by page.
            if (stockList == null || stockList.size() != total) {
                stockList = new ArrayList<>(total);
                for (int i = 0; i < total; i++) {
                    stockList.add(null);
                }
                // Range replies hand the rebuilt list to the adapter at once. First-page replies
                // do it just below, together with the scroll to the top.
                if (!isFirstLoad) {
                    hotAdapter.setNewData(stockList);
                }
            }
            if (isFirstLoad) {
                //下拉刷新
                hotAdapter.setNewData(stockList);
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }

            List list = stocks.getList();
            // Filled on the main thread, into this reply's own list: a later reply may replace
            // stockList with one of another total before this runs.
            ArrayList<QuotesInfo> rows = stockList;
            RxSchedulers.subscribeIo(() -> {
                if (list != null) {
                    int beginIndex = stocks.getBeginIndex();
                    int endIndex = stocks.getEndIndex();
                    if (total > 0) {
                        // Server indices are 1-based: beginIndex 21 with 20 items writes rows 20
                        // to 39 of the 0-based list.
                        int nEnd = beginIndex + list.size();
                        for (int i = beginIndex; i < nEnd; i++)
                            ((ArrayList) rows).set(i - 1, list.get(i - beginIndex));
                        RxSchedulers.subscribeIo(() -> {
                            // Rebinds from the first written row, for as many rows as the layout
                            // manager currently has attached.
                            hotAdapter.notifyItemRangeChanged(beginIndex - 1, layoutManager.getChildCount());
                        });
                    }
                }
            });
        }
    }

    /*
    * 显示标题介绍
    * */
    private void showRecommendInfo(HotSpotDetailBean.ResultBean.HotRecommendInfoBean hotRecommendInfo) {
        if (hotRecommendInfo != null) {
            // Title and reason pass through InputFilters.filterText before display. A null info
            // object leaves the header unchanged.
            tvName.setText(InputFilters.filterText(hotRecommendInfo.getTitle()));
            etvHotIntroduce.setText(InputFilters.filterText(hotRecommendInfo.getReason()));
        }
    }

    /*
    * 显示上涨人数等
    * */
    private void showStatData(HotSpotDetailBean.ResultBean.StatDataBean statData) {
        if (statData != null) {
            pullRefreshLayout.setRefreshing(false);
            sevenDayCount = statData.getSevenDayUpCount();
            // Time-range buttons with a zero count are hidden; the today button always stays.
            rbSevenDays.setVisibility(sevenDayCount == 0 ? View.GONE : View.VISIBLE);
            threeDayCount = statData.getThreeDayUpCount();
            rbThreeDays.setVisibility(threeDayCount == 0 ? View.GONE : View.VISIBLE);
            todayCount = statData.getTodayUpCount();
            chooseCount = statData.getChooseCount();

            //全部的个个数
            tvInNum.setText(chooseCount + "家");
            currentCount = todayCount;
            // When today is already checked the listener would not fire, so the count is drawn
            // directly. Otherwise checking the button triggers the listener, which draws
            // todayCount.
            if (rbToday.isChecked()) {
                updateUpCount(currentCount);
            } else {
                rbToday.setChecked(true);
            }
        }
    }

    /*
    * 初始化表头
    * */
    private void setupTitleTabs(ArrayList<StockTitleBean> titleList, QuotesHsAdapter adapter) {
        // Headers are set up with the sort titles. The scroll listener below drives refreshes when
        // the list comes to rest.
        adapter.setupHeaders(titleList, null, null, mRlvItemTitle);
        mRlvHsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                switch (state) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.d(TAG, "onTouch: 停止自动刷新");
                        autoRefreshEnabled = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.d(TAG, "onScrollStateChanged: 停止滑动");
                        // Each stop of the list reloads the rows now on screen.
                        refreshVisibleStocks();
                        break;
                }
            }
        });
    }

    private void openStockDetail(String isHK, String stockId, String code, String stockName) {
        pageNavigator.open(context2,
                HYIndividualShareDetailActivity.class,
                new StockPageBean(stockId, stockName, code, isHK)
        );
    }

    /*
    * 更新上涨百分比
    * */
    private void updateUpCount(int upCount) {
        tvUpNum.setText(upCount + "家");
        // Uses float division: 5 of 100 gives 0.05, which is raised to 0.08, while 3 of 100 stays
        // 0.03. A chooseCount of 0 gives NaN or Infinity instead of an exception.
        float progress = (float) upCount / chooseCount;
        if (progress > 0.04f && progress < 0.07f) {
            progress = 0.08f;
        }
        progressUp.setSmoothPercent(progress);
    }

    /*
    * 刷新可见的范围
    * */
    private void refreshVisibleStocks() {
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Skips the request when no rows are laid out or no presenter exists.
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION && presenter != null) {
                // 请求刷新逻辑
                if (sortSubscription != null && !sortSubscription.isUnsubscribed())
                    sortSubscription.unsubscribe();
                // Positions are converted to the 1-based indices the server uses. For example,
                // first 10 and last 24 request "11" to "25", with isFirstLoad false.
                sortSubscription = presenter.loadHotSpotDetail(recommendId, String.valueOf(first + 1), String.valueOf(last + 1), sortType, sortOrder, false);

                Log.d(TAG, "initRefreshData: firs" + first + "     last" + last);
            }
        }
    }

    @Override
    protected void onResume() {
        // Each tick refreshes the visible rows only when auto-refresh is on and the last reply set
        // isTradingTime.
        RxSubscriber timerTick = new RxSubscriber() {
            @Override
            public void onNext(Object tick) {
                onTimerTick((Long) tick);
            }

            public void onTimerTick(Long tick) {
                if (autoRefreshEnabled && isTradingTime) {
                    Log.d(TAG, "onNext: 开始定时刷新沪深列表");
                    refreshVisibleStocks();
                }
            }
        };

        // A timer is started only if none is running. onPause cancels it, so each resume starts a
        // fresh one firing every 5000 ms.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()){
            timerSubscription = CountdownTimer.interval(5000L, timerTick);
            addSubscription(timerSubscription);
        }
        super.onResume();
        // Tracking call with recommendId; onPause sends the same call with 2 as its first
        // argument.
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1), Integer.valueOf(8), Integer.valueOf(2), recommendId);
    }

    @Override
    public void onPause() {
        // Stopping the timer here keeps ticks from requesting data while the screen is not in the
        // foreground.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()){
            timerSubscription.unsubscribe();
            Log.d(TAG, "setPause: 取消定时器");
        }
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2), Integer.valueOf(8), Integer.valueOf(2), recommendId);
    }

}
