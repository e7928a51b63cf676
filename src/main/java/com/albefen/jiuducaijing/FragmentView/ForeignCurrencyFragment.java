/*
 * Shows a two-column grid of live-room entries with a banner and a scrolling quote ticker in a
 * header row, all loaded over HTTP. Each network callback parses the JSON reply, checks its
 * "code", and posts a Message to the handler, which updates the views on its own looper thread: 2
 * builds the list, 3 replaces it, 4 ends a refresh, 5 appends a page, 12 feeds the ticker, and 25
 * requests a new access token after any "404". The static requestState, written on success and on
 * failure, tells setUserVisibleHint whether to reload. onCreateView starts the first load and a
 * 60-second refresh timer, the first list build starts a 12-second quote timer, and onDestroyView
 * cancels both.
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
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeignCurrencyFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView; shown in place of the list when the very first load
     * fails (message 4) and hidden once message 2 arrives.
     */
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;

    /**
     * Reassigned for every marquee row in fillView and read straight after by updateStockView, so
     * they only ever point at the row being filled.
     */
    TextView tvStockName;
    TextView tvStockPrice;
    TextView tvStockRange;
    TextView tvStockPercent;
    /**
     * view
     */
    private View rootView;
    private RecyclerView recyclerView;
    PullRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until message 2 creates it; messages 3 and 5 and setupHeader all work through it.
     */
    private ChoiceAdapter adapter;
    private FrameLayout seekLayout;
    /**
     * Handed to AccessTokenRequester as its callback whenever a request answers "404" (message
     * 25).
     */
    public LoadingDialog tokenCallback;


    /**
     * 变量数
     */
    private boolean loadingMore = true;
    /**
     * Decides in loadData whether a result is posted as message 2 (build) or 3 (replace); message
     * 2 sets it to false.
     */
    private boolean isFirstPage = true;//true 表示首次加载
    /**
     * Next page number for load-more. Page 1 comes from the first load, refresh or polling, and
     * messages 2 and 3 reset this to 2; message 5 increments it, so after page 2 is appended the
     * next scroll asks for p=3.
     */
    private int pageNo = 2;//加载更多的当前页数
    /**
     * Backing list of the grid; message 3 clears and refills it in place and message 5 appends to
     * it.
     */
    private ArrayList<ChoiceItem> choiceItems;
    public int page;
    Gson gson = new Gson();
    /**
     * Page 1 URL built once in onCreateView, with the access token current at that moment.
     */
    StringBuffer urlBuffer;
    /**
     * adTimer drives quote polling (message 11) and refreshTimer drives list polling (message 13);
     * onDestroyView cancels both.
     */
    Timer adTimer;
    Timer refreshTimer;
    /**
     * Static, so shared by every instance: "200" after a successful build, replace or append,
     * "failMore" after a failed page load, and "404" or "e" after a failed initial load.
     */
    static String requestState;
    /**
     * Static; true until message 2 first runs, and message 4 only swaps in the empty view while it
     * is still true.
     */
    static boolean firstLoad = true;
    ArrayList<StockBean> stockList;

    /**
     * Mirrors the last value given to setUserVisibleHint.
     */
    boolean visible = true;//是否可见
    /**
     * Set when message 3 replaces the list while the fragment is hidden; setUserVisibleHint
     * consumes it the next time the fragment becomes visible.
     */
    boolean pendingScroll = false;//等待滚动=true

    /**
     * Banner条
     */
    private RollPagerView rollPager;
    /**
     * Created lazily from the header on the first quote result; later results only swap its data.
     */
    private VerticalMarqueeLayout<StockBean> marqueeLayout;

    /**
     * 轮询使用的handler
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that built the fragment, so network callbacks and timer
        // threads never touch views themselves; they post a message code and its payload instead.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 25://accesstoken请求
                    // Message 25 is posted by every request whose reply has code "404"; the failed
                    // request itself is not retried here.
                    AccessTokenRequester tokenFetcher = new AccessTokenRequester();
                    tokenFetcher.request(getActivity(), StartMainActivity.baseUrl + "Api/TAccount/accesstoken", tokenCallback);
                    break;
                case 11://表示行情轮询
                    // Each tick of adTimer fetches quotes, and the reply comes back as message 12.
                    loadStockList(StartMainActivity.baseUrl+"Api/TDataApi/foreginchange");
                    break;
                case 12://表示行情轮询结束
                    // msg.obj holds the list parsed in loadStockList; it is kept in stockList and
                    // pushed into the ticker.
                    stockList = (ArrayList<StockBean>) msg.obj;
                    updateMarquee(stockList);
                    break;
                case 13://刷新数据轮询
                    // Rebuilds the p=1 URL on every run, like pull-to-refresh, so the current
                    // access token is sent.
                    loadData(new StringBuffer(StartMainActivity.baseUrl).append("Api/TAdvert/gethomeAdvert?dictid=1&p=1&classifyid=7&accesstoken=")
                            .append(AppApplication.cachedName).toString());
                    break;
                case 2:
                    // Message 2 builds the list from scratch: it shows the grid, hides the empty
                    // view and creates a new adapter over the received items.
                    recyclerView.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    Bundle bundle = msg.getData();
                    ArrayList<ChoiceItem> item = bundle.getParcelableArrayList("ChoiceItem");
                    ArrayList<ChoiceBanner> banner = bundle.getParcelableArrayList("ChoiceBanner");
                    choiceItems = item;
                    adapter = new ChoiceAdapter(choiceItems, getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter must exist before this call, because setupHeader attaches the
                    // header to it and also starts quote polling.
                    setupHeader(recyclerView, banner);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5, 5, 5));
                    recyclerView.setAdapter(adapter);

                    refreshLayout.setRefreshing(false);
                    // From now on loadData results arrive as message 3, and the next load-more
                    // page is 2.
                    isFirstPage = false;
                    pageNo = 2;
                    //设置完布局
                    adapter.setItemClickListener(new ChoiceAdapter.ChoiceItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position 0 is the header, so item positions are shifted by one; a
                            // tap on position 3 opens choiceItems.get(2).
                            if (position != 0) {
                                if (choiceItems != null && choiceItems.size() > 0) {
                                    if (position - 1 <= choiceItems.size()) {
                                        ChoiceItem model = choiceItems.get(position - 1);
                                        //转跳至直播间
                                        Intent intent = new Intent(getActivity(), Live_MainActivity.class);
                                        // Room details go to the live activity as string extras;
                                        // the status is turned into text by concatenation.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("roomid", model.getRoomid());//添加要传递的参数
                                        bundle.putString("status", model.getStatus() + "");
                                        bundle.putString("headimage", model.getHeadimage());//添加要传递的参数
                                        bundle.putString("roomnumber", model.getRoomnumber());
                                        bundle.putString("progname", model.getNickname());//添加要传递的参数
                                        bundle.putString("wsurl", model.getWsurl());
                                        bundle.putString("classifyid", model.getClassifyid());
                                        bundle.putString("domain", model.getDomain());//添加要传递的参数
                                        bundle.putString("fx_title", model.getFx_title());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    // Marks a successful build, so a later failed refresh no longer hides the grid
                    // and setUserVisibleHint no longer reloads.
                    firstLoad = false;
                    ForeignCurrencyFragment.requestState = "200";
                    break;
                case 3://动态数据替换
                    // Keeps a copy of the current items so the old and new lists can still be
                    // compared after choiceItems is cleared.
                    ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
                    items.addAll(choiceItems);
                    LogUtils.logDebug("ChoiceItem", items.size() + "");
                    choiceItems.clear();
                    Bundle moreData = msg.getData();
                    ArrayList<ChoiceItem> rollItems = moreData.getParcelableArrayList("ChoiceItem");
                    moreData.getParcelableArrayList("ChoiceBanner");
                    choiceItems.addAll(rollItems);
                    refreshLayout.setRefreshing(false);
                    // Before the first build there is no adapter, so the refilled list is stored
                    // but nothing is redrawn.
                    if (adapter != null) {
                        LogUtils.logDebug("ChoiceItem", "执行了1");
                        LogUtils.logDebug("ChoiceItem", choiceItems.size() + "");
                        // Same size: count items that match by toString position by position, so
                        // order counts. With three items that all match in place, x ends at 3,
                        // equal to the size, and nothing is redrawn. This relies on
                        // ChoiceItem.toString reflecting the fields that matter.
                        if (items.size() == choiceItems.size()) {//数量等于数量
                            int x = 0;
                            for (int i = 0; i < choiceItems.size(); i++) {
                                if (choiceItems.get(i).toString().equals(items.get(i).toString())) {
                                    x++;
                                }
                            }
                            if (x == choiceItems.size()) {//全以前的都一样,且数量相同,则相等,什么都不变
                                LogUtils.logDebug("ChoiceItem", "执行了3");
                            } else {//内容不一样,刷新
                                LogUtils.logDebug("ChoiceItem", "执行了2");
                                adapter.setItems(choiceItems);
                                adapter.notifyDataSetChanged();
                                // A changed list jumps back to the top; if the fragment is hidden
                                // the jump is remembered and repeated when it becomes visible.
                                recyclerView.scrollToPosition(0);
                                if (!visible){
                                    pendingScroll = true;
                                }
                            }
                        } else if (items.size() != choiceItems.size()) {//数量不相等
                            LogUtils.logDebug("ChoiceItem", "执行了");
                            adapter.setItems(choiceItems);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            if (!visible){
                                pendingScroll = true;
                            }
                        }
                    }
                    // Page 1 was just reloaded, so load-more starts again at page 2.
                    ForeignCurrencyFragment.requestState = "200";
                    pageNo = 2;
                    break;
                case 4:
                    //停止刷新
                    if (firstLoad) {
                        zwgzAttention.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    break;
                case 5:
                    //追加下一页数据
                    Bundle bundle5 = msg.getData();
                    ArrayList<ChoiceItem> dataList = bundle5.getParcelableArrayList("ChoiceItem");
                    // The item count taken before the append is where the new rows start. With 11
                    // rows before and 17 after, six rows are inserted at 11 without redrawing the
                    // rows already shown.
                    int index = adapter.getItemCount();
                    for (int i = 0; i < dataList.size(); i++) {
                        choiceItems.add(dataList.get(i));
                    }
                    if (adapter != null) {
                        adapter.setItems(choiceItems);
                        int count = adapter.getItemCount();
                        adapter.notifyItemRangeInserted(index, count - index);
                    }
                    ForeignCurrencyFragment.requestState = "200";
                    // Re-opens load-more for the next scroll to the bottom and moves on to the
                    // following page.
                    loadingMore = true;
                    pageNo++;
                    break;
                default:
                    break;
            }
        }
    };
    View headerView;
    int screenWidth;

    /**
     * Inflates the layout, builds the grid and its listeners, starts the first page load and
     * schedules list polling; results are applied only when their messages reach the handler.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choice, container, false);
        ButterKnife.bind(this, rootView);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.refresh_choice);
        // The dialog object is created now so that it can serve as the callback for a later token
        // request.
        tokenCallback = new LoadingDialog(getActivity());
        //初始化布局
        recyclerView = (RecyclerView) rootView.findViewById(R.id.dragGridView);
        // A two-column grid; GridLayoutManager extends LinearLayoutManager, so the field's type
        // still offers findLastVisibleItemPosition.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        choiceItems = new ArrayList<ChoiceItem>();

        // Page 1 URL with the access token as it is at this moment, used for the initial load.
        urlBuffer = new StringBuffer(StartMainActivity.baseUrl);
        urlBuffer.append("Api/TAdvert/gethomeAdvert?dictid=1&p=1&classifyid=7&accesstoken=");
        urlBuffer.append(AppApplication.cachedName);
        // loadInitial always posts message 2 on success, whatever isFirstPage says.
        loadInitial(urlBuffer.toString());
        /**
         * 获得屏幕宽度
         */
        DisplayMetrics dm = new DisplayMetrics();
        // The screen width is read from the hosting activity's default display.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh stays enabled only while the first child's top edge is at or
                // below the list top; an empty list counts as 0 and keeps it enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                // The two local names are swapped in meaning: the first holds the last visible
                // position and the second the total item count.
                int firstItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastItemPosition = layoutManager.getItemCount();
                LogUtils.logDebug("ChoiceFragment", firstItemPosition + "【】" + lastItemPosition);
                //加载更多
                if (loadingMore && firstItemPosition == lastItemPosition - 1) {
                    loadingMore = false;
                    StringBuffer buffer = new StringBuffer(StartMainActivity.baseUrl).append("Api/TAdvert/gethomeAdvert?dictid=1")
                            .append("&p=").append(pageNo).append("&classifyid=7").append("&accesstoken=").append(AppApplication.cachedName);
                    LogUtils.logDebug("ChoiceFragment", "运行了");
                    loadMore(buffer.toString());
                }
            }
        });

        // Pull-to-refresh always asks for page 1 with the current token; once the first build is
        // done, its result arrives as message 3 and replaces the list.
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.logDebug("ChoiceFragment", "监听到1");
                StringBuffer buffer = new StringBuffer(StartMainActivity.baseUrl).append("Api/TAdvert/gethomeAdvert?dictid=1")
                        .append("&p=").append("1").append("&classifyid=7").append("&accesstoken=").append(AppApplication.cachedName);
                loadData(buffer.toString());
            }
        });
