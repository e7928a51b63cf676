/*
 * Shows the quote page for one stock or index: header, price details, a five-level order book and
 * four chart tabs (a minute chart and three K-line charts), all filled by StockPresenter2 through
 * the StockDetailView2 callbacks. The StockPageBean passed in the launching intent supplies the
 * id, code and flag for the presenter's load, follow and unfollow requests, and its isStock()
 * switches labels, fields and tracking values between the stock and index layouts. initViews
 * starts the presenter and the first requests. dismissLoading then wires the listeners and builds
 * the tab fragments, which the chart callbacks later look up by position. Once a detail response
 * reports a subscription, a repeating timer reloads the detail during trading hours; onPause stops
 * it and onResume restarts it.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYBigCoffeeActivity;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesOptionListActivity;
import com.albefen.jiuducaijing.adapter.FragmentListPagerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.view.StockDetailView2;
import com.albefen.jiuducaijing.fragment.stock.HYKLineFragment;
import com.albefen.jiuducaijing.fragment.stock.HYMinutesFragment;
import com.albefen.jiuducaijing.presenter.StockPresenter2;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.utils.TimeUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.JudgeNestedScrollView;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wordplat.ikvstockchart.entry.Entry;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * Also receives app bar offset changes, which decide whether pull-to-refresh is allowed.
 */
