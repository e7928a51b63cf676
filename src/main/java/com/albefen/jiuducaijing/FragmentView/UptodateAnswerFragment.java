/*
 * Shows a paged list of answer items fetched over HTTP, where pull-to-refresh reloads page 1 and
 * scrolling to the last row fetches the next page. Both loaders start an OkHttp call from a pool
 * thread. The callback parses the JSON "result" array with Gson and posts it to the handler as
 * message 1 (first page) or 2 (next page), or posts message 4 when the request fails. The handler
 * swaps in or appends the data and updates the adapter. The scroll listener and the handler share
 * the loading flag and the page counter, which decide when a next-page request may start and which
 * page it asks for.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Bean.AnswerItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.MyAdapter.AnswerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UptodateAnswerFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these views must be bound before the handler
     * or any listener touches them.
     */
    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;
    ArrayList<AnswerItem> answerItems;
    AnswerAdapter adapter;
    private View rootView;
    private LinearLayoutManager layoutManager;
    StringBuffer urlBuffer;
    /**
     * True means a next-page request may start; the scroll listener sets it to false before
     * requesting, and handler cases 2 and 4 set it back to true.
     */
    private boolean loading = true;
    /**
     * Page 1 always comes from loadFirstPage, so counting starts at 2. For example, after a
     * refresh page is 2, the next scroll to the end requests page 2, and its result raises page to
     * 3.
     */
    private int page = 2;// 下一次加载的页码
    /**
     * Built without an explicit Looper, so messages run on the thread that created the fragment;
     * all list and view changes happen here instead of in the OkHttp callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 第一页
                    dragGridView.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    // Empties the previous list, which the previous adapter was built on, before
                    // the reference is replaced with the new page.
                    if (answerItems != null) {
                        answerItems.clear();
                    }
                    answerItems = (ArrayList<AnswerItem>) msg.obj;//子线程中获取的数据赋值到此

                    // If the message carried no list, the adapter and click listener are left
                    // unset, and later next-page messages are ignored by the guard in case 2.
                    if (answerItems != null) {//设置适配器
                        dragGridView.setLayoutManager(layoutManager);
                        // A new adapter is built on every first-page result, so the click listener
                        // is registered again each time.
                        adapter = new AnswerAdapter(answerItems, getActivity());
                        dragGridView.setHasFixedSize(true);
                        dragGridView.setAdapter(adapter);
                        refreshChoice.setRefreshing(false);
                        adapter.setItemClickListener(new AnswerAdapter.AnswerItemClickListener() {//设置监听事件
                            @Override
                            public void onItemClick(View view, int position) {
                                LogUtils.logDebug("msgs", "点击了");
                                // The clicked position is looked up in answerItems, and that
                                // item's z_url is passed to IssueActivity together with a fixed
                                // title.
                                AnswerItem answerItem = answerItems.get(position);
                                Intent intent = new Intent(getActivity(), IssueActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", answerItem.getZ_url());
                                bundle.putString("title", "问题");
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        });
                    }
                    // Any first-page result restarts paging, so the next scroll to the end asks
                    // for page 2 again.
                    page = 2;
                    break;
                case 2://加载下一页
                    ArrayList<AnswerItem> list = (ArrayList<AnswerItem>) msg.obj;
                    // Appends only when a first page has already set up the list and adapter.
                    if (list != null && answerItems != null && adapter != null) {
                    // Count before appending marks where the inserted range starts. For example,
                    // 10 shown plus 10 received gives notifyItemRangeInserted(10, 10).
                    int initialAdditionalItemCount = adapter.getItemCount();
                    for (int x = 0; x < list.size(); x++) {
                        answerItems.add(list.get(x));
                    }
                    if (adapter != null) {
                        adapter.setItems(answerItems);
                        int finalAdditionalItemCount = adapter.getItemCount();
                        // 刷新
                        adapter.notifyItemRangeInserted(initialAdditionalItemCount, finalAdditionalItemCount - initialAdditionalItemCount);
                    }
                    }
                    // Re-enabled even when nothing was appended, so the next scroll to the end
                    // requests again.
                    loading = true;
                    page++;
                    break;
                // Sent by onFailure in either loader: stops the refresh spinner, shows the
                // placeholder image and hides the list.
                case 4:
                    loading = true;
                    refreshChoice.setRefreshing(false);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    dragGridView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        ButterKnife.bind(this, rootView);// ButterKnife注解框架加载布局
        layoutManager = new LinearLayoutManager(getActivity());
        // Request URL for page 1: base URL plus the access token from AppApplication.cachedName
        // and type=2.
        urlBuffer = new StringBuffer(StartMainActivity.baseUrl);
        urlBuffer.append("Api/Appfinac/proble?accesstoken=").append(AppApplication.cachedName);
        urlBuffer.append("&type=2&page=1");

        // The first page is requested as soon as the view is created, before any listener is
        // attached.
        loadFirstPage(urlBuffer.toString());

        refreshChoice.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {//设置下拉刷新
            @Override
            public void onRefresh() {
                StringBuffer urlBuffer = new StringBuffer(StartMainActivity.baseUrl).append("Api/Appfinac/proble?accesstoken=")
                        .append(AppApplication.cachedName).append("&type=2&page=1");
                loadFirstPage(urlBuffer.toString());
            }
        });


        // 上拉加载更多，用recyclerview的滑动监听来验证
        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 监听是否在最上端
                int topRowVerticalPosition = (recyclerView == null || recyclerView
                        .getChildCount() == 0) ? 0 : recyclerView.getChildAt(0)
                        .getTop();
                refreshChoice.setEnabled(topRowVerticalPosition >= 0);

                // 上拉加载更多
                int position = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Fires when the last adapter position is visible and no next-page request is
                // pending. For example, with 20 items the request starts once position 19 shows.
                if (loading && (position == itemCount - 1)) {
                    // Cleared before the request so further scroll events cannot start a duplicate
                    // request for the same page.
                    loading = false;
                    // 添加网络请求
                    StringBuffer urlBuffer = new StringBuffer(StartMainActivity.baseUrl).append("Api/Appfinac/proble?accesstoken=")
                            .append(AppApplication.cachedName).append("&type=2&page=")
                            .append(page);
                    loadNextPage(urlBuffer.toString());
                }
            }

        });
        return rootView;
    }

    /**
     * 下一页
     */
    public void loadNextPage(String url) {
        // The runnable only builds and enqueues the call; OkHttp runs it asynchronously and
        // invokes the callbacks off the main thread, which is why results go through the handler.
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = okHttpClient.newCall(request);

                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call failedCall, IOException exception) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        // Failure to reach the server is reported with message 4, the same as for
                        // the first page.
                        handler.sendEmptyMessage(4);

                    }

                    @Override
                    public void onResponse(Call responseCall, Response httpResponse) throws IOException {
                        try {
                            // 获取内容返回的数据
                            String response = httpResponse.body().string();
                            JSONObject jo = new JSONObject(response);
                            // The status "code" is read as a string and compared with "200".
                            String code = jo.getString("code");
                            LogUtils.logDebug("msgs", response);
                            // Only code "200" posts data; any other code sends no message.
                            if ("200".equals(code)) {
                                String result = jo.getString("result");
                                // 解析成对象
                                Gson gson = new Gson();
                                ArrayList<AnswerItem> choiceList = gson.fromJson(result, new TypeToken<ArrayList<AnswerItem>>() {
                                }.getType());

                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = choiceList;
                                handler.sendMessage(msg);
                            } else if ("404".equals(code)) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

    }

    /**
     * 请求第一页
     */
    public void loadFirstPage(String url) {
        // Same request flow as loadNextPage, but a successful result is posted as message 1, which
        // replaces the whole list.
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = okHttpClient.newCall(request);

                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call failedCall, IOException exception) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call responseCall, Response httpResponse) throws IOException {
                        try {
                            String response = httpResponse.body().string();
                            JSONObject jo = new JSONObject(response);
                            String code = jo.getString("code");
                            LogUtils.logDebug("msgs", response);
                            if ("200".equals(code)) {
                                String result = jo.getString("result");
                                // 解析成对象
                                Gson gson = new Gson();
                                ArrayList<AnswerItem> choiceList = gson.fromJson(result, new TypeToken<ArrayList<AnswerItem>>() {
                                }.getType());

                                Message msg = new Message();
                                // Message 1 makes the handler rebuild the adapter and reset page
                                // to 2.
                                msg.what = 1;
                                msg.obj = choiceList;
                                handler.sendMessage(msg);
                            } else if ("404".equals(code)) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

    }
}
