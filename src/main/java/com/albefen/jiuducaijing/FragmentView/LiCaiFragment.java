/*
 * Shows a grid of videos for one category, whose id comes from the fragment arguments, loaded page
 * by page from an HTTP endpoint. Background threads fetch JSON, parse the result array into Video
 * objects with Gson and post numbered messages to handler1, which makes every view change. On the
 * first page, the first video fills a pinned header that opens VideoActivity, and the other videos
 * go to the grid. Pulling down reloads page 1 and pulling up appends the next page. Each pull also
 * starts an 8-second one-shot timer that posts a failure message if no response has cleared
 * isScrollview by then.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.albefen.jiuducaijing.Activity.VideoActivity;
import com.albefen.jiuducaijing.Class.Video;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.CropSquareTransformations;
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.VideoAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 精彩视频
 */
public class LiCaiFragment extends Fragment {
    private View contentView;
    VideoAdapter videoAdapter;
    GridView video_stock_grid;
    PullToRefreshScrollView info_scrollview;
    /**
     * True while a pulled refresh waits for a reply; the timer task reports failure only while it
     * is still true, and handled replies set it back to false.
     */
    boolean isScrollview = true;
    /**
     * Appended to every request URL; without arguments it stays null and the URL then holds the
     * text null.
     */
    String catid;
    /**
     * Created by startTimer and discarded by stopTimer, because a cancelled Timer or TimerTask
     * cannot be scheduled again.
     */
    Timer timer2;
    TimerTask t;
    My_SQLiteToken my_sqLiteToken;

