/*
 * Fills a grid of live rooms and opens a chosen room's stream. The host passes its own GridView
 * and pull-to-refresh scroll view to setURL, which loads the first page and makes item clicks
 * fetch that room's RTMP address. setURLS loads more rooms and appends them. Background work
 * parses the JSON and posts to handler1, which updates the grid, ends the refresh, starts
 * HyLiveActivity, shows toasts, or asks TokenTime to renew the access token when a 404 code
 * arrives.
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
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class OtherLiveFragment extends Fragment{

    View contentView;
    GridView gridView;
    PullToRefreshScrollView info_scrollview;
    My_SQLiteToken my_sqLiteToken;
    ChoiceGridAdapter adapter;
    /**
     * Shared list behind adapter: TITLE_GOLD sets it and NEWS_GOLD3 appends to it.
     */
    ArrayList arrayList;
    /**
     * Last stream address built by initMarket, or null after a 300 code.
     */
    String urls;
    /**
     * This executor has a single thread, so stream lookups and token renewals submitted to it run
     * one at a time, in order.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    public OtherLiveFragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        contentView = inflater.inflate(R.layout.fragment_other_live, container,false);
        // Token store handed to TokenTime when handler1 receives message 25.
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        return contentView;
    }
    /**
     * The grid and scroll view come from the caller, not from contentView. They are stored before
     * titleGolds starts so that handler1 finds them when the reply arrives.
     */
    public void setURL(GridView gridView,String url,PullToRefreshScrollView info_scrollview){
        this.gridView = gridView;
        this.info_scrollview = info_scrollview;
        titleGolds(url);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is the one TITLE_GOLD created, so clicks depend on the first load having
                // arrived; the room id goes into the detail URL with the current
                // MainActivity.token.
                Popular marketMore = (Popular) adapter.getItem(position);
                initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken="+ MainActivity.token +"&roomid=" + marketMore.getRoomid());
            }
        });
    }
    public void setURLS(String url){
        // Appends through NEWS_GOLD3, so it relies on an earlier setURL load having delivered
        // arrayList and adapter.
        defaultGoldmain(url);
    }
    /**
     * Message codes for handler1: 1 replaces the grid data and 0 appends to it; 23, 25 and 67 are
     * posted as literal values below.
     */
    final int TITLE_GOLD = 1;
    final int NEWS_GOLD3 = 0;
    /**
     * 加载数据并追加到列表
     */
    public void defaultGoldmain(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // getAsyn supplies only the success check; the body is read through
                    // getAsString on the same URL.
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG",""+response.isSuccessful());
                    if(response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        // Only code 200 yields data, and 404 asks for a new token; any other code
                        // posts nothing, so the refresh is not ended here.
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");

                            Message message = new Message();
                            message.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Popular>>() {
                            }.getType();
                            ArrayList<Popular> messages = gson.fromJson(result, type);
                            message.obj = messages;
                            handler1.sendMessage(message);
                        } else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                }catch (Exception e){
                    // Network, JSON or Gson failures end the refresh and show a failure toast
                    // through message 67.
                    e.printStackTrace();
                    handler1.sendEmptyMessage(67);
                }
            }
        }).start();
    }
    /**
     * 加载列表数据并设置适配器
     */
    public void titleGolds(final String url) {
        // Same flow as defaultGoldmain, but it posts TITLE_GOLD, so the result replaces the grid
        // contents instead of extending them.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", "" + response.isSuccessful());
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.d("url_tokens",result);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Popular>>() {
                            }.getType();
                            ArrayList<Popular> messages = gson.fromJson(result, type);
                            message.obj = messages;
                            handler1.sendMessage(message);
                        } else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    handler1.sendEmptyMessage(67);
                }
            }
        }).start();
    }
    /**
     * Created in a field initializer, this Handler runs on the Looper of the thread that builds
     * the fragment; every view update from the background loaders happens here.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TITLE_GOLD:
                    arrayList = (ArrayList) msg.obj;
                    for(int i = 0;i<arrayList.size();i++){
                        Log.d("url_tokens",((Popular) arrayList.get(i)).getHeadimage());
                    }
                    adapter = new ChoiceGridAdapter(getActivity(), arrayList);
                    gridView.setAdapter(adapter);
                    info_scrollview.onRefreshComplete();
                    // SetHeight recomputes the grid height after each change in data.
                    new SetHeight().setGridViewHeight(gridView);
                    break;
                case NEWS_GOLD3:
                    ArrayList arrayListTemp = (ArrayList) msg.obj;
                    // Copies the new page element by element into arrayList, the list the adapter
                    // already holds, so notifyDataSetChanged shows the appended rooms.
                    for(int i = 0;i<arrayListTemp.size();i++){
                        arrayList.add(arrayListTemp.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    info_scrollview.onRefreshComplete();
                    new SetHeight().setGridViewHeight(gridView);
                    break;
                case 67://网络出错或数据有误，结束刷新
                    info_scrollview.onRefreshComplete();
                    ToastUtils.showToast(getActivity(),"刷新失败");
                    break;
                case 23://视频地址已返回，用本次请求的地址
                    String url = (String) msg.obj;
                    // A null URL comes from code 300 in initMarket and is shown as a login prompt.
                    if(url != null) {
                        Log.d("asssssss", url);
                        Intent it = new Intent(getActivity(), HyLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        it.putExtras(bundle);
                        startActivity(it);
                    }else{
                        ToastUtils.showToast(getActivity(),"请先登录");
                    }
                    break;
                case 25://重新获取token
                    // Renewal uses the same single-thread executor as initMarket, so it queues
                    // behind any pending stream lookup.
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/",executorService,my_sqLiteToken);
                    break;
            }
        }
    };
    /**
     * 获取视频的地址
     */
    public void initMarket(final String url){
        // Queued on executorService rather than a new thread, so rapid clicks are looked up one
        // after another.
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if(response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        Log.d("asssssss",str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if(code.equals("200")) {
                            String result = jsonObject.getString("result");
                            // result, hosts and play are each JSON objects nested in the one
                            // before; getString returns each as text, which is parsed again.
                            JSONObject jsonObjects = new JSONObject(result);
                            String hosts = jsonObjects.getString("hosts");
                            JSONObject jsonObject2 = new JSONObject(hosts);
                            String play = jsonObject2.getString("play");
                            JSONObject jsonObject3 = new JSONObject(play);
                            String rtmp = jsonObject3.getString("rtmp");
                            Log.d("asssssss",rtmp);
                            urls = "rtmp://"+ rtmp +"/"+jsonObjects.getString("hub")+"/"+jsonObjects.getString("title");
                            handler1.obtainMessage(23, urls).sendToTarget();
                        }else if(code.equals("300")){
                            urls = null;
                            handler1.obtainMessage(23, urls).sendToTarget();
                        }else if(code.equals("404")){
                            handler1.sendEmptyMessage(25);
                        }
                    }
                }catch (Exception e){
                    // Failures here are only logged: no message is posted, so the user sees
                    // nothing.
                    e.printStackTrace();
                }
            }
        });
    }
}
