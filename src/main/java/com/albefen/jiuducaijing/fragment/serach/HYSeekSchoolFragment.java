/*
 * Shows the course results for a search keyword as a paged list. The keyword arrives on RxBus code
 * 10 as a NameBean. If the fragment is visible, page 1 loads at once; otherwise it loads on the
 * next visibility hint or resume. loadPage sends the keyword, type "1", page and refresh flag to a
 * GenericRequestPresenter bound to this fragment. Results come back through showItem, hideItems
 * and showItemCount, which switch between the list, the zwgz placeholder and the progress bar. The
 * event handler, the lifecycle callbacks and the load-more listener share keyword, firstLoad,
 * userVisible and pageIndex.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.adapter.CourseVipAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.bean.SeekSchoolBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.GenericRequestPresenter;
import com.albefen.jiuducaijing.utils.ActivityNavigator;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.ItemListView;

import java.util.ArrayList;
import java.util.Collection;

public class HYSeekSchoolFragment extends BaseMvpFragment implements ItemListView<SeekSchoolBean> {

    @BindView(R.id.seek_school_view)
    RecyclerView seekSchoolView;
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;
    @BindView(R.id.seek_no_data)
    TextView seekNoData;

    private CourseVipAdapter adapter;

    /**
     * Null until the first NameBean event; while it is null, onResume and setUserVisibleHint show
     * the zwgz placeholder instead of requesting anything.
     */
    private String keyword = null;
    /**
     * True until a page-1 load has started for the current keyword while visible; each new keyword
     * sets it back to true, so a later visibility hint can load.
     */
    private boolean firstLoad = true;
    // next page to request when loading more
    private int pageIndex = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seek_school;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        subscribeEvents();
    }

    protected GenericRequestPresenter<SeekSchoolBean, ItemListView<SeekSchoolBean>> newPresenter() {
        return new GenericRequestPresenter<>(this, context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    /**
     * Set after the tracker call with first argument 1, so that a later hint sends the paired call
     * with first argument 2 exactly once.
     */
    boolean statsSent = false;

    @Override
    public void onResume() {
        super.onResume();
        if (keyword != null) {
            loadPage(1, true);
            progressBarLogin.setVisibility(View.VISIBLE);
        } else {
            seekSchoolView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        // Load more stays disabled until showItem, hideItems or showItemCount enables it, so
        // scrolling cannot request page 2 before any first page has come back.
        seekSchoolView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseVipAdapter();
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(false);
        seekSchoolView.setAdapter(adapter);
        setListeners();
    }

    /**
     * Last visibility hint, read by the event handler to choose between loading now and deferring
     * to the next hint.
     */
    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint can arrive while the bound views are still null; the catch logs that case
        // instead of crashing, and the tracker call in that branch is then skipped.
        try {
            if (isVisibleToUser && firstLoad) {
                if (keyword != null) {
                    loadPage(1, true);
                    progressBarLogin.setVisibility(View.VISIBLE);
                    firstLoad = false;
                    seekSchoolView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                } else {
                    seekSchoolView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }
                // Sent whenever this branch runs, whether or not a keyword exists.
                BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1), Integer.valueOf(9), Integer.valueOf(7));
                statsSent = true;
            } else if (statsSent) {
                BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2), Integer.valueOf(9), Integer.valueOf(7));
                statsSent = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservableWithCode(10, NameBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleName((NameBean) o);
                    }

                    public void handleName(NameBean nameBean) {
                        // Stores the new keyword first, so that a deferred load started by
                        // setUserVisibleHint or onResume uses it.
                        keyword = nameBean.getName();
                        firstLoad = true;
                        if (userVisible) {
                            seekSchoolView.setVisibility(View.VISIBLE);
                            seekFrame.setVisibility(View.VISIBLE);
                            zwgzAttention.setVisibility(View.GONE);
                            loadPage(1, true);
                            progressBarLogin.setVisibility(View.VISIBLE);
                            firstLoad = false;
                        }
                    }
                }));
    }

    public void showItem(SeekSchoolBean result, boolean refresh) {
        adapter.setEnableLoadMore(true);
        ArrayList<CourseListBean.ResultBean.CourseBean> dataList = result.getResult();
        if (refresh) {
            // After a refresh, page 1 is shown and the next load-more asks for page 2; each
            // appended non-null page then advances it, e.g. 2 → 3 → 4.
            pageIndex = 2;
            progressBarLogin.setVisibility(View.GONE);
            adapter.setNewData(dataList);
            adapter.setKeyword(keyword);
        } else {
            // A null list on append leaves pageIndex unchanged, so the next load-more asks for the
            // same page again.
            if (dataList != null) {
                adapter.addData((Collection) dataList);
                ++pageIndex;
            }
        }
        // Called in both branches so the adapter leaves its loading state and can fire the
        // load-more listener again.
        adapter.loadMoreComplete();
    }

    @Override
    public void hideItems() {
        // Shows the placeholder with the no-content text; the adapter keeps its previous rows
        // behind the hidden list.
        seekNoData.setText("暂无内容");
        adapter.setEnableLoadMore(true);
        progressBarLogin.setVisibility(View.GONE);
        seekSchoolView.setVisibility(View.GONE);
        seekFrame.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItemCount(int status) {
        adapter.setEnableLoadMore(true);
        // 100 marks the end of the results and 101 a failed page. Any other status only re-enables
        // load more and hides the progress bar.
        switch (status) {
            case 100:
                adapter.loadMoreEnd();
                break;

            case 101:
                adapter.loadMoreFail();
                break;
        }
        progressBarLogin.setVisibility(View.GONE);
    }

    private void setListeners() {
        // Reads the field at the time of each scroll trigger, so it always requests the page after
        // the last one appended.
        adapter.setOnLoadMoreListener(() -> loadPage(pageIndex, false), seekSchoolView);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            // The click is posted to the presenter with type "1" before the course type is
            // checked, so types with no screen are still reported.
            CourseListBean.ResultBean.CourseBean course = adapter.getItem(position);
            ((GenericRequestPresenter) presenter).postAction("1", course.getSearchId(), course.getCourseId());
            if (course != null) {
                // Types "0", "1" and "3" open the VIP detail screen by room and course id; "2"
                // opens the video screen with its id, click count, URL and title; any other type
                // opens nothing.
                if ("0".equals(course.getCourseType()) || "1".equals(course.getCourseType()) || "3".equals(course.getCourseType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", course.getRoomId());
                    bundle.putString("courseId", course.getCourseId());
                    new ActivityNavigator<>().startActivity(getContext(), HYVipDetailsActivity.class, bundle);
                } else if ("2".equals(course.getCourseType())) {
                    Intent intent = new Intent(getActivity(), HYVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("nid", course.getVideoId());
                    bundle.putString("clickCount", course.getClickCount());
                    bundle.putString("Videourl", course.getVideoUrl());
                    bundle.putString("videoTitle", course.getTitle());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so callers choose the page: 1 for a refresh, pageIndex for
     * load more.
     */
    private void loadPage(int pageIndex, boolean refresh) {
        ((GenericRequestPresenter) presenter).request(keyword, "1", pageIndex, SeekSchoolBean.class, refresh);
    }

    @Override
    public void dismissLoading() {
    }
}
