/*
 * Shows a grid of live broadcasts loaded page by page from the server's allwebcast endpoint with
 * type 4, and opens a live screen when an entry is tapped. Pulling down reloads page 1 and pulling
 * up appends the next page. Network work runs off the main thread: the list loads on new threads,
 * and room details on a single-thread executor. Results come back as messages to handler1, which
 * builds or extends the adapter and ends the refresh. The refresh listeners, an 8-second timer
 * task and the handler share isScrollview and the timer fields, so a refresh with no data shows a
 * failure toast; any 404 reply triggers a token renewal.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Overrides titleGolds and defaultGoldmain from OtherLiveFragment with type-4 loaders that post
 * TITLE_GOLD or NEWS_GOLD3 to this fragment's own handler.
 */
public class LifeFragment extends OtherLiveFragment {

    View contentView;
    /**
     * Set true when a refresh starts and false once list data arrives; the timeout task only
     * reports failure while it is still true.
     */
    boolean isScrollview = true;
    PullToRefreshScrollView info_scrollview;
    /**
     * The raw list behind the grid: TITLE_GOLD replaces it and NEWS_GOLD3 appends to it, so both
     * handler cases must run on the same thread.
     */
    ArrayList arrayList;
    ChoiceGridAdapter adapter;
    GridView gridView;
    My_SQLiteToken my_sqLiteToken;
    /**
     * Time of the last accepted grid tap, used to ignore further taps for 3 seconds.
     */
    long lastClick;
    TimerTask t;
    /**
     * One worker thread, so room-detail requests run one at a time in submission order; it is also
     * handed to TokenTime for token renewal.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    Timer timer2;
    static int listViewHeight = -1;
    /**
     * Message codes sent to handler1 for a fresh first page and for an appended page.
     */
    final int TITLE_GOLD = 1;
    final int NEWS_GOLD3 = 0;
    /**
     * Stream address built by initMarket for the tapped room; code 300 from either room request
     * sets it to null, and case 23 then shows a login prompt instead of opening the player.
     */
    String urls;
    /**
     * Only creates the Timer and task when they are missing, and does not schedule anything; the
     * caller schedules t afterwards.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }

        // A cancelled TimerTask cannot be scheduled again, so stopTimer nulls t and this creates a
        // fresh task for the next refresh.
        if (t == null) {
            t = new TimerTask() {
                @Override
                public void run() {

                    // still waiting for the refresh to finish: report failure
                    if (isScrollview) {
                        // Code 67 makes the handler end the pull-to-refresh and show the failure
                        // toast on the handler's thread.
                        handler1.sendEmptyMessage(67);
                    }

                }
            };
        }
    }

    private void stopTimer() {

        // Cancelling and nulling both objects lets the next startTimer build new ones, because a
        // cancelled Timer accepts no more tasks.
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }

        if (t != null) {
            t.cancel();
            t = null;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other_live4, container, false);
        gridView = (GridView) contentView.findViewById(R.id.dragGridView);
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        // The first page is requested as soon as the view is created, so the grid fills without a
        // pull.
        titleGolds(MainActivity2.URL_NAME + "Api/Livecategory/allwebcast/accesstoken/" + MainActivity.token + "/type/4"+ "/pageIndex/1");
        // BOTH enables the pull-down and pull-up gestures handled below.
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                downRefresh();
                startTimer();
                // If no list data arrives within 8000 ms, the task posts code 67 and the spinner
                // is closed with a failure toast.
                timer2.schedule(t, 8000);

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                pullRefresh();
                startTimer();
                timer2.schedule(t, 8000);
            }

        });
        return contentView;
    }
    /**
     * 1-based page number sent as pageIndex; pull-down resets it and pull-up advances it.
     */
    private int currentIndex = 1;
    public void downRefresh() {
        currentIndex = 1;
        titleGolds(MainActivity2.URL_NAME + "Api/Livecategory/allwebcast/accesstoken/" + MainActivity.token + "/type/4"+ "/pageIndex/"+currentIndex);
    }

    public void pullRefresh() {
        // With no adapter, no first page has loaded yet, so a pull-up loads page 1 instead of
        // appending.
        if (adapter == null) {
            downRefresh();
            return;
        }
        // For example, after page 1 has loaded, a pull-up requests pageIndex/2, and the handler
        // appends its items.
        currentIndex++;
        defaultGoldmain(MainActivity2.URL_NAME + "Api/Livecategory/allwebcast/accesstoken/" + MainActivity.token + "/type/4"+ "/pageIndex/"+currentIndex);
    }

