/*
 * Shows a paged list of questions from the Api/Appfinac/proble endpoint with type=4, with
 * pull-to-refresh and loading of further pages on scroll. onCreateView binds the views and
 * requests page 1 through loadAnswers. It also wires two listeners: a refresh reloads page 1, and
 * reaching the last item calls loadNextPage for the current page number. Both loaders hand the
 * request to OkHttp from a pool thread and report back through the handler. Its messages mean: 1
 * replace the list, 2 append a page, 3 a further page failed, 4 the first load failed. Only the
 * handler changes answers, answerAdapter and page. loading is cleared by the scroll listener and
 * set again by messages 1 to 3.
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
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 邀您解答
 */

public class InviteAnswerFragment extends Fragment {

    /**
     * Injected by ButterKnife.bind in onCreateView. All three fields are null before that and
     * after the binding is undone.
     */
    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;

    /**
     * The list the adapter shows. Message 2 appends to it in place, and the click listener reads
     * from it.
     */
    ArrayList<AnswerItem> answers;
    AnswerAdapter answerAdapter;

    StringBuffer urlBuffer;
    private LinearLayoutManager layoutManager;

    /**
     * Gate for paging: true means a next-page request may start. It is set false when one is sent,
     * and messages 1, 2 and 3 set it back to true.
     */
    private boolean loading = true;
    /**
     * Next page number to request. The first load always fetches page 1, so paging starts at 2.
     * Message 1 resets it to 2 and each message 2 adds one: page 2 is requested, and after it
     * arrives page becomes 3.
     */
    private int page = 2;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Full reload from page 1, after the first load or a pull-to-refresh.
                case 1:
                    dragGridView.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    if (answers != null) {
                        // Empties the previous list before the field is pointed at the new one.
                        answers.clear();
                    }
                    answers = (ArrayList<AnswerItem>) msg.obj;
                    //判断是否有数据
                    if (answers != null) {
                        // A new adapter is made on each reload, so any state of the earlier
                        // adapter is dropped.
                        dragGridView.setLayoutManager(layoutManager);
                        answerAdapter = new AnswerAdapter(answers,getActivity());
                        dragGridView.setAdapter(answerAdapter);
                        refreshChoice.setRefreshing(false);
                        // The listener reads answers at click time, so it also sees items appended
                        // by later pages.
                        answerAdapter.setItemClickListener(new AnswerAdapter.AnswerItemClickListener() {
                            @Override
                            public void onItemClick(View v, int postion) {
                                LogUtils.logDebug("msgs","点击了");
                                AnswerItem item = answers.get(postion);
                                Intent intent = new Intent(getActivity(), IssueActivity.class);
                                Bundle bundle = new Bundle();
                                // Passes the item's z_url and a fixed title to IssueActivity as
                                // the extras "url" and "title".
                                bundle.putString("url",item.getZ_url());
                                bundle.putString("title","问题");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    //恢复页数
                    page = 2;
                    loading = true;
                    break;
                //加载更多
                case 2:
                    ArrayList<AnswerItem> nextMore = (ArrayList<AnswerItem>) msg.obj;
                    // The count is taken before the new items are added, so the notified range
                    // starts at the old end. For example, 10 shown items plus 10 new ones give
                    // notifyItemRangeInserted(10, 10).
                    int count = answerAdapter.getItemCount();
                    for (int i=0;i<nextMore.size();i++){
                        answers.add(nextMore.get(i));
                    }
                    if (answerAdapter != null) {
                        answerAdapter.setItems(answers);
                        int count1 = answerAdapter.getItemCount();
                        answerAdapter.notifyItemRangeInserted(count, count1 - count);
                    }
                    loading = true;
                    // page advances only when a page actually arrives.
                    page++;
                    break;

                // Message 3 means a further page failed to load. The list stays as it is.
                case 3:
                    // page is left unchanged, so the next scroll to the end asks for the same page
                    // again.
                    loading = true;
                    break;

                case 4:
                    // Sent only when the first-page request fails at the network level. It stops
                    // the spinner and swaps the list for the placeholder image; message 1 reverses
                    // this.
                    refreshChoice.setRefreshing(false);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    dragGridView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        // Must run before any use of the bound fields below.
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(getActivity());
        urlBuffer = new StringBuffer(StartMainActivity.baseUrl);
        urlBuffer.append("Api/Appfinac/proble?accesstoken=");
        urlBuffer.append(AppApplication.cachedName);
        urlBuffer.append("&type=4&page=1");
        // The first load starts before the listeners are attached. Its reply arrives later through
        // the handler.
        loadAnswers(urlBuffer.toString());
        refreshChoice.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The URL is rebuilt on each refresh, so the access token is read at refresh time,
                // not when the view was created.
                StringBuffer urlBuffer = new StringBuffer(StartMainActivity.baseUrl);
                urlBuffer.append("Api/Appfinac/proble?accesstoken=");
                urlBuffer.append(AppApplication.cachedName);
                urlBuffer.append("&type=4&page=1");
                loadAnswers(urlBuffer.toString());
            }
        });

        //RecyclerView滑动监听
        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only when the list is empty or its first attached
                // child starts at or below the top edge. Pulling down mid-list therefore scrolls
                // instead of refreshing.
                boolean enabled = false;
                if (recyclerView == null || recyclerView.getChildCount() == 0)
                    enabled = true;
                else {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = recyclerView.getChildAt(0).getTop() >= 0;
                    // enabled only if scrolled to the first item
                    enabled = firstItemVisible;
                }
                refreshChoice.setEnabled(enabled);
                // A load fires when layoutManager.findLastVisibleItemPosition() equals layoutManager.getItemCount() - 1 and loading is
                // true. loading is cleared first, so later scroll events send no duplicate request
                // before the reply.
                int lastItemPostion = layoutManager.findLastVisibleItemPosition();
                // With 10 items, totalCount is 9, so the load fires once position 9 is visible.
                // With no items both values are -1, so a scroll event on an empty list also sends
                // a request.
                int totalCount = layoutManager.getItemCount() - 1;
                if (loading) {
                    if (lastItemPostion == totalCount) {
                        //到底部了判断是否加载
                        loading = false;
                        StringBuffer urlBuffer = new StringBuffer(StartMainActivity.baseUrl);
                        urlBuffer.append("Api/Appfinac/proble?accesstoken=");
                        urlBuffer.append(AppApplication.cachedName);
                        urlBuffer.append("&type=4&page=");
                        // Uses the current page field, which changes only when message 2 is
                        // handled.
                        urlBuffer.append(page);
                        loadNextPage(urlBuffer.toString());
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Posts the parsed page as message 2, or message 3 on failure, on codes other than "200"
     * and on parse errors.
     */
    public void loadNextPage(final String url) {
        // The pool thread only builds and enqueues the call. OkHttp performs it on its own threads
        // and runs the callback there, which is why results go through the handler. A fresh
        // OkHttpClient is created for each request.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = httpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        // On a network failure, message 3 re-enables paging without touching the
                        // list.
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            ResponseBody body = response.body();
                            String result = body.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs",result);
                            if ("200".equals(code)) {
                                String data = jsonObject.getString("result");
                                //数据解析
                                ArrayList<AnswerItem> live = new Gson().fromJson(data, new TypeToken<ArrayList<AnswerItem>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 2;
                                message.obj = live;
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(3);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads page 1 the same way loadNextPage loads later pages. Code "200" posts message 1, and a
     * network failure posts message 4. Any other code or a parse error sends nothing, so the list
     * and the refresh spinner stay as they were.
     */
    public void loadAnswers(final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = httpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            ResponseBody body = response.body();
                            String result = body.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs",result);
                            if ("200".equals(code)) {
                                String data = jsonObject.getString("result");
                                if(data != null) {
                                    //数据解析
                                    ArrayList<AnswerItem> live = new Gson().fromJson(data, new TypeToken<ArrayList<AnswerItem>>() {
                                    }.getType());
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = live;
                                    handler.sendMessage(message);
                                }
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
