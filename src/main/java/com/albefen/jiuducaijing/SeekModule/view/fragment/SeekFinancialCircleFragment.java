/*
 * Shows search results for the current video id as a paged list, acting as the view for
 * SeekFinancialCirclePresenter. The id arrives as a sticky VideoInfoEvent on the default EventBus,
 * which is registered in onCreateView. The first-page search runs at once if the fragment is
 * visible to the user; otherwise setUserVisibleHint runs it later, through the pendingLoad flag.
 * The presenter answers through showItems, appendItems, showEmpty, hideProgress and
 * enableLoadMore. A scroll listener requests further pages, sharing canLoadMore and pageNumber
 * with appendItems.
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

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.SeekFinancialCircleItem;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.contract.SeekFinancialCircleView;
import com.albefen.jiuducaijing.SeekModule.presenter.SeekFinancialCirclePresenter;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekCircleAdapter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.event.VideoInfoEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金融圈
 */
public class SeekFinancialCircleFragment extends PageFragment implements SeekFinancialCircleView {
    /**
     * The result list; onPageHidden gives it its layout manager and showItems gives it its
     * adapter.
     */
    @BindView(R.id.seek_circle_view)
    RecyclerView seekCircleView;
    /**
     * Shown in place of the list and its frame when no video id is known or the search finds
     * nothing.
     */
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    /**
     * Spinner shown while a first-page search runs; showItems, showEmpty and hideProgress hide it.
     */
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    //搜索
    SeekFinancialCirclePresenter presenter;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;
    /**
     * Last value passed to setUserVisibleHint; getVideoinfo searches at once only while this is
     * true.
     */
    private boolean userVisible;
    /**
     * Id from the latest VideoInfoEvent; while it is null no search runs and the empty view is
     * shown instead.
     */
    private String videoId = null;
    /**
     * True while a search for videoId is still owed. It is cleared when a search starts, so later
     * visibility changes do not repeat it, and each new event sets it again.
     */
    private boolean pendingLoad = true;
    /**
     * Gate for the scroll listener. It is set false when a page is requested and set true again
     * only by appendItems or enableLoadMore, so the same page is not requested twice while one is
     * pending.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request. The first search asks for page 1, so showItems sets this to 2; a
     * loadMore for page 2 that appends items moves it to 3.
     */
    private int pageNumber = 2;
    private SeekCircleAdapter adapter;
    /**
     * Must be the manager attached to seekCircleView, because the scroll listener reads positions
     * from this field.
     */
    private LinearLayoutManager layoutManager;
    /**
     * List behind the adapter; appendItems adds each new page to it, and item clicks index into it
     * by adapter position.
     */
    ArrayList<SeekFinancialCircleItem> circleItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_financial_circle, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before registering, because registering may deliver the sticky
        // event to getVideoinfo, which calls presenter.search right away.
        presenter = new SeekFinancialCirclePresenter(this);
        // The check avoids a second registration when the view is created again before onDestroy;
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the layout manager once the activity exists, since the manager takes
        // getActivity() as its context.
        onPageHidden();
    }

    @Override
    public void loadData() {
        // With an id, requests page 1 under type "4" and shows the spinner; without one, shows the
        // empty view and starts no request.
        if (videoId != null) {
            presenter.search(getActivity(), videoId, "4", 1);
            progressBarLogin.setVisibility(View.VISIBLE);
        } else {
            seekCircleView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageHidden() {
        //设置视图
        layoutManager = new LinearLayoutManager(getActivity());
        // Also replaces the layoutManager field, so the scroll listener always reads the manager
        // that is attached now.
        seekCircleView.setLayoutManager(layoutManager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint can arrive before onCreateView has bound the views and created the presenter;
        // the NullPointerException this causes is caught and printed here.
        try {
            if (userVisible && pendingLoad) {
                LogUtils.logDebug("测试", "可见1");
                if (videoId != null) {
                    LogUtils.logDebug("测试", videoId);
                    presenter.search(getActivity(), videoId, "4", 1);
                    // Cleared once the search starts, so switching back to this page does not
                    // search again for the same id.
                    pendingLoad = false;
                    seekCircleView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    progressBarLogin.setVisibility(View.VISIBLE);
                } else {
                    // No id yet: shows the empty view and leaves pendingLoad true, so the search
                    // runs once getVideoinfo supplies an id.
                    seekCircleView.setVisibility(View.GONE);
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
     * Sticky, so an event posted before this fragment registers is still delivered when it
     * registers; it runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//订阅
    public void getVideoinfo(VideoInfoEvent info) {
        videoId = info.getVideoId();
        pendingLoad = true;
        // While hidden, the search is left to setUserVisibleHint through pendingLoad.
        if (userVisible) {
            pendingLoad = false;
            presenter.search(getActivity(), videoId, "4", 1);
            seekCircleView.setVisibility(View.VISIBLE);
            seekFrame.setVisibility(View.VISIBLE);
            zwgzAttention.setVisibility(View.GONE);
            progressBarLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event from the default bus, not only VideoInfoEvent, then stops
        // deliveries to this fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);//反册EventBus
    }

    @Override
    public void showItems(ArrayList<SeekFinancialCircleItem> items) {
        progressBarLogin.setVisibility(View.GONE);
        circleItems = items;
        // Each call builds a new adapter over the first page and resets paging to page 2.
        adapter = new SeekCircleAdapter(getActivity(), circleItems, videoId);
        seekCircleView.setAdapter(adapter);
        pageNumber = 2;
        seekCircleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Requests the next page only when the very last row is visible: with 10 rows,
                // position 9 must be the last visible one.
                if (!canLoadMore || lastVisibleItem != totalItemCount - 1) {
                    return;
                }
                // 加入判断防止重复加载
                canLoadMore = false;
                presenter.loadMore(videoId, "4", pageNumber);
            }
        });
        // Only finacType "15" and "10" open IssueActivity, with titles 问题 and 文章, and only "15"
        // also passes type "2"; any other type does nothing on click.
        adapter.setItemClickListener(new SeekCircleAdapter.SeekCircleItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                SeekFinancialCircleItem bean = circleItems.get(pos);
                switch (bean.getFinacType()) {
                    case "15":
                        Intent intent = new Intent(getActivity(), IssueActivity.class);
                        Bundle bundle = new Bundle();
                        // The appended parameters begin with '&', so the stored h5_url is expected
                        // to already contain a query string.
                        bundle.putString("url", bean.getH5_url() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "问题");
                        bundle.putString("type", "2");
                        // NEW_TASK together with CLEAR_TOP reuses an existing IssueActivity in the
                        // task, clearing the activities above it, instead of stacking another
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case "10":
                        Intent intent1 = new Intent(getActivity(), IssueActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", bean.getH5_url() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle1.putString("title", "文章");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtras(bundle1);
                        getActivity().startActivity(intent1);
                        break;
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
        seekCircleView.setVisibility(View.GONE);
        seekFrame.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendItems(ArrayList<SeekFinancialCircleItem> list) {
        if (null != list) {
            // The row count taken before adding is the insert position: with 10 rows shown and 5
            // new items, rows 10 to 14 are reported as inserted.
            int positionStart = adapter.getItemCount();
            for (int i = 0; i < list.size(); i++) {
                circleItems.add(list.get(i));
            }
            if (null != adapter) {
                adapter.setItems(circleItems);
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
        // Reopens paging without appending anything; pageNumber is unchanged, so the next trigger
        // asks for the same page again.
        canLoadMore = true;
    }
}
