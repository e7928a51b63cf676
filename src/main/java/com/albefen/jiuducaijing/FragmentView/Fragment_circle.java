/*
 * Shows a paged list of circle posts, loading each page over HTTP on a pool thread and delivering
 * it back to the UI in two ways. Page 1 starts when onCreateView posts RefreshCircle to getCircle.
 * getCircle posts its parsed list on EventBus to setCircle, which builds a fresh adapter and
 * layout manager. Handler messages 2 and 1 then switch between the list and the circleT
 * placeholder. Later pages are requested by the scroll listener through requestCircleList and
 * appended by handler message 3. canLoadMore and pageIndex, shared by the listener and the
 * handler, allow one page request at a time and track the next page number.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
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
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.MyAdapter.CircleAdapter;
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

public class Fragment_circle extends Fragment {

    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;

    LinearLayoutManager layoutManager;
    CircleAdapter circleAdapter;
    ArrayList<CirclePage> circlePages;
    @BindView(R.id.circle_t)
    NestedScrollView circleT;

    /**
     * Cleared when a page request starts and set back to true only in handler case 3.
     */
    private boolean canLoadMore = true;
    /**
     * Starts at 2 because page 1 always comes from getCircle's p=1 request.
     */
    private int pageIndex = 2;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, rootView);
        // Registration lasts until onDestroy, but onCreateView can run again for the same
        // instance; registering twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted after registering so that this fragment's own getCircle receives it; any other
        // RefreshCircle subscriber on the default bus also runs.
        EventBus.getDefault().post(new RefreshCircle());
        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // layoutManager is assigned only in setCircle.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                LogUtils.logVerbose("ChoiceFragment", lastVisibleItem + "【】" + totalItemCount);
                // 滑到最后一项时加载下一页
                if (canLoadMore && lastVisibleItem == totalItemCount - 1) {
                    canLoadMore = false;
                    // Example: with pageIndex 2 and cachedName "abc", this requests
                    // getcirclelist?p=2&accesstoken=abc.
                    StringBuffer sb = new StringBuffer(StartMainActivity.apiBaseUrl + "Api/Tpersonal/getcirclelist?p=" + pageIndex + "&accesstoken=" + AppApplication.cachedName);
                    requestCircleList(sb.toString());
                }
            }
        });
        return rootView;
    }

    /**
     * Runs the GET on a ThreadPoolManager thread and passes only a "200" page to the handler as
     * what 3, which appends it on the handler's thread. Other codes and IO or JSON errors send
     * nothing, so canLoadMore stays false and no further page is requested.
     */
    public void requestCircleList(final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String msgs = HttpUtil.get(url).body().string();
                    JSONObject jsonObject = new JSONObject(msgs);
                    String code = jsonObject.getString("code");
                    LogUtils.logVerbose("msgs", msgs);
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");
                        Gson gson = new Gson();
                        // The TypeToken asks for a List, and Gson builds an ArrayList for that
                        // type, which makes the assignment to ArrayList work.
                        ArrayList<CirclePage> homeCircleBeans = gson.fromJson(result, new TypeToken<List<CirclePage>>() {
                        }.getType());
                        Message message = new Message();
                        message.what = 3;
                        message.obj = homeCircleBeans;
                        handler.sendMessage(message);
                    } else if ("4000".equals(code)) {
                    } else if ("404".equals(code)) {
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
     * EventBus matches events by runtime class, so any ArrayList posted on the default bus arrives
     * here whatever its element type. MAIN mode runs this on the UI thread, where the views can be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCircle(ArrayList<CirclePage> circle) {
        // Empties the previous list before the field switches to the newly posted one.
        if (circlePages != null) {
            circlePages.clear();
        }
        circlePages = circle;
        // A full reload starts paging over, so the next scroll request asks for p=2 again.
        pageIndex = 2;
        circleAdapter = new CircleAdapter(circlePages, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dragGridView.setLayoutManager(layoutManager);
        dragGridView.setHasFixedSize(true);
        dragGridView.setAdapter(circleAdapter);
        // Type "15" opens a question detail and "10" an article detail. Example: type "10" with
        // titleid "42" gives webBaseUrl + "Appfinac/artdetail/id/42". Any other type starts
        // IssueActivity with an empty bundle.
        circleAdapter.setListener(new CircleAdapter.CircleItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                CirclePage circlePages1 = circlePages.get(position);
                Intent intent = new Intent(getActivity(), IssueActivity.class);
                Bundle bundle = new Bundle();
                if ("15".equals(circlePages1.getType())) {
                    bundle.putString("url", StartMainActivity.webBaseUrl + "Appfinac/probdetail/id/" + circlePages1.getTitleid());
                    bundle.putString("title", "问题详情");
                } else if ("10".equals(circlePages1.getType())) {
                    bundle.putString("url", StartMainActivity.webBaseUrl + "Appfinac/artdetail/id/" + circlePages1.getTitleid());
                    bundle.putString("title", "文章详情");
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Default posting mode runs this on the posting thread, the UI thread from onCreateView, so
     * the network call is moved to the pool.
     */
    @Subscribe
    public void getCircle(RefreshCircle refreshCircle) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String msgs = HttpUtil.get(StartMainActivity.apiBaseUrl + "Api/Tpersonal/getcirclelist?accesstoken=" + AppApplication.cachedName + "&p=1").body().string();
                    LogUtils.logVerbose("请求圈子", msgs);
                    JSONObject jsonObject = new JSONObject(msgs);
                    String code = jsonObject.getString("code");
                    LogUtils.logVerbose("msgs", jsonObject + "");
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");
                        Gson gson = new Gson();
                        ArrayList<CirclePage> homeCircleBeans = gson.fromJson(result, new TypeToken<List<CirclePage>>() {
                        }.getType());
                        // The list goes to setCircle through EventBus, while the visibility switch
                        // goes through the handler as message 2.
                        EventBus.getDefault().post(homeCircleBeans);
                        handler.sendEmptyMessage(2);
                    } else if ("4000".equals(code)) {
                        // Code 4000 shows the circleT placeholder instead of the list.
                        handler.sendEmptyMessage(1);
                    } else if ("404".equals(code)) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome, including exceptions; with code 4000, StopRefreshing
                    // is posted twice, here and in handler case 1.
                    EventBus.getDefault().post(new StopRefreshing());
                }
            }
        });
    }

    /**
     * Created with no Looper argument, so it takes the Looper of the thread that builds the
     * fragment, and handleMessage runs there rather than on the pool thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    circleT.setVisibility(View.GONE);
                    dragGridView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    EventBus.getDefault().post(new StopRefreshing());
                    circleT.setVisibility(View.VISIBLE);
                    dragGridView.setVisibility(View.GONE);
                    break;

                case 3:
                    ArrayList<CirclePage> allchoice = (ArrayList<CirclePage>) msg.obj;
                    // Read before appending. Example: 10 items plus a page of 10 gives
                    // notifyItemRangeInserted(10, 10).
                    int oldCount = circleAdapter.getItemCount();
                    for (int i = 0; i < allchoice.size(); i++) {
                        circlePages.add(allchoice.get(i));
                    }
                    if (circleAdapter != null) {
                        circleAdapter.setPages(circlePages);
                        int newCount = circleAdapter.getItemCount();
                        circleAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                    }
                    canLoadMore = true;
                    // Advances only after a page was appended, so a failed page number is not
                    // skipped.
                    pageIndex++;
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens here rather than in onDestroyView, which is why onCreateView
        // checks isRegistered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
