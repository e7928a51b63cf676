/*
 * Shows a paged list of courses in a pull-to-refresh RecyclerView, driven by CourseListPresenter
 * through the CourseListView callbacks. initViews requests the first page, and dismissLoading
 * builds the adapter and wires load-more, pull-to-refresh and item clicks, each of which requests
 * a page again. onCourseList and showCourseEmpty share the page counter and the isLoading flag
 * with those listeners, and they decide whether a result replaces or extends the list. After the
 * first result, a countdown subscription rewrites each course's displayed time on every tick.
 */
package com.albefen.jiuducaijing.fragment.main.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.adapter.CourseAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.CourseListPresenter;
import com.albefen.jiuducaijing.utils.ActivityNavigator;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.utils.TimeFormatter;
import com.albefen.jiuducaijing.view.CourseListView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.Collection;

public class HYCourseListFragment extends BaseMvpFragment implements CourseListView {
    @BindView(R.id.zwgz_attention)
    ImageView zwgz_attention;
    @BindView(R.id.new_loading)
    LinearLayout zwgzAttention;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout mPullRefreshView;
    @BindView(R.id.dragGridView)
    PullRecyclerView mRv;
    @BindView(R.id.tv_no_data_net)
    TextView tvNo;
    /**
     * Lets only one extra-page request run at a time. The load-more listener sets it, and it is
     * cleared only when onCourseList or showCourseEmpty handles a page past the first.
     */
    private boolean isLoading = false;
    /**
     * Passed as both the second and the third argument of every loadCourseList call.
     */
    String courseType = "1";

    private static final int FIRST_PAGE = 1;
    private LinearLayoutManager layoutManager;
    /**
     * The next page to request. onCourseList increments it after each delivered page, so requests
     * go 1, 2, 3, and pull-to-refresh sets it back to 1.
     */
    private int page = FIRST_PAGE;
    private CourseAdapter adapter;
    /**
     * Makes sure updateFinalTimes subscribes only once.
     */
    private boolean isDataLoaded = false;


    @Override
    protected BasePresenter createPresenter() {
        return createCourseListPresenter();
    }

