/*
 * Shows one user's items once that user's id is known. The id arrives in a sticky Circle2PagerBean
 * event delivered on the main thread. getUserId stores it and starts loadUserProgress, which posts
 * a form with the token, page 1 and the id from a ThreadPoolManager thread and parses the reply.
 * Results go through handler: message 2 installs a new ShowAdapter and hides zwjm, and message 1
 * shows zwjm. The subscription lasts from onCreateView to onDestroyView.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.Bean.Show;
import com.albefen.jiuducaijing.MyAdapter.ShowAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowFragment extends Fragment {
    /**
     * Written on the main thread by getUserId and read by the worker in loadUserProgress.
     */
    String userId;
    View rootView;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.zwjm)
    NestedScrollView zwjm;
    RecyclerView recyclerView;
    ShowAdapter adapter;
    ArrayList<Show> shows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_show, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.show);
        // A sticky event already posted is handed over during register. The handler work that
        // needs layoutManager only runs after this method returns, and by then the next line has
        // set it.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserId(Circle2PagerBean bean) {
        // Each event replaces userId and starts a new request.
        userId = bean.getUser();
        LogUtils.logInfo("用户ID", userId);
        loadUserProgress();
    }

    public void loadUserProgress() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtil.FormParam param1 = new HttpUtil.FormParam("accesstoken", AppApplication.cachedName);
                    HttpUtil.FormParam param2 = new HttpUtil.FormParam("pageIndex", "1");
                    HttpUtil.FormParam param3 = new HttpUtil.FormParam("userid", userId);
                    // A full fixed URL, not built from StartMainActivity.baseUrl as the URLs in
                    // RecommendAnswerFragment are.
                    String pur = "https://api.finance.example/Api/TUser/getuserprog";
                    LogUtils.logInfo("用户ID1", userId);
                    // postForm runs on this worker thread and the whole body is read as one
                    // string.
                    String responseString = HttpUtil.postForm(pur, param1, param2, param3).body().string();
                    JSONObject jsonObject = new JSONObject(responseString);
                    LogUtils.logDebug("msgs", jsonObject + "");
                    String code = jsonObject.getString("code");
                    // Only "200" and "4000" post a message; any other code, or an IO or JSON
                    // error, leaves the screen as it was.
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");
                        Gson gson = new Gson();
                        // The token asks for List<Show>, and Gson's default for List is ArrayList,
                        // so the assignment holds at runtime.
                        ArrayList<Show> results = gson.fromJson(result
                                , new TypeToken<List<Show>>() {
                                }.getType());
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = results;
                        handler.sendMessage(msg);
                    } else if ("4000".equals(code)) {
                        handler.sendEmptyMessage(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tied to the Looper of the thread that constructs the fragment; the worker above reaches
     * views only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    shows = (ArrayList<Show>) msg.obj;
                    // Each reply builds a fresh adapter over the new list.
                    adapter = new ShowAdapter(shows, getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    LogUtils.logDebug("msgs", shows + "");
                    zwjm.setVisibility(View.GONE);
                    break;
                case 1:
                    zwjm.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only Circle2PagerBean, so an old user
        // id is not delivered again on the next register.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
