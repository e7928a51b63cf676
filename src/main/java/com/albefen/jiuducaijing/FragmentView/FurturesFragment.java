/*
 * Shows a two-column grid of live-room entries under a header that holds rotating banners, a
 * search button and a vertical marquee of futures quotes, all loaded from paged HTTP endpoints.
 * OkHttpUtils callbacks parse the JSON with org.json and Gson and post Messages to the shared
 * handler. The handler's what code picks the step: build the list (2), replace it after a refresh
 * (3), show a failure (4), append a page (5), or request a new access token (25). Callbacks and
 * handler share choiceItems, pageNumber, canLoadMore, firstPage and the static listStatus. One
 * timer reloads page 1 every minute; a second, started once the header exists, fetches quotes
 * every 12 seconds.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.MyAdapter.ChoiceAdapter;
import com.albefen.jiuducaijing.MyAdapter.TestNormalAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle methods start the first load and the timers, and onDestroyView stops them. The adapter
 * and the header exist only after the first successful response reaches message 2.
 */
public class FurturesFragment extends Fragment {


    private View rootView;

    private RecyclerView recyclerView;
    //是否可以加载更多的标志位
    private boolean canLoadMore = true;
    //判断是否是第一页
    private boolean firstPage = true;
    //表示将要请求的页数
    private int pageNumber = 2;
    //网络请求的链接
    StringBuffer requestUrl;

    //弹幕12秒更新的计时器
    Timer refreshTimer;
    //banner的60秒更新一次
    Timer bannerTimer;
    PullRefreshLayout refreshLayout;
    /**
     * Set to "200" after a successful load, "404" or "e" by the initial load, and "failMore" after
     * a failed next-page load; it is null before any response. It is static, so every instance of
     * this fragment shares one value.
     */
    static String listStatus;
    /**
     * Stays true until message 2 first builds the list. While it is true, a failure (message 4)
     * replaces the list with the empty-state image. Because it is static, once any instance has
     * built a list, later instances skip that image.
     */
    static boolean initialLoad = true;
    private FrameLayout seekButton;
    //布局管理的实例
    private LinearLayoutManager gridLayoutManager;
    private ChoiceAdapter choiceAdapter;
    private RollPagerView bannerPager;
    View headerView;
    /**
     * The list the adapter shows. Message 2 replaces this reference with the parsed list, while
     * messages 3 and 5 change it in place, so the adapter and this field keep pointing at the same
     * data.
     */
    private ArrayList<ChoiceItem> choiceItems;
    /**
     * These point at the marquee row being filled. fillView reassigns them just before bindStock
     * writes into them.
     */
    TextView stockNameView, stockPriceView, stockRangeView, stockPercentView;
    private VerticalMarqueeLayout<StockBean> marqueeLayout;
    ArrayList<StockBean> stockList;
    int screenWidth;

    /**
     * ButterKnife.bind in onCreateView binds this image, which is shown instead of the list when
     * the first load fails.
     */
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;

    Gson gson = new Gson();

    /**
     * Starts true and is updated by setUserVisibleHint. A refresh that resets the list while this
     * is false sets pendingScrollToTop.
     */
    boolean visibleToUser = true;
    /**
     * Cleared when the fragment becomes visible with listStatus "200", right after the list is
     * scrolled to position 2.
     */
    boolean pendingScrollToTop = false;

    /**
     * This dialog is handed to AccessTokenRequester whenever message 25 is handled.
     */
    public LoadingDialog tokenRequester;