    protected CourseListPresenter createCourseListPresenter() {
        return new CourseListPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    /**
     * Issues the first request while page is still 1, before any list or adapter exists.
     */
    @Override
    protected void initViews() {
        ((CourseListPresenter) presenter).onStart2();
        ((CourseListPresenter) presenter).loadCourseList(page + "", courseType, courseType);
    }

    /**
     * onCourseList, showCourseEmpty and updateFinalTimes all use the adapter created here, so they
     * depend on this method having run first.
     */
    @Override
    public void dismissLoading() {

        layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new SpaceItemDecoration(5, 5, 5, 5));
        adapter = new CourseAdapter(R.layout.item_school_course);
        adapter.setLoadMoreView(new SimpleLoadMoreView());

        adapter.setOnLoadMoreListener(() -> {
            // Load-more can fire again while a request is still in flight, and the flag drops
            // those repeats until a response clears it.
            if (!isLoading) {
                isLoading = true;
                ((CourseListPresenter) presenter).loadCourseList(page + "", courseType, courseType);
            }
        });

        mPullRefreshView.setOnRefreshListener(() -> {
            // Going back to the first page makes onCourseList replace the list instead of
            // appending to it.
            page = 1;
            ((CourseListPresenter) presenter).loadCourseList(page + "", courseType, courseType);
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            CourseListBean.ResultBean.CourseBean course = adapter.getItem(position);
            // Course types 0, 1 and 3 open the VIP details screen, keyed by room id and course id.
            // Type 2 opens the video player. Any other type does nothing.
            if ("0".equals(course.getCourseType()) || "1".equals(course.getCourseType()) || "3".equals(course.getCourseType())) {
                Bundle bundle = new Bundle();
                bundle.putString("roomid", course.getRoomId());
                bundle.putString("courseId", course.getCourseId());
                ActivityNavigator navigator = new ActivityNavigator();
                navigator.startActivity(getActivity(), HYVipDetailsActivity.class, bundle);
            } else if ("2".equals(course.getCourseType())) {
                VideoSpageItemInfo.ResultBean bean = new VideoSpageItemInfo.ResultBean();
                bean.setTitle(course.getTitle());
                bean.setNid(course.getVideoId());
                bean.setVideourl("");
                bean.setClickcount(course.getClickCount());
                bean.setVideourl(course.getVideoUrl());
                // Posted as a sticky event, so a subscriber that registers after the player
                // activity starts can still receive it; the same values also go in the intent
                // extras.
                RxBus.getInstance().postSticky(bean);
                Intent intent = new Intent(getActivity(), HYVideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("nid", course.getVideoId());
                bundle.putString("clickCount", course.getClickCount());
                bundle.putString("Videourl", course.getVideoUrl());
                bundle.putString("videoTitle", course.getTitle());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        mRv.setAdapter(adapter);
        mRv.setPullFreshLayout(mPullRefreshView);
        mPullRefreshView.setRefreshing(true);

    }

    @OnClick(R.id.new_loading)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry shows the list again and repeats the request for the current page, which a
            // failure never advances.
            case R.id.new_loading:
                mPullRefreshView.setRefreshing(true);
                mRv.setVisibility(View.VISIBLE);
                ((CourseListPresenter) presenter).loadCourseList(page + "", courseType, courseType);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume send tracking events that differ only in their first argument.
        BuriedPointTracker.sendBuriedPoint(2, 5, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        BuriedPointTracker.sendBuriedPoint(1, 5, 2);
    }

    // On every timer tick, counts each course's timestamp down and refreshes its displayed time.
    private void updateFinalTimes() {
        addSubscription(CountdownTimer.getTimer().observeOn(AndroidSchedulers.mainThread()).map(aLong -> {
            // Formatting happens before the decrement. A course with timestamp 3 shows the
            // formatted value for 3 and is stored as 2. After three ticks it reaches 0, and from
            // then on it shows the fixed started label.
            for (int i = 0; i < adapter.getData().size(); i++) {
                long times = adapter.getItem(i).getTimestamp();
                if (times > 0) {
                    String finalTime = new TimeFormatter().formatCountdown(adapter.getItem(i).getCourseType(), times);
                    adapter.getItem(i).setFinaltime(finalTime);
                    adapter.getItem(i).setTimestamp(--times);

                } else {
                    adapter.getItem(i).setFinaltime("已开播");
                }
            }
            // The map only changes items in place. Its null result just triggers onNext, which
            // tells the adapter to redraw.
            return null;
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                adapter.onItemAction();
            }
        }));
    }


    @Override
    public void onCourseList(CourseListBean.ResultBean bean) {
        if (!isDataLoaded) {
            isDataLoaded = true;
            updateFinalTimes();
        }

        // Later pages are appended and release the load-more guard. The first page replaces the
        // data, or, when it is empty, switches the placeholder to the no-data image with black
        // text.
        if (page != FIRST_PAGE) {
            adapter.addData((Collection) bean.getCourse());
            isLoading = false;
        } else {
            if (bean.getCourse().size() > 0) {
                adapter.setNewData(bean.getCourse());
            } else {
                zwgz_attention.setImageResource(R.drawable.nodata);
                tvNo.setVisibility(View.VISIBLE);
                tvNo.setTextColor(Color.parseColor("#000000"));
                tvNo.setText("暂无数据");
            }
        }
        mPullRefreshView.setRefreshing(false);
        adapter.loadMoreComplete();
        // This runs even when the first page came back empty, so the next load-more asks for page
        // 2.
        page++;
    }

    @Override
    public void showCourseEmpty() {
        tvNo.setTextColor(Color.parseColor("#be2632"));
        tvNo.setText("重新加载");
        mPullRefreshView.setRefreshing(false);
        // Past the first page, an empty result ends load-more. On the first page, the red retry
        // text is shown and the list is hidden. Neither branch increments page, so a retry asks
        // for the same page again.
        if (page != FIRST_PAGE) {
            adapter.loadMoreEnd();
            isLoading = false;
        } else {
            mPullRefreshView.setRefreshing(false);
            zwgzAttention.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);

        }

    }

}
