/*
 * Lists courses in a vertical list with pull-to-refresh and load-more paging. initViews sets up
 * the list and calls initListeners, which requests page 1 and makes pull-to-refresh repeat that
 * request. The presenter answers with showCourses, which replaces the adapter and resets page to
 * 2, appendCourses, which adds the next page, or showEmpty. isLoading gates load-more: it is
 * cleared when a request is sent and set again in appendCourses, so scrolling sends at most one
 * load-more request before appendCourses is called.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.Bean.Course;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.contract.CourseView;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.presenter.CoursePresenter2;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view.adapter.CourseAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

public class CourseActivity extends BaseActivity implements CourseView {

    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;

    @BindView(R.id.not_net_fs)
    ImageView notNetFs;
    @BindView(R.id.zwgz_attention)
    LinearLayout zwgzAttention;
    @BindView(R.id.zwfs)
    NestedScrollView zwfs;
    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;
    private CoursePresenter2 presenter;
    CourseAdapter adapter;
    ArrayList<Course> courses;
    private LinearLayoutManager layoutManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initViews() {
        presenter = new CoursePresenter2(this);
        layoutManager = new LinearLayoutManager(CourseActivity.this, LinearLayoutManager.VERTICAL, false);// 布局管理器。
        concernedGridView.setLayoutManager(layoutManager);
        concernedGridView.addItemDecoration(new SpaceItemDecoration(0,20,0,0));
        // Calling initListeners here is what sends the first page request.
        initListeners();
    }

    public void initListeners() {
        // The first page is requested with "0" and page 1; the refresh listener below repeats
        // exactly this request.
        presenter.loadCourses(CourseActivity.this,"0",1);
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCourses(CourseActivity.this,"0",1);
            }
        });
    }

    @Override
    public void onDataLoadStart() {
    }

    @Override
    public void onDataLoadEnd() {
    }

    @Override
    public void onDataLoadFailed() {

    }
    @OnClick(R.id.out_log)
    public void onClick() {
        finish();
    }

    @Override
    public void showCourses(ArrayList<Course> courseList) {
        zwfs.setVisibility(View.GONE);
        concernedGridView.setVisibility(View.VISIBLE);
        pullToRefresh.setRefreshing(false);
        // Page 1 has just been shown, so the next load-more asks for page 2.
        page = 2;
        courses = courseList;
        // The adapter wraps the same list held in courses, so appendCourses can add to courses and
        // the adapter sees the new items.
        adapter = new CourseAdapter(courses,CourseActivity.this);
        concernedGridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes courses, the list the adapter displays, and its
                // course id is passed to the detail screen.
                Course course = courses.get(position);
                Intent i = new Intent(CourseActivity.this,HYVipDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseId",course.getCourseid());
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        // showCourses registers this listener each time it runs, and each registered listener runs
        // on every scroll.
        concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int top;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    top = 0;
                } else {
                    top = recyclerView.getChildAt(0).getTop();
                }
                // Refresh is allowed only when the first child's top is at or below the list's top
                // edge, meaning the list is scrolled to its start; an empty list counts as top 0.
                pullToRefresh.setEnabled(top >= 0);
                // Despite the names, the first value is the last visible position and the second
                // is the item count; with 20 items, load-more fires once position 19 is visible.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", firstVisibleItem + "【】" + lastVisibleItem);
                if (isLoading) {
                    if (firstVisibleItem == (lastVisibleItem - 1)) {
                        isLoading = false;
                        presenter.loadMoreCourses(CourseActivity.this,"0",page);

                    }
                }
            }
        });
    }
    /**
     * True means a load-more request may be sent; it starts true so the first scroll to the end
     * can load page 2.
     */
    private boolean isLoading = true;
    @Override
    public void appendCourses(ArrayList<Course> courseList) {
        isLoading = true;
        try {
            zwfs.setVisibility(View.GONE);
            // A null page adds nothing and leaves page unchanged.
            if (courseList != null) {
                // The count is taken before appending, so the pair passed below is the old size
                // and the number added, e.g. 10 and 5.
                int itemCount = adapter.getItemCount();
                for (int i = 0; i < courseList.size(); i++) {
                    courses.add(courseList.get(i));
                }
                if (adapter != null) {
                    adapter.setCourses(courses);
                    int size = adapter.getItemCount();
                    // Only the inserted range is announced, so existing rows are not rebound.
                    adapter.notifyItemRangeInserted(itemCount, size - itemCount);
                }
                isLoading = true;
                // page advances only after a page arrives, so the next request asks for the
                // following page.
                page++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private int page = 2;
    @Override
    public void showEmpty() {
        // The empty view and the list swap visibility, and the refresh spinner is stopped in this
        // case too.
        zwfs.setVisibility(View.VISIBLE);
        concernedGridView.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }
}