//初始话轮询的刷新
        startRefreshPolling();
        return rootView;
    }


    /**
     * 加载更多用到的方法
     */
    public void loadMore(String url) {
        //获得当前页+1的数据
        OkHttpUtils.get()
                .url(url).build()
                .execute(new StringCallback() {
                    // A failed page leaves pageNo unchanged and re-opens loadingMore, so the next
                    // scroll to the bottom asks for the same page again; "failMore" keeps
                    // setUserVisibleHint from reloading.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug("StockFragment", "请求失败");
                        loadingMore = true;
                        ForeignCurrencyFragment.requestState = "failMore";
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The reply's "result" is read as a string and parsed again; its
                            // "zhibo" array holds the new items, which Gson maps onto ChoiceItem.
                            JSONObject object = new JSONObject(response);
                            if ("200".equals(object.getString("code"))) {
                                Type type = new TypeToken<ArrayList<ChoiceItem>>() {
                                }.getType();
                                String result = object.getString("result");
                                JSONObject json = new JSONObject(result);
                                String choice = json.getString("zhibo");
                                ArrayList<ChoiceItem> choiceItem = gson.fromJson(choice, type);
                                Message message = new Message();
                                message.what = 5;
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("ChoiceItem", choiceItem);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            } else if ("404".equals(object.getString("code"))) {
                                handler.sendEmptyMessage(25);
                                ForeignCurrencyFragment.requestState = "failMore";
                                loadingMore = true;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ForeignCurrencyFragment.requestState = "failMore";
                            loadingMore = true;
                        }
                    }
                });


    }

    /**
     * Called by the hosting pager as the page changes. On becoming visible it reloads page 1 when
     * no successful list update has been recorded (unless the last failure was a page load, or the
     * view is not built yet), and it applies a scroll that was deferred while the page was hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            if (!"200".equals(ForeignCurrencyFragment.requestState)) {
                //先判断请求状态
                if (recyclerView != null && "failMore" != ForeignCurrencyFragment.requestState) {
                    //数据没有加载出来,手动加载数据
                    refreshLayout.setRefreshing(true);
                    StringBuffer buffer = new StringBuffer(StartMainActivity.baseUrl).append("Api/TAdvert/gethomeAdvert?dictid=1")
                            .append("&p=").append("1").append("&classifyid=7").append("&accesstoken=").append(AppApplication.cachedName);
                    loadData(buffer.toString());
                }
            }

            if ("200".equals(ForeignCurrencyFragment.requestState)) {
                if (pendingScroll) {
                    LogUtils.logDebug("ChoiceFragment", "可见执行了");
                    // The deferred scroll goes to position 2 rather than to the top.
                    recyclerView.scrollToPosition(2);
                    pendingScroll = false;
                }
            }
        }
    }

    /**
     * Fetches page 1 again for pull-to-refresh, polling and reloads on becoming visible;
     * isFirstPage decides whether the result builds the list (2) or replaces it (3).
     */
    public void loadData(String url) {
        //请求最新数据
        OkHttpUtils.get()
                .url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug("FutureFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (seekLayout != null) {
                                handler.sendEmptyMessage(1);
                            }
                            JSONObject object = new JSONObject(response);
                            // Both the live-room list ("zhibo") and the banner list ("list") come
                            // from the same "result" object, which is read as a string and parsed
                            // again.
                            if ("200".equals(object.getString("code"))) {
                                String result = object.getString("result");
                                JSONObject json = new JSONObject(result);
                                //直播列表的信息
                                String choice = json.getString("zhibo");
                                Type type = new TypeToken<ArrayList<ChoiceItem>>() {
                                }.getType();
                                ArrayList<ChoiceItem> choiceItem = gson.fromJson(choice, type);
                                //轮播的信息
                                String rollbanner = json.getString("list");
                                Type type2 = new TypeToken<ArrayList<ChoiceBanner>>() {
                                }.getType();
                                ArrayList<ChoiceBanner> rollbannerItem = gson.fromJson(rollbanner, type2);
                                Message message = new Message();
                                //是否是第一次请求回来
                                if (isFirstPage) {
                                    message.what = 2;
                                } else {
                                    message.what = 3;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("ChoiceItem", choiceItem);
                                bundle.putParcelableArrayList("ChoiceBanner", rollbannerItem);
                                message.setData(bundle);
                                handler.sendMessage(message);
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
     * Loads page 1 once from onCreateView and always answers with message 2, so the grid is built
     * on the first success.
     */
    public void loadInitial(String url) {
        //请求首页数据
        OkHttpUtils.get()
                .url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug("FutureFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    // On failure requestState is set to "404" or "e", which is not "200", so
                    // becoming visible starts another load.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if ("200".equals(object.getString("code"))) {
                                Type type = new TypeToken<ArrayList<ChoiceItem>>() {
                                }.getType();
                                String result = object.getString("result");
                                JSONObject json = new JSONObject(result);
                                //直播列表的信息
                                String choice = json.getString("zhibo");
                                ArrayList<ChoiceItem> choiceItem = gson.fromJson(choice, type);
                                //轮播的信息
                                String rollbanner = json.getString("list");
                                Type type2 = new TypeToken<ArrayList<ChoiceBanner>>() {
                                }.getType();
                                ArrayList<ChoiceBanner> rollbannerItem = gson.fromJson(rollbanner, type2);
                                Message message = new Message();
                                message.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("ChoiceItem", choiceItem);
                                bundle.putParcelableArrayList("ChoiceBanner", rollbannerItem);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            } else if ("404".equals(object.getString("code"))) {
                                handler.sendEmptyMessage(25);
                                ForeignCurrencyFragment.requestState = "404";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ForeignCurrencyFragment.requestState = "e";
                        }
                    }
                });

    }


    /**
     * 设置头部布局
     */
    private void setupHeader(RecyclerView view, final ArrayList<ChoiceBanner> banner) {
        // Does nothing once the fragment is detached from its activity. It builds the header with
        // the search entry, the banner pager and the ticker, attaches the header to the adapter
        // and starts quote polling.
        if (getActivity() != null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.choice_header, view, false);
            rollPager = (RollPagerView) headerView.findViewById(R.id.ViewPagerMain_fragment);
            seekLayout = (FrameLayout) headerView.findViewById(R.id.seek);
            seekLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SeekActivity.class);
                    startActivity(intent);
                }
            });
            // A null or empty banner list hides the pager; a single banner plays without dots; two
            // or more get white and gray dots. Each banner stays 3000 ms and changes over 500 ms.
            if (banner != null) {
                if (banner.size() == 0) {
                    rollPager.setVisibility(View.GONE);
                } else if (banner.size() == 1) {
                    rollPager.setPlayDelay(3000);
                    rollPager.setAnimationDurtion(500);
                    rollPager.setAdapter(new TestNormalAdapter(getActivity(), banner));
                    rollPager.setHintView(null);
                } else {
                    rollPager.setPlayDelay(3000);
                    rollPager.setAnimationDurtion(500);
                    rollPager.setAdapter(new TestNormalAdapter(getActivity(), banner));
                    rollPager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.GRAY));
                }
            } else {
                rollPager.setVisibility(View.GONE);
            }
            // The adapter must already exist; message 2 creates it before calling this method.
            adapter.setHeaderView(headerView);
            startStockPolling();
        }
    }

    /**
     * 行情轮询方法
     */
    public void startStockPolling() {
        //轮询
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own thread, so it only posts message 11 and the handler does the
            // work.
            @Override
            public void run() { // 每次需要执行的代码放到这里面。
                handler.sendEmptyMessage(11);
            }
        };
        adTimer = new Timer();
        // 每12秒一次
        adTimer.schedule(task, 0, 12000);
    }

    /**
     * 列表刷新轮询方法
     */
    public void startRefreshPolling() {
        //轮询
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own thread and only posts message 13, which reloads page 1 on
            // the handler's thread.
            @Override
            public void run() { // 每次需要执行的代码放到这里面。
                handler.sendEmptyMessage(13);
            }
        };
        refreshTimer = new Timer();
        // 1分钟的速度
        refreshTimer.schedule(task, 60000, 60000);
    }

    /**
     * Cancelling the timers stops new polling messages; messages already queued in the handler are
     * still delivered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }


    /**
     * Fetches quotes; on code "200" the "result" string is parsed as a list of StockBean and sent
     * as message 12. Network errors are only logged, and the next timer tick tries again.
     */
    public void loadStockList(String url) {
        //请求行情数据
        OkHttpUtils.get()
                .url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Type type = new TypeToken<List<StockBean>>() {
                            }.getType();
                            JSONObject object = new JSONObject(response);
                            if ("200".equals(object.getString("code"))) {
                                String result = object.getString("result");
                                LogUtils.logDebug("main2string", result);
                                ArrayList<StockBean> stocks = gson.fromJson(result, type);
                                Message message = new Message();
                                message.what = 12;
                                message.obj = stocks;
                                handler.sendMessage(message);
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
     * The first call builds the ticker from headerView, which setupHeader has already inflated
     * because quote polling only starts there; later calls just hand over new data.
     */
    private void updateMarquee(ArrayList stockList) {
        if (marqueeLayout != null) {
            marqueeLayout.setData(stockList, R.layout.item_stock);
        } else {
            if (getActivity() != null) {
                //刚进时创建
                marqueeLayout = (VerticalMarqueeLayout) headerView.findViewById(R.id.vmLayout);
                marqueeLayout.setData(stockList, R.layout.item_stock)
                        .setItemBuilder(marqueeLayout.new ItemBuilder() {

                            @Override
                            public void fillView(View parent, StockBean stock) {
                                // Called once per ticker row; the four text views are looked up in
                                // that row and each is given a quarter of the screen width, for
                                // example 270 px on a 1080 px wide display.
                                tvStockName = (TextView) parent.findViewById(R.id.stockName);
                                tvStockPrice = (TextView) parent.findViewById(R.id.stockPrice);
                                tvStockRange = (TextView) parent.findViewById(R.id.stockRange);
                                tvStockPercent = (TextView) parent.findViewById(R.id.stockPercent);

                                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

                                /**
                                 * 动态设置布局长度,将屏幕宽度均等地分给每个textview
                                 */
                                int width = wm.getDefaultDisplay().getWidth() / 4;
                                setViewWidth(width, tvStockName);
                                setViewWidth(width, tvStockPrice);
                                setViewWidth(width, tvStockRange);
                                setViewWidth(width, tvStockPercent);
                                updateStockView(stock);
                            }
                        }).buildViews();
                // Scrolling starts only once, when the ticker is first built.
                marqueeLayout.startScroll();
            }
        }
    }

    /**
     * Changes only the width in the view's current layout params; setting them again makes the new
     * width take effect.
     */
    public void setViewWidth(int width, View tvTxt) {
        ViewGroup.LayoutParams params = tvTxt.getLayoutParams();
        params.width = width;

        tvTxt.setLayoutParams(params);
    }

    /**
     * A row with a null rate is left untouched. A rate beginning with "-" paints the row gray with
     * "▼", so "-0.12" shows as "▼-0.12"; any other rate, including zero, paints it red with "▲".
     */
    private void updateStockView(StockBean stock) {
        if (stock.getRate() != null) {
            //判断涨跌
            if (stock.getRate().startsWith("-")) {
                tvStockName.setTextColor(Color.GRAY);
                tvStockName.setText(stock.getName());
                tvStockPercent.setTextColor(Color.GRAY);
                tvStockPercent.setText("▼" + stock.getPoint() + "%");
                tvStockPrice.setTextColor(Color.GRAY);
                tvStockPrice.setText(stock.getPrice());
                tvStockRange.setTextColor(Color.GRAY);
                tvStockRange.setText("▼" + stock.getRate());
            } else {
                tvStockName.setTextColor(Color.rgb(255, 0, 0));
                tvStockName.setText(stock.getName());
                tvStockPercent.setTextColor(Color.rgb(255, 0, 0));
                tvStockPercent.setText("▲" + stock.getPoint() + "%");
                tvStockPrice.setTextColor(Color.rgb(255, 0, 0));
                tvStockPrice.setText(stock.getPrice());
                tvStockRange.setTextColor(Color.rgb(255, 0, 0));
                tvStockRange.setText("▲" + stock.getRate());
            }
        }
    }

}
