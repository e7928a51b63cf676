/*
 * Shows a pull-to-refresh list of video items from Api/TVideo/getvideospage with catid=0, and
 * pages further items in as the user scrolls to the end. onCreateView posts an automatic first
 * load, then installs the scroll and refresh listeners. loadVideos, loadMoreVideos and
 * reloadVideos fetch off the UI thread and send the parsed lists to handler. handler builds a new
 * adapter for code 2, appends for code 3, refills the existing list in place for code 5 and shows
 * the zwgzAttention image for code 4. The page, canLoad and firstLoad fields carry state between
 * the listeners, the network callbacks and handler.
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

public class PracticalTeachingFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView, so this and the other bound views are null
     * before that call.
     */
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    /**
     * Image shown in place of the list whenever code 4 arrives, and hidden again by code 2.
     */
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    /**
     * Shows the indicator during the automatic first load and reloads pageIndex 1 on pull. The
     * scroll listener enables it only at the top of the list.
     */
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    View rootView;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by videoAdapter. Code 2 replaces this list, code 3 grows it and code 5 refills it
     * in place. The click listener reads it at click time.
     */
    ArrayList<VideoSpageItem> videoItems;
    VideoSpageAdapter videoAdapter;

    /**
     * Cleared when a load-more starts. It is set true again in case 3 or when a load-more request
     * fails.
     */
    private boolean canLoad = true;
    /**
     * Next pageIndex for load-more. Index 1 comes from the first load and from refresh, so this is
     * 2 after codes 2 and 5 and grows by one with each code 3.
     */
    private int page = 2;
    /**
     * Set false once code 2 has built the adapter. reloadVideos reads it to choose between code 2,
     * which builds the adapter, and code 5, which refreshes in place.
     */
    private boolean firstLoad=true;

    /**
     * Inflates and binds the views, queues the first load and installs the listeners. It returns
     * before any data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        ButterKnife.bind(this, rootView);

        //实现自动加载
        pullToRefresh.post(new Runnable() {
            // post runs this from the view's message queue once the view is attached, after
            // onCreateView has returned, so the refresh indicator is visible while the first
            // request runs.
            @Override
            public void run() {
                pullToRefresh.setRefreshing(true);
                LogUtils.logInfo("视频页面","开始自动加载了");
                StringBuffer buffer = new StringBuffer(StartMainActivity.baseUrl);
                buffer.append("Api/TVideo/getvideospage?");
                buffer.append("accesstoken=");
                buffer.append(AppApplication.cachedName);
                buffer.append("&catid=0&pageIndex=1");
                //开始加载数据
                loadVideos(buffer.toString());
            }
        });

        // Created after the post above but before its runnable runs. It is attached to the list
        // only when code 2 arrives.
        layoutManager = new LinearLayoutManager(getActivity());

        //加载更多数据
        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //更改刷新控件的是否可用状态
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Refresh is allowed only while the first child's top is not above the list edge.
                // An empty list counts as being at the top.
                pullToRefresh.setEnabled(topRowVerticalPosition >= 0);

                // firstVisibleItem holds the last visible position and totalItemCount holds the
                // count minus one, so the load fires when the last row shows. For example, 20 rows
                // with position 19 visible request pageIndex 2 after the first load.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = layoutManager.getItemCount();
                int totalItemCount = lastVisibleItem - 1;

                LogUtils.logDebug("ChoiceFragment", firstVisibleItem + "【】" + lastVisibleItem);
                //判断是否可加载条目
                if (canLoad) {
                    // Clearing canLoad first stops further scroll events at the end from sending
                    // the same pageIndex again while this request is pending.
                    if (firstVisibleItem == totalItemCount) {
                        //触发加载更多事件
                        canLoad = false;
                        StringBuffer buffer = new StringBuffer(StartMainActivity.baseUrl);
                        buffer.append("Api/TVideo/getvideospage?");
                        buffer.append("accesstoken=");
                        buffer.append(AppApplication.cachedName);
                        buffer.append("&catid=0&pageIndex=");
                        // page is advanced only by code 3, so a failed load-more asks for the same
                        // pageIndex next time.
                        buffer.append(page);
                        loadMoreVideos(buffer.toString());

                    }
                }


            }
        });

        // A pull calls loadVideos, not reloadVideos, so its result arrives as code 2 and builds a
        // new adapter over the new list.
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.logInfo("视频页面","开始自动加载了");
                StringBuffer buffer = new StringBuffer(StartMainActivity.baseUrl);
                buffer.append("Api/TVideo/getvideospage?");
                buffer.append("accesstoken=");
                buffer.append(AppApplication.cachedName);
                buffer.append("&catid=0&pageIndex=");
                buffer.append(1);

                loadVideos(buffer.toString());

            }
        });

        return rootView;
    }

    // 2: 首次加载完成, 3: 加载更多完成, 4: 请求失败, 5: 刷新完成
    Handler handler = new Handler() {

        // Runs on the looper of the thread that created the fragment. The network callbacks only
        // send messages here, and msg.obj holds the parsed list for codes 2, 3 and 5.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int newcount;
            int oldcount;
            switch (msg.what) {
                case 2:
                    zwgzAttention.setVisibility(View.GONE);
                    concernedGridView.setVisibility(View.VISIBLE);
                    // The old list is emptied before the field points to the new one. canLoad is
                    // not changed in this case.
                    if (videoItems != null) {
                        videoItems.clear();
                    }
                    videoItems = (ArrayList<VideoSpageItem>) msg.obj;
                    firstLoad=false;

                    //设置布局管理器
                    concernedGridView.setLayoutManager(layoutManager);
                    //创建适配器
                    videoAdapter = new VideoSpageAdapter(videoItems, getActivity());
                    //绑定适配器
                    concernedGridView.setAdapter(videoAdapter);
                    videoAdapter.setOnItemClickListener(new VideoSpageAdapter.VideoSpageClickListener() {
                        @Override
                        public void onItemClick(View view, int i) {
                            VideoSpageItem item = videoItems.get(i);
                            // Posted as a sticky event, so EventBus keeps the item after this call
                            // and VideoDetail can still receive it when it registers after
                            // starting.
                            EventBus.getDefault().postSticky(item);
                            Intent intent = new Intent(getActivity(), VideoDetail.class);
                            startActivity(intent);
                        }
                    });

                    pullToRefresh.setRefreshing(false);
                    // Any load of pageIndex 1 restarts paging at 2.
                    page = 2;
                    break;
                case 3:
                    ArrayList<VideoSpageItem> videoItems2 = (ArrayList<VideoSpageItem>) msg.obj;
                    // Counts are taken before and after appending; the old count and the difference
                    // are passed to videoAdapter.c, e.g. 10 plus 10 gives c(10, 10).
                    oldcount = videoAdapter.getItemCount();
                    // Appends into the list object the adapter holds, and setItems then hands it
                    // back. With 20 rows and 20 fetched, notifyItemRangeInserted(20, 20) announces
                    // just the new rows.
                    for (int i = 0; i < videoItems2.size(); i++) {
                        videoItems.add(videoItems2.get(i));
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setItems(videoItems);
                        newcount = videoAdapter.getItemCount();
                        videoAdapter.notifyItemRangeInserted(oldcount, newcount - oldcount);
                    }
                    canLoad = true;
                    // Advanced only after a page has been appended.
                    page++;
                    break;
                // Sent by every request on network failure, and by loadVideos on a bad code or a
                // parse error. canLoad is left unchanged here because loadMoreVideos resets it
                // itself before sending.
                case 4:
                    concernedGridView.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    pullToRefresh.setRefreshing(false);
                    break;
                case 5:
                    // Posted only by reloadVideos once firstLoad is false, that is, after code 2
                    // has set videoItems and videoAdapter. The list is refilled in place so the
                    // adapter keeps the same object.
                    videoItems.clear();
                    ArrayList<VideoSpageItem> videoItems3 = (ArrayList<VideoSpageItem>) msg.obj;
                    videoItems.addAll(videoItems3);
                    pullToRefresh.setRefreshing(false);
                    if (videoAdapter != null) {
                        videoAdapter.setItems(videoItems);
                        // notifyDataSetChanged redraws every row, since the new first page may
                        // differ anywhere from the old list.
                        videoAdapter.notifyDataSetChanged();
                    }
                    page = 2;
                    break;
            }
        }
    };


    /**
     * Loads pageIndex 1 and posts what=2 only when code is "200". Other codes and parse errors
     * post what=4.
     */
    public void loadVideos(final String requestUrl) {
        // The pool only starts the call. enqueue runs it on OkHttp's threads, and the callbacks
        // report back only through handler.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder().url(requestUrl).build();
                Call call = httpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        try {
                            String responeData = response.body().string();
                            LogUtils.logDebug("msgs", responeData);
                            JSONObject jsonObject = new JSONObject(responeData);
                            // getString throws when code or result is missing, and the catch turns
                            // that into code 4.
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs", jsonObject + "");
                            if ("200".equals(code)) {
                                String data = jsonObject.getString("result");
                                Gson gson = new Gson();
                                // TypeToken keeps the element type of ArrayList<VideoSpageItem>,
                                // which a class literal would lose to erasure.
                                ArrayList<VideoSpageItem> videoItems =
                                        gson.fromJson(data, new TypeToken<ArrayList<VideoSpageItem>>() {
                                        }.getType());
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = videoItems;
                                handler.sendMessage(msg);
                            } else if ("404".equals(code)) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(4);
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }

                    }
                });
            }
        });

    }

    /**
     * Fetches one further pageIndex and posts code 3 only when code is "200". Every other outcome
     * sets canLoad back to true, and a network failure also sends code 4, which hides the list.
     */
    public void loadMoreVideos(final String requestUrl) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder().url(requestUrl).build();
                Call call = httpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        // Reset here rather than in handler, because case 4 does not touch
                        // canLoad.
                        canLoad = true;
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        try {
                            String responeData = response.body().string();
                            JSONObject jsonObject = new JSONObject(responeData);
                            String code = jsonObject.getString("code");
                            if ("200".equals(code)) {
                                String data = jsonObject.getString("result");
                                Gson gson = new Gson();
                                ArrayList<VideoSpageItem> videos = gson.fromJson(data, new TypeToken<ArrayList<VideoSpageItem>>() {
                                }.getType());

                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = videos;
                                handler.sendMessage(msg);
                            } else if ("404".equals(code)) {
                                // No message is sent, so the list is unchanged and the same
                                // pageIndex can be requested on the next scroll to the end.
                                canLoad = true;
                            } else {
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
     * Fetches a page like loadVideos but picks the message from firstLoad: code 2 before any list
     * has been built, code 5 to refill the existing list afterwards. Non-200 codes and parse
     * errors send nothing, and only a network failure sends code 4.
     */
    public void reloadVideos(final String requestUrl) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = new OkHttpClient();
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
                            String responeData = response.body().string();
                            JSONObject jsonObject = new JSONObject(responeData);
                            String code = jsonObject.getString("code");
                            if ("200".equals(code)) {
                                String data = jsonObject.getString("result");
                                Gson gson = new Gson();
                                ArrayList<VideoSpageItem> videos = gson.fromJson(data, new TypeToken<ArrayList<VideoSpageItem>>() {
                                }.getType());

                                Message msg = new Message();
                                // Before code 2 has run there is no adapter for code 5 to refill,
                                // so code 2 builds one instead.
                                if (firstLoad) {
                                    msg.what = 2;
                                } else {
                                    msg.what = 5;
                                }
                                msg.obj = videos;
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
