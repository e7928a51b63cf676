/*
 * Shows the user's list of selected stocks with pull-to-refresh, a swipe-to-delete menu,
 * tap-through to a stock detail page, and an empty view when the list has nothing.
 * OptionalStocksPresenter loads the list and calls back into the QuotesOptionalView2 methods here,
 * which stop the refresh spinner, optionally sort, and either fill the adapter or switch to the
 * empty view. Loads through refreshIfVisible run only once both onViewCreated and a visible user
 * hint have been seen, and each new load cancels the one still in flight. The hasData and hasAlert
 * flags link the list/empty switch to message-center events, so with an empty list the search icon
 * opens messages and can carry an unread badge.
 */
package com.albefen.jiuducaijing.fragment.main.quotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesSearchActivity;
import com.albefen.jiuducaijing.activity.quotes.HyQuotesOptionalEditActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.QuotesOptionsAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.QuotesOptionalView2;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.presenter.OptionalStocksPresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HYQuotesOptionalFragment extends BaseMvpFragment implements QuotesOptionalView2 {

    @BindView(R.id.search_img)
    BGABadgeImageView mSearchImg;
    @BindView(R.id.swipe_rv)
    SwipeMenuRecyclerView mSwipRv;
    @BindView(R.id.tv_quotes_optional_add)
    TextView mTvQuotesOptionalAdd;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.no_data_ll)
    LinearLayout mNoDataLl;
    private QuotesOptionsAdapter adapter;
    /**
     * Sort mode per column: 3 keeps the order the presenter delivered, 0 and 1 pick a direction
     * through changeStatus, and other values leave sortFlag as it was.
     */
    private int sorPriceSortStatus =3;
    private int sorPercentSortStatus=3;

    /**
     * Mirrors the last setListVisible call. It starts true so the search icon opens search until a
     * result arrives, and it decides whether message events may touch the badge.
     */
    private boolean hasData=true;
    /**
     * Last message-center state seen while the list was empty; setListVisible(false) reapplies it
     * to the badge.
     */
    private boolean hasAlert;


    /**
     * Tags the edit-screen launch so onActivityResult only applies the list that screen returns.
     */
    public static final int REQUEST_CODE = 10086;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the list machinery: layout manager, a new adapter, a one-item delete swipe menu and
     * row click handling. Other methods dereference adapter without a null check, so they depend
     * on this having run.
     */
    @Override
    public void dismissLoading() {
        searchDefaultRes = R.mipmap.search_chose_icon;
        data_none = R.mipmap.news_find;
        mSwipRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuotesOptionsAdapter();
        mSearchImg.hideBadge();
        // Every row gets the same right-side menu: one red delete entry, dp_100 wide, filling the
        // row height.
        mSwipRv.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_100);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(R.color.noread_msg_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

        });
        mSwipRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                // The bean is read before removal because remove shifts later rows up, so a lookup
                // afterwards would fetch the neighbouring stock.
                QuotesOptionalBean.ResultBean resultBean = adapter.getData().get(adapterPosition);
                // Direction -1 is the right-side menu holding the delete entry; the row disappears
                // locally at once, and the presenter gets a JSON array holding just that stock
                // plus its former position.
                if (direction == -1) {
                    adapter.remove(adapterPosition);
                    ArrayList<QuotesOptionalBean.ResultBean> list = new ArrayList<>();
                    Gson gson = new Gson();
                    list.add(resultBean);
                    String json = gson.toJson(list);
                    ((OptionalStocksPresenter) presenter).updateStock(json,adapterPosition);
                }
            }
        });
        mSwipRv.setAdapter(adapter);
        // Opens the detail page for the tapped stock; the null check skips positions that have no
        // item.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            QuotesOptionalBean.ResultBean item = (QuotesOptionalBean.ResultBean) quickAdapter.getItem(position);
            if (item != null) {
                StockPageBean stockPageBean = new StockPageBean(item.getStockId(), item.getSymbol(),item.getStockCode(),item.getIsMarketStock());
                navigator.openPage(activity, HYIndividualShareDetailActivity.class, stockPageBean);
            }
        });
    }

    @OnClick({R.id.search_img, R.id.add_chose_tv, R.id.serach_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                // With no list data the search icon acts as the messages entry and stops here.
                if (!hasData) {
                    MessageNavigator.openUserMessages(context);
                    return;
                }
                // 有数据时与添加按钮相同，进入搜索页
            case R.id.add_chose_tv:
            case R.id.serach_rl:
                startActivity(new Intent(context, HYQuotesSearchActivity.class));
                break;
            default:
                break;
        }
    }

    private PageNavigator2 navigator;
    private int searchDefaultRes;
    private int data_none;

    protected OptionalStocksPresenter newPresenter() {
        return new OptionalStocksPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes_optional;
    }

    /**
     * Starts the presenter, creates the navigator used by row clicks, then wires the refresh, add,
     * edit and event-bus listeners.
     */
    @Override
    protected void initViews() {
        ((OptionalStocksPresenter) presenter).onStart2();
        initNavigator();
        bindListeners();
    }

    private void initNavigator() {
        navigator = new PageNavigator2();
    }

    private void bindListeners() {
        //请求自选股
        mPullRefreshLayout.setOnRefreshListener(() -> {
            refreshIfVisible();
        });
        mTvQuotesOptionalAdd.setOnClickListener(view ->
                startActivity(new Intent(context, HYQuotesSearchActivity.class)));
        // The edit screen gets a copy of the current rows and is started for a result, so its
        // edited list returns through onActivityResult under REQUEST_CODE.
        rootView.findViewById(R.id.tv_quotes_optional).setOnClickListener(view -> startActivityForResult(
                new Intent(context, HyQuotesOptionalEditActivity.class).putExtra("list", new ArrayList<>(adapter.getData())), REQUEST_CODE));
        //接收消息中心
        addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object event) {
                        onSwitch((SwitchBean) event);
                    }

                    public void onSwitch(SwitchBean event) {
                        // Events that arrive while the list has data are ignored, so hasAlert
                        // keeps its older value until one comes in during an empty state.
                        if (!hasData) {
                            hasAlert = event.enabled;
                            if (hasAlert) {
                                mSearchImg.showBadge();
                            } else {
                                mSearchImg.hideBadge();
                            }
                        }
                    }
                }));

        /**
         * 清空自选股列表
         */
        addSubscription(RxBus.getInstance().toObservableWithCode(2, Boolean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> adapter.setNewData((List) null)));

    }


    /**
     * 刷新
     */
    private boolean userVisible;
    /**
     * Together with userVisible this gates refreshIfVisible, so those loads never start before the
     * views exist or while the tab is hidden.
     */
    private boolean viewCreated;
    /**
     * Set by the first refresh that passes the gate and never cleared here, so from then on every
     * onResume asks for a reload.
     */
    private boolean dataStale;
    /**
     * Handle to the load in flight, kept so a newer refresh can cancel it first.
     */
    private BaseSubscriber refreshSubscription;

    /**
     * Reached from pull-to-refresh, onViewCreated, setUserVisibleHint and onResume; the first real
     * load happens on whichever of view creation or becoming visible comes second.
     */
    private void refreshIfVisible() {
        if (!viewCreated || !userVisible) {
            return;
        }
        if (!dataStale) {
            dataStale = true;
        }
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        // The load is posted to the refresh layout's queue, so it starts after the current UI
        // pass, and the subscription is stored only when that task runs.
        mPullRefreshLayout.post(() -> refreshSubscription = ((OptionalStocksPresenter) presenter).loadOptionalStocks());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        refreshIfVisible();
    }

    /**
     * 接收返回的自选股列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen leaves the current list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    ArrayList<QuotesOptionalBean.ResultBean> list = (ArrayList<QuotesOptionalBean.ResultBean>)
                            extras.getSerializable("list");
                    adapter.setNewData(list);
                    // The returned list replaces the rows as-is; an empty one switches to the
                    // empty view and lets the badge state show.
                    setListVisible(list.size() > 0);
                }
                break;
        }
    }

    @Override
    public void showOptional(QuotesOptionalBean quotesOptionalBean) {
        mPullRefreshLayout.setRefreshing(false);
        setListVisible(true);
        // Each changeStatus call sets sortFlag just before its own sort, and the percent sort runs
        // last. Because Collections.sort is stable, the final order is by percent, with equal
        // percents kept in price order.
        if (sorPriceSortStatus != 3) {
            changeStatus(sorPriceSortStatus);
            Collections.sort(quotesOptionalBean.getResult(), tradePriceComparator);
        }
        if (sorPercentSortStatus != 3) {
            changeStatus(sorPercentSortStatus);
            Collections.sort(quotesOptionalBean.getResult(), changePercentComparator);
        }
        adapter.setNewData(quotesOptionalBean.getResult());
    }

    @Override
    public void showOptionalCount(int count) {
        // The count is not used; this only falls back to the empty view when the adapter holds no
        // rows.
        if (adapter.getData().size() == 0) {
            setListVisible(false);
        }
    }

    @Override
    public void showOptionalEmpty() {
        mPullRefreshLayout.setRefreshing(false);
        adapter.setNewData((List) null);
        setListVisible(false);
    }

    @Override
    public void hideOptionalLoading() {
        mPullRefreshLayout.setRefreshing(false);
        // Unlike showOptionalEmpty this leaves visibility unchanged, so the list area can stay
        // shown while empty.
        adapter.setNewData((List) null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is read back from getUserVisibleHint after the super call; hiding only clears
        // the flag and lets any in-flight load finish.
        if (getUserVisibleHint()) {
            userVisible = true;
            refreshIfVisible();
        } else {
            //不可见
            userVisible = false;
        }
    }

    @Override
    public void onResume() {
        if (dataStale) {
            refreshIfVisible();
        }
        // Event code 1 on resume and 2 on pause bracket the time this screen is in the foreground;
        // the other two arguments match in both.
        BuriedPointTracker.sendBuriedPoint(1, 12, 1);
        super.onResume();
    }

    @Override
    public void onPause() {
        BuriedPointTracker.sendBuriedPoint(2, 12, 1);
        super.onPause();
    }


    /**
     * 变更排序状态标志位
     */
    private void changeStatus(int item) {
        // Mode 0 gives sortFlag -1, so larger values come first, and mode 1 gives 1, so smaller
        // values come first.
        switch (item) {
            case 0:
                sortFlag = -1;
                break;
            case 1:
                sortFlag = 1;
                break;
        }
    }

    /**
     * Returned by both comparators when the first value is larger and read at compare time. With
     * prices "12.5" and "8" and sortFlag -1, compare returns -1, so 12.5 is placed first.
     */
    private int sortFlag = -1;

    /**
     * 涨跌幅比较器
     */
    Comparator<QuotesOptionalBean.ResultBean> changePercentComparator = (s1, s2) -> {
        String rate1 = s1.getChangePricePercent();
        String rate2 = s2.getChangePricePercent();
        if (InputFilters.toDouble(rate1) > InputFilters.toDouble(rate2)) {
            return sortFlag;
        } else if (InputFilters.toDouble(rate1) < InputFilters.toDouble(rate2)) {
            return -sortFlag;
        } else {
            return 0;
        }
    };

    /**
     * 现价比较器
     */
    Comparator<QuotesOptionalBean.ResultBean> tradePriceComparator = (s1, s2) -> {
        String tradePrice1 = s1.getTradePrice();
        String tradPrice2 = s2.getTradePrice();
        if (InputFilters.toDouble(tradePrice1) > InputFilters.toDouble(tradPrice2)) {
            return sortFlag;
        } else if (InputFilters.toDouble(tradePrice1) < InputFilters.toDouble(tradPrice2)) {
            return -sortFlag;
        } else {
            return 0;
        }
    };


    /**
     * Keeps hasData, the list/empty views and the search icon in step. With data the icon uses
     * searchDefaultRes and has no badge; without data it uses data_none and shows the badge only
     * if the last recorded alert was on.
     */
    private void setListVisible(boolean visible) {
        hasData=visible;
        if (visible) {
            mSwipRv.setVisibility(View.VISIBLE);
            mNoDataLl.setVisibility(View.GONE);
            mSearchImg.setImageResource(searchDefaultRes);
            mSearchImg.hideBadge();
        } else {
            mSwipRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            mSearchImg.setImageResource(data_none);
            if (hasAlert) {
                mSearchImg.showBadge();
            } else {
                mSearchImg.hideBadge();
            }
        }
    }


}
