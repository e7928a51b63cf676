/*
 * Shows a pull-to-refresh grid of live rooms of category type 3 and opens the live player screen
 * when a room is tapped. Background threads fetch JSON pages, turn them into Popular lists with
 * Gson and hand them to handler1, which alone updates the grid on the thread that owns the
 * handler. A pull-down reloads page 1 and replaces the list, while a pull-up fetches the next page
 * and appends it. Each pull also starts an 8-second timer that posts a timeout message unless a
 * page arrives first. A room tap either calls initMarket to resolve a stream address or starts
 * HyLiveActivity directly.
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
 * Overrides the titleGolds and defaultGoldmain methods declared by OtherLiveFragment, so every
 * page fetch reports to this fragment's own handler.
 */
public class PreciousMetalsFragment extends OtherLiveFragment {

    static int listViewHeight = -1;
    View contentView;
    /**
     * True while a pull is waiting for its page. The timeout task posts only while this is true,
     * and either page message or onDestroyView sets it back to false.
     */
    boolean isScrollview=true;//scrollview是否在刷新状态

    PullToRefreshScrollView info_scrollview;
    GridView gridView;
    /**
     * Rows shown by the grid, shared with the current adapter. Each first-page message replaces
     * this list and each next-page message grows it.
     */
    ArrayList arrayList;
    ChoiceGridAdapter adapter;
    My_SQLiteToken my_sqLiteToken;
    /**
     * Stream address built by initMarket on the executor thread and read by message 23 on the
     * handler thread. A code 300 reply sets it to null.
     */
    String urls;

    /**单线程执行网络请求*/
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    //消息类型
    final int TITLE_GOLD = 1;
    /**
     * TITLE_GOLD (1) marks a first page that replaces the list, and NEWS_GOLD3 (0) marks a later
     * page that is appended. The handler also uses the literal codes 23, 24, 25 and 67.
     */
    final int NEWS_GOLD3 = 0;
    Timer timer2;//刷新超时计时器
    TimerTask refreshTimerTask;//刷新超时计时器任务

