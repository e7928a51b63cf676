/*
 * Shows a paged grid of live rooms (listing type 2) with pull-down reload and pull-up paging, and
 * opens a chosen room in the player screen. Request methods run on background threads, parse the
 * JSON reply and post the results as Messages to handler1, which alone updates the views:
 * TITLE_GOLD replaces the list and adapter, NEWS_GOLD3 appends a page. Each pull sets isScrollview
 * and arms an 8-second timer. A list reply clears the flag and stops the timer; otherwise the
 * timer posts message 67, which ends the refresh with a failure toast. A "404" code with
 * token_type "1" or "2" posts 25 to fetch a new access token.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.albefen.jiuducaijing.Class.Focus;
import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.Popular;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.ChoiceGridAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 作用：期货fragment
 */

public class FuturesFragment extends OtherLiveFragment {
    View contentView;
    ChoiceGridAdapter adapter;
    GridView gridView;
    /**
     * Raw list of Popular items; each first-page load replaces it and each later page adds to it.
     */
    ArrayList arrayList;

    static int listViewHeight = -1;
    PullToRefreshScrollView info_scrollview;
    /**
     * Single worker thread, so room requests and token refreshes queued here run one at a time in
     * submission order, unlike list loads, which each start their own Thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    My_SQLiteToken my_sqLiteToken;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other_live2, container, false);
        gridView = (GridView) contentView.findViewById(R.id.dragGridView);
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        // The first page loads at once; the URL embeds the current static token, listing type 2
        // and page 1.
        titleGolds(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+MainActivity.token+"/type/2/pageIndex/1");
        // BOTH allows pull-down, which reloads page 1, and pull-up, which fetches the next page.
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Set before the request so the timeout task can tell the refresh is still
                // pending; handler1 clears it when a list arrives.
                isScrollview = true;
                downRefresh();
                // startTimer must run before schedule so that timer2 and refreshTimeoutTask exist;
                // 8000 ms later the task posts 67 if isScrollview is still true.
                startTimer();
                timer2.schedule(refreshTimeoutTask, 8000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                pullRefresh();
                startTimer();
                timer2.schedule(refreshTimeoutTask, 8000);
            }
        });
        return contentView;
    }
    /**
     * 下拉刷新
     */
    public void downRefresh() {
        // Resetting to 1 means the next pull-up asks for page 2.
        currentIndex = 1;
        titleGolds(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+MainActivity.token+"/type/2/pageIndex/1");
    }

    /**
     * 上拉
     */

    public void pullRefresh() {
        // Incremented before the URL is built, e.g. after a reload currentIndex goes from 1 to 2
        // and pageIndex/2 is requested.
        currentIndex++;
        // Goes through defaultGoldmain so the page arrives as NEWS_GOLD3 and is appended rather
        // than replacing the grid.
        defaultGoldmain(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+MainActivity.token+"/type/2/pageIndex/"+currentIndex);
    }


