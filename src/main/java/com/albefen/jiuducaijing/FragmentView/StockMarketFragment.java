/*
 * Shows a paged grid of live rooms inside a pull-to-refresh scroll view and opens a room's player
 * when an item is tapped. Network work runs off the main thread: page loads run on fresh threads,
 * room lookups run on one single-thread executor, and every result comes back as a message to
 * handler1, which alone touches views and the adapter. A pull in either direction arms an 8-second
 * timer. Unless a page reply clears isScrollview and stops the timer first, the timer's message
 * ends the refresh with a failure toast. A server code of "404" from any request triggers a token
 * renewal through TokenTime with the SQLite token store.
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

public class StockMarketFragment extends OtherLiveFragment {
    static int listViewHeight = -1;
    View contentView;
    GridView gridView;
    ArrayList arrayList;
    PullToRefreshScrollView info_scrollview;
    ChoiceGridAdapter adapter;
    My_SQLiteToken my_sqLiteToken;
    /**
     * A TimerTask can be scheduled only once, so stopTimer sets both the task and its Timer to
     * null and startTimer builds fresh ones for the next pull.
     */
    TimerTask timeoutTask;
    Timer timer2;
    /**
     * Time in milliseconds of the last accepted grid tap. It starts at zero, so the first tap
     * always passes the three-second check.
     */
    long lastClick;
    /**
     * Set true when a pull starts and false when a page reply is handled; the timeout task posts
     * its failure message only while this is still true.
     */
    boolean isScrollview = true;
    /**
     * Playback address built by initMarket on the executor thread and read by handler1 when
     * message 23 arrives; a "300" reply sets it back to null.
     */
    String urls;
    /**
     * One worker thread, so room lookups from initMarket and initMarkets, and the token renewal
     * handed to TokenTime, run one at a time in submission order.
     */
    private ExecutorService executorService = Executors
            .newSingleThreadExecutor();
    /**
     * Creates the timer and task only when they are absent and schedules nothing itself, so
     * callers schedule timeoutTask on timer2 right after calling this.
     */
    private void startTimer()
    {
        if (timer2 == null)
            timer2 = new Timer();

        if (timeoutTask == null)
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's own thread, so it only posts message 67 and leaves the
                    // view work to handler1.
                    if(isScrollview) {
                        handler1.sendEmptyMessage(67);
                    }

                }
            };
    }
    /**
     * Message codes for a first-page reply (1) and a later-page reply (0); handler1 also handles
     * 23, 24, 25 and 67.
     */
    final int TITLE_GOLD=1;
    final int NEWS_GOLD3=0;
    /**
     * Skips any field that is already null, so it may be called when no pull is pending.
     */
    private void stopTimer()
    {
        if (timer2 != null)
        {
            timer2.cancel();
            timer2=null;
        }

        if (timeoutTask != null)
        {
            timeoutTask.cancel();
            timeoutTask=null;
        }
    }
    /**
     * Created with no looper argument, so it handles messages on the thread that builds the
     * fragment; all adapter, grid and scroll view changes happen here, never on the worker
     * threads.
     */
    private Handler handler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Later pages: items are appended to the list behind the grid. This needs adapter,
                // which only a TITLE_GOLD message creates, so a reply that arrives before the
                // first page has been handled is not appended.
                case NEWS_GOLD3: {
                    // The local list shadows the field of the same name, which is why the append
                    // below qualifies the field with StockMarketFragment.this.
                    ArrayList arrayList = (ArrayList) msg.obj;
                    if (adapter != null && StockMarketFragment.this.arrayList != null) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            StockMarketFragment.this.arrayList.add(arrayList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The refresh is ended even when nothing was appended.
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;
                    stopTimer();
                    new SetHeight().setGridViewHeight(gridView);
                    break;
                }

                // A first-page reply, from the initial load or a pull-down, replaces the list
                // field and builds a new adapter around it, so pages appended earlier are dropped.
                case TITLE_GOLD:
                    arrayList = (ArrayList) msg.obj;
                    for (int i=0;i<arrayList.size();i++)
                    {
                        Log.d("url_tokens", ((Popular) arrayList.get(i)).getHeadimage());
                    }
                    adapter = new ChoiceGridAdapter(getActivity(), arrayList);
                    gridView.setAdapter(adapter);
                    info_scrollview.onRefreshComplete();
                    // Clearing the flag and stopping the timer keeps the pending timeout from
                    // reporting a failure for a refresh that succeeded.
                    isScrollview=false;
                    stopTimer();
                    // The grid height is recalculated through SetHeight after every data change.
                    new SetHeight().setGridViewHeight(gridView);
                    // The listener is replaced on each first-page reply and reads the adapter
                    // field at tap time, so it sees the newest list.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (System.currentTimeMillis() - lastClick > 3000)//防止点击多个
                            {
                                // The timestamp is updated before the type is checked, so a tap on
                                // an item of any type blocks further taps for three seconds.
                                lastClick = System.currentTimeMillis();
                                Popular popular = (Popular) adapter.getItem(position);

                                // Types "1" and "2" both ask initMarket for the room's stream, and
                                // the reply later opens the player through message 23. Type "3"
                                // opens the player at once with only the room id and status. Any
                                // other type does nothing.
                                if (popular.getIsrtype().equals("2"))
                                {
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?roomid=" + popular.getRoomid());
                                    initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + popular.getRoomid(), popular.getRoomid());
                                } else if (popular.getIsrtype().equals("1"))
                                {
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?roomid=" + popular.getRoomid());
                                    initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + popular.getRoomid(), popular.getRoomid());
                                }else if(popular.getIsrtype().equals("3"))
                                {
                                    Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/zsgetvideos/roomid/" + popular.getRoomid());
                                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                                    Bundle bundles = new Bundle();
                                    bundles.putString("roomid", popular.getRoomid());
                                    bundles.putString("status",popular.getStatus()+"");
                                    its.putExtras(bundles);
                                    startActivity(its);
                                }
                            }
                        }
                    });
                    break;
                case 24://success
                    // Posted by initMarkets; the Focuss fields become extras for HyLiveActivity.
                    Focuss focus = (Focuss) msg.obj;
                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("focus", focus.getFoucus());
                    bundles.putString("roomid", focus.getRoomid());
                    // When the nickname is null, the username is sent under the nickname key
                    // instead.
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
                case 25://重新登录
                    // Renewal is handed to TokenTime on the same executor as room lookups. The
                    // pending refresh is not completed here, so a pull that got "404" is ended by
                    // the timeout.
                    new TokenTime().initMarket(MainActivity2.URL_NAME+"Api/User/accesstoken/username/userpwd/",executorService,my_sqLiteToken);
                    break;
                case 67:
                    if (info_scrollview!=null){
                        info_scrollview.onRefreshComplete();
                    }
                    // Reached only through the timeout task, after eight seconds without a page
                    // reply.
                    Toast.makeText(getActivity(),"刷新失败",Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;

                case 23://首页直播地址
                    // initMarket writes urls just before posting this message; if urls is null
                    // when the message arrives, a log-in toast is shown instead of opening the
                    // player.
                    if (urls!=null){
                        Log.d("asssssss",urls);
                        Focus focus1 = (Focus) msg.obj;
                        Intent it = new Intent(getActivity(), HyLiveActivity.class);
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
            }
        }
    };
    /**
     * Page number of the last page requested. The first load and every pull-down use page 1, and
     * each pull-up asks for the next page. For example, after the first load two pull-ups request
     * pages 2 and 3, and a pull-down then resets the index to 1.
     */
    private int currentIndex=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 载入fragment布局文件
        contentView = inflater.inflate(R.layout.fragment_other_live1, container, false);
        gridView=(GridView)contentView.findViewById(R.id.dragGridView);
        info_scrollview=(PullToRefreshScrollView)contentView.findViewById(R.id.info_scrollview);

        // The first page is requested before the token store exists. This still works because
        // handler1 runs on this same thread and cannot handle a "404" reply (case 25, which uses
        // my_sqLiteToken) until this method has returned and the store is set.
        titleGolds(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+MainActivity.token+"/type/1/pageIndex/1");
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        my_sqLiteToken=new My_SQLiteToken(getActivity());
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;
                downRefresh();
                startTimer();
                // Scheduled after startTimer so the timer exists; if no page reply arrives within
                // 8000 ms, the task posts 67 and the refresh ends as failed.
                timer2.schedule(timeoutTask, 8000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;
                pullRefresh();
                startTimer();
                timer2.schedule(timeoutTask, 8000);
            }

        });
        return contentView;
    }

    //下拉
    public void downRefresh() {
        currentIndex=1;
        titleGolds(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+MainActivity.token+"/type/1/pageIndex/1");
    }

    //上拉
    public void pullRefresh() {
        currentIndex++;
        defaultGoldmain(MainActivity2.URL_NAME+"Api/Livecategory/allwebcast/accesstoken/"+MainActivity.token+"/type/1/pageIndex/"+currentIndex);
    }

    @Override
    public void defaultGoldmain(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response only decides whether to go on; the body is then obtained
                    // through OkHttpMethod.getAsString on the same url.
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String result = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only "200" yields data, and "404" asks for a token renewal. Any other
                        // code, a failed response or an exception (caught below) posts nothing,
                        // which leaves the timeout to end a pending refresh.
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String results = jsonObject.getString("result");
                            Message message=new Message();
                            message.what=NEWS_GOLD3;
                            Gson gson=new Gson();
                            final Type type=new TypeToken<List<Popular>>(){}.getType();
                            // Gson builds an ArrayList for a List type, so the cast to ArrayList
                            // holds.
                            ArrayList<Popular> popularses=(ArrayList<Popular>)gson.fromJson(results,type);
                            message.obj=popularses;
                            handler1.sendMessage(message);
                        }else if(code.equals("404"))
                        {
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
    public void titleGolds(final String url) {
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
                        if (code.equals("200")) {
                            String results = jsonObject.getString("result");
                            Log.d("url_tokens", results);
                            Message message=new Message();
                            message.what=TITLE_GOLD;
                            Gson gson=new Gson();
                            // Same parsing as defaultGoldmain, but the reply goes to TITLE_GOLD,
                            // so it replaces the list instead of appending to it.
                            final Type type=new TypeToken<ArrayList<Popular>>(){}.getType();
                            ArrayList<Popular> arrayList=(ArrayList<Popular>)gson.fromJson(results,type);
                            message.obj=arrayList;
                            handler1.sendMessage(message);

                        }else if(code.equals("404"))
                        {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }
    public void initMarket(final String url,final String roomid) {
        // Runs on the single-thread executor, so lookups from taps made in quick succession are
        // handled one after another.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String result = OkHttpMethod.getAsString(url);
                        Log.d("asssssss",result);
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String results = jsonObject.getString("result");
                            Log.d("asssssss",results);
                            // Focus, nickname and head image are read from the top level of the
                            // reply, beside result rather than inside it. A missing key throws,
                            // and the exception ends the task without posting a message.
                            String focus=jsonObject.getString("foucus");
                            Log.d("asssssss",focus);
                            String nickname=jsonObject.getString("nickname");
                            Log.d("asssssss",nickname);
                            String headimage=jsonObject.getString("headimage");
                            Log.d("asssssss",headimage);
                            // The nested objects come back as text from getString and are parsed
                            // again level by level: result, then hosts, then play, whose rtmp
                            // value is used below.
                            JSONObject jsonObject2=new JSONObject(results);
                            String hosts=jsonObject2.getString("hosts");
                            Log.d("asssssss",hosts);
                            JSONObject jsonObject3=new JSONObject(hosts);
                            String play=jsonObject3.getString("play");
                            Log.d("asssssss",play);
                            JSONObject jsonObject4=new JSONObject(play);
                            String rtmp=jsonObject4.getString("rtmp");
                            Log.d("asssssss",rtmp);

                            urls="rtmp://"+rtmp +"/"+ jsonObject2.getString("hub")+"/"+jsonObject2.getString("title");
                            Focus focus1=new Focus();
                            focus1.setFocus(focus);
                            focus1.setRoomid(roomid);
                            focus1.setName(nickname);
                            focus1.setHeadimage(headimage);

                            Message message=new Message();
                            message.what=23;
                            message.obj=focus1;
                            handler1.sendMessage(message);
                        }else if(code.equals("300"))
                        {
                            // A "300" reply clears the address and posts nothing, so no player
                            // opens for this tap.
                            urls=null;

                        }
                        else if(code.equals("404"))
                        {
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
     * Works like initMarket, but reads every room field, including domain, room number and wsurl,
     * from inside result, and reports through message 24 rather than building a stream address.
     */
    public void initMarkets(final String url, final String roomid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String result = OkHttpMethod.getAsString(url);
                        Log.d("asssssss",result);
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String results = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(results);
                            String domain = jsonObject1.getString("domain");
                            Log.d("asssssss",domain);
                            String nickname = jsonObject1.getString("nickname");
                            Log.d("asssssss",nickname);
                            String username = jsonObject1.getString("username");
                            Log.d("asssssss",username);
                            String headimage = jsonObject1.getString("headimage");
                            Log.d("asssssss",headimage);
                            String foucus = jsonObject1.getString("foucus");
                            Log.d("asssssss",foucus);
                            String roomumber = jsonObject1.getString("roomumber");
                            Log.d("asssssss",roomumber);

                            String wsurl = jsonObject1.getString("wsurl");
                            Focuss focus = new Focuss();
                            focus.setDomain(domain);
                            focus.setFoucus(foucus);
                            focus.setHeadimage(headimage);
                            focus.setRoomid(roomid);
                            focus.setUsername(username);
                            focus.setNickname(nickname);
                            focus.setRoomumber(roomumber);
                            focus.setWsurl(wsurl);

                            Message message=new Message();
                            message.what=24;
                            message.obj=focus;
                            handler1.sendMessage(message);


                        }else if(code.equals("300"))
                        {
                            // As in initMarket, "300" only clears urls; message 24 does not read
                            // urls, so this lookup opens nothing.
                            urls=null;
                        }
                        else if(code.equals("404"))
                        {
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