    /**
     * Backing list for the grid: replaced when a first page arrives and appended to by later
     * pages, so grid positions index into it.
     */
    ArrayList<Video> arrayList = new ArrayList<Video>();
    /**
     * Runs first-page loads one after another and is also passed to TokenTime; it is shut down in
     * onDestroy.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Message codes for handler1, along with the literals 25 (token refresh), 66 (end refresh) and
     * 67 (timeout).
     */
    final int TITLE_GOLD = 1;//第一页视频
    final int NEWS_GOLD3 = -1;//视频加载
    ImageView title_image;
    TextView title_wonderful, title_content, textView3;
    FrameLayout zd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        video_stock_grid = (GridView) contentView.findViewById(R.id.video_stock_grid);
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            catid = bundle.getString("catid");
            Log.d("asdsad", catid);
        }
        title_image = (ImageView) contentView.findViewById(R.id.title_image);
        title_wonderful = (TextView) contentView.findViewById(R.id.title_wonderful);
        title_content = (TextView) contentView.findViewById(R.id.title_content);
        textView3 = (TextView) contentView.findViewById(R.id.textView3);
        zd = (FrameLayout) contentView.findViewById(R.id.zhiding);
        zd.setFocusable(true);
        zd.setFocusableInTouchMode(true);
        zd.requestFocus();
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        // The first load happens without a timer, so a failed reply here shows no toast.
        initMarket(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/" + MainActivity.token + "/pageIndex/1/catid/" + catid);
        // BOTH enables pull-down (reload) and pull-up (next page) gestures.
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                // Reset so the next pull-up asks for page 2 again.
                currentIndex = 1;
                initMarket(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/" + MainActivity.token + "/pageIndex/1/catid/" + catid);
                // startTimer must run first: it makes sure timer2 and t exist before the one-shot
                // 8000 ms schedule.
                startTimer();
                timer2.schedule(t, 8000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                // Incremented before the request, so after a fresh first page the first pull-up
                // asks for pageIndex 2, the next for 3.
                currentIndex++;
                initMarkets(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/" + MainActivity.token + "/pageIndex/" + currentIndex + "/catid/" + catid);
                startTimer();
                timer2.schedule(t, 8000);
            }
        });
        return contentView;

    }

    /**
     * 定时器开启
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (t == null) {
            t = new TimerTask() {
                @Override
                public void run() {
                    // A reply that was handled has already cleared the flag, so the timeout does
                    // not fire its message.
                    if (isScrollview==true){
                        handler1.sendEmptyMessage(67);
                    }
                }
            };
        }
    }

    /**
     * 定时器停止
     */
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    /**
     * 加载第一页视频
     *
     * @param url 请求地址
     */
    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            Response response;

            @Override
            public void run() {
                try {
                    // The response is used only for the success check; the text that is parsed
                    // comes from getAsString on the same url.
                    response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String string = OkHttpMethod.getAsString(url);
                        Log.d("asdsad", string);
                        JSONObject jsonObject = new JSONObject(string);

                        // 200 carries data, 300 only ends the refresh, and 404 asks for a token
                        // refresh; any other code posts nothing, leaving a running timer to end
                        // the refresh.
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            // Queued before the data message, so the spinner stops and the timer
                            // is cancelled before TITLE_GOLD is handled.
                            handler1.sendEmptyMessage(66);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            // result must be a JSON array of Video objects; a parse error lands in
                            // the catch below.
                            ArrayList<Video> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;
                            handler1.sendMessage(message);
                        } else if (code.equals("300")) {
                            handler1.sendEmptyMessage(66);
                        } else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    // No message is sent on failure; after a pull, only the timer's 67 message
                    // ends the refresh.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Page number of the most recent page request.
     */
    int currentIndex = 1;

    /**
     * 加载更多视频
     *
     * @param url 请求地址
     */
    public void initMarkets(final String url) {
        // Each call starts its own thread rather than using executorService, so it can overlap
        // with a first-page load.
        new Thread(new Runnable() {
            Response response;

            @Override
            public void run() {
                try {
                    response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String string = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(string);

                        String code = jsonObject.getString("code");
                        // No 66 is sent here; case -1 ends the refresh itself. A 300 reply sends
                        // nothing.
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Message message = new Message();
                            message.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            ArrayList<Video> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;
                            handler1.sendMessage(message);
                        }else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the fragment, where all view updates happen.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://视频加载
                    ArrayList<Video> arrayList1 = (ArrayList<Video>) msg.obj;
                    for (int i = 0; i < arrayList1.size(); i++) {
                        arrayList.add(arrayList1.get(i));
                    }
                    // The adapter is null until a first page has been shown; until then appended
                    // videos are only stored.
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    info_scrollview.onRefreshComplete();
                    isScrollview = false;
                    stopTimer();
                    // Run after each data change so the grid's height is set again for the new
                    // item count.
                    SetHeight setHeight1 = new SetHeight();
                    setHeight1.setGridViewHeight(video_stock_grid);
                    break;
                case TITLE_GOLD://第一页视频
                    ArrayList<Video> firstPage = (ArrayList<Video>) msg.obj;
                    // An empty first page leaves the previous header, list and adapter as they
                    // were.
                    if (firstPage.size() > 0) {
                        arrayList = firstPage;
                        final Video video = arrayList.get(0);
                        if (video.getThumb() != null && !video.getThumb().equals("")) {
                            // NO_CACHE and NO_STORE skip both reading and writing the memory
                            // cache, so the thumbnail is fetched again on each reload; morentx
                            // shows on error.
                            Picasso.with(getContext()).load(video.getThumb()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .transform(new CropSquareTransformations(title_image)).error(R.mipmap.morentx).into(title_image);
                        }
                        title_wonderful.setText(video.getTitle());
                        title_content.setText(video.getKeywords());
                        textView3.setText(video.getCreatetime());
                        // The listener keeps this header video, which stays valid after it is
                        // removed from the list below.
                        zd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 置顶视频已从列表移除，使用上面取出的 video
                                Intent it = new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("nid", video.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });

                        // The header video is dropped from the grid data, so a page of 10 gives
                        // one header and 9 grid items.
                        arrayList.remove(0);

                        // A new adapter is made on each first-page load and wraps the current
                        // arrayList.
                        videoAdapter = new VideoAdapter(getActivity(), arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                        info_scrollview.onRefreshComplete();
                        isScrollview = false;
                        stopTimer();
                        SetHeight setHeight = new SetHeight();
                        setHeight.setGridViewHeight(video_stock_grid);
                        video_stock_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes arrayList, which by now may hold appended
                                // pages as well.
                                final Video video = arrayList.get(i);
                                Intent it = new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("nid", video.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });
                    }
                    break;
                case 25:
                    //刷新Token
                    TokenTime tokenTime = new TokenTime();
                    // Submitting to a shut-down executor would throw, so the token refresh is
                    // skipped after onDestroy.
                    if (!executorService.isShutdown()) {
                        tokenTime.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    }
                    break;
                case 66:
                    // Ends the pull animation and clears the pending flag so the timer cannot
                    // report failure.
                    if (info_scrollview!=null) {
                        info_scrollview.onRefreshComplete();
                        isScrollview = false;
                    }
                    stopTimer();
                    break;
                // Timeout from the timer task: ends the refresh, shows a failure toast and
                // discards the timer.
                case 67:
                    if (info_scrollview!=null) {
                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer and drops any queued timeout so no toast is shown after the view is
        // gone.
        stopTimer();
        handler1.removeMessages(67);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets queued tasks finish but accepts no new ones; case 25 checks this before reusing the
        // executor.
        executorService.shutdown();
    }
}
