/*
 * Shows a vertical list of circle pages that arrives as a sticky EventBus list, and appends later
 * pages, fetched on a pool thread, when the user scrolls to the last item. A Circle2PagerBean
 * event triggers a page-1 request; its parsed list is posted back on the bus, where setCircle
 * rebuilds the adapter. Background threads never touch views. Results reach handler as message 1
 * or 2 (show or hide circleT2), 3 (append a page) or 4 (reset the load guard). canLoadMore,
 * pageIndex, pages and adapter are shared by the scroll listener, setCircle and the handler.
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
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.MyAdapter.CircleAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleFragment extends Fragment {

    View rootView;

    /**
     * Filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.dragGridView2)
    RecyclerView dragGridView2;
    //无数据时显示的布局
    @BindView(R.id.circle_t2)
    NestedScrollView circleT2;//未关注的布局
    //圈子适配器
    CircleAdapter adapter;

    //圈子数据源
    ArrayList<CirclePage> pages;
    /**
     * Created only in setCircle, so the scroll listener depends on setCircle having run at least
     * once.
     */
    LinearLayoutManager layoutManager;
    //是否可以加载更多，主要防止重复加载
    private boolean canLoadMore = true;
    //我们首先加载第一页，所以从第二页开始加载
    private int pageIndex = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_circle2, container, false);
        // Binding must come before EventBus registration. A retained sticky list is delivered to
        // setCircle during register, and setCircle writes to dragGridView2.
        ButterKnife.bind(this, rootView);
        //注册EventBus
        EventBus.getDefault().register(this);
        dragGridView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * RecyclerView滚动时回调
             * @param recyclerView 当前RecyclerView
             * @param dx           x轴滑动距离
             * @param dy           y轴滑动距离
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first value holds the last visible adapter position and the second the item
                // count. With 20 items, a load fires once position 19 shows. With an empty adapter
                // both sides are -1, so the condition also holds.
                int firstCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = layoutManager.getItemCount();
                LogUtils.logDebug("ChoiceFragment", firstCompletelyVisibleItemPosition + "【】" + lastCompletelyVisibleItemPosition);
                //所以加载条件是滑动条位置为可视当前位置，并且当前没有加载更多
                if (canLoadMore && firstCompletelyVisibleItemPosition == lastCompletelyVisibleItemPosition - 1 ) {
                    //防止事务重新加载
                    canLoadMore = false;
                    //走到这里的时候，此时开起加载子线程加载更多数据
                    StringBuffer stringBuffer = new StringBuffer(StartMainActivity.apiBaseUrl)
                            .append("Api/Tpersonal/getcirclelist?")
                            .append("p=" + pageIndex)
                            .append("&accesstoken=" + AppApplication.cachedName);
                    loadCirclePage(stringBuffer.toString());
                }
            }
        });
        return rootView;
    }

    //在子线程中加载更多圈子数据
    public void loadCirclePage(final String url) {
        // Network and parsing run off the main thread, and the result reaches the views only
        // through handler as message 3, or message 4 when no page arrives.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //下面是对链接的开始请求
                try {
                    // HttpUtil.get hands back the Response directly, so this pool thread waits for
                    // the reply instead of the main thread.
                    Response response = HttpUtil.get(url);
                    String respon = response.body().string();
                    JSONObject json = new JSONObject(respon);
                    // A missing "code" key throws JSONException, which ends in message 4 below.
                    String code = json.getString("code");
                    LogUtils.logDebug("msgs", respon);
                    // Code "200" sends message 3; other codes and the caught exceptions send
                    // message 4 to handler.
                    if ("200".equals(code)) {
                        String content = json.getString("result");
                        //对json数据解析
                        ArrayList<CirclePage> items = (ArrayList<CirclePage>) new Gson().fromJson(content, new TypeToken<List<CirclePage>>() {
                        }.getType());
                        Message message = new Message();
                        //将刷新设定为3
                        message.what = 3;
                        message.obj = items;
                        handler.sendMessage(message);
                    } else if ("4000".equals(code)) {
                        handler.sendEmptyMessage(4);
                    } else if ("404".equals(code)) {
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * 根据获取到的圈子数据刷新UI
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 1 and 2 come from getCircle. Message 1 is sent for codes "4000" and
                // "404", and message 2 after a successful page 1.
                case 1:
                    circleT2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    circleT2.setVisibility(View.GONE);
                    break;
                case 3:
                    //获取新加载的数据
                    ArrayList<CirclePage> temps = (ArrayList<CirclePage>) msg.obj;
                    //得到当前的适配器数据集合个数，主要为后面的数据更新显示前现在位置
                    int start = adapter.getItemCount();
                    //将新加载的数据添加到适配器源数据集合
                    for (int i = 0; i < temps.size(); i++) {
                        pages.add(temps.get(i));
                    }
                    //通知适配器更新数据
                    if (adapter != null) {
                        adapter.setPages(pages);
                        int end = adapter.getItemCount();
                        //更新UI
                        adapter.notifyItemRangeInserted(start, end - start);
                    }
                    //待数据加载完毕之后，已加更多，并且将加载页数叠加
                    canLoadMore = true;
                    pageIndex++;
                    break;
                case 4:
                    // Only the guard is reset. pageIndex stays, so the next scroll to the end
                    // requests the same page.
                    canLoadMore = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread for any ArrayList posted on the bus, including the one getCircle
     * posts. Being sticky, it also receives a list posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setCircle(final ArrayList<CirclePage> pageList) {
        if (pages != null)
            pages.clear();
        pages = pageList;
        // The received list is page 1, so the next scroll load asks for page 2.
        pageIndex = 2;
        adapter = new CircleAdapter(pages, getActivity());
        // The layout manager is rebuilt on each delivery, so the scroll listener always reads the
        // one attached to dragGridView2.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dragGridView2.setLayoutManager(layoutManager);
        dragGridView2.setHasFixedSize(true);
        dragGridView2.setAdapter(adapter);
        //对item的点击事件，判断是否文章或者问答
        adapter.setListener(new CircleAdapter.CircleItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                CirclePage temp = pages.get(position);
                LogUtils.logDebug("msgs", temp.getTitleid());
                Intent  intent = new Intent(getActivity(),IssueActivity.class);
                Bundle  bundle = new Bundle();
                // Type "15" opens the probdetail page and type "10" the artdetail page. Any other
                // type starts IssueActivity with an empty bundle.
                if ("15".equals(temp.getType())){//如果是问答
                    bundle.putString("url",StartMainActivity.webBaseUrl+"Appfinac/probdetail/id/"+temp.getTitleid());
                    bundle.putString("title","问题详情");
                }else if ("10".equals(temp.getType())){//如果是文章
                    bundle.putString("url",StartMainActivity.webBaseUrl+"Appfinac/artdetail/id/"+temp.getTitleid());
                    bundle.putString("title","文章详情");
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //圈子刷新完毕之后必须关闭关注刷新，防止与数据刷新同时产生
        EventBus.getDefault().post(new StopRefreshing());
    }

    /**
     * 在关注刷新时接收到数据刷新圈子数据
     *
     * @param bean
     */
    @Subscribe(sticky = true)
    public void getCircle(final Circle2PagerBean bean) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "https://api.finance.example/Api/Tpersonal/getcirclelist?accesstoken="+ AppApplication.cachedName +"&p=1"+"&userid="+bean.getUser();
                    //获取网络请求
                    Response response = HttpUtil.get(url);
                    String respon = response.body().string();
                    LogUtils.logDebug("请求圈子",respon);
                    JSONObject json = new JSONObject(respon);
                    String code = json.getString("code");
                    LogUtils.logDebug("msgs", "" + json);
                    if ("200".equals(code)) {

                        String content = json.getString("result");
                        //对json数据解析
                        ArrayList<CirclePage> items = (ArrayList<CirclePage>) new Gson().fromJson(content, new TypeToken<List<CirclePage>>() {
                        }.getType());
                        // The list goes back through the bus rather than the handler, so setCircle
                        // does the adapter setup on the main thread.
                        EventBus.getDefault().post(items);
                        handler.sendEmptyMessage(2);
                    } else if ("4000".equals(code)) {
                        handler.sendEmptyMessage(1);
                    } else if ("404".equals(code)) {
                        // Other codes and caught exceptions send no message, so circleT2 keeps its
                        // current visibility.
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

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        //回到该Fragment时通知停止刷新
        EventBus.getDefault().post(new StopRefreshing());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //程序退出清除EvntBus事件
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //视图销毁时取消EventBus监听
        EventBus.getDefault().unregister(this);
    }
}