    /**
     * Loads one further page on a new thread and posts the parsed Popular list as NEWS_GOLD3. A
     * 404 code posts 25. Other codes, a failed response or an exception post nothing, so the open
     * refresh ends only through the timeout message.
     */
    @Override
    public void defaultGoldmain(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        // The body text is read through getAsString only after getAsyn reports
                        // success for the same URL.
                        String Jsonstr = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(Jsonstr); // 将字符串转化成jsonObject对象
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Message message = new Message();
                            message.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            // Gson builds an ArrayList for a List type, so assigning the result to
                            // ArrayList<Popular> works.
                            Type type2 = new TypeToken<List<Popular>>() {
                            }.getType();
                            ArrayList<Popular> arrayList = gson.fromJson(result, type2);
                            message.obj = arrayList;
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
    /**
     * Same flow as defaultGoldmain, but the list is posted as TITLE_GOLD, so the handler replaces
     * the grid contents instead of appending.
     */
    @Override
    public void titleGolds(final String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()){
                        String Jsonstr = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(Jsonstr); // 将字符串转化成jsonObject对象
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.d("url_tokens",result);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            Type type2 = new TypeToken<ArrayList<Popular>>() {
                            }.getType();
                            ArrayList<Popular> arrayLists = gson.fromJson(result, type2);
                            message.obj = arrayLists;
                            handler1.sendMessage(message);
                        }else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Receives every result from the worker threads; each case below is chosen by msg.what.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Renews the access token via the user accesstoken endpoint, using the shared
                // executor and the local token store; the failed request is not repeated here.
                case 25:
                    // token expired: request a new one
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
                case TITLE_GOLD:
                    // Earlier pages are dropped; a new adapter is built over this list, and the
                    // click listener is installed again on each first-page load.
                    arrayList = (ArrayList) msg.obj;
                    for(int i = 0;i < arrayList.size();i++){
                        Log.d("url_tokens", (((Popular)(arrayList.get(i))).getHeadimage()));
                    }
                    adapter = new ChoiceGridAdapter(getActivity(), arrayList);
                    gridView.setAdapter(adapter);
                    info_scrollview.onRefreshComplete();
                    // Clearing the flag before stopTimer also stops a timeout task that has
                    // already started from posting failure.
                    isScrollview = false;
                    stopTimer();
                    new SetHeight().setGridViewHeight(gridView);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // A tap is accepted only if more than 3000 ms have passed since the
                            // last accepted one; rejected taps do not move lastClick.
                            if (System.currentTimeMillis() - lastClick > 3000) {
                                lastClick = System.currentTimeMillis();
                                Popular bookCase = (Popular) adapter.getItem(position);
                                // Types "1" and "2" both fetch stream details through initMarket,
                                // which later posts code 23. Type "3" opens HyLiveActivity
                                // directly with roomid and status. Any other type does nothing
                                // apart from updating lastClick.
                                if (bookCase.getIsrtype().equals("2")) {
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?roomid=" + bookCase.getRoomid());
                                    initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + bookCase.getRoomid(), bookCase.getRoomid());
                                } else if (bookCase.getIsrtype().equals("1")) {
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?roomid=" + bookCase.getRoomid());
                                    initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + bookCase.getRoomid(), bookCase.getRoomid());
                                } else if (bookCase.getIsrtype().equals("3")) {
                                    //调用其他的直播方式
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/zsgetvideos/roomid/" + bookCase.getRoomid());
                                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                                    Bundle bundles = new Bundle();
                                    bundles.putString("roomid", bookCase.getRoomid());

                                    bundles.putString("status",  bookCase.getStatus()+"");

                                    its.putExtras(bundles);
                                    startActivity(its);
                                }
                            }
                        }
                    });
                    break;
                case NEWS_GOLD3:
                    // Relies on TITLE_GOLD having already set arrayList and adapter; pullRefresh
                    // only requests further pages once adapter exists.
                    ArrayList arrayLists = (ArrayList) msg.obj;
                    for (int i = 0; i < arrayLists.size(); i++) {
                        arrayList.add(arrayLists.get(i));
                    }
                    // The grid is told its data changed after the new items are appended to
                    // arrayList, the list the adapter was built with.
                    adapter.notifyDataSetChanged();
                    info_scrollview.onRefreshComplete();
                    isScrollview = false;
                    stopTimer();
                    new SetHeight().setGridViewHeight(gridView);
                    break;
                // Posted by initMarket after it sets urls on the executor thread; the extras carry
                // the stream address and the room's follow state, id, name and avatar.
                case 23:
                    if(urls != null){
                        Log.d("asssssss",urls);
                        Focus focus = (Focus) msg.obj;
                        Intent it = new Intent(getActivity(), HyLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url",urls);
                        bundle.putString("focus",focus.getFocus());
                        bundle.putString("roomid",focus.getRoomid());
                        bundle.putString("nickname",focus.getName());
                        bundle.putString("headimage",focus.getHeadimage());
                        it.putExtras(bundle);
                        startActivity(it);
                    }else {

                        ToastUtils.showToast(getActivity(),"请先登录");
                    }
                    break;
                case 24:
                    Focuss focuss = (Focuss) msg.obj;
                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("focus",focuss.getFoucus());
                    bundles.putString("roomid",focuss.getRoomid());
                    // The username is used as the display name only when the nickname is null.
                    if (focuss.getNickname() != null){
                        bundles.putString("nickname",focuss.getNickname());
                    }else {
                        bundles.putString("nickname",focuss.getUsername());
                    }
                    bundles.putString("headimage",focuss.getHeadimage());
                    bundles.putString("domain",focuss.getDomain());
                    bundles.putString("roomumber",focuss.getRoomumber());
                    bundles.putString("wsurl",focuss.getWsurl());
                    its.putExtras(bundles);
                    startActivity(its);
                    break;
                // Timeout from the refresh timer task; the null check covers a message that
                // arrives before the view has been inflated.
                case 67:
                    if(info_scrollview != null) {
                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;
            }
        }

    };

    /**
     * Requests the room's video details on the executor. On code 200 it reads foucus, nickname and
     * headimage from the top level, and hosts, hub and title from result. It then builds urls and
     * posts a Focus as code 23. Code 300 clears urls and posts nothing; 404 posts 25.
     */
    public void initMarket(final String url, final String roomid) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String Jsonstr = OkHttpMethod.getAsString(url);
                        Log.d("asssssss",Jsonstr);
                        JSONObject jsonObject = new JSONObject(Jsonstr); // 将字符串转化成jsonObject对象
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.d("asssssss",result);
                            String focus = jsonObject.getString("foucus");
                            Log.d("asssssss",focus);
                            String nickname = jsonObject.getString("nickname");
                            Log.d("asssssss",nickname);
                            String headimage = jsonObject.getString("headimage");
                            Log.d("asssssss",headimage);
                            // result, hosts and play each come back as JSON text and are parsed
                            // again to reach the nested rtmp host.
                            JSONObject jsonObject2 = new JSONObject(result); // 将字符串转化成jsonObject对象
                            String hosts = jsonObject2.getString("hosts");
                            Log.d("asssssss",hosts);
                            JSONObject jsonObject3 = new JSONObject(hosts); // 将字符串转化成jsonObject对象
                            String play = jsonObject3.getString("play");
                            Log.d("asssssss",play);
                            JSONObject jsonObject4 = new JSONObject(play); // 将字符串转化成jsonObject对象
                            String rtmp = jsonObject4.getString("rtmp");
                            Log.d("asssssss",rtmp);
                            String hub = jsonObject2.getString("hub");
                            String title = jsonObject2.getString("title");
                            // With rtmp R, hub H and title T, urls becomes the rtmp scheme
                            // followed by R/H/T.
                            urls = "rtmp://" + rtmp + "/" + hub + "/"
                                    + title;
                            Focus focusss = new Focus();
                            focusss.setFocus(focus);
                            focusss.setRoomid(roomid);
                            focusss.setName(nickname);
                            focusss.setHeadimage(headimage);
                            Message message = new Message();
                            message.what = 23;
                            message.obj = focusss;
                            handler1.sendMessage(message);
                        }else if (code.equals("300")){
                            // No message is posted, so the tap opens nothing; clearing urls also
                            // stops a stale address being used later.
                            urls = null;
                        }else if (code.equals("404")) {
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
     * Like initMarket, but every field is read from the result object. It sends a Focuss with
     * domain, room number and wsurl as code 24, so the player opens without an rtmp address.
     */
    public void initMarkets(final String url, final String roomid) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String Jsonstr = OkHttpMethod.getAsString(url);
                        Log.d("asssssss",Jsonstr);
                        JSONObject jsonObject = new JSONObject(Jsonstr); // 将字符串转化成jsonObject对象
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject2 = new JSONObject(result); // 将字符串转化成jsonObject对象
                            String domain = jsonObject2.getString("domain");
                            Log.d("asssssss",domain);
                            String nickname = jsonObject2.getString("nickname");
                            Log.d("asssssss",nickname);
                            String username = jsonObject2.getString("username");
                            Log.d("asssssss",username);
                            String headimage = jsonObject2.getString("headimage");
                            Log.d("asssssss",headimage);
                            String foucus = jsonObject2.getString("foucus");
                            Log.d("asssssss",foucus);
                            String roomumber = jsonObject2.getString("roomumber");
                            Log.d("asssssss",roomumber);
                            // wsurl is passed on to the live screen unchanged through the code 24
                            // extras.
                            String wsurl = jsonObject2.getString("wsurl");

                            Focuss focusss = new Focuss();
                            focusss.setDomain(domain);
                            focusss.setFoucus(foucus);
                            focusss.setHeadimage(headimage);
                            focusss.setRoomid(roomid);
                            focusss.setUsername(username);
                            focusss.setNickname(nickname);
                            focusss.setRoomumber(roomumber);
                            focusss.setWsurl(wsurl);
                            Message message = new Message();
                            message.what = 24;
                            message.obj = focusss;
                            handler1.sendMessage(message);
                        }else if (code.equals("300")){
                            // This clears the same shared urls field as initMarket, so a 300 here
                            // also affects a later code 23 message.
                            urls = null;
                        }else if (code.equals("404")) {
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
