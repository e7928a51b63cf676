/*
 * Shows live-room search results for the current video id as a paged list, acting as the view for
 * SeekLivePresenter. The id arrives as a sticky VideoInfoEvent once onCreateView registers on the
 * default EventBus. The first-page search under type "2" runs at once if the fragment is visible;
 * otherwise setUserVisibleHint runs it later, through pendingLoad. Results come back through
 * showItems, appendItems, showEmpty, hideProgress and enableLoadMore. A scroll listener and
 * appendItems share canLoadMore and pageNumber to fetch one further page at a time.
 */
package com.albefen.jiuducaijing.SeekModule.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.contract.SeekLiveView;
import com.albefen.jiuducaijing.SeekModule.presenter.SeekLivePresenter;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekLiveAdapter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.event.VideoInfoEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 */
public class SeekLiveFragment extends PageFragment implements SeekLiveView {
    /**
     * The room list; onPageHidden supplies its layout manager and showItems its adapter.
     */
    @BindView(R.id.seek_live_view)
    RecyclerView seekLiveView;
    /**
     * Empty view, shown instead of the list and its frame when there is no id or no result.
     */
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    /**
     * Set only by getVideoinfo; while it stays null every load path shows the empty view instead
     * of searching.
     */
    private String videoId = null;
    /**
     * Marks a search still owed for videoId; each new event sets it, and starting a search clears
     * it so becoming visible again does not repeat it.
     */
    private boolean pendingLoad = true;
    /**
     * Kept from setUserVisibleHint so getVideoinfo knows whether it may search immediately.
     */
    private boolean userVisible;
    //搜索
    private SeekLivePresenter presenter;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;
    /**
     * Blocks further page requests from the time one is sent until appendItems or enableLoadMore
     * sets it true again.
     */
    private boolean canLoadMore = true;
    /**
     * The first search asks for page 1, so the first loadMore asks for 2, and each appended page
     * moves this on by one.
     */
    private int pageNumber = 2;
    private SeekLiveAdapter adapter;
    ArrayList<ChoiceItem> choiceItems;
    /**
     * The scroll listener reads positions from this field, so it has to be the manager attached to
     * seekLiveView.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_live, container, false);
        ButterKnife.bind(this, view);
        // Created before registering, since a sticky event delivered during register reaches
        // getVideoinfo, which calls the presenter.
        presenter = new SeekLivePresenter(this);
        // Guards against registering twice if the view is rebuilt while the fragment lives on;
        // EventBus throws on a repeated registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, because the new layout manager uses getActivity() as its
        // context.
        onPageHidden();
    }

    @Override
    public void loadData() {
        // Asks for page 1 under type "2" and shows the spinner when an id is known, otherwise
        // shows the empty view.
        if (videoId != null) {
            presenter.search(getActivity(), videoId, "2", 1);
            progressBarLogin.setVisibility(View.VISIBLE);
        } else {
            seekLiveView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageHidden() {
        //设置视图
        layoutManager = new LinearLayoutManager(getActivity());
        // Replacing the field here keeps it pointing at the manager the scroll listener must read.
        seekLiveView.setLayoutManager(layoutManager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hint can come before the views are bound and the presenter exists; the
        // NullPointerException that follows is caught and printed here.
        try {
            if (userVisible && pendingLoad) {
                LogUtils.logDebug("测试", "可见1");
                if (videoId != null) {
                    LogUtils.logDebug("测试", videoId);
                    // Cleared before the request so a later visibility change does not send the
                    // same search again.
                    pendingLoad = false;
                    presenter.search(getActivity(), videoId, "2", 1);
                    progressBarLogin.setVisibility(View.VISIBLE);
                    seekLiveView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                } else {
                    // No id: shows the empty view; pendingLoad stays true so the search waits for
                    // getVideoinfo.
                    seekLiveView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }
            } else {
                LogUtils.logDebug("测试", "可见2");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky delivery means an event posted before registration still reaches this method; MAIN
     * keeps the view changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//订阅
    public void getVideoinfo(VideoInfoEvent info) {
        videoId = info.getVideoId();
        pendingLoad = true;
        // If the page is hidden, setUserVisibleHint will run the owed search when it becomes
        // visible.
        if (userVisible) {
            pendingLoad = false;
            presenter.search(getActivity(), videoId, "2", 1);
            progressBarLogin.setVisibility(View.VISIBLE);
            seekLiveView.setVisibility(View.VISIBLE);
            seekFrame.setVisibility(View.VISIBLE);
            zwgzAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all sticky events on the default bus, including ones posted for other
        // subscribers, then unregisters this fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);  //反册订阅
    }

    @Override
    public void showItems(ArrayList<ChoiceItem> items) {
        progressBarLogin.setVisibility(View.GONE);
        choiceItems = items;
        // Every call replaces the adapter with one over the new first page and puts paging back at
        // page 2.
        adapter = new SeekLiveAdapter(getActivity(), choiceItems);
        seekLiveView.setAdapter(adapter);
        pageNumber = 2;
        seekLiveView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Fires only when the last row is the last visible one, e.g. position 19 of 20
                // rows, and only while canLoadMore is true.
                if (!canLoadMore || lastVisibleItem != totalItemCount - 1) {
                    return;
                }
                // 加入判断防止重复加载
                canLoadMore = false;
                presenter.loadMore(videoId, "2", pageNumber);
            }
        });
        //直播进入房间
        adapter.setItemClickListener(new SeekLiveAdapter.SeekLiveItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Copies the clicked room's fields into string extras for Live_MainActivity;
                // status is turned into a string by concatenation, and the "types" key carries
                // getClientversion().
                if (choiceItems != null) {
                    ChoiceItem bean = choiceItems.get(pos);
                    Intent intent = new Intent(getContext(), Live_MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", bean.getRoomid());
                    bundle.putString("status", bean.getStatus() + "");
                    bundle.putString("headimage", bean.getHeadimage());
                    bundle.putString("roomnumber", bean.getRoomnumber());
                    bundle.putString("progname", bean.getNickname());
                    bundle.putString("wsurl", bean.getWsurl());
                    bundle.putString("classifyid", bean.getClassifyid());
                    bundle.putString("domain", bean.getDomain());
                    bundle.putString("fx_title", bean.getFx_title());
                    bundle.putString("types", bean.getClientversion());
                    bundle.putString("roomimage", bean.getRoomimage());
                    bundle.putString("shareimage", bean.getShareimage());
                    bundle.putString("url_roomid", bean.getUrl_roomid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        progressBarLogin.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        progressBarLogin.setVisibility(View.GONE);
        seekLiveView.setVisibility(View.GONE);
        seekFrame.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendItems(ArrayList<ChoiceItem> list) {
        if (null != list) {
            // The old row count is where the new rows start: 20 rows plus a page of 10 reports
            // rows 20 to 29 as inserted.
            int positionStart = adapter.getItemCount();
            for (int i = 0; i < list.size(); i++) {
                choiceItems.add(list.get(i));
            }
            if (null != adapter) {
                adapter.setItems(choiceItems);
                int itemCount = list.size();
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }
            // 设置可以加载更多数据
            canLoadMore = true;
            pageNumber++;
        }
    }

    @Override
    public void enableLoadMore() {
        // Allows another request without moving pageNumber, so the next trigger repeats the same
        // page.
        canLoadMore = true;
    }
}