    /**
     * Inflates and binds the views, starts the page-1 load, wires scroll-based paging and
     * pull-to-refresh, and starts the one-minute timer. The adapter is created later, in message
     * 2, because it needs the parsed items.
     */
    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choice, container, false);
        ButterKnife.bind(this, rootView);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.refresh_choice);
        tokenRequester = new LoadingDialog(getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.dragGridView);
        // Two spans per row. The field is typed as LinearLayoutManager, which supplies
        // findLastVisibleItemPosition. It is attached to the RecyclerView only in message 2.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        choiceItems = new ArrayList<>();
        // The page-1 URL is the base URL plus the cached value sent as the accesstoken parameter.
        // The same query, apart from p, is rebuilt for each refresh and for each next page.
        requestUrl = new StringBuffer(StartMainActivity.baseUrl);
        requestUrl.append("Api/TAdvert/gethomeAdvert?dictid=1&p=1&classifyid=2&accesstoken=");
        requestUrl.append(AppApplication.cachedName);
        // loadInitialChoices posts message 2 on success whatever firstPage holds, so the first
        // response always builds the list from scratch.
        loadInitialChoices(requestUrl.toString());

        //得到屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;

        // Handles two things on every scroll: enabling pull-to-refresh only at the top, and
        // requesting the next page when the last item comes into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // topHeight stays 0 when there are no children, which keeps refresh enabled. If
                // the first child's top is at -40 px, the list is scrolled down and refresh is
                // disabled.
                View topView = recyclerView.getChildAt(0);
                int topHeight = 0;
                if (topView != null){
                    if (recyclerView.getChildCount() != 0 ) {
                        topHeight = recyclerView.getChildAt(0).getTop();
                    }
                }
                refreshLayout.setEnabled(topHeight >= 0);

                //这里得到最后一个可见的子控件的位置

                int lastVisibleL = gridLayoutManager.findLastVisibleItemPosition();
                // This count is every adapter item, so the condition below fires when the last
                // position becomes visible. For example, with 21 items it fires once position 20
                // is shown.
                int lastVisibleR = gridLayoutManager.getItemCount();

                LogUtils.logDebug("ChoiceFragment", lastVisibleL + "【】" + lastVisibleR);

                // canLoadMore is cleared before the request so later scroll events send no
                // duplicates. Message 5 sets it again, and so does every failure path in
                // loadChoicePage.
                if (canLoadMore && (lastVisibleL == lastVisibleR - 1)){
                    canLoadMore = false;
                    // pageNumber starts at 2 because page 1 is the initial load. Messages 2 and 3
                    // reset it to 2, and message 5 advances it.
                    StringBuffer newRequestUrl = new StringBuffer(StartMainActivity.baseUrl);
                    newRequestUrl.append("Api/TAdvert/gethomeAdvert?dictid=1&p=");
                    newRequestUrl.append(pageNumber);
                    newRequestUrl.append("&classifyid=2&accesstoken=");
                    newRequestUrl.append(AppApplication.cachedName);
                    LogUtils.logDebug("ChoiceFragment","运行了");
                    loadChoicePage(newRequestUrl.toString());
                }
            }
        });

        // Pull-to-refresh reloads page 1. loadChoiceList then posts 2 or 3 depending on firstPage.
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.logDebug("ChoiceFragment", "监听到1");
                StringBuffer stockUrl = new StringBuffer(StartMainActivity.baseUrl);
                stockUrl.append("Api/TAdvert/gethomeAdvert?dictid=1&p=1&classifyid=2&accesstoken=");
                stockUrl.append(AppApplication.cachedName);
                loadChoiceList(stockUrl.toString());
            }
        });

        // The first tick fires after a minute, so page 1 is not requested twice at start.
        startBannerTimer();

        return rootView;
    }


    /**
     * This can run before onCreateView, which is why the reload below checks recyclerView for
     * null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            LogUtils.logInfo("期货", listStatus);
            // Reloads page 1 on becoming visible unless the last list load succeeded or the last
            // failure was a next-page load. In the second case, paging retries the same page when
            // the user scrolls.
            if (!"200".equals(listStatus) && recyclerView != null && "failMore" != listStatus) {
                LogUtils.logInfo("期货", listStatus);
                refreshLayout.setRefreshing(true);
                StringBuffer choiceReq = new StringBuffer(StartMainActivity.baseUrl);
                choiceReq.append("Api/TAdvert/gethomeAdvert?dictid=1&p=1&classifyid=2&accesstoken=");
                choiceReq.append(AppApplication.cachedName);
                loadChoiceList(choiceReq.toString());
            }
            // Finishes a scroll that was deferred because the list was reset while the fragment
            // was hidden.
            if ("200".equals(listStatus) && pendingScrollToTop) {
                LogUtils.logDebug("ChoiceFragment", "可见执行了");

                recyclerView.scrollToPosition(2);
                pendingScrollToTop = false;
            }
        }
    }

    /**
     * Cancels both timers and removes queued handler messages, so no pending tick or posted result
     * is handled after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A no-argument Handler is bound to the Looper of the thread that creates the fragment. Every
     * view change in this class happens inside handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Full build: a new adapter over the parsed items, the layout manager, the header
                // with its banners, item spacing, and the click listener.
                case 2:
                    recyclerView.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    Bundle b = msg.getData();
                    ArrayList<ChoiceItem> choiceItemArrayList = b.getParcelableArrayList("ChoiceItem");
                    ArrayList<ChoiceBanner> choiceBannerArrayList = b.getParcelableArrayList("ChoiceBanner");
                    choiceItems = choiceItemArrayList;
                    // The adapter must exist before addBanner runs, because addBanner calls
                    // choiceAdapter.setHeaderView.
                    choiceAdapter = new ChoiceAdapter(choiceItems, getActivity());
                    recyclerView.setLayoutManager(gridLayoutManager);
                    addBanner(recyclerView, choiceBannerArrayList);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5, 5, 5));
                    recyclerView.setAdapter(choiceAdapter);
                    refreshLayout.setRefreshing(false);
                    // From now on, refreshes post message 3 and update the existing adapter
                    // instead of rebuilding it.
                    firstPage = false;
                    pageNumber = 2;

                    choiceAdapter.setItemClickListener(new ChoiceAdapter.ChoiceItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            //点击头部的时候postion值为0会导致出错
                            if (postion != 0 && choiceItems != null && choiceItems.size() > 0 && (postion - 1) <= choiceItems.size()) {
                                ChoiceItem choiceItem = choiceItems.get(postion - 1);
                                Intent intent = new Intent(getActivity(), Live_MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("roomid", choiceItem.getRoomid());
                                // status is turned into a string by concatenation, so every extra
                                // in the bundle is a String.
                                bundle.putString("status", "" + choiceItem.getStatus());
                                bundle.putString("headimage", choiceItem.getHeadimage());
                                bundle.putString("roomnumber", choiceItem.getRoomnumber());
                                bundle.putString("progname", choiceItem.getNickname());
                                bundle.putString("wsurl", choiceItem.getWsurl());
                                bundle.putString("classifyid", choiceItem.getClassifyid());
                                bundle.putString("domain", choiceItem.getDomain());
                                bundle.putString("fx_title", choiceItem.getFx_title());

                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        }
                    });
                    listStatus = "200";

                    LogUtils.logInfo("期货", "设置了列表");
                    // Later failures only show a toast and keep the list visible.
                    initialLoad = false;
                    break;
                // Replaces the list in place after a refresh. The old contents are copied first
                // because choiceItems is cleared and refilled below.
                case 3:
                    ArrayList<ChoiceItem> oldItems = new ArrayList<>();
                    oldItems.addAll(choiceItems);
                    LogUtils.logDebug("ChoiceItem",oldItems.size()+"");

                    choiceItems.clear();
                    Bundle refreshBundle = msg.getData();
                    ArrayList<ChoiceItem> items = refreshBundle.getParcelableArrayList("ChoiceItem");
                    refreshBundle.getParcelableArrayList("ChoiceBanner");
                    choiceItems.addAll(items);
                    refreshLayout.setRefreshing(false);

                    if (choiceAdapter != null) {
                        LogUtils.logDebug("ChoiceItem","执行了1");
                        LogUtils.logDebug("ChoiceItem",choiceItems.size()+"");
                        // Items are matched by toString position by position, so order counts.
                        // For example, old [A,B] and new [B,A] give attime 0, and the adapter is
                        // updated. Lists of different lengths always go to the update branch.
                        if(oldItems.size() == choiceItems.size()){
                            int attime = 0;
                            for(int i = 0; i<choiceItems.size();i++){
                                if(choiceItems.get(i).toString().equals(oldItems.get(i).toString())){
                                    attime = attime + 1;
                                }
                            }
                            // When every position matches, the adapter is left alone and the
                            // scroll position is kept. Otherwise the items are reset and the list
                            // goes back to the top.
                            if(attime == choiceItems.size()){
                                LogUtils.logDebug("ChoiceItem","执行了3");
                            }else{
                                LogUtils.logDebug("ChoiceItem","执行了2");
                                choiceAdapter.setItems(choiceItems);
                                choiceAdapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                if (!visibleToUser) {
                                    pendingScrollToTop = true;
                                }
                            }
                        }else{
                            LogUtils.logDebug("ChoiceItem","执行了");
                            choiceAdapter.setItems(choiceItems);
                            choiceAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            if (!visibleToUser) {
                                pendingScrollToTop = true;
                            }
                        }
                    }
                    listStatus = "200";
                    // The list now holds only page 1, so the next page to request is 2 again.
                    pageNumber = 2;
                    break;
                // Failure from any list request. The empty-state image appears only before the
                // first build; after that, only the toast is shown and the spinner is stopped.
                case 4:
                    if (initialLoad) {
                        zwgzAttention.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    ToastUtils.show(getActivity(), "刷新失败，请检查您的网络");
                    break;
                // Appends a next page. oldCount is read before items are added, so the insert
                // range covers exactly the new rows. For example, oldCount 21 and 10 new items
                // give newCount 31 and notifyItemRangeInserted(21, 10).
                case 5:
                    Bundle loadBundle = msg.getData();
                    ArrayList<ChoiceItem> loadMoreItems = loadBundle.getParcelableArrayList("ChoiceItem");
                    int oldCount = choiceAdapter.getItemCount();
                    for (int i = 0; i < loadMoreItems.size(); i++) {
                        choiceItems.add(loadMoreItems.get(i));
                    }
                    if (choiceAdapter != null) {
                        choiceAdapter.setItems(choiceItems);

                        int newCount = choiceAdapter.getItemCount();

                        choiceAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                    }
                    LogUtils.logInfo("期货", "设置了" + listStatus);
                    listStatus = "200";
                    // Paging is re-enabled and moves forward. An empty page still advances
                    // pageNumber by one.
                    canLoadMore = true;
                    pageNumber += 1;
                    break;
                // A tick of the one-minute timer reloads page 1 the same way pull-to-refresh does.
                case 13:

                    StringBuffer bannerRequest = new StringBuffer(StartMainActivity.baseUrl);
                    bannerRequest.append("Api/TAdvert/gethomeAdvert?dictid=1&p=1&classifyid=2&accesstoken=");
                    bannerRequest.append(AppApplication.cachedName);
                    loadChoiceList(bannerRequest.toString());

                    break;
                case 11:
                    // This local variable hides the field of the same name; it holds the futures
                    // quotes endpoint.
                    StringBuffer requestUrl = new StringBuffer(StartMainActivity.baseUrl).append("Api/TDataApi/futures");
                    loadStocks(requestUrl.toString());

                    break;
                case 12:
                    // The quote list arrives in msg.obj rather than in a Bundle, as posted by
                    // loadStocks.
                    stockList = (ArrayList<StockBean>) msg.obj;
                    showMarquee(stockList);
                    break;
                case 25:
                    // Posted by every loader when the server answers with code 404.
                    new AccessTokenRequester().request(getActivity(), StartMainActivity.baseUrl + "Api/TAccount/accesstoken", tokenRequester);
                    break;
            }
        }
    };

    /*
    *获取初次加载列表的方法
    * */
    public void loadInitialChoices(String url) {
        // The GET runs asynchronously, and results reach the views only through handler messages.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("FutureFragment", "请求失败");
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The expected body has a code, plus a result object that holds zhibo (room
                    // items) and list (banners). getString returns the nested JSON as text, which
                    // is parsed again below.
                    JSONObject requestObject = new JSONObject(response);
                    String status = requestObject.getString("code");
                    if ("200".equals(status)) {
                        Type choiceType = new TypeToken<ArrayList<ChoiceItem>>() {
                        }.getType();

                        String result = requestObject.getString("result");
                        JSONObject resultObject = new JSONObject(result);
                        String calls = resultObject.getString("zhibo");

                        ArrayList<ChoiceItem> choiceItemArrayList = gson.fromJson(calls, choiceType);

                        String list = resultObject.getString("list");

                        Type bannerType = new TypeToken<ArrayList<ChoiceBanner>>() {
                        }.getType();

                        ArrayList<ChoiceBanner> choiceBannerArrayList = gson.fromJson(list, bannerType);

                        Message m = new Message();

                        m.what = 2;
                        Bundle b = new Bundle();
                        b.putParcelableArrayList("ChoiceItem", choiceItemArrayList);
                        b.putParcelableArrayList("ChoiceBanner", choiceBannerArrayList);
                        m.setData(b);

                        handler.sendMessage(m);
                        // Set when the message is posted, before the handler builds the list.
                        listStatus = "200";
                    } else if ("404".equals(requestObject.getString("code"))) {
                        handler.sendEmptyMessage(25);
                        listStatus = "404";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts no message, so the list stays as it was.
                    listStatus = "e";
                }
            }
        });


    }


    /*
    * 这里是用来下拉刷新的
    * */
    public void loadChoiceList(String ordinaryUrl) {
        // Unlike loadInitialChoices, this leaves listStatus for the handler to set when it
        // processes 2 or 3.
        OkHttpUtils.get().url(ordinaryUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("FutureFragment", "请求失败");
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (seekButton != null) {
                        handler.sendEmptyMessage(1);
                    }
                    JSONObject requestObject = new JSONObject(response);
                    String status = requestObject.getString("code");
                    if ("200".equals(status)) {
                        String result = requestObject.getString("result");
                        JSONObject resultObject = new JSONObject(result);
                        String calls = resultObject.getString("zhibo");

                        Type choiceType = new TypeToken<ArrayList<ChoiceItem>>() {
                        }.getType();

                        ArrayList<ChoiceItem> choiceItemArrayList = gson.fromJson(calls, choiceType);

                        String list = resultObject.getString("list");

                        Type bannerType = new TypeToken<ArrayList<ChoiceBanner>>() {
                        }.getType();

                        ArrayList<ChoiceBanner> choiceBannerArrayList = gson.fromJson(list, bannerType);

                        Message m = new Message();

                        // Before any list exists the response is a full build (2); after that it
                        // is an in-place replace (3).
                        if (firstPage) {
                            m.what = 2;
                        } else {
                            //调用刷新列表的方法
                            m.what = 3;
                        }
                        Bundle b = new Bundle();
                        b.putParcelableArrayList("ChoiceItem", choiceItemArrayList);
                        b.putParcelableArrayList("ChoiceBanner", choiceBannerArrayList);
                        m.setData(b);
                        handler.sendMessage(m);
                    } else if ("404".equals(requestObject.getString("code"))) {
                        handler.sendEmptyMessage(25);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and no message is posted.
                    e.printStackTrace();
                }

            }
        });
    }

    /*
    * 这里是用来加载更多网络请求的
    *
    * */
    public void loadChoicePage(String url) {
        // Each failure path restores canLoadMore and sets "failMore". The next bottom scroll then
        // retries the same pageNumber, and setUserVisibleHint does not reload page 1.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("StockFragment", "请求失败");
                canLoadMore = true;
                listStatus = "failMore";
                // A network error also shows the failure toast through message 4.
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("code");
                    if ("200".equals(status)) {
                        Type choiceType = new TypeToken<ArrayList<ChoiceItem>>() {
                        }.getType();

                        String result = object.getString("result");
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("zhibo");
                        // Only zhibo is read for next pages; banners come only from page 1.
                        ArrayList<ChoiceItem> choiceItemArrayList = gson.fromJson(data, choiceType);


                        Message msg = new Message();
                        msg.what = 5;
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("ChoiceItem", choiceItemArrayList);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else if ("404".equals(object.getString("code"))) {
                        handler.sendEmptyMessage(25);
                        canLoadMore = true;
                        listStatus = "failMore";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    canLoadMore = true;
                    listStatus = "failMore";
                }

            }
        });
    }

    /*
    *添加banner的方法
    * */
    private void addBanner(RecyclerView recyclerView, ArrayList<ChoiceBanner> banners) {
        // When the fragment is detached nothing happens, so no header is set and the quote timer
        // does not start.
        if (getActivity() != null) {
            // The parent is passed for layout params only; the adapter places the header through
            // setHeaderView.
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.choice_header, recyclerView, false);
            bannerPager = (RollPagerView) headerView.findViewById(R.id.ViewPagerMain_fragment);
            seekButton = (FrameLayout) headerView.findViewById(R.id.seek);
            seekButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SeekActivity.class);
                    startActivity(intent);
                }
            });
            // No banners, whether null or empty, hides the pager. A single banner plays without a
            // dot indicator. Two or more get white and gray dots. Both playing cases use a 3000 ms
            // delay and a 500 ms animation.
            if (banners != null) {
                if (banners.size() == 0) {
                    bannerPager.setVisibility(View.GONE);
                } else if (banners.size() == 1) {
                    /*
                    * 设置播放间隔
                    * */
                    bannerPager.setPlayDelay(3000);
                    /*
                    * 设置动画时间
                    * */
                    bannerPager.setAnimationDurtion(500);

                    bannerPager.setAdapter(new TestNormalAdapter(getActivity(), banners));
                    bannerPager.setHintView(null);
                } else {
                    /*
                    * 设置播放间隔
                    * */
                    bannerPager.setPlayDelay(3000);
                    /*
                    * 设置动画时间
                    * */
                    bannerPager.setAnimationDurtion(500);

                    bannerPager.setAdapter(new TestNormalAdapter(getActivity(), banners));

                    bannerPager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.GRAY));
                }

            } else {
                bannerPager.setVisibility(View.GONE);
            }
            choiceAdapter.setHeaderView(headerView);
            // Runs each time a header is built; startMessageTimer cancels any earlier timer, so
            // only one quote timer runs.
            startMessageTimer();
        }
    }

    //弹幕的更新
    public void startMessageTimer() {
        // Timer runs on its own thread, so the task only posts message 11 and leaves view work to
        // the handler.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(11);
            }
        };
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        // The first tick fires at once, then every 12000 ms, so quotes load as soon as the header
        // exists.
        refreshTimer.schedule(task, 0, 12000);
    }

    /**
     * Replaces any running reload timer with a new one. Cancelling first keeps repeated calls from
     * stacking timers.
     */
    public void startBannerTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(13);

            }
        };
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        bannerTimer = new Timer();
        // Runs every 60000 ms. Message 13 reloads page 1 through loadChoiceList.
        bannerTimer.schedule(task, 60000, 60000);
    }


    //网络请求弹幕数据
    public void loadStocks(String urlString) {
        OkHttpUtils.get().url(urlString).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged, and the marquee keeps its last data until the next tick.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type stockType = new TypeToken<List<StockBean>>() {
                    }.getType();

                    JSONObject object = new JSONObject(response);


                    String status = object.getString("code");
                    if ("200".equals(status)) {
                        // result holds the quote array, which Gson turns into StockBean objects.
                        String data = object.getString("result");
                        LogUtils.logInfo("main2string", data);
                        ArrayList<StockBean> stockArrayList = gson.fromJson(data, stockType);

                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = stockArrayList;
                        handler.sendMessage(msg);

                    } else if ("404".equals(object.getString("code"))) {
                        handler.sendEmptyMessage(25);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The first call finds the marquee in headerView, installs the row builder and starts
     * scrolling. Later calls only swap in new data. If the activity is gone on the first call,
     * nothing happens and the next tick tries again.
     */
    private void showMarquee(ArrayList<StockBean> stocks) {
        if (marqueeLayout != null) {
            marqueeLayout.setData(stocks, R.layout.item_stock);
        } else {
            if (getActivity() != null) {
                marqueeLayout = (VerticalMarqueeLayout) headerView.findViewById(R.id.vmLayout);

                marqueeLayout
                        .setData(stocks, R.layout.item_stock)
                        .setItemBuilder(marqueeLayout.new ItemBuilder() {
                            @Override
                            public void fillView(View view, StockBean stockBean) {
                                stockNameView = (TextView) view.findViewById(R.id.stockName);
                                stockPriceView = (TextView) view.findViewById(R.id.stockPrice);
                                stockRangeView = (TextView) view.findViewById(R.id.stockRange);
                                stockPercentView = (TextView) view.findViewById(R.id.stockPercent);

                                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

                                int width = wm.getDefaultDisplay().getWidth();
                                // Each of the four columns gets a quarter of the screen width. For
                                // example, 1080 px gives 270 px per column.
                                int itemWidth = width / 4;
                                //这里动态改变元素的宽度
                                setViewWidth(itemWidth, stockNameView);
                                setViewWidth(itemWidth, stockPriceView);
                                setViewWidth(itemWidth, stockRangeView);
                                setViewWidth(itemWidth, stockPercentView);

                                // Must run after the four fields above are assigned, because
                                // bindStock writes through them.
                                bindStock(stockBean);
                            }
                        })
                        .buildViews();

                marqueeLayout.startScroll();
            }
        }


    }

    /**
     * Changes only the width in the view's existing layout params, so the view needs LayoutParams
     * from its inflated parent.
     */
    public void setViewWidth(int width, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = width;

        view.setLayoutParams(layoutParams);
    }

    /**
     * Colors a row by the sign of rate. A leading "-" makes the row gray with ▼; anything else
     * makes it red with ▲. The arrow is prepended to the raw text, so rate "-1.2" shows as
     * "▼-1.2". A null rate leaves the row untouched.
     */
    private void bindStock(StockBean bean) {
        if (bean.getRate() != null) {

            if (bean.getRate().startsWith("-")) {
                stockNameView.setTextColor(Color.GRAY);
                stockNameView.setText(bean.getName());

                stockPercentView.setTextColor(Color.GRAY);
                stockPercentView.setText("▼" + bean.getPoint() + "%");

                stockPriceView.setTextColor(Color.GRAY);
                stockPriceView.setText(bean.getPrice());

                stockRangeView.setTextColor(Color.GRAY);
                stockRangeView.setText("▼" + bean.getRate());

            } else {
                stockNameView.setTextColor(Color.rgb(255, 0, 0));
                stockNameView.setText(bean.getName());

                stockPercentView.setTextColor(Color.rgb(255, 0, 0));
                stockPercentView.setText("▲" + bean.getPoint() + "%");

                stockPriceView.setTextColor(Color.rgb(255, 0, 0));
                stockPriceView.setText(bean.getPrice());

                stockRangeView.setTextColor(Color.rgb(255, 0, 0));
                stockRangeView.setText("▲" + bean.getRate());
            }
        }
    }



}
