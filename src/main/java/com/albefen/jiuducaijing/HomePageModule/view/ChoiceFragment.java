/*
 * Shows one category of live rooms as a two-column grid, with a header that holds a banner
 * carousel, a search button and a scrolling stock-quote marquee. Requests go through
 * ChoicePresenter, which answers through the ChoiceView callbacks. onDataLoaded replaces the list
 * and rebuilds the header, onMoreDataLoaded appends the next page, and the failure callbacks
 * record loadStatus and may swap the list for a placeholder image. Full reloads come from
 * pull-to-refresh, the retry layout, becoming visible after a failed load, and a 60-second refresh
 * timer; a second 60-second timer fetches quotes for the marquee. Timer ticks are posted to
 * handler, and onVisible and onHidden start and stop the timers as the page is shown or hidden.
 */
package com.albefen.jiuducaijing.HomePageModule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.HomePageModule.adapter.ChoiceAdapter;
import com.albefen.jiuducaijing.HomePageModule.adapter.TestNormalAdapter;
import com.albefen.jiuducaijing.HomePageModule.presenter.ChoicePresenter;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.MainResume;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChoiceFragment extends MainResume implements ChoiceView {
    public static String placeholder = "ChoiceFragment";
    /**
     * Path segment of the quote endpoint requested on message 11, read from the "types" argument.
     */
    String types;
    public LoadingDialog loadingDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChoiceAdapter adapter;
    private ArrayList<ChoiceItem> items;
    /**
     * Prevents duplicate page requests: cleared when a page request is sent, and set again only by
     * onMoreDataLoaded, onMoreLoadFailed and onLoadMoreError.
     */
    private boolean canLoadMore = true;
    /**
     * True until the first onDataLoaded that carries a list, so the spacing decoration is added
     * once; decorations added with addItemDecoration stack, and adding one per reload would widen
     * the gaps each time.
     */
    private boolean firstBind = true;
    /**
     * Next page for load-more; every full reload fetches page 1, so onDataLoaded resets this to 2
     * and each appended page adds one.
     */
    private int page = 2;
    private FrameLayout seekButton;
    PullRefreshLayout refreshLayout;
    private RollPagerView bannerPager;
    View header;
    public int position;
    /**
     * Each ChoiceFragment instance keeps its own. It holds "200", "fail", "failMore",
     * "404" or "e", and is null before any response. setUserVisibleHint uses it to decide whether
     * to reload.
     */
    private String loadStatus;
    public static String emptyText;
    /**
     * Static, so one value is shared by every ChoiceFragment instance. While true, the failure
     * callbacks hide the list and show the placeholder. A successful onDataLoaded sets it false,
     * and onRefreshFailed sets it true again.
     */
    static boolean emptyVisible = true;
    boolean visible = true;
    ChoicePresenter presenter;
    /**
     * Category id sent as classifyid in every list request.
     */
    String type;
    private View rootView;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention; //占位图
    @BindView(R.id.new_loading)
    LinearLayout newLoading;
    //跑马灯
    StringBuffer advertUrl;
    /**
     * Built lazily by bindMarquee from the current header; before each full reload its pending
     * handler messages are removed and it is set to null, so the next quote reply builds a new
     * one.
     */
    private VerticalMarqueeLayout<StockBean> marquee;
    /**
     * Reassigned for each marquee row inside fillView and then read by showStock, so showStock
     * writes into the row currently being filled.
     */
    TextView stockNameView, stockPriceView, stockRangeView, stockPercentView;
    ArrayList<StockBean> stocks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choice, container, false);
        // Binding has to happen before setListeners, which attaches a click listener to
        // newLoading.
        ButterKnife.bind(this, rootView);
        presenter = new ChoicePresenter(this);
        // The fragment must be created with an arguments bundle holding "type" and "types";
        // otherwise getString below is called on null.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        types = bundle.getString("types");
        emptyText = new String();
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.refresh_choice);//下拉刷新
        loadingDialog = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.dragGridView);
        // Two columns; the field's declared type is enough because the scroll listener only calls
        // findLastVisibleItemPosition and getItemCount.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        // Page 1 (p=1) of the live-room list for this category, with the access token taken from
        // AppApplication.cachedName.
        advertUrl = new StringBuffer("https://api.finance-live.example/Api/TAdvert/gethomeAdvert");
        advertUrl.append("?dictid=1" + "&p=" + "1" + "&classifyid=" + type + "&accesstoken=");//直播列表
        advertUrl.append(AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
        presenter.loadData(advertUrl.toString());
        //屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        setListeners();
        return rootView;
    }

    public void setListeners() {
        //recyclerView 滚动到底自动加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge of the first attached child. Pull-to-refresh is enabled only when that
                // edge is at or below the list's top, so a downward drag in mid-list scrolls
                // instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);

                // Despite their names, these hold the last visible adapter position and the total
                // item count.
                int firstCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = layoutManager.getItemCount();

                if (canLoadMore) {
                    // Fires once the last item is visible: with 21 items, a last visible position
                    // of 20 equals 21 - 1, so page `page` is requested. canLoadMore is cleared
                    // first, so further scroll events don't request the same page while it is
                    // pending.
                    if (firstCompletelyVisibleItemPosition == --lastCompletelyVisibleItemPosition) {//当最后一个停止展示时加载更多
                        canLoadMore = false;
                        StringBuffer url = new StringBuffer("https://api.finance-live.example/Api/TAdvert/gethomeAdvert");
                        url.append("?dictid=1" + "&p=" + page + "&classifyid=" + type + "&accesstoken=");//直播列表
                        url.append(AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        presenter.loadMore(url.toString());
                    }
                }
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (marquee != null && marquee.handler != null)
                    marquee.handler.removeCallbacksAndMessages(null);
                marquee = null;
                StringBuffer url = new StringBuffer("https://api.finance-live.example/Api/TAdvert/gethomeAdvert");
                url.append("?dictid=1" + "&p=" + "1" + "&classifyid=" + type + "&accesstoken=");//直播列表
                url.append(AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                presenter.loadData(url.toString());
            }
        });
        //加载失败后刷新
        newLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the spinner by hand, because a tap does not go through the pull gesture
                // that normally starts it.
                refreshLayout.setRefreshing(true);
                StringBuffer url = new StringBuffer("https://api.finance-live.example/Api/TAdvert/gethomeAdvert");
                url.append("?dictid=1" + "&p=" + "1" + "&classifyid=" + type + "&accesstoken=");//直播列表
                url.append(AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                presenter.loadData(url.toString());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        LogUtils.logInfo("热门code", loadStatus + isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.logInfo("热门code", loadStatus);
            onVisible();
            // Reloads page 1 only if the view exists and the last outcome was neither "200" nor
            // "failMore". A null status (no reply yet), "fail", "404" or "e" all trigger a reload,
            // while "failMore" keeps the list already shown.
            if (!("200".equals(loadStatus)) && recyclerView != null) {
                if (!("failMore".equals(loadStatus))) {
                    refreshLayout.setRefreshing(true);
                    if (marquee != null && marquee.handler != null)
                        marquee.handler.removeCallbacksAndMessages(null);
                    marquee = null;
                    StringBuffer url = new StringBuffer("https://api.finance-live.example/Api/TAdvert/gethomeAdvert");
                    url.append("?dictid=1" + "&p=" + "1" + "&classifyid=" + type + "&accesstoken=");//直播列表
                    url.append(AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                    presenter.loadData(url.toString());
                }
            }
        } else onHidden();
    }

    @Override
    public void onStop() {
        // Asks the runtime for a garbage collection before the normal stop handling; the runtime
        // may ignore the request.
        System.gc();
        super.onStop();
    }

    /**
     * The previous banner is stopped and emptied before a new header replaces it. Otherwise it
     * would keep auto-playing. The previous marquee is stopped and dropped too: a quote reply that
     * lands while a reload is under way binds it in the old header, and bindMarquee would then
     * only feed that one, leaving the new header's marquee empty. No banners hides the pager, one
     * banner gets no indicator dots, and two or more get dots.
     */
    private void showHeader(RecyclerView recyclerView, ArrayList<ChoiceBanner> arrayList) {
        // Skipped while detached, because inflating the header and building the banner adapter
        // need the activity.
        if (getActivity() != null) {
            if (bannerPager != null) {
                bannerPager.pause();
                bannerPager.removeAllViews();
                bannerPager = null;
            }
            if (marquee != null && marquee.handler != null)
                marquee.handler.removeCallbacksAndMessages(null);
            marquee = null;
            // The list is passed only to supply layout params. adapter.setHeaderView below adds
            // the header to the list, and item clicks treat position 0 as the header and subtract
            // one.
            header = LayoutInflater.from(getActivity()).inflate(R.layout.choice_header, recyclerView, false);
            bannerPager = (RollPagerView) header.findViewById(R.id.ViewPagerMain_fragment);
            seekButton = (FrameLayout) header.findViewById(R.id.seek);
            seekButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SeekActivity.class);
                    startActivity(intent);
                }
            });
            if (arrayList != null) {
                if (arrayList.size() == 0) {
                    bannerPager.setVisibility(View.GONE);
                } else if (arrayList.size() == 1) {
                    bannerPager.setPlayDelay(7000);
                    bannerPager.setAnimationDurtion(500);
                    bannerPager.setAdapter(new TestNormalAdapter(bannerPager, getActivity(), arrayList));
                    bannerPager.setHintView(null);
                } else {
                    bannerPager.setPlayDelay(7000);
                    bannerPager.setAnimationDurtion(500);
                    bannerPager.setAdapter(new TestNormalAdapter(bannerPager, getActivity(), arrayList));
                    bannerPager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.GRAY));
                }
            } else {
                bannerPager.setVisibility(View.GONE);
            }
            adapter.setHeaderView(header);//加入顶部
            // Restarts the quote timer, whose first tick comes at once, so the new header's
            // marquee gets quotes right away.
            startBannerTimer();
        }
    }

    int screenWidth;
    Timer bannerTimer, refreshTimer, resumeTimer;

    public void startBannerTimer() {
        /*定时刷新行情数据*/
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(11);
            }
        };
        // Any running timer is cancelled first, so repeated calls leave a single 60-second
        // schedule.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        bannerTimer = new Timer();
        // No delay, then every 60000 ms. The task only posts message 11, so the quote request is
        // made from the handler and not from the Timer's own thread.
        bannerTimer.schedule(task, 0, 60000);
    }

    public void startRefreshTimer() {
        /*定时刷新广告列表并更新数据*/
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(13);
            }
        };
        refreshTimer = new Timer();
        // The first reload comes 60000 ms after start and then every 60000 ms, each tick posting
        // message 13.
        refreshTimer.schedule(task, 60000, 60000);
    }

    public void startResumeTimer() {
        /*隐藏一段时间后标记恢复时需要刷新*/
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Only sets the flag; onVisible does the reload. A page hidden for at least a
                // minute therefore reloads once when shown again.
                resumeFlag = true;
            }
        };
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
        resumeTimer = new Timer();
        resumeTimer.schedule(task, 60000, 60000);
    }

    /**
     * new Handler() binds to the Looper of the thread that constructed the fragment. Message 11
     * fetches quotes for the marquee; message 13 drops the marquee and reloads page 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    // types selects the quote endpoint, and the reply arrives in onStockData.
                    presenter.loadStockData("http://api.finance-live.example/Api/TDataApi/" + types + "?versionCode=2.2.4&apptype=2");
                    break;
                case 13:
                    try {
                        if (marquee != null && marquee.handler != null)
                            marquee.handler.removeCallbacksAndMessages(null);
                        marquee = null;
                        StringBuffer url = new StringBuffer("https://api.finance-live.example/Api/TAdvert/gethomeAdvert");
                        url.append("?dictid=1" + "&p=" + "1" + "&classifyid=" + type + "&accesstoken=");//直播列表
                        url.append(AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        presenter.loadData(url.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.logDebug("sendEmptyMessage", "sendEmptyMessage");
                    break;
            }
        }
    };

    private void bindMarquee(ArrayList<StockBean> stocks) {
        // An existing marquee only gets new data. The first reply after a header rebuild finds
        // marquee null and builds it from header, so showHeader must already have set header.
        if (marquee != null) {
            marquee.setData(stocks, R.layout.item_stock);
        } else {
            Activity activity = getActivity();
            if (activity != null && Context.WINDOW_SERVICE != null) {
                marquee = (VerticalMarqueeLayout<StockBean>) header.findViewById(R.id.vmLayout);
                // setData, setItemBuilder and buildViews are chained, and scrolling starts only
                // after the views are built.
                marquee.setData(stocks, R.layout.item_stock).setItemBuilder(marquee.new ItemBuilder() {
                    @Override
                    public void fillView(View view, StockBean stock) {
                        if (stock != null) {
                            stockNameView = (TextView) view.findViewById(R.id.stockName);
                            stockPriceView = (TextView) view.findViewById(R.id.stockPrice);
                            stockRangeView = (TextView) view.findViewById(R.id.stockRange);
                            stockPercentView = (TextView) view.findViewById(R.id.stockPercent);
                            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                            @SuppressWarnings("deprecation")
                            int width = windowManager.getDefaultDisplay().getWidth() / 4;
                            setItemWidth(width, stockNameView);
                            setItemWidth(width, stockPriceView);
                            setItemWidth(width, stockRangeView);
                            setItemWidth(width, stockPercentView);
                            showStock(stock);
                        }
                    }
                }).buildViews();
                marquee.startScroll();
            }
        }
    }

    public void setItemWidth(int width, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    private void showStock(StockBean bean) {
        // A null rate leaves the row's texts and colors as they were.
        if (bean.getRate() != null) {
            // A leading minus marks a fall, shown in gray with ▼: rate "-1.2" becomes "▼-1.2%".
            // Anything else, zero included, is red with ▲: "0.5" becomes "▲0.5%".
            if (bean.getRate().startsWith("-")) {
                stockNameView.setTextColor(Color.GRAY);
                stockNameView.setText(bean.getName());
                stockPercentView.setTextColor(Color.GRAY);
                stockPercentView.setText("▼" + bean.getRate() + "%");
                stockPriceView.setTextColor(Color.GRAY);
                stockPriceView.setText(bean.getPrice());
                stockRangeView.setTextColor(Color.GRAY);
                stockRangeView.setText("▼" + bean.getPoint());
            } else {
                stockNameView.setTextColor(Color.rgb(255, 0, 0));
                stockNameView.setText(bean.getName());
                stockPercentView.setTextColor(Color.rgb(255, 0, 0));
                stockPercentView.setText("▲" + bean.getRate() + "%");
                stockPriceView.setTextColor(Color.rgb(255, 0, 0));
                stockPriceView.setText(bean.getPrice());
                stockRangeView.setTextColor(Color.rgb(255, 0, 0));
                stockRangeView.setText("▲" + bean.getPoint());
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing the activity stops the timers and the banner, the same as switching away from
        // this page.
        onHidden();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Set by the resume timer after the page has been hidden for a minute; onVisible reloads once
     * and clears it.
     */
    boolean resumeFlag = false;

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebug("sendEmptyMessage", "sendEmptyMessage");
        // onVisible runs on every resume, whatever setUserVisibleHint last reported.
        onVisible();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Cancelled first, so a page shown again within a minute is never flagged.
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
        if (resumeFlag) {
            // The reload goes through message 13, like a refresh tick, so the marquee is dropped
            // first.
            handler.sendEmptyMessage(13);
            resumeFlag = false;
        }
        startRefreshTimer();
        // Quotes are fetched only once a header exists, because bindMarquee looks the marquee up
        // in it.
        if (header != null)
            startBannerTimer();
        if (bannerPager != null)
            bannerPager.resume();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (refreshTimer != null) {
            // The resume countdown starts only if the refresh timer was running, and refreshTimer
            // is set to null right after. A second onHidden call, such as a pause after a
            // visibility change, therefore doesn't restart the countdown.
            startResumeTimer();
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if (bannerPager != null)
            bannerPager.pause();
    }

    @Override
    public void onMoreLoadFailed() {
        // Re-enables paging, and page was not advanced, so the next scroll to the end requests the
        // same page again.
        canLoadMore = true;
        loadStatus = "failMore";
        try {
            // The placeholder replaces the list only while emptyVisible is true; after a
            // successful onDataLoaded it is false and the loaded list stays on screen.
            if (emptyVisible && recyclerView != null) {
                zwgzAttention.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreDataLoaded(Bundle bundle) {
        try {
            // Appends the next page. start is read before appending, so with 21 items and 10 new
            // rooms end is 31, and positions 21 to 30 are announced as inserted without rebinding
            // rows already shown.
            ArrayList<ChoiceItem> nextData = bundle.getParcelableArrayList("ChoiceItem");
            if (nextData != null) {
                int start = adapter.getItemCount();
                for (int i = 0; i < nextData.size(); i++) items.add(nextData.get(i));
                if (adapter != null) {
                    adapter.setData(items);
                    int end = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(start, end - start);
                }
                // Paging is re-enabled and page advanced only when a page arrived; a null list
                // leaves canLoadMore false.
                canLoadMore = true;
                page++;
                loadStatus = "200";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoMoreData() {
        // Unlike the other failure callbacks, this one leaves canLoadMore false, so scrolling to
        // the end sends no further page requests.
        loadStatus = "failMore";
    }

    @Override
    public void onLoadMoreError() {
        canLoadMore = true;
        loadStatus = "failMore";
    }

    @Override
    public void onRefreshFailed() {
        // emptyVisible is forced true so the placeholder shows even when an earlier load had
        // filled the list.
        loadStatus = "fail";
        emptyVisible = true;
        try {
            if (emptyVisible && recyclerView != null) {
                zwgzAttention.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotFound() {
        loadStatus = "404";
        showLoadFailure();
    }

    @Override
    public void onRequestError() {
        loadStatus = "e";
        showLoadFailure();
    }

    /**
     * The same placeholder swap as onRefreshFailed, except that emptyVisible is left unchanged and
     * refreshLayout is null-checked.
     */
    private void showLoadFailure() {
        if (emptyVisible && recyclerView != null) {
            zwgzAttention.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDataLoaded(Bundle bundle) {
        // The old list is cleared only when the reply carries a new one; a reply without items
        // leaves the current list in place.
        if (items != null && bundle.getParcelableArrayList("ChoiceItem") != null) {
            items.clear();
            items = null;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            zwgzAttention.setVisibility(View.GONE);
            ArrayList<ChoiceItem> arrayList = bundle.getParcelableArrayList("ChoiceItem");
            if (arrayList != null) {
                ArrayList<ChoiceBanner> arrayList_Banner = bundle.getParcelableArrayList("ChoiceBanner");
                items = arrayList;
                // Each full reload gets a new adapter built on the reply's own list, which
                // onMoreDataLoaded later appends to.
                adapter = new ChoiceAdapter(items, getActivity());
                LogUtils.logDebug("arrayList_Banner", String.valueOf(arrayList_Banner));
                // Must come after the adapter is created, because showHeader ends with
                // adapter.setHeaderView.
                showHeader(recyclerView, arrayList_Banner);
                if (firstBind) {
                    SpaceItemDecoration decoration = new SpaceItemDecoration(5, 5, 5, 5);
                    recyclerView.addItemDecoration(decoration);
                }
                recyclerView.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
                firstBind = false;
                // Page 1 was just loaded, so load-more resumes from page 2.
                page = 2;
                //设置点击事件
                adapter.setOnItemClickListener(new ChoiceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Intent intent = null;
                            // Position 0 is the header, so the room at adapter position n is
                            // items[n - 1]. Any exception during the lookup or the launch is
                            // caught and printed.
                            if (position != 0 && items != null && items.size() > 0 && (position - 1) <= items.size()) {
                                ChoiceItem item = items.get(position - 1);
                                // Passes the room's fields to Live_MainActivity as string extras;
                                // the "types" extra is filled from getClientversion().
                                intent = new Intent(getContext(), Live_MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("roomid", item.getRoomid());
                                bundle.putString("status", item.getStatus() + "");
                                bundle.putString("headimage", item.getHeadimage());
                                bundle.putString("roomnumber", item.getRoomnumber());
                                bundle.putString("progname", item.getNickname());
                                bundle.putString("wsurl", item.getWsurl());
                                bundle.putString("classifyid", item.getClassifyid());
                                bundle.putString("domain", item.getDomain());
                                bundle.putString("fx_title", item.getFx_title());
                                bundle.putString("types", item.getClientversion());
                                bundle.putString("roomimage", item.getRoomimage());
                                bundle.putString("shareimage", item.getShareimage());
                                bundle.putString("url_roomid", item.getUrl_roomid());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Success disables the placeholder swap for later failures and stops
                // setUserVisibleHint from reloading.
                loadStatus = "200";
                emptyVisible = false;
            }
        }
    }

    @Override
    public void onStockData(ArrayList<StockBean> arrayList) {
        // A null reply leaves the marquee as it is.
        this.stocks = arrayList;
        if (stocks != null) bindMarquee(stocks);
    }

    @Override
    public void requestAccessToken() {
        // Requests a new access token through AccessTokenRequester, passing it the activity and
        // loadingDialog.
        AccessTokenRequester requester = new AccessTokenRequester();
        requester.request(getActivity(), "http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
    }
}
