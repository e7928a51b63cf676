/*
 * Loads a paged list of videos for one category, shows the first item in a header and the rest in
 * a grid, and opens VideoActivity with a video's nid when either is tapped. Network calls run off
 * the main thread (initMarket on a single-thread executor, initMarkets on a new thread per call)
 * and pass results to handler1 as Message codes, so all view changes happen on the main thread.
 * Pull-down reloads page 1 through initMarket and replaces the list; pull-up fetches the next page
 * through initMarkets and appends it. Each pull also schedules an 8-second timer that shows a
 * failure toast unless a reply has cleared isScrollview first.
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
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class InformationFragment extends Fragment {
    private View contentView;
    GridView video_stock_grid;
    PullToRefreshScrollView info_scrollview;
    String catid;
    My_SQLiteToken my_sqLiteToken;
    /**
     * True while a pull waits for a reply; messages 66, TITLE_GOLD and NEWS_GOLD3 clear it, and
     * the timeout task checks it so a timer firing after data arrived reports nothing.
     */
    boolean isScrollview=true;
    VideoAdapter videoAdapter;
    /**
     * Backing list of the grid: after TITLE_GOLD it holds page 1 minus the header item, and
     * NEWS_GOLD3 appends later pages to it, so grid position i is arrayList.get(i).
     */
    ArrayList<Video> arrayList = new ArrayList<>();
    Timer timer2;
    TimerTask t;

    // Prepares a timeout task that reports a failed refresh if no data arrived
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }

        // An existing task is kept, not replaced; Timer.schedule accepts a given TimerTask only
        // once, so a fresh task exists only after stopTimer has set t to null.
        if (t == null) {
            t = new TimerTask() {
                @Override
                public void run() {
                    if (isScrollview) {
                        handler1.sendEmptyMessage(67);
                    }
                }
            };
        }
    }

    /**
     * Cancels and drops both the Timer and its task, because a cancelled Timer takes no more
     * tasks; fields already null, as after the initial load where no timer was started, are
     * skipped.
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
     * One worker thread, so initMarket requests run one after another in the order they are
     * submitted.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * TITLE_GOLD carries a replacement first page and NEWS_GOLD3 an extra page to append; 25, 66
     * and 67 are used as literals for token renewal, end of refresh and timeout.
     */
    final int TITLE_GOLD = 0x01;
    final int NEWS_GOLD3 = (-1);
    TextView textView3,title_wonderful,title_content;
    ImageView title_image;
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TITLE_GOLD:
                    // A non-empty incoming list replaces arrayList. An empty result changes nothing here:
                    // the old header and grid stay, and message 66 has already ended the refresh.
                    ArrayList<Video> newList = (ArrayList<Video>) msg.obj;
                    if (newList.size() > 0) {
                        arrayList = newList;
                        final Video video1 = arrayList.get(0);
                        // The thumb is loaded only when its URL is non-null and non-empty;
                        // otherwise the header image keeps what it showed before.
                        if (video1.getThumb()!=null&&!video1.getThumb().equals("")){
                        Picasso.with(getContext()).load(video1.getThumb()).transform(new CropSquareTransformations(title_image)).error(R.mipmap.morentx).into(title_image);
                        }
                        title_wonderful.setText(video1.getTitle());
                        title_content.setText(video1.getKeywords());
                        textView3.setText(video1.getCreatetime());

                        // The listener captures video1 and is replaced on each reload, so a header
                        // tap opens the first item of the latest page 1.
                        zd .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Video video = video1;
                                Intent it=new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("nid",video.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });

                        // Removing the header item keeps grid positions aligned with arrayList:
                        // with 10 items received, the header shows item 0 and the grid shows the
                        // other 9, now at indexes 0 to 8.
                        arrayList.remove(0);
                        videoAdapter = new VideoAdapter(getActivity(), arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                        info_scrollview.onRefreshComplete();
                        isScrollview=false;
                        stopTimer();
                        // The grid height is recomputed after every data change, here and in
                        // NEWS_GOLD3.
                        SetHeight setHeight=new SetHeight();
                        setHeight.setGridViewHeight(video_stock_grid);
                        video_stock_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // arrayList is read at tap time, so rows appended later by
                                // NEWS_GOLD3 open the right video too.
                                Video video = arrayList.get(i);
                                Intent it=new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("nid",video.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });

                    }
                    break;
                // If TITLE_GOLD has not run yet, videoAdapter is null and is created here.
                case NEWS_GOLD3:
                    // Appends to the current list in place, then notifyDataSetChanged tells the
                    // existing adapter about the new rows.
                    ArrayList<Video> arrayLists = (ArrayList<Video>) msg.obj;
                    for (int i = 0; i < arrayLists.size(); i++) {
                        arrayList.add(arrayLists.get(i));
                    }
                    if (videoAdapter == null) {
                        videoAdapter = new VideoAdapter(getActivity(), arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                    }
                    videoAdapter.notifyDataSetChanged();
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;
                    stopTimer();
                    SetHeight setHeight=new SetHeight();
                    setHeight.setGridViewHeight(video_stock_grid);
                    break;
                case 25:
                    // Access token rejected: request a new one
                    new TokenTime().initMarket(MainActivity2.URL_NAME+"Api/User/accesstoken/username/userpwd/", executorService,my_sqLiteToken);
                    break;
                // Sent by initMarket before TITLE_GOLD on code 200 and alone on code 300; clearing
                // isScrollview and the timer here stops a pending timeout from reporting failure.
                case 66:
                    if (info_scrollview!=null){
                        info_scrollview.onRefreshComplete();
                        isScrollview=false;
                    }
                    stopTimer();
                    break;
                // Sent only by the timeout task; isScrollview stays true, and stopTimer discards
                // the timer so the next pull builds a new one.
                case 67:
                    if (info_scrollview!=null){
                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;
            }
        };
    };
    FrameLayout zd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        video_stock_grid = (GridView)contentView.findViewById(R.id.video_stock_grid);
        info_scrollview = (PullToRefreshScrollView)contentView.findViewById(R.id.info_scrollview);

        // catid comes from the fragment arguments; without arguments it stays null and the request
        // URLs contain the text null.
        Bundle bundle=getArguments();
        if (bundle!=null){
            catid=bundle.getString("catid");
            Log.d("asdsad",catid);
        }
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        title_image=(ImageView) contentView.findViewById(R.id.title_image);
        title_wonderful=(TextView) contentView.findViewById(R.id.title_wonderful);
        title_content=(TextView) contentView.findViewById(R.id.title_content);
        textView3=(TextView) contentView.findViewById(R.id.textView3);
        zd=(FrameLayout) contentView.findViewById(R.id.zhiding);
        zd.setFocusable(true);
        zd.setFocusableInTouchMode(true);
        zd.requestFocus();
        // The initial load starts no timer, so no timeout toast can appear for it.
        initMarket( MainActivity2.URL_NAME+"Api/Video/getvideospage/accesstoken/"
                + MainActivity.token + "/pageIndex/1/catid/" + catid);
        // BOTH enables pull-down for reloading and pull-up for the next page.
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH );
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;
                // Resetting the page counter makes the next pull-up request page 2.
                currentIndex=1;
                initMarket(MainActivity2.URL_NAME+ "Api/Video/getvideospage/accesstoken/"
                        + MainActivity.token + "/pageIndex/1/catid/" + catid);
                startTimer();
                // The task fires once, 8000 ms after the request is handed off.
                timer2.schedule(t,8000);

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;
                // Incremented before the request: after the first load, successive pull-ups ask
                // for pages 2, 3 and so on.
                currentIndex++;
                initMarkets(MainActivity2.URL_NAME+"Api/Video/getvideospage/accesstoken/"
                        + MainActivity.token + "/pageIndex/" + currentIndex + "/catid/" + catid);
                startTimer();
                timer2.schedule(t,8000);
            }
        });
        return contentView;
    }
    /**
     * Fetches one page on the executor thread and reports by message: code 200 gives 66 then
     * TITLE_GOLD with the parsed list, 300 gives 66 only, 404 gives 25; any other code, an
     * unsuccessful response or an exception sends nothing, leaving a pending timeout to fire.
     */
    public void initMarket(final String url ) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        // getAsString is given the URL again to obtain the body text after the
                        // status check.
                        String json = OkHttpMethod.getAsString(url);
                        Log.d("asdsad",json);
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            // 66 goes out before TITLE_GOLD, so the refresh indicator ends and
                            // isScrollview is cleared even when the list turns out empty.
                            handler1.sendEmptyMessage(66);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            // This local list shadows the field of the same name; it reaches the
                            // field only through handler1 on the main thread.
                            ArrayList<Video> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;
                            handler1.sendMessage(message);

                        }else if (code.equals("300")) {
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
     * Number of the last page requested; pull-down resets it to 1.
     */
    int currentIndex =1;
    /**
     * Works like initMarket but starts a new thread per call and posts NEWS_GOLD3 to append; it
     * sends no 66 and has no branch for code 300, so for such replies the timeout ends the refresh
     * with the failure toast.
     */
    public void initMarkets(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String json = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");

                            Message message = new Message();
                            message.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            ArrayList<Video> arrayLists = gson.fromJson(result, type);
                            message.obj = arrayLists;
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
