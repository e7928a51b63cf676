/*
 * Shows a paged course list with a banner header, loaded from the getHomeInfo endpoint for the
 * category passed in the "type" argument. onCreateView requests page 1 through requestCourses,
 * whose success path calls showCourses to build a new adapter, banner header and click routing.
 * Scrolling to the last item calls requestMore for page p, and appendCourses adds those courses
 * and advances p. The static requestState and flag record the last outcome and are read when the
 * fragment becomes visible or a load-more fails. A background loop, started once by
 * startCountdown, ticks down type "1" course timestamps each second and posts to uiHandler to
 * redraw them until onDestroy stops it.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;
import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.adapter.NewCourseListAdapter;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.adapter.TestNormalAdapter;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.MainResume;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ActivityLauncher;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学堂
 */
public class CourseListFragment extends MainResume {

    private View rootView;

    /**
     * ButterKnife fills these three views during onCreateView through bind(this, rootView); the
     * binding class casts each one to its declared type and fails if the id is absent.
     */
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    @BindView(R.id.new_loading)
    LinearLayout newLoading;
    @BindView(R.id.tv_no_data_net)
    TextView tvNo;

    /**
     * Found with findViewById rather than bound; the scroll listener toggles its enabled state so
     * that pull-to-refresh can only start while the list is at its top.
     */
    PullRefreshLayout refreshLayout;

    /**
     * Passed to AccessTokenRequester whenever the server answers with code "404".
     */
    public LoadingDialog loadingDialog;

    private RollPagerView bannerPager;
    private VerticalMarqueeLayout<StockBean> portMattersLayout;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private ArrayList<CourseBean> courseList;
    private NewCourseListAdapter courseAdapter;

    /**
     * Works as a lock for load-more: it is cleared before a page request and set again when that
     * request ends, so a second scroll to the end cannot fire a parallel request.
     */
    private boolean isLoading = true;    // 还能加载更多的
    /**
     * Makes the spacing decoration get added only on the first successful load, because
     * RecyclerView keeps every decoration that is added and would stack them.
     */
    private boolean first = true;    // 第一次加载
    /**
     * Next page to fetch; reset to 2 on each page-1 load and raised by one only after a page is
     * appended, so a failed page is requested again with the same number.
     */
    private int p = 2;    // 第二页

    Gson gson = new Gson();

    /**
     * Static, so every instance of this fragment shares it: "200" after a shown load or append,
     * "fail" on network error, "404" on token error, "e" on bad JSON, "failMore" after a failed
     * load-more. Any value other than "200" and "failMore" makes the fragment reload page 1 when
     * it becomes visible.
     */
    private static String requestState;
    /**
     * Static; set true when page 1 fails and false once page 1 is shown, and a failed load-more
     * replaces the list with the error view only while it is true.
     */
    static boolean flag = true;

    int screenWidth;

