/*
 * Shows the school-category search results for a keyword as a two-column grid, with a spinner
 * while a request runs and the zwgz view when there is nothing to show. The keyword arrives as a
 * sticky VideoInfoEvent: getVideoinfo searches at once if the page is visible, and otherwise sets
 * needLoad so that setUserVisibleHint runs the search when the page comes into view.
 * SeekSchoolPresenter answers through the SeekSchoolView callbacks: showCourses installs page 1
 * and a scroll listener, appendCourses adds later pages, and resetLoading or showEmpty end a
 * request. The views and the presenter are set up in onCreateView, and the handlers that touch
 * them rely on it having run first.
 */
package com.albefen.jiuducaijing.SeekModule.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.contract.SeekSchoolView;
import com.albefen.jiuducaijing.SeekModule.presenter.SeekSchoolPresenter;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekSchoolAdapter;
import com.albefen.jiuducaijing.Utils.SpaceItem;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ActivityLauncher;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.event.VideoInfoEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索模块-学堂
 */
public class SeekSchoolFragment extends PageFragment implements SeekSchoolView {

    @BindView(R.id.seek_school_view)
    RecyclerView seekSchoolView;
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;


    /**
     * Mirrors the last value given to setUserVisibleHint; getVideoinfo reads it to choose between
     * searching now and deferring the search.
     */
    private boolean userVisible;

    private SeekSchoolPresenter presenter;
    /**
     * Search keyword taken from VideoInfoEvent.getVideoId(). While it is null, loadData and
     * setUserVisibleHint show the zwgz view instead of sending a request.
     */
    private String keyword=null;
    private SeekSchoolAdapter adapter;
    /**
     * The same list object that was passed to showCourses; appendCourses grows it in place, and
     * the click handler indexes into it by adapter position.
     */
    ArrayList<CourseBean> courseList;

    /**
     * True while the current keyword still has to be searched. Each new keyword sets it, and
     * starting a page-1 search clears it.
     */
    private boolean needLoad = true;

