/*
 * Shows video search results in a pager tab. A search keyword arrives as an RxBus event with code
 * 10. When the tab is visible, the keyword is sent to a GenericRequestPresenter as a page-1
 * refresh. Scrolling to the end asks for pageIndex. The presenter reports back through showItem,
 * hideItems and showItemCount. The flags keyword, pendingLoad and userVisible decide whether
 * loading happens right away or waits until the tab becomes visible. A child row that scrolls off
 * screen releases the shared player if that row was the one playing.
 */
package com.albefen.jiuducaijing.fragment.serach;

import rx.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.adapter.SeekVideoAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.SeekVideoBean;
import com.albefen.jiuducaijing.bean.SeekVideoItem;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.GenericRequestPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.ItemListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @description ：搜索-视频fragment;
 */

public class HYSeekVideoFragment extends BaseMvpFragment implements ItemListView<SeekVideoBean>{
    @BindView(R.id.seek_video_view)
    RecyclerView seekVideoView;//带刷新的子项recyclerView;
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;//暂无关注
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.seek_frame)
    FrameLayout  seekFrame;//一个布局容器
    @BindView(R.id.seek_no_data)
    TextView seekNoData;//没有内容
    private SeekVideoAdapter adapter;
    private String keyword= null;//搜索关键字;
    /**
     * True while a keyword has arrived but has not been requested yet; it is cleared only when
     * setUserVisibleHint or the event handler actually calls requestPage(1, true).
     */
    private boolean pendingLoad = true;
    private boolean userVisible; //用于和ViewPager交互,判断本fragment是否处于最前端;
    private int pageIndex=2;//第一次请求进行一个是1加载更多时是2
    /**
     * Set when an enter event is sent, so a leave event goes out only after a matching enter.
     */
    boolean statsStarted = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seek_video;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSeekPresenter();
    }

    @Override
    protected void initViews() {
        subscribeEvents();


    }
    /**
     * The presenter receives this fragment as its ItemListView, so its results come back through
     * showItem, hideItems and showItemCount.
     */
    protected GenericRequestPresenter<SeekVideoBean, ItemListView> createSeekPresenter() {
        return new GenericRequestPresenter<>(this,context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Despite its name, dismissLoading builds the list, so the RecyclerView has its layout
        // manager and adapter before onResume or any result uses them.
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        //还没有搜索关键字时显示默认的样子;keyword== null
        if(keyword!=null){
            // 请求服务器数据 获取关键字id和子项List
            requestPage(1, true);
            // The spinner is hidden again in showItem on refresh, in hideItems or in
            // showItemCount.
            progressBarLogin.setVisibility(View.VISIBLE);

        }else {
            // With no keyword yet, only the empty-state view is shown.
            seekVideoView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new adapter with load-more turned off; showItem, hideItems and showItemCount turn
     * it back on. Any items held by an earlier adapter are dropped.
     */
    @Override
    public void dismissLoading() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        seekVideoView.setLayoutManager(layoutManager);
        adapter = new SeekVideoAdapter();
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(false);
        seekVideoView.setAdapter(adapter);
        // Must run after the adapter is created, because the listeners attach to this adapter
        // instance.
        setListeners();
    }
    private void setListeners() {
        //加载更多;
        adapter.setOnLoadMoreListener(() -> {
            // pageIndex is 2 after a refresh and goes up by one after each appended page.
            requestPage(pageIndex, false);
        }, seekVideoView);
        //item 的点击事件;
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter11, view, position) -> {
            // The click is reported to the presenter with action "5" and the item's search id and
            // nid before the detail screen opens.
            SeekVideoItem child = adapter.getItem(position);
            ((GenericRequestPresenter)presenter).postAction("5", child.getSearchId(), child.getNid());

            if (child != null) {
                // The detail screen receives the item's nid, click count, video URL and title
                // under these bundle keys.
                Intent intent = new Intent(getActivity(),HYVideoDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("nid", child.getNid());
                bundle.putString("clickCount", child.getClickcount());
                bundle.putString("Videourl", child.getVideourl());
                bundle.putString("videoTitle", child.getTitle());
                intent.putExtras(bundle);
                startActivity(intent);
                // Stops any inline playback in the list once the detail screen is launched.
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }
        });
        //滑动出去,暂停播放;
        seekVideoView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player view return null and are ignored. Playback is released
                // only when the detached row holds the data source now playing, so scrolling away
                // other rows leaves it running.
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())){
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    /**
     * Called by the pager when this tab gains or loses visibility. The view fields may not be
     * bound yet at that point, which is why a NullPointerException is caught and printed here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        try {//延迟加载显示视频内容;
            if(isVisibleToUser && pendingLoad) {
                // CONTENT_VISIBLE
                if (keyword != null) {
                    pendingLoad = false;
                    // 请求服务器数据 获取关键字id和子项List
                    requestPage(1,true);
                    progressBarLogin.setVisibility(View.VISIBLE);
                    seekVideoView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                } else {
                    seekVideoView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }
                // Sent each time the tab becomes visible with pendingLoad set; the call with first
                // argument 2 below is its leave counterpart.
                BuriedPointTracker.sendBuriedPoint(1, 9, 6);
                statsStarted = true;
            } else if(statsStarted) {
                // LEAVE_CONTENT
                BuriedPointTracker.sendBuriedPoint(2, 9, 6);
                statsStarted = false;
            }
        } catch (NullPointerException exp) {
            exp.printStackTrace();
        }
    }

    //订阅事件;
    public void subscribeEvents() {
        // Results are observed on the main thread because the handler changes view visibility.
        addSubscription(RxBus.getInstance().toObservableWithCode(10, NameBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onNameEvent((NameBean) o);
                    }

                    // Storing the keyword and setting pendingLoad lets a hidden tab load it later
                    // in setUserVisibleHint. A visible tab requests page 1 at once and clears the
                    // flag, so the request is not sent twice.
                    public void onNameEvent(NameBean o) {
                        //获取到数据,存起来
                        keyword = o.getName();
                        pendingLoad = true;
                        if (userVisible) {
                            pendingLoad = false;
                            //发起网络请求;
                            requestPage(1, true);
                            progressBarLogin.setVisibility(View.VISIBLE);
                            seekVideoView.setVisibility(View.VISIBLE);
                            seekFrame.setVisibility(View.VISIBLE);
                            zwgzAttention.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    //展示搜索到的视频;
    public void showItem(SeekVideoBean seekVideoBean,boolean refresh) {
        // Reached both after a refresh (refresh true) and after a load-more page.
        adapter.setEnableLoadMore(true);
        ArrayList<SeekVideoItem> list = seekVideoBean.getResult();
        if (refresh) {
            // Page 1 has just been loaded, so the next load-more asks for page 2.
            pageIndex=2;//刷新接口之后调整页数;
            progressBarLogin.setVisibility(View.GONE);
            adapter.setKeyword(keyword);
            adapter.setNewData(list);
        }else {
            // A null page leaves pageIndex unchanged, so the next load-more asks for the same page
            // again.
            if (list != null) {
                adapter.addData((Collection) list);
                pageIndex++;
            }
        }
        // Ends the adapter's load-more state so it can fire again on the next scroll to the end.
        adapter.loadMoreComplete();

    }
    //当网络请求失败的时候处理的事情;
    @Override
    public void hideItems() {
        // Clears the list and shows the empty-state view in place of the results.
        seekNoData.setText("暂无内容");
        adapter.setNewData((List) null);
        adapter.setEnableLoadMore(true);
        progressBarLogin.setVisibility(View.GONE);
        seekVideoView.setVisibility(View.GONE);
        seekFrame.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItemCount(int count) {
        //count 是加载状态;
        adapter.setEnableLoadMore(true);
        // The presenter passes a status code here rather than a count: 100 marks the last page,
        // 101 marks a failed load, and any other value only hides the spinner.
        if (count == 100) {
            //没有更多数据,结束加载更多;
            adapter.loadMoreEnd();
        } else if (count == 101) {
            adapter.loadMoreFail();
        }
        // The spinner is hidden whatever the status code.
        progressBarLogin.setVisibility(View.GONE);
    }

    /**
     * 进行网络请求
     * @param page
     * @param refresh
     */
    private void requestPage(int page,boolean refresh) {
        ((GenericRequestPresenter)presenter).request(
                keyword,"5",page, SeekVideoBean.class,refresh
        );
    }
}