    StringBuffer sb;
    /**
     * Category value taken from the "type" argument and sent as both classifyid and
     * courseClassify.
     */
    String primes;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choice, container, false);
        ButterKnife.bind(this, rootView);

        // Requires arguments holding a "type" entry; a null result from getArguments() throws
        // here.
        primes = getArguments().getString("type");

        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.refresh_choice);
        loadingDialog = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.dragGridView);
        //初始化LayoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        courseList = new ArrayList<>();

        // The page-1 URL carries the cached access token from AppApplication.cachedName; the
        // refresh, retry and scroll handlers below rebuild the same query.
        sb = new StringBuffer("https://api.app.example/Api/xuetang/getHomeInfo");
        sb.append("?dictid=1&pageIndex=1&classifyid=" + primes + "&accesstoken=");
        sb.append(AppApplication.cachedName + "&courseClassify=" + primes + "&apptype=2&versionCode=" + "2.2.4");
        // Starts the first load as soon as the views exist; the response arrives later through the
        // callback in requestCourses.
        requestCourses(sb.toString());

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first visible child; a value of 0 or more means the list sits at its
                // start, so pull-to-refresh is enabled only then.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                // 滑到最后一项时加载下一页
                int itemCount = layoutManager.findLastVisibleItemPosition();
                int endCount = layoutManager.getItemCount() - 1;
                // Load-more fires when the last visible position equals the last adapter index as
                // NewCourseListAdapter counts it, e.g. position 9 visible with 10 items; isLoading
                // blocks repeats until the request ends.
                if (isLoading && itemCount == endCount) {
                    isLoading = false;
                    StringBuffer sb = new StringBuffer("https://api.app.example/Api/xuetang/getHomeInfo");
                    // Uses the current p, so pages 2, 3 and onward are requested in order as each
                    // append succeeds.
                    sb.append("?dictid=1&pageIndex=" + p + "&classifyid=" + primes + "&accesstoken=");
                    sb.append(AppApplication.cachedName + "&courseClassify=" + primes + "&apptype=2&versionCode=" + "2.2.4");
                    requestMore(sb.toString());
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Drops any queued messages on the marquee's handler before releasing the
                // reference, so none of them run after it is cleared.
                if (portMattersLayout != null) {
                    if (portMattersLayout.handler != null) {
                        portMattersLayout.handler.removeCallbacksAndMessages(null);
                    }
                }
                portMattersLayout = null;
                StringBuffer sb = new StringBuffer("https://api.app.example/Api/xuetang/getHomeInfo");
                sb.append("?dictid=1&pageIndex=1&classifyid=" + primes + "&accesstoken=");
                sb.append(AppApplication.cachedName + "&courseClassify=" + primes + "&apptype=2&versionCode=" + "2.2.4");
                // Pull-to-refresh always reloads page 1, which replaces the list and resets p in
                // showCourses.
                requestCourses(sb.toString());
            }
        });

        /*加载失败后重新加载*/
        newLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry tap turns the spinner on itself; the response handlers in
                // requestCourses or showCourses turn it off.
                refreshLayout.setRefreshing(true);
                StringBuffer sb = new StringBuffer("https://api.app.example/Api/xuetang/getHomeInfo");
                sb.append("?dictid=1&p=" + 1 + "&classifyid=" + primes + "&accesstoken=");
                sb.append(AppApplication.cachedName + "&courseClassify=" + primes + "&apptype=2&versionCode=" + "2.2.4");
                requestCourses(sb.toString());
            }
        });
        return rootView;
    }

    boolean visibleHint = true;
    boolean pendingReload = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
            // Reloads page 1 on becoming visible only if the shared requestState is not "200" and
            // the views exist; a "failMore" state is left alone so that a failed next page does
            // not discard the pages already shown.
            if (!"200".equals(requestState) && recyclerView != null) {
                if (!"failMore".equals(requestState)) {
                    refreshLayout.setRefreshing(true);
                    if (portMattersLayout != null) {
                        if (portMattersLayout.handler != null) {
                            portMattersLayout.handler.removeCallbacksAndMessages(null);
                        }
                    }
                    portMattersLayout = null;
                    StringBuffer sb = new StringBuffer("https://api.app.example/Api/xuetang/getHomeInfo");
                    sb.append("?dictid=1&p=" + 1 + "&classifyid=" + primes + "&accesstoken=");
                    sb.append(AppApplication.cachedName + "&courseClassify=" + primes + "&apptype=2&versionCode=" + "2.2.4");
                    requestCourses(sb.toString());
                }
            }
        } else {
            // Hiding the fragment pauses the banner through onHidden.
            onHidden();
        }
    }

    @Override
    public void onStop() {
        // Asks the JVM for a garbage collection before the stop; the JVM may ignore the request.
        System.gc();
        super.onStop();
    }

    /*加载晚更多课程*/
    public void requestMore(final String url) {
        // Fetches one more page. isLoading is set back to true on a network error, on codes other
        // than "200" and "4000", on bad JSON, and by appendCourses after a successful append.
        OkHttpUtils.get().url(url).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        isLoading = true;
                        requestState = "failMore";        // 加载更多失败后，切换回页面时不重新请求首页数据

                        // The error view replaces the list only while flag is true; after a page-1
                        // success flag is false, so a failed next page keeps the current list on
                        // screen.
                        if (flag && recyclerView != null) {
                            zwgzAttention.setVisibility(View.VISIBLE);
                            zwgzAttention.setImageResource(R.mipmap.not_network);
                            tvNo.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.logDebug("进来加载更多了没", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The success body holds the course array as JSON under result.course;
                            // it is parsed with a TypeToken so that Gson builds an
                            // ArrayList<CourseBean>.
                            if ("200".equals(jsonObject.getString("code"))) {
                                Type va = new TypeToken<ArrayList<CourseBean>>() {
                                }.getType();
                                String result = jsonObject.getString("result");
                                JSONObject stringResult = new JSONObject(result);
                                String course = stringResult.getString("course");
                                ArrayList<CourseBean> moreList = gson.fromJson(course, va);
                                appendCourses(moreList);
                            } else if ("404".equals(jsonObject.getString("code"))) {
                                // Code "404" asks AccessTokenRequester for a new token; the page
                                // is not retried here, but isLoading is re-enabled so a later
                                // scroll sends the request again.
                                new AccessTokenRequester().request(getActivity(), "http://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
                                requestState = "failMore";
                                isLoading = true;
                            } else if (!"4000".equals(jsonObject.getString("code"))) {
                                LogUtils.logInfo("The_message", jsonObject.getString("msg") + "||" + jsonObject.getString("code"));
                                isLoading = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            requestState = "failMore";
                            isLoading = true;
                        }
                    }
                }
        );
    }

    /*第一次加载*/
    public void requestCourses(final String url) {
        // Loads page 1 with its courses and banners; success hands both lists to showCourses,
        // while any non-"200" code or parse failure ends in showLoadFailed.
        OkHttpUtils.get().url(url).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logDebug("学堂列表数据", "" + e);
                        requestState = "fail";
                        // Records that page 1 is not on screen, which also lets later load-more
                        // errors show the error view.
                        flag = true;
                        if (flag && recyclerView != null) {
                            zwgzAttention.setVisibility(View.VISIBLE);
                            zwgzAttention.setImageResource(R.mipmap.not_network);
                            tvNo.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.logDebug("学堂列表数据", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("200".equals(jsonObject.getString("code"))) {
                                Type va = new TypeToken<ArrayList<CourseBean>>() {
                                }.getType();
                                // result is parsed as its own object so that both result.course
                                // and result.banner can be read from it.
                                String courses = jsonObject.getString("result");
                                JSONObject courseJson = new JSONObject(courses);
                                String course = courseJson.getString("course");
                                // This local shadows the courseList field; showCourses later
                                // adopts it as the field.
                                ArrayList<CourseBean> courseList = gson.fromJson(course, va);

                                String banner = courseJson.getString("banner");
                                LogUtils.logInfo("list", courses);
                                Type bannerVa = new TypeToken<ArrayList<ChoiceBanner>>() {
                                }.getType();
                                ArrayList<ChoiceBanner> choiceBanner = gson.fromJson(banner, bannerVa);
                                showCourses(courseList, choiceBanner);
                                // Set after showCourses so that a visibility change does not start
                                // another page-1 load.
                                requestState = "200";

                            } else if ("404".equals(jsonObject.getString("code"))) {
                                // Code "404" requests a fresh token and records "404", so page 1
                                // is requested again the next time the fragment becomes visible.
                                new AccessTokenRequester().request(getActivity(), "http://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
                                requestState = "404";
                            } else if (!"4000".equals(jsonObject.getString("code"))) {
                                LogUtils.logInfo("The_message", jsonObject.getString("msg") + "||" + jsonObject.getString("code"));
                            }
                            // Every non-"200" code, including "404" and "4000", shows the failure
                            // view after its own handling.
                            if (!"200".equals(jsonObject.getString("code"))) {
                                showLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            requestState = "e";
                            showLoadFailed();
                        }
                    }
                }
        );
    }

    /**
     * Replaces the list with the no-network image and text and stops the refresh spinner; the
     * views change only while the RecyclerView exists.
     */
    private void showLoadFailed() {
        if (recyclerView != null) {
            zwgzAttention.setVisibility(View.VISIBLE);
            zwgzAttention.setImageResource(R.mipmap.not_network);
            tvNo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
    }

    View headerView;

    /*上边的轮播*/
    private void setupBanner(RecyclerView recyclerView, ArrayList<ChoiceBanner> banner) {
        // Does nothing once the fragment has no activity, because inflating the header and
        // creating the banner adapter both need one.
        if (getActivity() != null) {
            // The previous pager is paused and emptied before a new header is inflated, so its
            // auto-play stops instead of running alongside the new one.
            if (bannerPager != null) {
                bannerPager.pause();
                bannerPager.removeAllViews();
                bannerPager = null;
            }

            // A new header is built on each page-1 load and handed to courseAdapter, which must
            // already exist; showCourses creates the adapter just before calling here.
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.course_list_header, recyclerView, false);
            bannerPager = (RollPagerView) headerView.findViewById(R.id.ViewPagerMain_fragment);

            if (banner != null) {
                // No banners hides the pager, one banner plays without a dot indicator, and two or
                // more get white and gray dots; auto-play waits 7000 ms between pages and each
                // change animates for 500 ms.
                if (banner.size() == 0) {
                    bannerPager.setVisibility(View.GONE);
                } else if (banner.size() == 1) {
                    bannerPager.setPlayDelay(7000);
                    bannerPager.setAnimationDurtion(500);
                    bannerPager.setAdapter(new TestNormalAdapter(bannerPager, getActivity(), banner));
                    bannerPager.setHintView(null);
                } else {
                    bannerPager.setPlayDelay(7000);
                    bannerPager.setAnimationDurtion(500);
                    bannerPager.setAdapter(new TestNormalAdapter(bannerPager, getActivity(), banner));
                    bannerPager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.GRAY));
                }
            } else {
                // A null banner list hides the pager in the same way as an empty one.
                bannerPager.setVisibility(View.GONE);
            }

            courseAdapter.setHeaderView(headerView);
        }
    }

    /**
     * Changes only the width in the view's existing layout params; the view must already have
     * layout params or the assignment throws.
     */
    public void setViewWidth(int width, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /*追加课程的数据*/
    private void appendCourses(ArrayList<CourseBean> courses) {
        // A null list is ignored, which leaves isLoading false and p unchanged.
        if (courses != null) {
            try {
                int oldSize;    // 原有位置
                // The count is taken before appending so the change notice starts at the first new
                // row; e.g. if the adapter reports 11 before and 21 after,
                // notifyItemRangeChanged(11, 21) is sent.
                oldSize = courseAdapter.getItemCount();
                for (int i = 0; i < courses.size(); i++) {
                    courseList.add(courses.get(i));
                }
                if (courseAdapter != null) {
                    courseAdapter.setCourseList(courseList);
                    int newCount = courseAdapter.getItemCount();        // 当前加载完了之后总共的课程数和Banner
                    courseAdapter.notifyItemRangeChanged(oldSize, newCount);
                }
                // Only a completed append re-enables load-more and advances the page, e.g. p goes
                // from 2 to 3 after page 2 arrives.
                isLoading = true;
                p = p + 1;
                requestState = "200";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment also pauses banner auto-play; onResume restarts it through
        // onVisible.
        onHidden();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    /*展示首次课程数据*/
    private void showCourses(final ArrayList<CourseBean> courseLists, ArrayList<ChoiceBanner> banner) {
        // The old course list is emptied and released before the new one is adopted; the adapter
        // that holds it is replaced below.
        if (this.courseList != null) {
            this.courseList.clear();
            this.courseList = null;
        }

        if (recyclerView != null) {
            // Null lists count as zero, so the list is shown if either courses or banners arrived;
            // e.g. 0 courses and 2 banners still shows it.
            int courseCount = courseLists == null ? 0 : courseLists.size();
            int bannerCount = banner == null ? 0 : banner.size();
            if ((courseCount + bannerCount) > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                zwgzAttention.setVisibility(View.GONE);
                tvNo.setVisibility(View.GONE);

                // With a null course list only the visibility changes; no adapter, header or click
                // handler is set up.
                if (courseLists != null) {
                    this.courseList = courseLists;
                    courseAdapter = new NewCourseListAdapter(this.courseList, getActivity());

                    // The countdown loop starts once per fragment; later reloads reuse it, and it
                    // reads whichever list the courseList field holds at the time.
                    if (runnable == null) {
                        startCountdown();
                    }

                    setupBanner(recyclerView, banner);

                    if (first) {
                        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5, 5, 5));
                    }

                    recyclerView.setAdapter(courseAdapter);
                    refreshLayout.setRefreshing(false);
                    first = false;
                    // A fresh page 1 restarts paging at page 2.
                    p = 2;
                    courseAdapter.setOnItemClickListener(new NewCourseListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            LogUtils.logDebug("点击了", position + "");
                            // Position 0 is taken to be the banner header, so the course at list
                            // index n sits at adapter position n+1 and is read at position - 1.
                            if (position != 0) {
                                try {
                                    if (courseList != null) {
                                        if (courseList.size() > 0) {
                                            if ((position - 1) <= courseList.size()) {
                                                CourseBean clb = courseList.get(position - 1);
                                                // Course types "0", "1" and "3" open
                                                // HYVipDetailsActivity with the room and course ids;
                                                // type "2" opens VideoDetailActivity, and other
                                                // types do nothing.
                                                if ("0".equals(clb.getCourseType()) || "1".equals(clb.getCourseType())
                                                        || "3".equals(clb.getCourseType())) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("roomid", clb.getRoomId());
                                                    bundle.putString("courseId", clb.getCourseId());
                                                    new ActivityLauncher<>().launch(CourseListFragment.this.getContext(), new HYVipDetailsActivity(), bundle);
                                                } else if ("2".equals(clb.getCourseType())) {
                                                    VideoSpageItem video = new VideoSpageItem();
                                                    video.setTitle(clb.getTitle());
                                                    video.setNid(clb.getVideoId());
                                                    video.setVideourl("");
                                                    video.setClickcount(clb.getClickCount());
                                                    video.setVideourl(clb.getVideoUrl());
                                                    // Posted as a sticky event so EventBus still holds
                                                    // the video item after it is posted; the launch
                                                    // below passes no bundle, so the item travels only
                                                    // through EventBus.
                                                    EventBus.getDefault().postSticky(video);
                                                    new ActivityLauncher<>().launch(CourseListFragment.this.getContext(), new VideoDetailActivity(), null);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    requestState = "200";
                    // Clearing flag stops a later load-more failure from hiding the loaded list.
                    flag = false;
                    LogUtils.logDebug("学堂第一次", flag + "");
                }
            } else {
                // With nothing to show, the list is hidden and the no-data image appears without
                // the no-network text; this still counts as a "200" load.
                recyclerView.setVisibility(View.GONE);
                zwgzAttention.setVisibility(View.VISIBLE);
                zwgzAttention.setImageResource(R.drawable.nodata);
                tvNo.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                requestState = "200";
                flag = false;
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing timerRunning ends the countdown loop after its current one-second sleep, and
        // the task is also removed from ThreadPoolManager.
        if (runnable != null) {
            timerRunning = false;
            ThreadPoolManager.getInstance().removeTask(runnable);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // A pending reload drops the marquee and its queued messages, requests page 1 again, then
        // clears the flag so the reload runs once.
        if (pendingReload) {
            if (portMattersLayout != null) {
                if (portMattersLayout.handler != null) {
                    portMattersLayout.handler.removeCallbacksAndMessages(null);
                }
            }
            portMattersLayout = null;
            StringBuffer sb = new StringBuffer("https://api.app.example/Api/xuetang/getHomeInfo");
            sb.append("?dictid=1&p=" + 1 + "&classifyid=" + primes + "&accesstoken=");
            sb.append(AppApplication.cachedName + "&courseClassify=" + primes + "&apptype=2&versionCode=" + "2.2.4");
            requestCourses(sb.toString());
            pendingReload = false;
        }

        // Banner auto-play resumes whenever the fragment becomes visible, matching the pause in
        // onHidden.
        if (bannerPager != null) {
            bannerPager.resume();
        }
    }

    /**
     * Loop condition of the countdown thread; only onDestroy clears it.
     */
    boolean timerRunning = true;

    Runnable runnable;

    /**
     * Runs a once-per-second loop on ThreadPoolManager. Each tick lowers the timestamp of every
     * type "1" course by one and formats it, then posts message 1 so that uiHandler redraws the
     * countdowns on its own thread.
     */
    private void startCountdown() {
        runnable = new Runnable() {
            @Override
            public void run() {
                while (timerRunning) {
                    try {
                        Thread.sleep(1000L);
                        for (int i = 0; i < courseList.size(); i++) {
                            if ("1".equals(courseList.get(i).getCourseType())) {
                                try {
                                    long timestamp = courseList.get(i).getTimestamp();
                                    // The timestamp is a count of seconds split into days, hours,
                                    // minutes and seconds; e.g. 90061 gives 1 day, 1 hour, 1
                                    // minute and 1 second, and 3725 gives 0 days, 1 hour, 2
                                    // minutes and 5 seconds.
                                    long day = timestamp / (24 * 60 * 60);
                                    long hour = (timestamp - (day * 24 * 60 * 60)) / (60 * 60);
                                    long minute = (timestamp - (day * 24 * 60 * 60) - (hour * 60 * 60)) / 60;
                                    long second = (timestamp - (day * 24 * 60 * 60) - (hour * 60 * 60)) % 60;

                                    String finalTime;
                                    // Under one day the text shows hours, minutes and seconds;
                                    // from one day up it shows days, hours and minutes, so 3725
                                    // reads 1时2分5秒 and 90061 reads 1天1时1分.
                                    if (0 == day) {
                                        finalTime = hour + "时" + minute + "分" + second + "秒";
                                    } else {
                                        finalTime = day + "天" + hour + "时" + minute + "分";
                                    }

                                    // A positive timestamp is shown and then lowered by one; at
                                    // zero or below the text switches to the fixed "已开播" label and
                                    // the value stops changing.
                                    if (timestamp > 0) {
                                        courseList.get(i).setFinaltime(finalTime);
                                        courseList.get(i).setTimestamp(timestamp - 1);
                                    } else {
                                        courseList.get(i).setFinaltime("已开播");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Message message = new Message();
                        message.what = 1;
                        uiHandler.sendMessage(message);
                    } catch (Exception e) {
                        LogUtils.logDebug("刷新错误", e.toString());
                    }
                }
            }
        };
        ThreadPoolManager.getInstance().execute(runnable);
    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * fragment, so refreshCountdowns runs there rather than on the countdown thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Relies on courseAdapter existing; the loop is only started from showCourses
                    // after the adapter has been created.
                    courseAdapter.refreshCountdowns();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onHidden() {
        super.onHidden();
        // Pauses banner auto-play; this runs both when the fragment is hidden and when it is
        // paused.
        if (bannerPager != null) {
            bannerPager.pause();
        }
    }
}
