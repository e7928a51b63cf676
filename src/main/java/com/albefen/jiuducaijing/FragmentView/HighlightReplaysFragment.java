/*
 * Shows the current user's video history as a vertical list. onCreateView inflates the layout,
 * prepares the layout manager, reads the user id from the host activity's intent and calls
 * loadHighlights. That method sends the request on a pool thread. When the reply's code is "200",
 * it parses "result" with Gson and posts the list as message 2 to the handler, which builds the
 * adapter and attaches it. On network or JSON errors the exception is only printed and the list
 * stays empty.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Bean.Highight;
import com.albefen.jiuducaijing.MyAdapter.HighightAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精彩回放
 */

public class HighlightReplaysFragment extends Fragment {
    View rootView;

    //数据加载接收
    ArrayList<Highight> highlights;

    RecyclerView recyclerView;

    HighightAdapter adapter;

    private LinearLayoutManager layoutManager;

    String userId;

    //接收数据并显示列表
    Handler handler = new Handler(){
        // Runs on the Looper of the thread that created the fragment, so the RecyclerView is
        // touched there and not on the pool thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // Each message 2 replaces both the list and the adapter. layoutManager is
                    // already set, because onCreateView creates it before it calls loadHighlights.
                    highlights = (ArrayList<Highight>) msg.obj;
                    adapter = new HighightAdapter(highlights,getActivity());
                    // The layout manager is attached only when data arrives, so the RecyclerView
                    // has none until the first successful reply.
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    LogUtils.logDebug("msgs",highlights+"");
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_highlight_replays,container,false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.Highight);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Requires the activity's intent to carry extras. A missing "useid" key gives null, which
        // string concatenation puts into the URL as "null".
        userId = getActivity().getIntent().getExtras().getString("useid");
        LogUtils.logDebug("msgs",userId);
        //加载数据
        loadHighlights();
        return rootView;
    }

    public void loadHighlights() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The access token and the user id go in as path segments, not as query
                    // parameters.
                    String url = StartMainActivity.baseUrl + "Api/TVideo/videoHistory/accesstoken/"
                            + AppApplication.cachedName +"/userid/" + userId;
                    //一个基本的请求返回String 通过JSONObject 解析数据
                    String result = HttpUtil.request(url).body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    String s = jsonObject.getString("code");
                    LogUtils.logDebug("msgs",""+jsonObject);
                    // Any other code is dropped: nothing is posted, and the only trace is the
                    // debug log line above.
                    if("200".equals(s)){
                        String info = jsonObject.getString("result");
                        ArrayList<Highight> client = new Gson().fromJson(info,new TypeToken<List<Highight>>(){}.getType());
                        Message message = new Message();
                        message.what = 2;
                        message.obj = client;
                        handler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
