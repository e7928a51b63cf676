/*
 * Shows a paged circle list with pull-to-refresh and an empty-state view. onCreate posts a
 * RefreshCircle event that getCircle receives; it fetches page 1. The first successful result goes
 * through EventBus to setCircle, which builds the adapter and turns postToEventBus off. Later
 * refreshes reach the handler as message 4 and replace the list. Scrolling to the last item calls
 * loadCirclePage for pageNumber, and message 3 appends that page. canLoadMore and pageNumber are
 * shared by the scroll listener, the callbacks and the handler.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.MyAdapter.CircleAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 圈子页面
 * 包含下拉刷新和没有提交过任何内容时的页面
 * 使用butterKnife绑定控件
 */
public class CircleActivity extends Activity {
    @BindView(R.id.circle_qz)
    RecyclerView circleQz;
    @BindView(R.id.soll_circle)
    NestedScrollView sollCircle;
    @BindView(R.id.out_circle)
    LinearLayout outCircle;
    @BindView(R.id.refresh_circle)
    PullRefreshLayout refreshCircle;
    /**
     * Both are created in setCircle; until the first page-1 success they are null.
     */
    CircleAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Prevents overlapping page requests. It is cleared when a request starts and set again when
     * case 3 merges a page, when the request fails, or after a refresh. A non-200 code leaves it
     * false, so no further pages load.
     */
    private boolean canLoadMore = true;
    /**
     * Page 1 always comes from getCircle, so paging starts at 2. Case 3 increments it and case 4
     * resets it to 2.
     */
    private int pageNumber = 2;
    /**
     * The list handed to the adapter. Case 3 appends into it, while case 4 and setCircle replace
     * it.
     */
    ArrayList<CirclePage> pages;
    /**
     * While true, a page-1 result is posted through EventBus to setCircle. After setCircle has
     * run, page-1 results go to the handler as message 4 instead.
     */
    private boolean postToEventBus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        ButterKnife.bind(this);
        // Registration comes before the post on the next line so that getCircle receives that
        // RefreshCircle event.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new RefreshCircle());
        //滑动到最后一项时加载下一页
        circleQz.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                LogUtils.logDebug("ChoiceFragment", first + "【】" + itemCount);
                // This fires when the last item is visible. For example, with 20 items, position
                // 19 showing requests page pageNumber. The flag is cleared first so that further
                // scroll events at the bottom do not start a second request.
                if (canLoadMore && first == itemCount - 1) {
                    canLoadMore = false;
                    StringBuffer sb = new StringBuffer(StartMainActivity.apiBaseUrl)
                            .append("Api/Tpersonal/getcirclelist?p=")
                            .append(pageNumber)
                            .append("&accesstoken=")
                            .append(AppApplication.cachedName);
                    loadCirclePage(sb.toString());
                }
            }
        });
        //刷新接口
        refreshCircle.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {

            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new RefreshCircle());
            }
        });
        //退出此页面
        outCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Appends one further page. On code 200 the list goes to the handler as message 3. Codes 4000
     * and 404 change nothing; a request failure lets the same page be requested again.
     */
    public void loadCirclePage(String url) {
        OkHttpUtils
                .get()
                .url(url).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The page number is left unchanged, so the next scroll to the bottom
                        // requests the same page again.
                        canLoadMore = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs", response);
                            if ("200".equals(code)) {
                                String result = jsonObject.getString("result");
                                Gson gson = new Gson();
                                ArrayList<CirclePage> circlePages = gson.fromJson(result, new TypeToken<List<CirclePage>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 3;
                                message.obj = circlePages;
                                handler.sendMessage(message);

                            } else if ("4000".equals(code)) {

                            } else if ("404".equals(code)) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Messages 1 and 2 switch between the empty view and the list and stop the refresh spinner.
     * Message 3 appends a page, and message 4 replaces the whole list after a refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sollCircle.setVisibility(View.VISIBLE);
                    circleQz.setVisibility(View.GONE);
                    refreshCircle.setRefreshing(false);
                    break;
                case 2:
                    sollCircle.setVisibility(View.GONE);
                    circleQz.setVisibility(View.VISIBLE);
                    refreshCircle.setRefreshing(false);
                    break;
                case 3:
                    ArrayList<CirclePage> newPageList = (ArrayList<CirclePage>) msg.obj;
                    // The count is taken before appending so that the inserted range starts at the
                    // old size. For example, 10 items plus a 10-item page inserts 10 items at 10.
                    int lastPostion = adapter.getItemCount();
                    for (int i = 0; i < newPageList.size(); i++) {
                        pages.add(newPageList.get(i));
                    }
                    if (adapter != null) {
                        adapter.setPages(pages);
                        int newCount = adapter.getItemCount();
                        adapter.notifyItemRangeInserted(lastPostion, newCount - lastPostion);
                    }
                    canLoadMore = true;
                    // Advances only after a page has been merged, so the next scroll requests the
                    // following page.
                    pageNumber = pageNumber + 1;
                    break;
                case 4:
                    if (pages != null) {
                        // The old list is emptied before the field points at the new one. The
                        // adapter then gets the new list and a full-change notification, because
                        // every row may differ.
                        pages.clear();
                    }
                    pages = (ArrayList<CirclePage>) msg.obj;
                    refreshCircle.setRefreshing(false);
                    LogUtils.logDebug("ChoiceItem", "执行了");
                    adapter.setPages(pages);
                    adapter.notifyDataSetChanged();
                    // After a refresh only page 1 is loaded, so the next scroll load asks for page
                    // 2 again.
                    pageNumber = 2;
                    canLoadMore = true;
                    break;
            }
        }
    };

    /**
     * 设置Adapter
     * 设置Adapter的监听事件
     * 此方法通过EventBus接收圈子列表并设置Item的内容
     */

    @Subscribe(threadMode = ThreadMode.MAIN)//注解声明此方法执行在主线程
    public void setCircle(ArrayList<CirclePage> circlePages) {
        // The previous list is emptied, and a new adapter and layout manager replace any earlier
        // ones.
        if (pages != null) {
            pages.clear();
        }
        pages = circlePages;
        adapter = new CircleAdapter(pages, CircleActivity.this.getApplicationContext());
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleQz.setLayoutManager(layoutManager);
        // From here on, getCircle sends page-1 results to the handler, so this setup runs on the
        // first successful load.
        postToEventBus = false;
        circleQz.setHasFixedSize(true);
        circleQz.setAdapter(adapter);
        adapter.setListener(new CircleAdapter.CircleItemListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Type "15" opens a question-detail URL and type "10" opens an article-detail URL,
                // both built from the item's title id. Any other type starts IssueActivity with an
                // empty bundle.
                CirclePage page = pages.get(postion);
                Intent intent = new Intent(getApplicationContext(), IssueActivity.class);
                Bundle bundle = new Bundle();
                if ("15".equals(page.getType())) {
                    bundle.putString("url", StartMainActivity.webBaseUrl + "Appfinac/probdetail/id/" + page.getTitleid());
                    bundle.putString("title", "问题详情");
                } else if ("10".equals(page.getType())) {
                    bundle.putString("url", StartMainActivity.webBaseUrl + "Appfinac/artdetail/id/" + page.getTitleid());
                    bundle.putString("title", "文章详情");
                }
                intent.putExtras(bundle);
                CircleActivity.this.startActivity(intent);
            }
        });
        //停止刷新控件
        EventBus.getDefault().post(new StopRefreshing());
    }

    /**
     * 获取圈子的问题页面
     */
    @Subscribe//注解订阅者
    public void getCircle(RefreshCircle stopRefreshing) {
        // Always asks for p=1 with the cached token. The result resets the list, so a refresh
        // discards any pages loaded by scrolling.
        OkHttpUtils
                .get()
                .url(StartMainActivity.apiBaseUrl + "Api/Tpersonal/getcirclelist?accesstoken=" + AppApplication.cachedName + "&p=1").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only stops the spinner and leaves the current list and
                        // paging unchanged.
                        refreshCircle.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs", jsonObject + "");
                            if ("200".equals(code)) {
                                String result = jsonObject.getString("result");
                                Gson gson = new Gson();
                                ArrayList<CirclePage> circlePages = gson.fromJson(result, new TypeToken<List<CirclePage>>() {
                                }.getType());
                                // Picks the first-load path (setCircle) or the refresh path
                                // (message 4), as described at postToEventBus.
                                if (postToEventBus) {
                                    EventBus.getDefault().post(circlePages);
                                } else {
                                    Message message = new Message();
                                    message.what = 4;
                                    message.obj = circlePages;
                                    handler.sendMessage(message);
                                }
                                // Message 2 then shows the list view instead of the empty view and
                                // stops the spinner.
                                handler.sendEmptyMessage(2);

                            } else if ("4000".equals(code)) {
                                // Code 4000 shows the empty-state view instead of the list.
                                handler.sendEmptyMessage(1);
                            } else if ("404".equals(code)) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
