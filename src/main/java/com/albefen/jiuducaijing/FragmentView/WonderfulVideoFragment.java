/*
 * Shows a category's videos as one featured item above a grid, loading pages from a paged JSON
 * endpoint whose URL carries the access token, page index and category id. Page one is fetched on
 * a single-thread executor by initMarket and later pages on new threads by initMarkets. Both parse
 * the result list with Gson and post it to handler1, which updates the views. A pull-down reloads
 * page one and replaces the list, and a pull-up requests the next page and appends it. Each pull
 * arms an 8-second timer that reports failure unless a reply clears isScrollview first, and reply
 * code 404 triggers a token refresh.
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
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.VideoAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 精彩视频下的资讯
 */
public class WonderfulVideoFragment extends Fragment{
    /**
     * Category id read from the fragment arguments and appended to every page URL.
     */
    String catid;
    PullToRefreshScrollView info_scrollview;
    /**
     * True while a pulled request awaits an answer; the timer task reads it on the timer thread,
     * and replies handled by handler1 set it back to false.
     */
    boolean isScrollview = true;
    TextView textView3, title_wonderful, title_content;
    GridView video_stock_grid;
    /**
     * Grid contents; after a page-one load it holds the reply without its first item, which is
     * shown in the top layout instead.
     */
    ArrayList<Video> arrayList = new ArrayList<>();
    //定义网络请求线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    FrameLayout topVideoLayout;
            /*access_token持久化*/
    My_SQLiteToken my_sqLiteToken;
    TimerTask timerTask;
    Timer timer2;
    ImageView title_image;
    /**
     * Creates the timer and task only when they are absent; callers schedule the task themselves,
     * one 8000 ms shot per pull.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isScrollview) {
                        // Message 67 reports a timeout, so it goes out only if no reply has
                        // cleared isScrollview within the delay.
                        handler1.sendEmptyMessage(67);
                    }
                }
            };
        }
    }

    /**
     * Cancels and drops both objects so the next startTimer builds fresh ones, since a cancelled
     * Timer or TimerTask cannot be scheduled again.
     */
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    private View contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        video_stock_grid = (GridView) contentView.findViewById(R.id.video_stock_grid);
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        Bundle bundle = getArguments();
        if (bundle != null) {
            catid = bundle.getString("catid");
            Log.d("asdsad", catid);

        }
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        title_image=(ImageView)contentView.findViewById(R.id.title_image);
        title_wonderful = (TextView) contentView.findViewById(R.id.title_wonderful);
        textView3 = (TextView) contentView.findViewById(R.id.textView3);
        title_content = (TextView) contentView.findViewById(R.id.title_content);
        // The top layout holds the featured first video; it takes focus here, so the grid below is
        // not the initially focused view.
        topVideoLayout = (FrameLayout) contentView.findViewById(R.id.zhiding);
        topVideoLayout.setFocusable(true);
        topVideoLayout.setFocusableInTouchMode(true);
        topVideoLayout.requestFocus();
        // First load of page 1, with no timer armed, so a failed request leaves the views empty
        // without a toast.
        initMarket(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/" + MainActivity.token + "/pageIndex/1/catid/" + catid);
        //下拉刷新与上拉加载
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                // Pull-down resets paging, so the next pull-up asks for page 2 again.
                currentIndex = 1;
                initMarket(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/" + MainActivity.token + "/pageIndex/" + 1 + "/catid/" + catid);
                startTimer();
                timer2.schedule(timerTask, 8000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                // For example, after one pull-up currentIndex goes from 1 to 2 and the URL ends in
                // "/pageIndex/2/catid/" followed by catid.
                currentIndex = currentIndex + 1;
                initMarkets(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/" + MainActivity.token + "/pageIndex/" + currentIndex + "/catid/" + catid);
                startTimer();
                timer2.schedule(timerTask, 8000);
            }
        });


        return contentView;
    }

    @Override
    public void onDestroy() {
        stopTimer();
        // Removing a queued timeout keeps a toast from being shown for a destroyed fragment.
        handler1.removeMessages(67);
        super.onDestroy();
    }

    VideoAdapter videoAdapter;

