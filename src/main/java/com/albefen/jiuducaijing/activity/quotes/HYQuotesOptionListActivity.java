/*
 * Shows the user's optional-stock list with quotes and lets the user delete a stock by swiping,
 * open its detail page, search, or edit the list in another screen. The presenter built in
 * initViews reports back through the view methods: dismissLoading sets up the list and starts the
 * first load, and showOptional fills it. showOptionalEmpty, hideOptionalLoading and
 * showOptionalCount handle empty results. Setup, pull-to-refresh and every resume all reload
 * through loadOptionalQuotes, which keeps one request subscription at a time. Each new result can
 * be sorted by price or by change using the shared sortDirection.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.QuotesOptionsAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.OptionalStocksPresenter;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.view.QuotesOptionalView2;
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

import rx.android.schedulers.AndroidSchedulers;

/**
 * 自选股列表
 */
public class HYQuotesOptionListActivity extends BaseActivity<OptionalStocksPresenter> implements QuotesOptionalView2 {
    @BindView(R.id.serach_rl)
    RelativeLayout serachRl;
    @BindView(R.id.search_img)
    BGABadgeImageView mSearchImg;
    @BindView(R.id.swipe_rv)
    SwipeMenuRecyclerView mSwipRv;
    @BindView(R.id.no_data_ll)
    LinearLayout mNoDataLl;

    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;

    @BindView(R.id.tv_quotes_optional)
    TextView tvQuotesOptional;

    @BindView(R.id.tv_quotes_optional_add)
    TextView mTvQuotesOptionalAdd;


    @BindView(R.id.add_chose_tv)
    TextView addChoseTv;
    @BindView(R.id.rl_title_desc)
    RelativeLayout rlTitleDesc;
    @BindView(R.id.ll_quotes_optional_add)
    LinearLayout llQuotesOptionalAdd;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    /**
     * Holds the rows on screen. Its data list is what the delete, click and edit paths index into.
     */
    private QuotesOptionsAdapter adapter;
    /**
     * The request from the latest load. loadOptionalQuotes cancels it before starting another, so
     * an older reply cannot overwrite a newer one.
     */
    private BaseSubscriber subscription;
    private int searchIconRes;
    private int newsIconRes;
    private PageNavigator2 navigator;

    private boolean hasPendingFlag;
    /**
     * Request code for the edit screen. onActivityResult takes a list back only when this code and
     * RESULT_OK both match.
     */
    public static final int REQUEST_CODE_OPTIONAL = 10086;
    private boolean isRefreshing;

