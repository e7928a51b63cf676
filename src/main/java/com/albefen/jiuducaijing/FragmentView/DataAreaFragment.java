/*
 * Shows a vertical list of video items loaded page by page over HTTP, with pull-to-refresh and the
 * zwgzAttention image shown on load failure. onCreateView starts a page-1 load once the refresh
 * layout has been posted. The refresh listener and the end-of-list scroll listener also build
 * request URLs. loadFirstPage, loadNextPage and refreshPage enqueue OkHttp calls whose callbacks
 * send parsed lists to handler. The handler alone changes views: 2 installs a new adapter, 3
 * appends a page, 4 shows zwgzAttention and 5 refills the list in place. canLoadMore, pageIndex,
 * isFirstLoad and videos are shared across these paths.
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
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Activity.VideoDetail;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.MyAdapter.VideoSpageAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DataAreaFragment extends Fragment {
    /**
     * Prevents overlapping next-page loads. It is cleared when a load starts and set again in
     * handler cases 3 and 4 or in loadNextPage's onFailure.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request. Page 1 always comes from a first-page load, so cases 2 and 5 reset
     * this to 2 and case 3 increments it.
     */
    private int pageIndex = 2;
    View rootView;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    /**
     * Becomes false once handler case 2 has installed an adapter. refreshPage reads it on an
     * OkHttp thread to choose between message 2 and message 5.
     */
    private boolean isFirstLoad = true;
    VideoSpageAdapter adapter;
    /**
     * Backs the adapter. It is replaced in case 2, extended in case 3 and cleared and refilled in
     * case 5.
     */
    ArrayList<VideoSpageItem> videos;

    /**
     * Created in onCreateView but attached to concernedGridView only in handler case 2.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        ButterKnife.bind(this, rootView);
        // post delays the first load until the refresh layout has been laid out, so
        // setRefreshing(true) can show the indicator.
        pullToRefresh.post(new Runnable() {
            @Override
            public void run() {
                pullToRefresh.setRefreshing(true);
                LogUtils.logInfo("视频页面","开始自动加载了");
                StringBuffer stringBuffer = new StringBuffer(StartMainActivity.apiBaseUrl)
                        .append("Api/TVideo/getvideospage?")
                        .append("accesstoken=" +AppApplication.cachedName)
                        .append("&catid=0")
                        .append("&pageIndex=1");
                loadFirstPage(stringBuffer.toString());
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * RecyclerView滚动时回调
             * @param recyclerView 当前RecyclerView
             * @param dx           x轴滑动距离
             * @param dy           y轴滑动距离
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取控件最顶部的位置
                int top = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;
                //只有位置>=0才可以下拉
                pullToRefresh.setEnabled(top >= 0);

                // The first value holds the last visible position and the second the item count.
                // With 20 items, a load starts when position 19 shows; with none, both sides are
                // -1.
                int firstCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = layoutManager.getItemCount();
                LogUtils.logDebug("ChoiceFragment", firstCompletelyVisibleItemPosition + "【】" + lastCompletelyVisibleItemPosition);
                //所以加载条件是滑动条位置为可视当前位置，并且当前没有加载更多
                if (canLoadMore&&firstCompletelyVisibleItemPosition == lastCompletelyVisibleItemPosition - 1) {
                    //防止事务重新加载
                    canLoadMore = false;
                    //走到这里的时候，此时开起加载子线程加载更多数据
                    StringBuffer stringBuffer = new StringBuffer(StartMainActivity.apiBaseUrl)
                            .append("Api/TVideo/getvideospage?")
                            .append("accesstoken=" +AppApplication.cachedName)
                            .append( "&catid=0")
                            .append("&pageIndex="+pageIndex);
                    loadNextPage(stringBuffer.toString());
                }
            }
        });
        //下拉刷新
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.logInfo("视频页面","开始自动加载了");
                // A pull uses loadFirstPage, whose success is message 2, so a refresh builds a new
                // adapter rather than going through case 5.
                StringBuffer stringBuffer = new StringBuffer(StartMainActivity.apiBaseUrl)
                        .append("Api/TVideo/getvideospage?")
                        .append("accesstoken=" +AppApplication.cachedName)
                        .append("&catid=0")
                        .append("&pageIndex=1");
                loadFirstPage(stringBuffer.toString());
            }
        });
        return rootView;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * OkHttp callback threads never touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    zwgzAttention.setVisibility(View.GONE);
                    concernedGridView.setVisibility(View.VISIBLE);
                    // The old list is emptied before the fresh list from msg.obj replaces it and
                    // backs a new adapter.
                    if (videos!=null){
                        videos.clear();
                    }
                    videos = (ArrayList<VideoSpageItem>) msg.obj;
                    isFirstLoad = false;
                    concernedGridView.setLayoutManager(layoutManager);
                    adapter = new VideoSpageAdapter(videos,getActivity());
                    concernedGridView.setAdapter(adapter);
                    //对item设置点击事件
                    adapter.setOnItemClickListener(new VideoSpageAdapter.VideoSpageClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // postSticky keeps the item on the bus, so a subscriber that registers
                            // after startActivity still receives it.
                            VideoSpageItem temp = videos.get(position);
                            //点击视频是首先发送事件传递具体的数据
                            EventBus.getDefault().postSticky(temp);
                            //跳转到视频详情页
                            Intent intent = new Intent(getActivity(), VideoDetail.class);
                            startActivity(intent);
                        }
                    });
                    //首次加载是，刷新还未关闭（复位）,此时复位刷新线
                    pullToRefresh.setRefreshing(false);
                    // Page 1 has just been shown, so the next scroll load asks for page 2.
                    pageIndex = 2;
                    break;
                case 3:
                    //获取新加载的数据
                    ArrayList<VideoSpageItem> temps = (ArrayList<VideoSpageItem>) msg.obj;
                    //得到当前的适配器数据集合个数，主要为后面的数据更新显示前现在位置
                    int start = adapter.getItemCount();
                    //将新加载的数据添加到适配器源数据集合
                    for (int i = 0; i < temps.size(); i++) {
                        videos.add(temps.get(i));
                    }
                    //通知适配器更新数据
                    if (adapter != null) {
                        adapter.setItems(videos);
                        int end = adapter.getItemCount();
                        //更新UI
                        adapter.notifyItemRangeInserted(start, end - start);
                    }
                    //待数据加载完毕之后，已加更多，并且将加载页数叠加
                    canLoadMore = true;
                    pageIndex++;
                    break;
                case 4:
                    // loadFirstPage sends this on network failure, on any code other than "200"
                    // and on a caught exception. loadNextPage and refreshPage send it on network
                    // failure. It hides the list and stops the refresh indicator.
                    concernedGridView.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    pullToRefresh.setRefreshing(false);
                    break;
                case 5:
                    //下拉刷新
                    videos.clear();
                    ArrayList<VideoSpageItem> datas = (ArrayList<VideoSpageItem>) msg.obj;
                    videos.addAll(datas);
                    pullToRefresh.setRefreshing(false);
                    if (adapter != null) {
                        adapter.setItems(videos);
                        adapter.notifyDataSetChanged();
                    }
                    pageIndex = 2;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 首次加载，展示首页视频数据
     * @param url 加载页面
     */
    public void loadFirstPage(final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any exception while reading or parsing is caught and printed; then message 4
                        // shows the empty state and stops the refresh indicator.
                        try {
                            // string() reads the whole body into memory and closes it. A read
                            // failure lands in the catch below.
                            String result = response.body().string();
                            LogUtils.logDebug("msgs", result);
                            JSONObject json = new JSONObject(result);
                            String codes = json.getString("code");
                            LogUtils.logDebug("msgs", "" + json);
                            // Only code "200" produces message 2; any other code sends message 4.
                            if ("200".equals(codes)) {
                                String content = json.getString("result");
                                //对json数据解析
                                ArrayList<VideoSpageItem> items = (ArrayList<VideoSpageItem>) new Gson().fromJson(content, new TypeToken<ArrayList<VideoSpageItem>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 2;
                                message.obj = items;
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(4);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }

                });
            }
        });
    }
    //加载下一页视频数据
    public void loadNextPage(final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //对于多次加载失败设置true
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        // Resetting the guard here lets the next scroll to the end retry the same
                        // pageIndex.
                        canLoadMore = true;
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String result = response.body().string();
                            JSONObject json = new JSONObject(result);
                            String code = json.getString("code");
                            if ("200".equals(code)) {
                                String content = json.getString("result");
                                //对json数据解析
                                ArrayList<VideoSpageItem> items = (ArrayList<VideoSpageItem>) new Gson().fromJson(content, new TypeToken<ArrayList<VideoSpageItem>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 3;
                                message.obj = items;
                                handler.sendMessage(message);
                            } else if ("404".equals(code)) {

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
    }
    //刷新视频数据，尚未首次展示时按首次加载处理
    public void refreshPage(final String url) {

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String result = response.body().string();
                            JSONObject json = new JSONObject(result);
                            String codes = json.getString("code");
                            if ("200".equals(codes)) {
                                String content = json.getString("result");
                                //对json数据解析
                                ArrayList<VideoSpageItem> items = (ArrayList<VideoSpageItem>) new Gson().fromJson(content, new TypeToken<ArrayList<VideoSpageItem>>() {
                                }.getType());
                                Message message = new Message();
                                // isFirstLoad is written on the main thread in case 2 and read
                                // here on an OkHttp thread. Message 2 installs an adapter when
                                // none has been shown yet; message 5 refills the existing list.
                                if (isFirstLoad) {
                                    message.what = 2;
                                } else {
                                    message.what = 5;
                                }
                                message.obj = items;
                                handler.sendMessage(message);
                            } else if ("404".equals(codes)) {

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
