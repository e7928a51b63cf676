/*
 * Shows a pull-to-refresh, endlessly scrolling list of videos loaded page by page from the server.
 * The fetch methods hand each request to a thread pool and send it with OkHttp. The JSON reply is
 * parsed, and on code "200" its "result" array becomes VideoSpageItem objects. These are posted to
 * the handler with a message code: 2 for a first page, 3 for a next page, 4 for a failure, 5 for a
 * later refresh. The handler updates the list on its own thread. The scroll listener and the
 * handler share canLoadMore and pageIndex to request each following page once.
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

/**
 * 基础教学  视频课程
 */
public class BasicTeachingFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;

    View rootView;
    //视频数据集合
    ArrayList<VideoSpageItem> videoList ;
    //视频适配器
    VideoSpageAdapter adapter;
    private LinearLayoutManager layoutManager;
   //是否可以加载更多
    private boolean canLoadMore = true;
    //下一页
    private int pageIndex = 2;

    //是否首次加载
    private  boolean isFirstPage=true;

    /**
     * Created with the looper of the thread that constructs the fragment. Network callbacks run
     * elsewhere and post here, and views are touched only in handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    //加载第一页数据
                    zwgzAttention.setVisibility(View.GONE);
                    concernedGridView.setVisibility(View.VISIBLE);
                    if(videoList!=null){
                        videoList.clear();
                    }
                    videoList = (ArrayList<VideoSpageItem>) msg.obj;
                    isFirstPage=false;
                    concernedGridView.setLayoutManager(layoutManager);
                    adapter = new VideoSpageAdapter(videoList, getActivity());
                    concernedGridView.setAdapter(adapter);

                   // Posting the item as a sticky event keeps it available for VideoDetail to read
                   // after the activity starts.
                   adapter.setOnItemClickListener(new VideoSpageAdapter.VideoSpageClickListener() {
                       @Override
                       public void onItemClick(View view, int position) {
                        VideoSpageItem  item =  videoList.get(position);
                           EventBus.getDefault().postSticky(item);
                           Intent intent = new Intent(getActivity(),VideoDetail.class);
                              startActivity(intent);

                       }
                   });

                    pullToRefresh.setRefreshing(false);
                    pageIndex = 2;

                    break;

                case 3:
                 //加载更多
                    ArrayList<VideoSpageItem> items = (ArrayList<VideoSpageItem>) msg.obj;
                    // The size is taken before appending. For example, with 10 items and 10 new
                    // ones, the insert is notified as 10 items starting at 10.
                    int curSize = adapter.getItemCount();

                    for (int i = 0; i < items.size(); i++) {
                        videoList.add(items.get(i));
                    }

                    if (adapter != null) {
                        adapter.setItems(videoList);
                        int newsize = adapter.getItemCount();
                        adapter.notifyItemRangeInserted(curSize, newsize - curSize);
                    }

                    // Allows the scroll listener to request the page after this one.
                    canLoadMore = true;
                    pageIndex++;
                    break;

                case 4:
                    //请求失败，没有数据时显示空视图
                    if (videoList == null || videoList.isEmpty()) {
                        concernedGridView.setVisibility(View.GONE);
                        zwgzAttention.setVisibility(View.VISIBLE);
                    }
                    pullToRefresh.setRefreshing(false);
                    break;
                case 5:
                  //非首次加载时刷新第一页数据
                    videoList.clear();
                    ArrayList<VideoSpageItem> refreshVideos = (ArrayList<VideoSpageItem>) msg.obj;
                    videoList.addAll(refreshVideos);
                    pullToRefresh.setRefreshing(false);
                    // 数据集改变
                    if (adapter != null) {
                        adapter.setItems(videoList);
                        adapter.notifyDataSetChanged();
                    }
                    pageIndex = 2;

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        ButterKnife.bind(this, rootView);

        // Deferred with post so the automatic first load runs after onCreateView returns, with the
        // spinner shown first.
        pullToRefresh.post(new Runnable() {
            @Override
            public void run() {
                //自动刷新
                pullToRefresh.setRefreshing(true);
                LogUtils.logInfo("视频页面", "开始自动加载了");
                StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
               //获取视频数据接口
                url.append("Api/TVideo/getvideospage?accesstoken=").append(AppApplication.cachedName).append("&catid=0&pageIndex=1");
                loadVideoPages(url.toString());
            }
        });

        // The scroll listener reads this manager, but it is attached to the RecyclerView only when
        // message 2 arrives.
        layoutManager = new LinearLayoutManager(getActivity());
        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //列表顶部可见时才允许下拉刷新
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only when the first attached child's top is at or
                // below the list's top edge; an empty list counts as being at the top.
                int topRowVerticalPosition=0;
                if (recyclerView == null || recyclerView.getChildCount() == 0){
                    topRowVerticalPosition = 0;
                }else{
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                pullToRefresh.setEnabled(topRowVerticalPosition>= 0);
                // Despite its name, firstItem holds the last visible position. The post-decrement
                // in the log turns lastItem into the last index. For example, with 20 items and
                // item 19 visible, both are 19.
                int firstItem = layoutManager.findLastVisibleItemPosition();
                int lastItem=layoutManager.getItemCount();
                LogUtils.logDebug("ChoiceFragment", firstItem+"【】"+lastItem--);

                if (canLoadMore) {
                    // Reaching the last item requests page pageIndex, once until canLoadMore is
                    // restored.
                    if (firstItem ==lastItem) {
                        canLoadMore = false;
                        StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
                        url.append("Api/TVideo/getvideospage?accesstoken=").append(AppApplication.cachedName).append("&catid=0&pageIndex=").append(pageIndex);
                        loadMoreVideos(url.toString());
                    }
                }
            }
        });
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.logInfo("视频页面", "开始自动加载了");
                StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
                url.append("Api/TVideo/getvideospage?accesstoken=").append(AppApplication.cachedName).append("&catid=0&pageIndex=1");
            //刷新数据
                loadVideoPages(url.toString());

            }
        });

        return rootView;
    }


    /**
     * 请求视频第一页的数据
     *
     * @param path
     */
    public void loadVideoPages(final String path) {
        // Fetches page data and posts it as message 2; a failure posts 4. The pool thread only
        // builds and enqueues the call, and OkHttp runs the callbacks on its own background
        // threads. Any code other than "200", or a parsing exception, sends no message.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okhttpClient = new OkHttpClient();
                // 请求数据开始
                Request request = new Request.Builder().url(path).build();
                okhttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                  public  void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String msg = response.body().string();
                            LogUtils.logDebug("msgs", msg);
                            JSONObject object = new JSONObject(msg);
                            String code = object.getString("code");
                            LogUtils.logDebug("msgs", object + "");
                            if ("200".equals(code)) {

                                String jsonCode=object.getString("result");
                                Gson gson=new Gson();
                                ArrayList<VideoSpageItem> beans=  gson.fromJson(jsonCode,new TypeToken<ArrayList<VideoSpageItem>>(){}.getType());
                                Message msgs=new Message();
                                msgs.what=2;
                                msgs.obj=beans;
                                handler.sendMessage(msgs);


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
     * Works like loadVideoPages but posts the page as message 3. On failure it sets canLoadMore
     * back to true before posting 4.
     */
    public void loadMoreVideos(String url) {

        final String path = url;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okhttpClient = new OkHttpClient();
                // 请求数据开始
                Request request = new Request.Builder().url(path).build();
                okhttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        canLoadMore = true;
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String msg = response.body().string();
                            JSONObject object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("200".equals(code)) {

                                String jsonCode=object.getString("result");
                                Gson gson=new Gson();
                                ArrayList<VideoSpageItem> beans=  gson.fromJson(jsonCode,new TypeToken<ArrayList<VideoSpageItem>>(){}.getType());
                                Message msgs=new Message();
                                msgs.what=3;
                                msgs.obj=beans;
                                handler.sendMessage(msgs);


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
     * Works like loadVideoPages, but it posts message 2 while isFirstPage is still true and
     * message 5 after the first page has been shown.
     */
    public void refreshVideos(String url) {

        final String path = url;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okhttpClient = new OkHttpClient();
                // 请求数据开始
                Request request = new Request.Builder().url(path).build();
                okhttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String msg = response.body().string();
                            JSONObject object = new JSONObject(msg);
                            String code = object.getString("code");
                            if ("200".equals(code)) {

                                String jsonCode=object.getString("result");
                                Gson gson=new Gson();
                                ArrayList<VideoSpageItem> beans=  gson.fromJson(jsonCode,new TypeToken<ArrayList<VideoSpageItem>>(){}.getType());
                                Message msgs=new Message();
                                if(isFirstPage){
                                    msgs.what=2;
                                }else{
                                    msgs.what=5;
                                }

                                msgs.obj=beans;
                                handler.sendMessage(msgs);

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
