/*
 * Shows a pull-to-refresh list of answer items fetched from the Api/Appfinac/proble endpoint with
 * type=3, and appends further pages as the user scrolls to the end. onCreateView requests page 1
 * and installs the refresh and scroll listeners. loadAnswers and loadMoreAnswers run the HTTP call
 * off the UI thread and hand the parsed lists to handler by message code. handler replaces the
 * list for code 1, appends to it for code 2 and shows the zwgzAttention image for code 4. The
 * fields page and canLoad link the scroll listener to the handler: canLoad holds back further
 * load-more requests until a result or failure comes back, and page holds the next page number to
 * ask for.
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

public class PopularAnswerFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView, so this and the other bound views are null
     * before that call.
     */
    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    /**
     * Image shown in place of the list when code 4 arrives, and hidden again by code 1.
     */
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    /**
     * Its pull gesture reloads page 1, and the scroll listener enables it only while the list is
     * at its top.
     */
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;
    private View rootView;
    /**
     * Rows shown by answerAdapter. Code 1 replaces this list and code 2 grows it in place. The
     * item click listener reads it at click time.
     */
    ArrayList<AnswerItem> answerItems;
    AnswerAdapter answerAdapter;
    /**
     * Shared by the scroll listener's position checks and the RecyclerView, and attached to the
     * list each time code 1 delivers a non-null list.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Cleared when a load-more request starts. Handler cases 1, 2 and 4 set it back to true.
     */
    private boolean canLoad = true;
    /**
     * Next page number for load-more. Page 1 comes from the initial load and from refresh, so this
     * starts at 2, is reset to 2 by code 1 and is incremented by code 2.
     */
    private int page=2;
    /**
     * URL of the first page, built once here and used only for the initial load.
     */
    StringBuffer url;

    /**
     * Inflates the layout, binds the views, starts the first page load and installs the listeners.
     * Nothing is shown until handler receives code 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        //绑定
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(getActivity());

        // Base URL, path, accesstoken taken from AppApplication.cachedName, then type=3&page=1.
        // cachedName is appended unchanged.
        url = new StringBuffer(StartMainActivity.baseUrl);
        url.append("Api/Appfinac/proble?");
        url.append("accesstoken=");
        url.append(AppApplication.cachedName);
        url.append("&type=3&page=1");
        // Returns at once; the response arrives later through handler.
        loadAnswers(url.toString());


        // Each pull rebuilds the page 1 URL, so the current cachedName is used, and the result
        // replaces the whole list through code 1.
        refreshChoice.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                StringBuffer buffer=new StringBuffer(StartMainActivity.baseUrl);
                buffer.append("Api/Appfinac/proble?");
                buffer.append("accesstoken=");
                buffer.append(AppApplication.cachedName);
                buffer.append("&type=3&page=1");
                //开始加载数据
                loadAnswers(buffer.toString());
            }
        });

        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //更改刷新控件的是否可用状态
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // The first child's top goes negative once the list is scrolled down, so refresh
                // is enabled only at the top. With no children the value is 0, and refresh stays
                // enabled.
                refreshChoice.setEnabled(topRowVerticalPosition >= 0);

                //加载更多数据
                int firstVisibleItem=layoutManager.findLastVisibleItemPosition();
                // firstVisibleItem holds the last visible position and totalItemCount holds the
                // item count minus one, so the check below fires when the final row is on screen.
                // For example, with 10 items it fires when the last visible position is 9.
                int lastVisibleItem=layoutManager.getItemCount();
                int totalItemCount=lastVisibleItem-1;

                //判断是否可加载条目
                if(canLoad){
                    // canLoad is cleared before the request so that further scroll events at the
                    // bottom do not send the same page again while this one is pending.
                    if(firstVisibleItem==totalItemCount){
                        //触发加载更多事件
                        canLoad=false;
                        StringBuffer buffer=new StringBuffer(StartMainActivity.baseUrl);
                        buffer.append("Api/Appfinac/proble?");
                        buffer.append("accesstoken=");
                        buffer.append(AppApplication.cachedName);
                        buffer.append("&type=3&page=");
                        // page is not advanced here; code 2 increments it after the items are
                        // appended, so a failed load asks for the same page next time.
                        buffer.append(page);

                        loadMoreAnswers(buffer.toString());

                    }
                }

            }
        });

        return rootView;
    }

    // 1: 首次加载或刷新完成, 2: 加载更多完成, 4: 请求失败
    Handler handler = new Handler() {

        // Runs on the looper of the thread that created the fragment, so the network callbacks
        // only send messages here and never touch views from OkHttp's thread. msg.obj carries the
        // parsed list for codes 1 and 2.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int oldcount;
            int newcount;
            switch (msg.what) {
                case 1:
                    dragGridView.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);

                    if (answerItems != null) {
                        answerItems.clear();
                    }
                    // The block below, including setRefreshing(false), runs only for a non-null
                    // list; the visibility switch above and the paging reset below run either way.
                    answerItems = (ArrayList<AnswerItem>) msg.obj;
                    if (answerItems!=null){
                        //设置布局管理器
                        dragGridView.setLayoutManager(layoutManager);
                        //创建适配器
                        answerAdapter = new AnswerAdapter(answerItems, getActivity());
                        //绑定适配器
                        dragGridView.setAdapter(answerAdapter);
                        //停止刷新
                        refreshChoice.setRefreshing(false);
                        answerAdapter.setItemClickListener(new AnswerAdapter.AnswerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                LogUtils.logDebug("msgs","点击了");
                                // Reads the field at click time, so rows appended by code 2
                                // resolve too. The item's getZ_url() value is passed to
                                // IssueActivity under the key url.
                                AnswerItem item=answerItems.get(pos);
                                //跳转到问题详情
                                Intent intent=new Intent(getActivity(), IssueActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", item.getZ_url());
                                bundle.putString("title", "问题");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    // A first load or refresh restarts paging: the next load-more asks for page 2
                    // and is allowed again.
                    page=2;
                    canLoad = true;
                    break;
                case 2:
                    ArrayList<AnswerItem> answerItems2 = (ArrayList<AnswerItem>) msg.obj;
                    // Counts are taken before and after appending; the old count and the difference
                    // are passed to answerAdapter.c, e.g. 10 items plus 10 more gives c(10, 10).
                    oldcount = answerAdapter.getItemCount();
                    // Appends into the same list object the adapter was built with; setItems then
                    // hands that list back to the adapter.
                    for (int i=0;i<answerItems2.size();i++){
                        answerItems.add(answerItems2.get(i));
                    }
                    if (answerAdapter != null) {
                        answerAdapter.setItems(answerItems);
                        newcount = answerAdapter.getItemCount();
                        // Only the new range is announced, so existing rows are not rebound. For
                        // example, 25 rows before and 10 fetched gives notifyItemRangeInserted(25,
                        // 10).
                        answerAdapter.notifyItemRangeInserted(oldcount, newcount - oldcount);
                    }
                    canLoad = true;
                    // Advanced only after a successful append, so the next scroll to the end asks
                    // for the following page.
                    page++;
                    break;
                // Reached on any network failure, including one during load-more, and on bad codes
                // or parse errors from loadAnswers. It hides the whole list and stops the refresh
                // indicator.
                case 4:
                    refreshChoice.setRefreshing(false);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    dragGridView.setVisibility(View.GONE);
                    canLoad = true;
                    break;
            }
        }
    };

    /**
     * Fetches one extra page and posts what=2 only when code is "200". Other codes and parse
     * errors send no message and allow the next load-more. Each call builds a new OkHttpClient, and the callback runs on an
     * OkHttp thread.
     */
    public void loadMoreAnswers(final String requestUrl){

        // This only hands the work to the pool; enqueue then queues the call on OkHttp, so neither
        // step blocks the caller.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient=new OkHttpClient();
                Request request = new Request.Builder().url(requestUrl).build();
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
                            // string() reads the whole body. A missing code or result key makes
                            // getString throw, which lands in the catch below.
                            String responeData = response.body().string();
                            JSONObject jsonObject = new JSONObject(responeData);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs",responeData);
                            if ("200".equals(code)) {
                                String data=jsonObject.getString("result");
                                Gson gson=new Gson();
                                // TypeToken keeps the generic ArrayList<AnswerItem> type, which a
                                // plain class literal would lose to erasure.
                                ArrayList<AnswerItem> answers=gson.fromJson(data,new TypeToken<ArrayList<AnswerItem>>(){}.getType());

                                Message msg=new Message();
                                msg.what=2;
                                msg.obj=answers;
                                handler.sendMessage(msg);
                            }
                            else {
                                // No message is sent, so the list stays as it is and the same page
                                // can be requested on the next scroll to the end.
                                canLoad = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            canLoad = true;
                        }
                    }
                });
            }
        });

    }

    /**
     * Same request flow as loadMoreAnswers, but posts what=1, which replaces the whole list and
     * resets page. Other codes and parse errors post what=4.
     */
    public void loadAnswers(final String requestUrl){

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient=new OkHttpClient();
                Request request = new Request.Builder().url(requestUrl).build();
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
                            // A body that is not a JSON object throws here and ends in code 4.
                            String responeData = response.body().string();
                            JSONObject jsonObject = new JSONObject(responeData);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs",responeData);
                            if ("200".equals(code)) {
                                String data=jsonObject.getString("result");
                                Gson gson=new Gson();
                                ArrayList<AnswerItem> answers=gson.fromJson(data,new TypeToken<ArrayList<AnswerItem>>(){}.getType());

                                Message msg=new Message();
                                msg.what=1;
                                msg.obj=answers;
                                // The list is handed to handler, which applies it on its own
                                // thread.
                                handler.sendMessage(msg);
                            }
                            else {
                                handler.sendEmptyMessage(4);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }
                });
            }
        });

    }

}