    final int TITLE_GOLD = 1;
    //定义请求刷新数据
    final int NEWS_GOLD3 = -1/*msg.what代表刷新*/;
    //创建Handler对象
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //根据message的what属性判断是刷新数据
                case TITLE_GOLD:
                    // An empty first page changes nothing here; the refresh state was already
                    // reset by message 66, sent just before this one.
                    ArrayList<Video> newList = (ArrayList<Video>) msg.obj;
                    if (newList.size() > 0) {
                        // The reply list itself becomes the grid list, so the removal below alters
                        // it in place.
                        arrayList = newList;
                        Video video1 = arrayList.get(0);
                        if(video1.getThumb()!=null&&!video1.getThumb().equals("")){
                            Picasso.with(getContext()).load(video1.getThumb()).resize(400, 200).centerCrop().error(R.mipmap.morentx).into(title_image);
                        }
                        title_wonderful.setText(video1.getTitle());
                        title_content.setText(video1.getKeywords());
                        textView3.setText(video1.getCreatetime());
                        Log.d("zzzz", video1.getTitle() + "=" + video1.getClickcount() + "=" + video1.getCreatetime());
                        topVideoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent it = new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("nid", video1.getNid());
                                it.putExtras(bundle);
                                startActivity(it);




                            }
                        });
                        // Dropping the featured item shifts the rest down: with a 10-item reply
                        // the grid shows 9, and grid position 0 is the reply's second video, which
                        // is why the item click below indexes arrayList directly.
                        arrayList.remove(0);
                        videoAdapter = new VideoAdapter(getActivity(), arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                        info_scrollview.onRefreshComplete();
                        isScrollview = false;
                        stopTimer();        //停止定时器
                        SetHeight setHeight = new SetHeight();      //gridview适应scrollview
                        setHeight.setGridViewHeight(video_stock_grid);
                        //跳转到视频详情
                        video_stock_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Video video1 = arrayList.get(i);
                                Intent it = new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("nid", video1.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });
                    }
                    break;
                //上拉加载的下一页追加到列表
                case NEWS_GOLD3:
                    // Appends the next page in reply order; an empty page still completes the
                    // refresh and stops the timer.
                    ArrayList<Video> arrayList1 = (ArrayList<Video>) msg.obj;
                    for (int i = 0; i < arrayList1.size(); i++) {
                        arrayList.add(arrayList1.get(i));
                    }
                    // A pull-up can answer before any page-one list arrived, so the adapter is
                    // made here when missing.
                    if (videoAdapter == null) {
                        videoAdapter = new VideoAdapter(getActivity(), arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                    }
                    videoAdapter.notifyDataSetChanged();
                    info_scrollview.onRefreshComplete();
                    isScrollview = false;
                    stopTimer();        //停止定时器
                    SetHeight setHeight = new SetHeight();
                    setHeight.setGridViewHeight(video_stock_grid);

                    break;

                // Sent by initMarket for code 200 ahead of the data and for code 300 alone; it
                // ends the spinner and cancels the timeout without touching the list.
                case 66:

                    if(info_scrollview!=null){

                        info_scrollview.onRefreshComplete();
                        isScrollview = false;
                    }
                    stopTimer();        //停止定时
                    break;
                // Timeout from the timer task: it ends the spinner and shows a short failure
                // toast, while isScrollview stays true until a later reply clears it.
                case 67:
                    if(info_scrollview!=null){

                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    stopTimer();        //停止定时器
                    break;
                //重新获取access_token
                case 25:
                    // Runs on the same single-thread executor as initMarket, so it queues behind
                    // any page request already there; the page itself is not requested again here.
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
            }
        }
    };

    /**
     * Loads page one; a non-success response, an unknown code or a parse error only prints a trace
     * and sends nothing, leaving a pulled refresh to end by timeout.
     */
    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        // The status is checked on the getAsyn response, while the text parsed
                        // here comes from a separate getAsString call on the same url.
                        String result = OkHttpMethod.getAsString(url);
                        Log.d("asdsad", result);
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String market = jsonObject.getString("result");
                            // Sent before the data message, so the handler ends the refresh first
                            // and then fills the views.
                            handler1.sendEmptyMessage(66);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            ArrayList<Video> userInfoModelList = gson.fromJson(market, type);
                            message.obj = userInfoModelList;
                            handler1.sendMessage(message);

                        } else if (code.equals("300")) {

                            handler1.sendEmptyMessage(66);

                        } else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last requested page; only a pull-up raises it, and a pull-down sets it back to 1.
     */
    private int currentIndex = 1;/*判断滑动到第几页,其中动态变化*/

    /**
     * 上拉刷新
     *
     * @param url
     */
    public void initMarkets(final String url) {
        // Each pull-up starts its own thread instead of using executorService, so it may run at
        // the same time as a queued page-one load.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {

                        String result = OkHttpMethod.getAsString(url);


                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        // Unlike initMarket, no message 66 is sent here: NEWS_GOLD3 ends the
                        // refresh itself, and a code 300 reply is left to the timeout.
                        if (code.equals("200")) {
                            String data = jsonObject.getString("result");
                            Message message = new Message();
                            message.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            ArrayList<Video> userInfoModelList = gson.fromJson(data, type);
                            message.obj = userInfoModelList;
                            handler1.sendMessage(message);

                        } else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