    /**
     * 3 means this column is not sorted. Any other value makes showOptional sort by it, with 0 for
     * descending and 1 for ascending as mapped in setSortType.
     */
    private int priceSortType = 3;//最新价
    private int changeSortType = 3;//涨跌幅
    private boolean hasItems = true;
    /**
     * The value the comparators return when the left value is greater. With -1 larger values come
     * first; with 1 they come last.
     */
    private int sortDirection = -1;//排序系数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in place while the base class sets the
        // screen up.
        noStatusBar=true;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes_optional;
    }



    @Override
    protected void initViews() {
        // The presenter gets this activity as its view, and onStart2 starts its work. The list
        // itself is built in dismissLoading.
        presenter = new OptionalStocksPresenter(this,context2);
        presenter.onStart2();
    }

    /**
     * Builds the list screen in this order: status bar colour, layout manager, a new adapter, the
     * swipe menu and its handlers, and row clicks. It then starts the first load and registers the
     * listeners.
     */
    @Override
    public void dismissLoading() {
        StatusBarUtils.setColor(this,Color.parseColor("#E51C23"),0);
        searchIconRes = R.mipmap.search_chose_icon;
        newsIconRes = R.mipmap.news_find;
        mSwipRv.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new QuotesOptionsAdapter();
        mSearchImg.showBadge();

        //设置滑动菜单
        mSwipRv.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {

            // Each row gets one right-side delete item, as wide as the dp_100 dimension and as
            // tall as the row.
            int width2 = getResources().getDimensionPixelSize(R.dimen.dp_100);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context2)
                    .setBackground(R.color.noread_msg_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width2)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });

        mSwipRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                //删除一个自选
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                // The bean is read before remove, because after removal the same position holds
                // the next row.
                QuotesOptionalBean.ResultBean resultBean = adapter.getData().get(adapterPosition);
                //删除操作（右侧菜单）
                if (direction == -1) {

                    // The row leaves the list at once. The presenter receives the removed stock as
                    // a one-element JSON array, plus the row's old position.
                    adapter.remove(adapterPosition);
                    List<QuotesOptionalBean.ResultBean> selectItems = new ArrayList<>();
                    Gson gson = new Gson();
                    selectItems.add(resultBean);
                    String s = gson.toJson(selectItems);
                    presenter.updateStock(s, adapterPosition);

                }

            }
        });

        mSwipRv.setAdapter(adapter);

        // Tapping a row opens its detail page with the stock's id, symbol, code and market flag. A
        // position with no item does nothing.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            QuotesOptionalBean.ResultBean resultBean = (QuotesOptionalBean.ResultBean) adapter.getItem(position);
            if (null != resultBean) {
                StockPageBean stockBean = new StockPageBean(resultBean.getStockId(), resultBean.getSymbol(),resultBean.getStockCode(),
                        resultBean.getIsMarketStock());
                navigator.openPage(context2, HYIndividualShareDetailActivity.class, stockBean);
            }
        });

        //获取股票数据
        initData();

        initListeners();
    }

    private void initListeners() {
        // Pull-to-refresh goes through loadOptionalQuotes, so it cancels any request still
        // running.
        mPullRefreshLayout.setOnRefreshListener(() -> loadOptionalQuotes());
        mTvQuotesOptionalAdd.setOnClickListener(v -> startActivity(new Intent(context2, HYQuotesSearchActivity.class)));
        // The edit screen gets a copy of the current rows as an ArrayList extra under "list".
        // onActivityResult reads the edited list back under the same key.
        tvQuotesOptional.setOnClickListener(v -> startActivityForResult(new Intent(context2, HyQuotesOptionalEditActivity.class)
                .putExtra("list", new ArrayList<>(adapter.getData())), REQUEST_CODE_OPTIONAL));

        // Any Boolean event posted on code 2 empties the list on the main thread, whatever its
        // value.
        addSubscription(RxBus.getInstance().toObservableWithCode(2, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isLogout) -> {
                    adapter.setNewData((List) null);
                }));
    }


    private void initData() {
        navigator = new PageNavigator2();
        loadOptionalQuotes();

    }

    /**
     * 加载自选股行情
     */
    private void loadOptionalQuotes() {
        // Cancelling first means only the newest request can deliver to showOptional.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The request starts on a later main-thread turn through the refresh layout's post.
        // subscription is assigned only then, so until that turn the check above still sees the
        // previous request.
        mPullRefreshLayout.post(() -> subscription = presenter.loadOptionalStocks());
    }

    @OnClick({R.id.add_chose_tv, R.id.search_img, R.id.serach_rl})
    public void onClick(View v) {
        // add_chose_tv has no break and falls through, so all three ids open the search screen.
        switch (v.getId()) {

            case R.id.search_img:
                //搜索
                startActivity(new Intent(context2,HYQuotesSearchActivity.class));
                break;
            case R.id.add_chose_tv:
                //添加自选
            case R.id.serach_rl:
                //搜索
                startActivity(new Intent(context2,HYQuotesSearchActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPTIONAL) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                ArrayList<QuotesOptionalBean.ResultBean> this_resultBeen = (ArrayList<QuotesOptionalBean.ResultBean>) bundle.getSerializable("list");
                // The returned list replaces all rows. An empty list switches to the no-data view.
                adapter.setNewData(this_resultBeen);

                updateVisibility(this_resultBeen.size() > 0);

            }
        }
    }

    /**
     * Switches between the list with its column header and the no-data placeholder. The argument
     * is also stored in hasItems.
     */
    private void updateVisibility(boolean hasItems) {
        this.hasItems = hasItems;
        if (hasItems) {//有数据
            mSwipRv.setVisibility(View.VISIBLE);
            mNoDataLl.setVisibility(View.GONE);
            rlTitleDesc.setVisibility(View.VISIBLE);
        } else {//无数据
            mSwipRv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            rlTitleDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Every return to the screen reloads the list, after cancelling any request still running.
        loadOptionalQuotes();

        //仅自选股展示上报埋点
        BuriedPointTracker.sendBuriedPoint(1, 12, 1);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //仅自选股展示上报埋点
        BuriedPointTracker.sendBuriedPoint(2, 12, 1);
        super.onPause();
    }

    @Override
    public void showOptional(QuotesOptionalBean data) {
        // The spinner stops and the list is shown even when the result holds no rows.
        mPullRefreshLayout.setRefreshing(false);
        updateVisibility(true);

        //判断排序状态 更新状态
        if (priceSortType != 3) {
            setSortType(priceSortType);
            Collections.sort(data.getResult(), tradePriceComparator);
        }

        if (changeSortType != 3) {
            setSortType(changeSortType);
            Collections.sort(data.getResult(), changePricePercentComparator);
        }
        adapter.setNewData(data.getResult());

    }
    /**
     * Maps 0 to descending (-1) and 1 to ascending (1). Any other value, including 3, leaves
     * sortDirection as it was.
     */
    private void setSortType(int sortType){
        switch (sortType) {
            case 0://降序
                sortDirection = -1;
                break;
            case 1://升序
                sortDirection = 1;
                break;
        }
    }

    /**
     * Compares change percents as numbers. With sortDirection -1, "5.2" against "-1.3" returns -1,
     * so 5.2 sorts first, giving largest first. Equal values return 0.
     */
    Comparator<QuotesOptionalBean.ResultBean> changePricePercentComparator = (o1, o2) -> {
        String change1 = o1.getChangePricePercent();
        String change2 = o2.getChangePricePercent();
        double v = InputFilters.toDouble(change1);
        double v2 = InputFilters.toDouble(change2);
        if (v > v2) {
            return sortDirection;
        } else if (v < v2) {
            return -sortDirection;
        } else {
            return 0;
        }
    };

    /**
     * Same pattern on trade price. With sortDirection 1, "8" against "10.5" returns -1, so 8 comes
     * before 10.5.
     */
    Comparator<QuotesOptionalBean.ResultBean> tradePriceComparator = (o1, o2) -> {
        String change1 = o1.getTradePrice();
        String change2 = o2.getTradePrice();
        double v = InputFilters.toDouble(change1);
        double v2 = InputFilters.toDouble(change2);
        if (v > v2) {
            return sortDirection;
        } else if (v < v2) {
            return -sortDirection;
        } else {
            return 0;
        }
    };


    /**
     * The count argument is not read. The no-data view appears only when the adapter holds no
     * rows.
     */
    @Override
    public void showOptionalCount(int count) {
        if (adapter.getData().size() == 0) {
            updateVisibility(false);
        }
    }

    /**
     * Stops the spinner and empties the rows but leaves visibility alone, so the list area stays
     * shown with no rows.
     */
    @Override
    public void hideOptionalLoading() {
        mPullRefreshLayout.setRefreshing(false);
        adapter.setNewData((List) null);
    }

    /**
     * Unlike hideOptionalLoading, this also switches to the no-data placeholder.
     */
    @Override
    public void showOptionalEmpty() {
        mPullRefreshLayout.setRefreshing(false);

        adapter.setNewData((List) null);
        updateVisibility(false);
    }


}