    private GridLayoutManager layoutManager;
    /**
     * Gate for the infinite-scroll trigger. It is cleared when a next-page request goes out and
     * set again by appendCourses or resetLoading, so the listener sends no further loadMore until
     * one of them runs.
     */
    private boolean loadingMore = true;
    /**
     * Page number the next loadMore asks for. It starts at 2, the page after the one showCourses
     * installs, and showCourses resets it to that value.
     */
    private int pageIndex = 2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_school, container, false);
        ButterKnife.bind(this, view);
        presenter = new SeekSchoolPresenter(this);
        // Binding and the presenter come before registration, because a sticky event delivered
        // during register calls getVideoinfo, which uses both. The isRegistered check avoids the
        // exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void loadData() {
        // With a keyword, this starts a page-1 search in category "1" and shows the spinner.
        // Without one, it hides the grid and the frame and shows zwgz. needLoad is left as it is.
        if(keyword!=null){
            presenter.search(getActivity(),keyword, "1",1);
            progressBarLogin.setVisibility(View.VISIBLE);
        }else{
            seekSchoolView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageHidden() {
        // Installs a new two-column GridLayoutManager. The scroll listener reads the layoutManager
        // field on every scroll, so it measures against whichever manager was set here most
        // recently.
        layoutManager = new GridLayoutManager(getActivity(),2);
        seekSchoolView.setLayoutManager(layoutManager);
        seekSchoolView.addItemDecoration(new SpaceItem(5));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the RecyclerView a layout manager before any adapter arrives, since RecyclerView
        // lays out no items without one.
        onPageHidden();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // If this runs before onCreateView, the presenter and the views are still null. The
        // resulting NullPointerException is printed and swallowed, and needLoad stays true because
        // it is cleared only after the search call returns.
        try {
            // The search runs only on the first visible moment after a new keyword. Later
            // visibility changes just log until getVideoinfo sets needLoad again.
            if (isVisibleToUser&&needLoad) {
                LogUtils.logDebug("测试","可见1");
                if(keyword!=null){
                    LogUtils.logDebug("测试",keyword);
                    presenter.search(getActivity(),keyword, "1",1);
                    progressBarLogin.setVisibility(View.VISIBLE);
                    needLoad=false;
                    seekSchoolView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                }else{
                    seekSchoolView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }

            }else{
                LogUtils.logDebug("测试","可见2");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Because the subscription is sticky, the latest VideoInfoEvent reaches this fragment even if
     * it was posted before registration. MAIN keeps the view changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfo(VideoInfoEvent event) {
        keyword = event.getVideoId();
        needLoad=true;
        // A hidden page only records the keyword and needLoad, and the search waits for
        // setUserVisibleHint(true).
        if (userVisible) {
            seekSchoolView.setVisibility(View.VISIBLE);
            seekFrame.setVisibility(View.VISIBLE);
            zwgzAttention.setVisibility(View.GONE);
            presenter.search(getActivity(),keyword, "1",1);
            progressBarLogin.setVisibility(View.VISIBLE);
            needLoad=false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only VideoInfoEvent, so a search page
        // created later starts without a keyword.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void showCourses(ArrayList<CourseBean> courseList) {
        progressBarLogin.setVisibility(View.GONE);
        this.courseList = courseList;
        // Each result set gets a new adapter, and pageIndex goes back to 2 because this list is
        // page 1.
        adapter = new SeekSchoolAdapter(this.courseList,getActivity());
        seekSchoolView.setAdapter(adapter);
        pageIndex=2;
        // Request the next page once the last item is visible
        seekSchoolView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this holds the last visible position, and a match with
                // getItemCount() - 1 means the final item is on screen. For example, with 20
                // items, position 19 equals 20 - 1 and sends loadMore for pageIndex.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = layoutManager.getItemCount() - 1 ;
                if (loadingMore &&firstVisibleItem == lastVisibleItem) {
                    loadingMore = false;
                    presenter.loadMore(keyword, "1", pageIndex);
                }
            }
        });
        adapter.setOnItemClickListener(new SeekSchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if(SeekSchoolFragment.this.courseList!=null){
                // pos lines up with courseList because the adapter was built from this same list
                // and is refreshed with it. A courseType outside "0" to "3" matches neither
                // branch, so the click does nothing.
                CourseBean bean = SeekSchoolFragment.this.courseList.get(pos);
                // Course types 0, 1 and 3 open the course details, type 2 plays the video
                if("0".equals(bean.getCourseType())||"1".equals(bean.getCourseType())||"3".equals(bean.getCourseType())){
                    Bundle bundle = new Bundle();
                    // HYVipDetailsActivity receives the ids under the keys "roomid" and
                    // "courseId".
                    bundle.putString("roomid",bean.getRoomId());
                    bundle.putString("courseId",bean.getCourseId());
                    new ActivityLauncher<HYVipDetailsActivity>().launch(getContext(), new HYVipDetailsActivity(), bundle);
                }else if("2".equals(bean.getCourseType())){
                    VideoSpageItem videobean = new VideoSpageItem();
                    videobean.setTitle(bean.getTitle());
                    videobean.setNid(bean.getVideoId());
                    // The empty url is overwritten two lines below, so the item ends up carrying
                    // bean.getVideoUrl().
                    videobean.setVideourl("");
                    videobean.setClickcount(bean.getClickCount());
                    videobean.setVideourl(bean.getVideoUrl());
                    // The video item travels as a sticky event rather than in the launch bundle,
                    // which is null. Because sticky events are kept, a subscriber that registers
                    // after the launch still receives it.
                    EventBus.getDefault().postSticky(videobean);
                    new ActivityLauncher<VideoDetailActivity>().launch(getContext(), new VideoDetailActivity(), null);
                }}
            }
        });
    }

    @Override
    public void hideProgress() {
        progressBarLogin.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Ends in the same state as the no-keyword case: spinner, grid and frame hidden, zwgz
        // shown.
        progressBarLogin.setVisibility(View.GONE);
        seekSchoolView.setVisibility(View.GONE);
        seekFrame.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }



    /**
     * Adds one page to courseList and hands the start position and added count to the adapter. For
     * example, 20 items plus 10 new ones inserts 10 items at 20, and pageIndex moves from 2 to
     * 3. With a null page, loadingMore stays false until resetLoading is called.
     */
    @Override
    public void appendCourses(ArrayList<CourseBean> courseList) {
        if (courseList != null) {
            // Read before the loop, because adding to courseList may already change what the
            // adapter counts, since the adapter was built from this same list.
            int startPosition = adapter.getItemCount();
            for (int i = 0; i < courseList.size(); i++) {
                this.courseList.add(courseList.get(i));
            }
            if (adapter != null) {
                adapter.setCourseList(this.courseList);
                int endPosition = adapter.getItemCount();
                adapter.notifyItemRangeInserted(startPosition, endPosition - startPosition);
            }
            loadingMore = true;
            pageIndex++;
        }
    }

    @Override
    public void resetLoading() {
        // Re-arms the scroll trigger without appending anything. pageIndex is unchanged, so the
        // next time the last item is visible the same page is requested again.
        loadingMore = true;
    }
}