    /**
     * Only creates the timer and its task, and the caller schedules it. The task posts 67 only if
     * isScrollview is still true when it fires, so a page that arrives first stops it both through
     * stopTimer and through the flag.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (refreshTimerTask == null) {
            refreshTimerTask = new TimerTask() {
                public void run() {
                    if (isScrollview){
                    handler1.sendEmptyMessage(67);
                    }
                }
            };
        }
    }
    /**
     * Cancels and drops both objects so the next startTimer builds fresh ones, because a cancelled
     * TimerTask cannot be scheduled again.
     */
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();
            timer2=null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask=null;
        }
    }

    /**
     * 处理Handler消息
     */

    private android.os.Handler handler1 = new android.os.Handler() {

        // Runs on the handler's looper thread, so every view change and activity launch happens
        // here rather than on the fetch threads.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //加载下一页
                case NEWS_GOLD3:
                    // Appending uses arrayList and adapter from an earlier TITLE_GOLD message. If
                    // no first page has arrived yet, an empty list and adapter are created here.
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    if (adapter == null) {
                        adapter = new ChoiceGridAdapter(getActivity(), arrayList);
                        gridView.setAdapter(adapter);
                    }
                    // msg.obj is the list Gson built in defaultGoldmain. Its rows are copied onto
                    // the end of the shared list, so a 10-row second page after a 10-row first
                    // page leaves 20 rows.
                    ArrayList<Popular> arrayList1 = ( ArrayList<Popular>) msg.obj;
                    for (int i = 0; i < arrayList1.size(); i++) {
                        arrayList.add(arrayList1.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Ends the pull, clears the flag and stops the timer, so the timeout never
                    // fires for this pull.
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;
                    stopTimer();
                    new SetHeight().setGridViewHeight(gridView);
                    break;
                case TITLE_GOLD:
                    //第一页
                    arrayList = (ArrayList) msg.obj;
                    for(int i=0;i<arrayList.size();i++){
                        Popular populars =(Popular) arrayList.get(i);
                    }
                    // A new adapter replaces any earlier one, so after a pull-down only the new
                    // first page is shown and later appends go into this list.
                    adapter = new ChoiceGridAdapter(getActivity(), arrayList);
                    gridView.setAdapter(adapter);
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;
                    stopTimer();
                    new SetHeight().setGridViewHeight(gridView);
                    // The listener is set again with every first page. It reads the adapter field
                    // at click time, so it always uses the current rows.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            //防止连续点击
                            if(System.currentTimeMillis() - lastClick <= 3000){
                            }else{
                                lastClick = System.currentTimeMillis();
                                Popular popular = (Popular) adapter.getItem(i);
                                // Types 2 and 1 take the same path: initMarket asks the server for
                                // the room's stream and later posts message 23. Type 3 opens
                                // HyLiveActivity at once with only roomid and status, and any
                                // other type does nothing.
                                if (popular.getIsrtype().equals("2")){
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?roomid=" + popular.getRoomid());
                                    initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + popular.getRoomid(),popular.getRoomid());
                                }else if (popular.getIsrtype().equals("1")){
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?roomid=" + popular.getRoomid());
                                    initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + popular.getRoomid(),popular.getRoomid());
                                }else if (popular.getIsrtype().equals("3")){
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/zsgetvideos/roomid/" + popular.getRoomid());
                                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                                    Bundle bundles = new Bundle();
                                    bundles.putString("roomid",popular.getRoomid());
                                    bundles.putString("status",""+popular.getStatus());
                                    its.putExtras(bundles);
                                    startActivity(its);
                                }
                            }
                        }
                    });
                    break;
                // Posted by initMarket after it has stored urls. Opens the player with the stream
                // address and the host details from the Focus object, or asks the user to log in
                // if urls is null.
                case 23:
                    if (urls != null) {
                        Log.d("asssssss", urls);
                        Focus focus1 = (Focus) msg.obj;
                        Intent it = new Intent(getActivity() , HyLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", urls);
                        bundle.putString("focus", focus1.getFocus());
                        bundle.putString("roomid", focus1.getRoomid());
                        bundle.putString("nickname", focus1.getName());
                        bundle.putString("headimage", focus1.getHeadimage());
                        it.putExtras(bundle);
                        startActivity(it);
                    }else {
                        ToastUtils.showToast(getActivity(),"请先登录");
                    }
                    break;
                // Posted by initMarkets. Passes the room data on to HyLiveActivity and uses the
                // username as the display name when nickname is null.
                case 24:
                    Focuss focus = (Focuss) msg.obj;
                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("focus", focus.getFoucus());
                    bundles.putString("roomid", focus.getRoomid());
                    if (focus.getNickname() != null) {
                        bundles.putString("nickname", focus.getNickname());
                    } else {
                        bundles.putString("nickname", focus.getUsername());
                    }

                    bundles.putString("headimage", focus.getHeadimage());
                    bundles.putString("domain", focus.getDomain());
                    bundles.putString("roomumber", focus.getRoomumber());
                    bundles.putString("wsurl", focus.getWsurl());
                    its.putExtras(bundles);
                    startActivity(its);
                    break;
                // Any fetch that gets code 404 ends up here. TokenTime is given the token
                // endpoint, the shared single-thread executor and the token database helper, and
                // the page itself is not requested again here.
                case 25:
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
                // Posted by the timeout task 8 seconds after a pull that got no page. Ends the
                // spinner, shows a failure toast and drops the timer so the next pull can start a
                // new one.
                case 67:
                    //刷新超时
                    if (info_scrollview!=null){
                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(),"刷新失败",Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other_live3, container, false);

        gridView = (GridView) contentView.findViewById(R.id.dragGridView);
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        // The first page is loaded without starting the timeout timer.
        titleGolds(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+ MainActivity.token +"/type/3/"+"pageIndex/1");

        // Mode.BOTH enables both gestures: pull-down reloads from page 1 and pull-up loads the
        // next page.
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Set before the fetch so that even a reply arriving before the timer is scheduled
                // clears it, and the later timeout task then posts nothing.
                isScrollview=true;//判断是否在刷新scrollview
                downRefresh();
                //刷新超时处理
                startTimer();
                // Scheduled right after startTimer creates the task. 8000 ms later the task posts
                // 67 unless a page has cleared isScrollview by then.
                timer2.schedule(refreshTimerTask, 8000);//延时8s执行

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;//判断是否在刷新scrollview
                pullRefresh();
                //刷新超时处理
                startTimer();
                timer2.schedule(refreshTimerTask, 8000);//延时8s执行
            }
        });
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag, stopping the timer and then removing any queued 67 keeps a timeout
        // from touching the pull view or showing a toast after the view is gone.
        isScrollview=false;
        stopTimer();
        handler1.removeMessages(67);
        super.onDestroyView();
    }

    /**
     * 下拉刷新方法
     */
    int currentIndex=1;
    /**
     * Resets the page counter and goes through titleGolds, so the reply replaces the grid's rows.
     */
    public void downRefresh() {
        currentIndex=1;
        titleGolds(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+ MainActivity.token +"/type/3/"+"pageIndex/"+ currentIndex);
    }
    /**
     * 上拉刷新方法
     */
    public void pullRefresh() {
        // The counter grows before the request is sent, so after a pull-down to page 1, two
        // pull-ups ask for pages 2 and 3.
        currentIndex++;
        defaultGoldmain(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+ MainActivity.token +"/type/3/"+"pageIndex/"+ currentIndex);

    }
    @Override
    public void defaultGoldmain(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);

                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Message message = new Message();
                            message.what = NEWS_GOLD3;

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Popular>>() {
                            }.getType();
                            ArrayList<Popular> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;

                            handler1.sendMessage(message);
                        }else if (code.equals("404")){
                            handler1.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void titleGolds(final String urls) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(urls);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(urls);

                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.d("url_tokens", result);
                            Message message = new Message();
                            message.what = TITLE_GOLD;

                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Popular>>() {
                            }.getType();
                            ArrayList<Popular> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;


                            handler1.sendMessage(message);
                        }else if (code.equals("404")){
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
     * Time of the last accepted grid tap in milliseconds. It starts at 0, so the first tap is
     * always accepted.
     */
    long lastClick;//按钮连续点击事件

    /**
     * Runs on the single-thread executor, so room lookups run one at a time in tap order. On code
     * 200 it reads foucus, nickname and headimage from the top level and the stream parts from
     * result, stores the address in urls and posts 23. Code 300 clears urls and posts nothing, and
     * 404 posts 25.
     */
    public void initMarket(final String url, final String roomid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        Log.d("asssssss", str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String results = jsonObject.getString("result");
                            Log.d("asssssss", results);
                            String focus = jsonObject.getString("foucus");
                            Log.d("asssssss", focus);
                            String nickname = jsonObject.getString("nickname");
                            Log.d("asssssss", nickname);
                            String headimage = jsonObject.getString("headimage");
                            Log.d("asssssss", headimage);
                            JSONObject json = new JSONObject(results);
                            String hosts = json.getString("hosts");
                            Log.d("asssssss", hosts);
                            JSONObject josn = new JSONObject(hosts);
                            String play = josn.getString("play");
                            Log.d("asssssss", play);
                            JSONObject jsons = new JSONObject(play);
                            String rtmp = jsons.getString("rtmp");
                            Log.d("asssssss", rtmp);
                            String sers = json.getString("hub");
                            String titles = json.getString("title");
                            urls = "rtmp://" + rtmp + "/" + sers + "/" + titles;

                            Focus focus1 = new Focus();
                            focus1.setFocus(focus);
                            focus1.setRoomid(roomid);
                            focus1.setName(nickname);
                            focus1.setHeadimage(headimage);
                            Message messages = new Message();
                            messages.what = 23;
                            messages.obj = focus1;
                            handler1.sendMessage(messages);
                        } else if (code.equals("300")) {
                            urls = null;
                        }else if (code.equals("404")){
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
     * Same request pattern as initMarket, but every field is read from the result object and
     * packed into a Focuss posted as 24. No stream address is built.
     */
    public void initMarkets(final String url, final String roomid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);

                        Log.d("asssssss", str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String results = jsonObject.getString("result");
                            JSONObject json = new JSONObject(results);
                            String domain = json.getString("domain");
                            Log.d("asssssss", domain);
                            String nickname = json.getString("nickname");
                            Log.d("asssssss", nickname);
                            String username = json.getString("username");
                            Log.d("asssssss", username);
                            String headimage = json.getString("headimage");
                            Log.d("asssssss", headimage);
                            String foucus = json.getString("foucus");
                            Log.d("asssssss", foucus);
                            String roomumber = json.getString("roomumber");
                            Log.d("asssssss", roomumber);
                            String wsurl = json.getString("wsurl");

                            Focuss focus = new Focuss();
                            focus.setDomain(domain);
                            focus.setFoucus(foucus);
                            focus.setHeadimage(headimage);
                            focus.setRoomid(roomid);
                            focus.setUsername(username);
                            focus.setNickname(nickname);
                            focus.setRoomumber(roomumber);
                            focus.setWsurl(wsurl);


                            Message messages = new Message();
                            messages.what = 24;
                            messages.obj = focus;
                            handler1.sendMessage(messages);
                        } else if (code.equals("300")) {
                            urls = null;
                        }else if (code.equals("404")){
                            handler1.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