    /**
     * Message code for a first-page load that replaces the grid; it and NEWS_GOLD3 are constant
     * final fields, so they can serve as switch labels in handler1.
     */
    final int TITLE_GOLD=1;
    @Override
    public void defaultGoldmain(final String url) {

        // The request runs off the main thread; only the parsed list or a token message comes
        // back, through handler1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", ""+response.isSuccessful());

                    // Success of the getAsyn response decides whether to go on; the body text is
                    // then read through getAsString for the same url.
                    if (response.isSuccessful()) {
                        String result1 = OkHttpMethod.getAsString(url);

                        JSONObject obj = new JSONObject(result1);

                        // code is read as a string and only "200" and "404" are acted on. Any
                        // other value, or a failed response, posts nothing, so the refresh ends
                        // only through the timeout.
                        String result = obj.getString("code");

                        if (result.equals("200")) {


                            result = obj.getString("result");
                            Message message = new Message();
                            message.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            // The TypeToken carries the generic list type so Gson builds Popular
                            // items from the result array.
                            Type type = new TypeToken<List<Popular>>() {
                            }.getType();
                            ArrayList<Popular> popularList = gson.fromJson(result, type);
                            message.obj = popularList;
                            // NEWS_GOLD3 makes handler1 append this page to the existing list.
                            handler1.sendMessage(message);


                        } else if (result.equals("404")) {

                            // Both recognised token types lead to the same token message; any
                            // other token_type sends nothing.
                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(25);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(25);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Network and parse exceptions are logged and dropped; a pending timeout then
                    // reports the refresh as failed.
                    e.printStackTrace();
                }

            }
        }).start();

    }



    /**
     * Message code for an appended page; its value is 0 and TITLE_GOLD's is 1.
     */
    final int NEWS_GOLD3=0;
    @Override
    public void titleGolds(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", "" + response.isSuccessful());

                    if (response.isSuccessful()) {
                        String result1 = OkHttpMethod.getAsString(url);

                        JSONObject obj = new JSONObject(result1);

                        String result = obj.getString("code");

                        // Same flow as defaultGoldmain, except the list is posted as TITLE_GOLD,
                        // so it replaces the grid.
                        if (result.equals("200")) {


                            result = obj.getString("result");
                            Log.d("url_tokens", result);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            // Parsed as ArrayList<Popular> so that handler1 can store the result
                            // directly as arrayList.
                            Type type = new TypeToken<ArrayList<Popular>>() {
                            }.getType();
                            ArrayList<Popular> popularList = gson.fromJson(result, type);
                            message.obj = popularList;
                            handler1.sendMessage(message);


                        } else if (result.equals("404")) {

                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(25);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(25);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the fragment. Worker threads and the timer post here, and every view change
     * happens in handleMessage.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEWS_GOLD3:
                    // A page that arrives before any first page exists is rerouted: msg.what is
                    // rewritten to TITLE_GOLD and handled again, so that page becomes the initial
                    // list.
                    if (arrayList == null || adapter == null) {
                        msg.what = TITLE_GOLD;
                        handleMessage(msg);
                        break;
                    }
                    ArrayList<Popular> popularList1 = (ArrayList<Popular>) msg.obj;
                    // New items are added after the existing ones, in the order the server sent
                    // them.
                    for (int i = 0; i < popularList1.size(); i++) {
                        arrayList.add(popularList1.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // onRefreshComplete and stopTimer end both the spinner and the pending
                    // timeout, so no failure toast follows a success.
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;

                    stopTimer();
                    // Called after every list change so the grid height is set again for the new
                    // item count.
                    new SetHeight().setGridViewHeight(gridView);
                    break;
                case TITLE_GOLD:
                    // Replaces the list and builds a new adapter, dropping any appended pages; the
                    // click listener is attached again on every first-page load.
                    arrayList = (ArrayList) msg.obj;
                    for (int i=0;i<arrayList.size();i++){
                        Log.d("url_tokens",((Popular) arrayList.get(i)).getHeadimage());
                    }
                    adapter=new ChoiceGridAdapter(getActivity(),arrayList);
                    gridView.setAdapter(adapter);
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;

                    stopTimer();

                    new SetHeight().setGridViewHeight(gridView);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clicks within 3000 ms of the last accepted one are ignored. For
                            // example, a tap 1000 ms after lastClick does nothing, so a double tap
                            // cannot start two room requests.
                            if ((System.currentTimeMillis() - lastClick) > 3000) {
                                lastClick = System.currentTimeMillis();
                                // Types "1" and "2" fetch the stream address first, and the answer
                                // arrives as message 23. Type "3" opens HyLiveActivity at once
                                // with roomid and status. Any other type does nothing.
                                Popular e=(Popular) adapter.getItem(position);
                                //播放直播间
                                if (e.getIsrtype().equals("2")){
                                    Log.e("asss",MainActivity2.URL_NAME+"Api/liveDetail/getvideos?roomid="+e.getRoomid());
                                    initMarket(MainActivity2.URL_NAME+"Api/liveDetail/getvideos?accesstoken="+MainActivity.token+"&roomid="+e.getRoomid(),e.getRoomid());
                                }else if (e.getIsrtype().equals("1")){
                                    Log.e("asss",MainActivity2.URL_NAME+"Api/liveDetail/getvideos?roomid="+e.getRoomid());
                                    initMarket(MainActivity2.URL_NAME+"Api/liveDetail/getvideos?accesstoken="+MainActivity.token+"&roomid="+e.getRoomid(),e.getRoomid());
                                }else  if (e.getIsrtype().equals("3")){
                                    Log.e("asss",MainActivity2.URL_NAME+"Api/liveDetail/zsgetvideos/roomid/"+e.getRoomid());
                                    // For type "3", status is turned into text with + "" before it
                                    // goes into the Bundle.
                                    Intent it=new Intent(getActivity(),HyLiveActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("roomid",e.getRoomid());
                                    bundle.putString("status",e.getStatus()+"");
                                    it.putExtras(bundle);
                                    startActivity(it);
                                }


                            }

                        }
                    });
                    break;
                case 67:
                    // Posted by refreshTimeoutTask when no list reply cleared isScrollview within
                    // 8 seconds; it ends the spinner, shows a "refresh failed" toast and drops the
                    // timer.
                    if (info_scrollview!=null) {
                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(),"刷新失败",Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;
                //开播
                case 23:

                    // Answer from initMarket: urls holds the RTMP address built there and msg.obj
                    // holds the room's Focus data, and both go to HyLiveActivity. When urls is
                    // null, a login prompt is shown instead.
                    if (urls!=null) {
                        Log.d("asssssss", urls);
                        Focus f = (Focus) msg.obj;
                        Intent it = new Intent(getActivity(), HyLiveActivity.class);
                        Bundle b = new Bundle();
                        b.putString("url", urls);
                        b.putString("focus", f.getFocus());
                        b.putString("roomid", f.getRoomid());
                        b.putString("nickname", f.getName());
                        b.putString("headimage", f.getHeadimage());
                        it.putExtras(b);
                        startActivity(it);
                    }else {
                        ToastUtils.showToast(getActivity(),"请先登录");
                    }
                    break;
                case 24:
                    // Answer from initMarkets; when getNickname returns null, the username is
                    // passed as the nickname.
                    Focuss focus = (Focuss) msg.obj;
                    Intent it = new Intent(getActivity(), HyLiveActivity.class);
                    Bundle b = new Bundle();
                    b.putString("focus", focus.getFoucus());
                    b.putString("roomid", focus.getRoomid());
                    if (focus.getNickname()!=null) {
                        b.putString("nickname", focus.getNickname());
                    }else{
                        b.putString("nickname", focus.getUsername());
                    }
                    b.putString("headimage", focus.getHeadimage());

                    b.putString("domain", focus.getDomain());
                    b.putString("roomumber", focus.getRoomumber());
                    b.putString("wsurl", focus.getWsurl());
                    it.putExtras(b);
                    startActivity(it);
                    break;
                //获取token
                case 25:
                    // The token request is handed to TokenTime with the shared single-thread
                    // executor and the SQLite helper made in onCreateView; nothing is reloaded
                    // here.
                    TokenTime tokenTime = new TokenTime();
                    tokenTime.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
            }
        }
    };
    /**
     * Timeout timer for a pull refresh; stopTimer sets both timer fields back to null whenever it
     * runs.
     */
    Timer timer2;
    TimerTask refreshTimeoutTask;
    /**
     * Creates the timer and task only when they are absent. A cancelled java.util.Timer cannot
     * schedule again, and a TimerTask can be scheduled only once, so stopTimer nulls both and the
     * next pull gets fresh ones.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }

        if (refreshTimeoutTask == null) {
            refreshTimeoutTask = new TimerTask() {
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
     * Called after a list reply and after a timeout; cancelling the Timer also ends its background
     * thread.
     */
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (refreshTimeoutTask != null) {
            refreshTimeoutTask.cancel();
            refreshTimeoutTask = null;
        }
    }


    /**
     * True while a pull refresh is waiting for its reply; it starts as true and both list cases in
     * handler1 set it to false.
     */
    boolean isScrollview=true;
    /**
     * 获取直播间RTMP流地址
     */
    String urls;
    /**
     * Fetches a room's stream details on the executor. On code "200" it stores the RTMP address in
     * urls and posts 23 with a Focus. On "300" it sets urls to null and posts nothing. On "404" it
     * asks for a new token.
     */
    public void initMarket(final String url, final String roomid) {

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String result = OkHttpMethod.getAsString(url);
                        Log.d("asssssss", result);
                        JSONObject j2 = new JSONObject(result);
                        String code = j2.getString("code");
                        if (code.equals("200")) {

                            result = j2.getString("result");
                            Log.d("asssssss", result);
                            // foucus, nickname and headimage come from the top level of the reply,
                            // not from result.
                            String foucus = j2.getString("foucus");
                            Log.d("asssssss", foucus);
                            String nickname = j2.getString("nickname");
                            Log.d("asssssss", nickname);
                            String headimage = j2.getString("headimage");
                            Log.d("asssssss", headimage);
                            //解析result
                            JSONObject j1 = new JSONObject(result);
                            // result holds nested JSON; hosts and play are each read as text and
                            // parsed again to reach the rtmp host.
                            String hosts = j1.getString("hosts");
                            Log.d("asssssss", hosts);
                            JSONObject j3 = new JSONObject(hosts);
                            String play = j3.getString("play");
                            Log.d("asssssss", play);
                            JSONObject j4 = new JSONObject(play);
                            String rtmp = j4.getString("rtmp");
                            Log.d("asssssss", rtmp);
                            urls = "rtmp://" + rtmp + "/" + j1.getString("hub") + "/" + j1.getString("title");
                            Focus focus = new Focus();
                            focus.setFocus(foucus);
                            focus.setRoomid(roomid);
                            focus.setName(nickname);
                            focus.setHeadimage(headimage);
                            // urls is written before message 23 is posted, so the handler reads
                            // the new address.
                            Message msg = new Message();
                            msg.what = 23;
                            msg.obj = focus;
                            handler1.sendMessage(msg);
                        } else if (code.equals("300")) {
                            urls = null;

                        } else if (code.equals("404")) {

                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(25);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(25);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取直播间信息
     */
    public void initMarkets(final String url, final String roomid) {

        // Fetches room profile and chat fields from result (domain, nickname, username, headimage,
        // foucus, roomumber, wsurl), packs them with roomid into a Focuss and posts 24. The status
        // codes are handled as in initMarket.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String result = OkHttpMethod.getAsString(url);
                        Log.d("asssssss", result);
                        JSONObject j2 = new JSONObject(result);
                        String code = j2.getString("code");
                        if (code.equals("200")) {
                            result = j2.getString("result");
                            //解析result
                            JSONObject j1 = new JSONObject(result);
                            String domain = j1.getString("domain");
                            Log.d("asssssss", domain);
                            String nickname = j1.getString("nickname");
                            Log.d("asssssss", nickname);
                            String username = j1.getString("username");
                            Log.d("asssssss", username);
                            String headimage = j1.getString("headimage");
                            Log.d("asssssss", headimage);
                            String foucus=j1.getString("foucus");
                            Log.d("asssssss", foucus);
                            String roomumber=j1.getString("roomumber");
                            Log.d("asssssss", roomumber);
                            String wsurl = j1.getString("wsurl");

                            Focuss socks=new Focuss();
                            socks.setDomain(domain);
                            socks.setFoucus(foucus);
                            socks.setHeadimage(headimage);
                            socks.setRoomid(roomid);
                            socks.setUsername(username);
                            socks.setNickname(nickname);
                            socks.setRoomumber(roomumber);
                            socks.setWsurl(wsurl);
                            //发送消息队列
                            Message msg = new Message();
                            msg.what = 24;
                            msg.obj = socks;
                            handler1.sendMessage(msg);

                        } else if (code.equals("300")) {
                            urls = null;

                        } else if (code.equals("404")) {

                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(25);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(25);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Time of the last accepted grid click, in milliseconds; it starts at 0, so the first click
     * always passes the 3000 ms check.
     */
    long lastClick;

    /**
     * Number of the last requested page: downRefresh sets it to 1 and pullRefresh adds one.
     */
    private int currentIndex = 1;
}