public class HYStockDataActivity extends BaseActivity<StockPresenter2> implements AppBarLayout.OnOffsetChangedListener, StockDetailView2 {
    public static final int MAX_KLINE_COUNT = 200;
    /**
     * The order here is the order of the pages built in setupTabs: position 0 is the minute chart
     * and positions 1 to 3 are K-line types 0 to 2.
     */
    public static final String[] tabTitles = new String[]{"分时", "日K", "周K", "月K"};
    int selectedIndex = 1;
    @BindView(R.id.goself_ll)
    LinearLayout mGoselfLl;
    @BindView(R.id.num1_tv)
    TextView mOrderNum1Tv;
    @BindView(R.id.num2_tv)
    TextView mOrderNum2Tv;
    @BindView(R.id.num3_tv)
    TextView mOrderNum3Tv;
    @BindView(R.id.num4_tv)
    TextView mOrderNum4Tv;
    @BindView(R.id.num5_tv)
    TextView mOrderNum5Tv;
    @BindView(R.id.order_price1_tv)
    TextView mOrderPrice1Tv;
    @BindView(R.id.order_price2_tv)
    TextView mOrderPrice2Tv;
    @BindView(R.id.order_price3_tv)
    TextView mOrderPrice3Tv;
    @BindView(R.id.order_price4_tv)
    TextView mOrderPrice4Tv;
    @BindView(R.id.order_price5_tv)
    TextView mOrderPrice5Tv;
    @BindView(R.id.order_tv)
    TextView mOrderTv;
    @BindView(R.id.out_ll)
    LinearLayout mOutLl;
    @BindView(R.id.sell_and_order_ll)
    LinearLayout mSellAndOrderLl;
    @BindView(R.id.sell_num1_tv)
    TextView mSellNum1Tv;
    @BindView(R.id.sell_num2_tv)
    TextView mSellNum2Tv;
    @BindView(R.id.sell_num3_tv)
    TextView mSellNum3Tv;
    @BindView(R.id.sell_num4_tv)
    TextView mSellNum4Tv;
    @BindView(R.id.sell_num5_tv)
    TextView mSellNum5Tv;
    @BindView(R.id.sell_price_tv)
    TextView mSellPrice1Tv;
    @BindView(R.id.sell_price2_tv)
    TextView mSellPrice2Tv;
    @BindView(R.id.sell_price3_tv)
    TextView mSellPrice3Tv;
    @BindView(R.id.sell_price4_tv)
    TextView mSellPrice4Tv;
    @BindView(R.id.sell_price5_tv)
    TextView mSellPrice5Tv;
    @BindView(R.id.selling_tv)
    TextView mSellTv;
    @BindView(R.id.high_price_tv)
    TextView mHighestTv;
    @BindView(R.id.low_price_tv)
    TextView mLowTv;
    @BindView(R.id.total_value_traded_tv)
    TextView mTramsactiomTv;
    @BindView(R.id.trade_volume_tv)
    TextView mVolNumTv;
    @BindView(R.id.change_price_tv)
    TextView mChangePriceTv;
    @BindView(R.id.change_price_percent_tv)
    TextView mChangePricePercentTv;
    @BindView(R.id.trade_price_tv)
    TextView mTradePriceTv;
    @BindView(R.id.line1_lable1)
    TextView mLine1LableTv1;
    @BindView(R.id.line1_value1)
    TextView mLine1ValueTv1;
    @BindView(R.id.line1_lable2)
    TextView mLine1LableTv2;
    @BindView(R.id.line1_value2)
    TextView mLine1ValueTv2;
    @BindView(R.id.line1_lable3)
    TextView mLine1LableTv3;
    @BindView(R.id.line1_value3)
    TextView mLine1ValueTv3;
    @BindView(R.id.line1_lable4)
    TextView mLine1LableTv4;
    @BindView(R.id.line1_value4)
    TextView mLine1ValueTv4;
    @BindView(R.id.line2_lable1)
    TextView mLine2LableTv1;
    @BindView(R.id.line2_value1)
    TextView mLine2ValueTv1;
    @BindView(R.id.line2_lable2)
    TextView mLine2LableTv2;
    @BindView(R.id.line2_value2)
    TextView mLine2ValueTv2;
    @BindView(R.id.line2_lable3)
    TextView mLine2LableTv3;
    @BindView(R.id.line2_value3)
    TextView mLine2ValueTv3;
    @BindView(R.id.line2_lable4)
    TextView mLine2LableTv4;
    @BindView(R.id.line2_value4)
    TextView mLine2ValueTv4;
    @BindView(R.id.top_flag_rl)
    RelativeLayout mTopFlagRl;
    @BindView(R.id.klines_indicator)
    MagicIndicator mKinesIndicator;
    @BindView(R.id.klines_copy_indicator)
    MagicIndicator mKinesCopyIndicator;
    @BindView(R.id.line_vp)
    CustomViewPager mLineVp;
    @BindView(R.id.stock_num_tv)
    TextView mStockCodeTv;
    @BindView(R.id.stock_name_tv)
    TextView mStockNameTv;
    @BindView(R.id.copy_ll)
    LinearLayout mCopyLl;
    @BindView(R.id.trade_price_suspension)
    TextView tradePriceSuspension;
    @BindView(R.id.add_optional_tv)
    TextView addOptionalTv;
    @BindView(R.id.add_optional_ll)
    LinearLayout addOptionalLl;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.stock_iv)
    ImageView stockIv;
    @BindView(R.id.pull_layout)
    SmartRefreshLayout mPullRefreshLayout;
    @BindView(R.id.sv)
    JudgeNestedScrollView sv;
    @BindView(R.id.change_img)
    ImageView changeImg;

    /**
     * Built only in setupTabs, which runs from dismissLoading, so the chart callbacks that index
     * into this list need dismissLoading to have run first.
     */
    private List<Fragment> fragments;
    /**
     * Stock described by the intent extra "stock_data"; every presenter request and both tracking
     * calls dereference it.
     */
    private StockPageBean stockPage;
    /**
     * Handle of the repeating detail-refresh timer; it is null until the first subscribed detail
     * response arrives, and it is set back to null when a tick falls outside trading time.
     */
    private Subscription subscription;
    /**
     * Latched to true by the first detail response that reports a subscription; it keeps
     * showStockChart from starting a second timer and lets onResume restart a paused one.
     */
    private boolean subscribed;
    /**
     * Value passed to CountdownTimer for the refresh timer, as both arguments in showStockChart
     * and as the only interval in onResume.
     */
    private static final int refreshInterval = 3000;
    /**
     * Current follow state. It decides whether a tap on the add button follows or unfollows, and
     * it is posted on the bus when the activity is destroyed.
     */
    private boolean selfSelected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any setup the base class runs during onCreate already
        // finds stockPage set; initViews and loadAllData dereference it.
        stockPage = getIntent().getParcelableExtra("stock_data");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_data;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and not in the constructor, so it exists only from
        // initViews onward.
        presenter = new StockPresenter2(this,this);
        presenter.onStart2();
        loadAllData();
        // Each Boolean posted on the bus with code 4 is delivered on the main thread and adds a
        // new subscription to the message repository's new-message stream.
        addSubscription(
                RxBus.getInstance()
                        .toObservableWithCode(
                                4, Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Boolean aBoolean) -> addSubscription(MessageRepository.getInstance()
                                .getNewMsgObservable())));
    }

    /**
     * Screen-y threshold used by the scroll listener; it stays 0 until measureIndicatorHeight runs
     * after layout.
     */
    private int indicatorHeight;

    private void measureIndicatorHeight() {
        // Adds the measured height to the laid-out height, so for an indicator 40 px tall the
        // threshold becomes 80 px.
        indicatorHeight = mKinesIndicator.getMeasuredHeight() + mKinesIndicator.getHeight();
    }

    private void loadAllData() {
        // Requests periods "0", "1" and "2", one for each K-line tab, then the detail with type
        // "1".
        requestKLine("0");
        requestKLine("1");
        requestKLine("2");
        presenter.loadStockDetail(stockPage.getStockId(), "1");
    }

    @Override
    public void dismissLoading() {
        // Posted so the measurement runs after the header has been laid out; before layout both
        // heights would read 0.
        mTopFlagRl.post(() -> measureIndicatorHeight());
        // On down and move the parent is asked not to take the gesture, and on any other action
        // that request is lifted. Returning false leaves the event to the view's normal handling,
        // so the click binding still fires.
        addOptionalLl.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                //通知父控件，ta不要干扰
                addOptionalLl.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                addOptionalLl.getParent().requestDisallowInterceptTouchEvent(false);
            }
            Log.e("addOptionalLl",event.getAction()+"");
            return false;
        });
            // When the indicator's top edge reaches the threshold, for example a screen y of 75
            // against 80, the copy tab bar is shown and the scroll view's setNeedScroll is turned
            // off; below the threshold the copy bar is hidden again and it is turned back on.
            sv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //判断两个pos大小
            int[] location = new int[2];
            mKinesIndicator.getLocationOnScreen(location);
            if (location[1] <= indicatorHeight) {
                mCopyLl.setVisibility(View.VISIBLE);
                sv.setNeedScroll(false);
            } else {
                mCopyLl.setVisibility(View.GONE);
                sv.setNeedScroll(true);
            }
        });
        // For an index, the three labels are renamed to rising, flat and falling counts, which
        // bindStockDetail fills from the count fields, and the order book is hidden.
        if (!stockPage.isStock()) {
            mLine1LableTv4.setText("涨家:");
            mLine2LableTv3.setText("平家:");
            mLine2LableTv4.setText("跌家:");
            mSellAndOrderLl.setVisibility(View.GONE);
        }
        // Pull-to-refresh reloads only the detail; showStockChart calls finishRefresh when the
        // result is bound.
        mPullRefreshLayout.setOnRefreshListener((OnRefreshListener)(refreshLayout) -> {
            presenter.loadStockDetail(stockPage.getStockId(), "1");
        });
        mStockNameTv.setText(stockPage.getStockName());
        mStockCodeTv.setText("(" + stockPage.getStockCode() + ")");
        setupTabs();
        // Stays unclickable until updateSelfSelectState learns the follow state from the first
        // detail response.
        addOptionalLl.setClickable(false);
    }

    private void setupTabs() {
        mLineVp.setScanScroll(false);
        //添加四个fragment到viewpager
        fragments = new ArrayList<>();
        // Position 0 gets the minute chart with the stock-or-index flag; positions 1 to 3 get
        // K-line fragments with type i - 1, so position 2 is type 1, the weekly tab.
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            if (i == 0) {
                fragment = new HYMinutesFragment();
                bundle.putBoolean("indexOrStock", stockPage.isStock());
            } else {
                fragment = new HYKLineFragment();
                bundle.putInt("k_line_type", (i - 1));
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        //viewpager
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mLineVp.setAdapter(adapter);
        // A page limit equal to the page count keeps all four pages alive, so K-line data sent to
        // a tab that is not showing still finds its fragment's view.
        mLineVp.setOffscreenPageLimit(fragments.size());
        //magicindicator
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E51C23"));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                try {
                    // A tap on either tab strip selects the page in the single shared pager.
                    simplePagerTitleView.setText(tabTitles[index]);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLineVp.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#E51C23"));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.dpToPx(HYStockDataActivity.this, 25));
                return linePagerIndicator;
            }
        });
        final CommonNavigator commonNavigator1 = new CommonNavigator(getApplicationContext());
        commonNavigator1.setAdjustMode(true);
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E51C23"));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                try {
                    simplePagerTitleView.setText(tabTitles[index]);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLineVp.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#E51C23"));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.dpToPx(HYStockDataActivity.this, 25));
                return linePagerIndicator;
            }
        });
        mKinesIndicator.setNavigator(commonNavigator);
        mKinesCopyIndicator.setNavigator(commonNavigator1);

        // The pager drives both indicators, so the copy bar always marks the same tab as the
        // in-page strip.
        mLineVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mKinesIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mKinesCopyIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mKinesIndicator.onPageSelected(position);
                mKinesCopyIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mKinesIndicator.onPageScrollStateChanged(state);
                mKinesCopyIndicator.onPageScrollStateChanged(state);
            }
        });


    }

    private static final String defaultType = "1";

    @Override
    protected void onResume() {
        // The timer is restarted only after onPause stopped it and a subscribed detail has been
        // seen. If a tick outside trading time set subscription to null, the first check fails and
        // nothing restarts here.
        if ((subscription != null) && subscription.isUnsubscribed() && subscribed) {
            subscription = CountdownTimer.interval(refreshInterval, createSubscriber());
        }
        // Resume reports event 1 and pause reports event 2; a stock sends 4 and "1", an index
        // sends 3 and "0".
        if (stockPage.isStock()) {
            BuriedPointTracker.sendBuriedPoint(1, 12, 4, stockPage.getStockCode(), "1", stockPage.getStockId());
        } else {
            BuriedPointTracker.sendBuriedPoint(1, 12, 3, stockPage.getStockCode(), "0", stockPage.getStockId());
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops polling while the page is not visible.
        if ((subscription != null) && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (stockPage.isStock()) {
            BuriedPointTracker.sendBuriedPoint(2, 12, 4, stockPage.getStockCode(), "1", stockPage.getStockId());
        } else {
            BuriedPointTracker.sendBuriedPoint(2, 12, 3, stockPage.getStockCode(), "0", stockPage.getStockId());
        }
        super.onPause();
    }

    @OnClick({R.id.back_img_btn, R.id.add_optional_ll, R.id.comment_img, R.id.ask_star_tv, R.id.five_left_top_rl,R.id.goself_ll})
    public void onClick(View view) {
        Class<?> selfClass = null;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back_img_btn:
                finish();
                break;
            case R.id.add_optional_ll:
                // Clicks are disabled until a follow or unfollow result arrives; both the success
                // path (updateSelfSelectState) and the failure callbacks re-enable them, which
                // prevents duplicate requests.
                addOptionalLl.setClickable(false);
                if (selfSelected) {
                    presenter.unfollowStock(stockPage.getStockId());
                } else {
                    presenter.followStock(stockPage.getStockId());
                }
                break;
            case R.id.comment_img:
                selfClass = HYCommentActivity.class;
                bundle.putString("stock_id", stockPage.getStockId());
                break;
            case R.id.ask_star_tv:
                selfClass = HYBigCoffeeActivity.class;
                bundle.putString("type", "-1");
                bundle.putString("stockid", stockPage.getStockId());
                bundle.putString("title", "大咖列表");
                break;
            case R.id.five_left_top_rl:
                ToastUtils.showToast("order_num1_tv");
                break;
            case R.id.goself_ll:
                // Starts its activity directly, so it leaves selfClass null and skips the shared
                // launch at the end.
                startActivity(new Intent(this,HYQuotesOptionListActivity.class));
                break;
            default:
                break;
        }
        // Only the comment and ask-star cases set selfClass, so only they reach this launch,
        // carrying the bundle built in their case.
        if (selfClass != null) {
            intent.setClass(context2, selfClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * The type string is parsed with Integer.valueOf, so a non-numeric type throws
     * NumberFormatException, and "0" resolves to position 1, the daily tab.
     */
    @Override
    public void showStockEntries(List<Entry> drawData, String type) {
        HYKLineFragment fragment = (HYKLineFragment) fragments.get(Integer.valueOf(type) + 1);  //因为分时图在k线图之前，所以得加一
        fragment.updateKLineData(drawData);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.d("top", appBarLayout.getTop() + "");
        // Pull-to-refresh is enabled only while the app bar's top is exactly 0, which keeps the
        // refresh gesture from competing with the app bar.
        mPullRefreshLayout.setEnabled(appBarLayout.getTop() == 0);
    }

    /**
     * 从服务器获取某段k线图
     *
     * @param startIndex
     * @param endIndex
     */
    public void loadKLineRange(int startIndex, int endIndex) {
        // Indices are sent as strings in the same argument slots where requestKLine sends "1" and
        // the period.
        presenter.loadStockKLines(stockPage.getStockCode(), startIndex + "", endIndex + "", stockPage.getStockFlag());
    }

    @Override
    public void updateStockEntries(List<Entry> entries, String type) {
        HYKLineFragment fragment = getKLineFragment(type);
        // History is added in front of the existing entries of the tab chosen by type, with the
        // same mapping as in showStockEntries.
        fragment.prependHistoryData(entries);

    }

    @Override
    public void showStockChart(boolean haveSubscribed, final StockDetailsBean.ResultBean data, String[] tun, ChartDataCallback callback) {


        addSubscription(RxSchedulers.subscribeIo(() -> {
            // The suspension branch runs first and sets the gray price and hidden arrow, but
            // bindStockDetail runs afterwards and re-colours the price and re-shows or hides the
            // arrow whenever the change price is not empty.
            mPullRefreshLayout.finishRefresh();
            //停牌处理
            if (data.getStockDetail().getStockState().equals("0")) {
                tradePriceSuspension.setVisibility(View.VISIBLE);
                changeImg.setVisibility(View.GONE);
                mTradePriceTv.setTextColor(Color.parseColor("#333333"));
            } else {
                tradePriceSuspension.setVisibility(View.GONE);
                changeImg.setVisibility(View.VISIBLE);

            }
            // Only the exact string "1" counts as followed; any other value shows the add button.
            updateSelfSelectState(data.getStockDetail().getIsSelfSelect().equals("1"));

            bindStockDetail(data.getStockDetail());
            // The order book and tick ratios are bound only for stocks; an index keeps its order
            // book hidden from dismissLoading.
            HYMinutesFragment minuteFragment = (HYMinutesFragment) fragments.get(0);
            if (stockPage.isStock()) {
                bindFiveSpeed(data.getFiveSpeed(), tun, data.getStockDetail().getPreClosePx());
                minuteFragment.setRatioList(data.getDetail_ticks());
            }
            minuteFragment.showData(callback);
        }));
        // The first response reporting a subscription starts the timer once; later responses leave
        // the existing timer alone because subscribed stays true.
        if (!this.subscribed && haveSubscribed) {
            this.subscribed = haveSubscribed;
            addSubscription(subscription = CountdownTimer.scheduleInterval(refreshInterval, refreshInterval, createSubscriber()));

        }
    }

    private void updateSelfSelectState(boolean selfSelected) {
        // Stores the state used by the next click and re-enables the button, whichever way the
        // state went.
        this.selfSelected = selfSelected;
        if (this.selfSelected) {
            addOptionalTv.setText("已添加");
            addOptionalTv.setBackgroundResource(R.drawable.background_gray_corner14_shape);
        } else {
            addOptionalTv.setText("+ 自选");
            addOptionalTv.setBackgroundResource(R.drawable.background_red_corner14_shape);
        }
        addOptionalLl.setClickable(true);
    }

    private void bindStockDetail(StockDetailsBean.ResultBean.StockDetailBean stockDetail) {
        stockIv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(stockDetail.getChangePrice())) {
            String color;
            // Float.valueOf throws on a non-numeric change price. The sign picks the colour:
            // "0.00" gives black with no arrow, "-0.15" gives green with the down arrow, and
            // "0.15" gives red with the up arrow. An empty value leaves the colours and arrow as
            // they were.
            float changeFloat = Float.valueOf(stockDetail.getChangePrice());
            if (changeFloat == 0) {//平盘
                color = "#000000";
                changeImg.setVisibility(View.GONE);
            } else if (changeFloat < 0) {//下跌
                color = "#009423";
                changeImg.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context2).load(Integer.valueOf(R.mipmap.stock_down)).placeholder(R.mipmap.stock_down).dontAnimate().into(changeImg);
            } else { //上涨
                color = "#E51C23";
                changeImg.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context2).load(Integer.valueOf(R.mipmap.stock_up)).placeholder(R.mipmap.stock_up).dontAnimate().into(changeImg);
            }
            mTradePriceTv.setTextColor(Color.parseColor(color));
            mChangePriceTv.setTextColor(Color.parseColor(color));
            mChangePricePercentTv.setTextColor(Color.parseColor(color));
        }
        // setTextOrEmpty is used for every field so that missing values still overwrite the
        // previous refresh.
        TextViewUtils.setTextOrEmpty(mTradePriceTv, stockDetail.getTradePrice());
        TextViewUtils.setTextOrEmpty(mChangePriceTv, stockDetail.getChangePrice());
        TextViewUtils.setTextOrEmpty(mChangePricePercentTv, stockDetail.getChangePricePercent());
        TextViewUtils.setTextOrEmpty(mHighestTv, stockDetail.getHighPrice());
        TextViewUtils.setTextOrEmpty(mLowTv, stockDetail.getLowPrice());
        TextViewUtils.setTextOrEmpty(mVolNumTv, stockDetail.getTradeVolume());
        TextViewUtils.setTextOrEmpty(mTramsactiomTv, stockDetail.getTotalValueTraded());
        TextViewUtils.setTextOrEmpty(mLine1ValueTv1, stockDetail.getOpenPrice());
        TextViewUtils.setTextOrEmpty(mLine1ValueTv2, stockDetail.getTUN());
        TextViewUtils.setTextOrEmpty(mLine1ValueTv3, stockDetail.getAmplitude());
        // The same three views show market value, PEG and in-value for a stock, and the up, flat
        // and down counts for an index, matching the labels set in dismissLoading.
        if (stockPage.isStock()) {
            TextViewUtils.setTextOrEmpty(mLine1ValueTv4, stockDetail.getTotalValue());
            TextViewUtils.setTextOrEmpty(mLine2ValueTv3, stockDetail.getPEG());
            TextViewUtils.setTextOrEmpty(mLine2ValueTv4, stockDetail.getInValue());
        } else {
            TextViewUtils.setTextOrEmpty(mLine1ValueTv4, stockDetail.getCountUp());
            TextViewUtils.setTextOrEmpty(mLine2ValueTv3, stockDetail.getCountEq());
            TextViewUtils.setTextOrEmpty(mLine2ValueTv4, stockDetail.getCountDown());
        }
        TextViewUtils.setTextOrEmpty(mLine2ValueTv1, stockDetail.getPreClosePx());
        TextViewUtils.setTextOrEmpty(mLine2ValueTv2, stockDetail.getQr());
    }


    private void setTrendColor(TextView textView, boolean trend) {
        // true selects green and false selects red.
        textView.setTextColor(Color.parseColor(trend ? "#278D3A" : "#d72d1e"));
    }

    @Override
    public void showStockError(String type) {
        // A failed first load stops that tab's loading state.
        HYKLineFragment fragment = getKLineFragment(type);
        fragment.stopLoading();
    }

    private HYKLineFragment getKLineFragment(String type) {
        // Type "0", "1" or "2" maps to position 1, 2 or 3, skipping the minute chart at position
        // 0.
        return (HYKLineFragment) fragments.get(Integer.valueOf(type) + 1);
    }

    @Override
    public void updateStockError(String type) {
        // A failed history request tells that tab there is no more data to prepend.
        HYKLineFragment fragment = getKLineFragment(type);
        fragment.onNoMoreData();
    }

    @Override
    public void hideStockDetail() {
        // Follow succeeded: mark the stock as followed, which also re-enables the button.
        updateSelfSelectState(true);
        ToastUtils.showToast("添加自选已成功");
    }

    @Override
    public void showStockLoading() {
        // Follow failed: the state is unchanged and only the button is re-enabled.
        addOptionalLl.setClickable(true);
        ToastUtils.showToast("添加自选失败");
    }

    @Override
    public void showStockInfo(BaseInfo BaseResult) {
        // Unfollow succeeded: mark the stock as not followed and re-enable the button.
        updateSelfSelectState(false);
        ToastUtils.showToast("删除自选成功");
    }

    @Override
    public void updateStockInfo(BaseInfo BaseResult) {
        // Unfollow failed: the state is unchanged and only the button is re-enabled.
        addOptionalLl.setClickable(true);
        ToastUtils.showToast("删除自选失败");
    }

    private void bindFiveSpeed(StockDetailsBean.ResultBean.FiveSpeedBean fiveSpeedBean, String[] tun, String preClosePx) {
        // tun must hold at least two entries; the first goes to the buy heading and the second to
        // the sell heading.
        TextViewUtils.setTextOrEmpty(mOrderTv, tun[0]);
        TextViewUtils.setTextOrEmpty(mSellTv, tun[1]);
        // Every price and the previous close are parsed with Float.valueOf, so an empty or
        // non-numeric level throws before the later levels are bound.
        setPriceColor(mOrderPrice1Tv, Float.valueOf(fiveSpeedBean.getBuyPrice1()), Float.valueOf(preClosePx));
        setPriceColor(mOrderPrice2Tv, Float.valueOf(fiveSpeedBean.getBuyPrice2()), Float.valueOf(preClosePx));
        setPriceColor(mOrderPrice3Tv, Float.valueOf(fiveSpeedBean.getBuyPrice3()), Float.valueOf(preClosePx));
        setPriceColor(mOrderPrice4Tv, Float.valueOf(fiveSpeedBean.getBuyPrice4()), Float.valueOf(preClosePx));
        setPriceColor(mOrderPrice5Tv, Float.valueOf(fiveSpeedBean.getBuyPrice5()), Float.valueOf(preClosePx));
        setPriceColor(mSellPrice1Tv, Float.valueOf(fiveSpeedBean.getSellPrice1()), Float.valueOf(preClosePx));
        setPriceColor(mSellPrice2Tv, Float.valueOf(fiveSpeedBean.getSellPrice2()), Float.valueOf(preClosePx));
        setPriceColor(mSellPrice3Tv, Float.valueOf(fiveSpeedBean.getSellPrice3()), Float.valueOf(preClosePx));
        setPriceColor(mSellPrice4Tv, Float.valueOf(fiveSpeedBean.getSellPrice4()), Float.valueOf(preClosePx));
        setPriceColor(mSellPrice5Tv, Float.valueOf(fiveSpeedBean.getSellPrice5()), Float.valueOf(preClosePx));
        TextViewUtils.setTextOrEmpty(mOrderNum1Tv, fiveSpeedBean.getBuyVolume1());
        TextViewUtils.setTextOrEmpty(mOrderNum2Tv, fiveSpeedBean.getBuyVolume2());
        TextViewUtils.setTextOrEmpty(mOrderNum3Tv, fiveSpeedBean.getBuyVolume3());
        TextViewUtils.setTextOrEmpty(mOrderNum4Tv, fiveSpeedBean.getBuyVolume4());
        TextViewUtils.setTextOrEmpty(mOrderNum5Tv, fiveSpeedBean.getBuyVolume5());
        TextViewUtils.setTextOrEmpty(mSellNum1Tv, fiveSpeedBean.getSellVolume1());
        TextViewUtils.setTextOrEmpty(mSellNum2Tv, fiveSpeedBean.getSellVolume2());
        TextViewUtils.setTextOrEmpty(mSellNum3Tv, fiveSpeedBean.getSellVolume3());
        TextViewUtils.setTextOrEmpty(mSellNum4Tv, fiveSpeedBean.getSellVolume4());
        TextViewUtils.setTextOrEmpty(mSellNum5Tv, fiveSpeedBean.getSellVolume5());
    }

    private void setPriceColor(TextView textView, float sellPrice, float preClose) {
        String color = "#be2632";
        // Exact float comparison against the previous close: with a close of 10.0, 10.0 is gray,
        // 9.98 is green and 10.02 keeps the default red.
        if (sellPrice == preClose) {//与昨收相等表示平
            color = "#333333";
        } else if (sellPrice < preClose) {//低于昨收表示跌
            color = "#278D3A";
        }
        textView.setTextColor(Color.parseColor(color));
        // The text comes from the parsed float, so a price such as "10.50" is shown as "10.5".
        TextViewUtils.setTextOrEmpty(textView, sellPrice + "");
    }

    public void requestKLine(String period) {
        // Always asks for the first page, "1", of the given period; older pages come through
        // loadKLineRange.
        presenter.loadStockKLines(stockPage.getStockCode(), "1", period, stockPage.getStockFlag());
    }

    private RxSubscriber createSubscriber() {
        return new RxSubscriber() {
            @Override
            public void onNext(Object value) {
                // Each emitted value is cast to Long, so the timer must emit Long values.
                onTick((Long) value);
            }

            public void onTick(Long i) {
                LogUtils.logVerbose("IndividualShare", i + "");
                // Ticks reload the detail only during trading time. The first tick outside it
                // stops the timer and clears the handle, and onResume will not restart it while
                // the handle is null.
                if (TimeUtils.isTradingTime()) {
                    presenter.loadStockDetail(stockPage.getStockId(), "1");
                } else {
                    subscription.unsubscribe();
                    subscription = null;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Tells bus listeners on code 24 whether the stock ended up followed when the page closed.
        RxBus.getInstance().postWithCode(24, selfSelected);
        super.onDestroy();
    }
}
