/*
 * Shows a combined search result page in seven sections (VIP courses, live rooms, users, videos,
 * viewpoints, news and Q&A), each a non-scrolling list inside one outer scroll view. A keyword
 * arrives on the RxBus with code 10. It is requested at once if the page is visible, otherwise
 * when setUserVisibleHint later reports it visible. The presenter answers through showItem, which
 * passes the keyword to every adapter, fills them and hides empty sections; hideItems and
 * showItemCount show the empty state instead. Item clicks report the tapped id with the last
 * searchId through postAction, then open a detail screen.
 */
package com.albefen.jiuducaijing.fragment.serach;

import cn.jzvd.JZMediaManager;
import rx.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZUtils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.SeekLiveAdapter;
import com.albefen.jiuducaijing.adapter.SeekUserAdapter;
import com.albefen.jiuducaijing.adapter.ViewpointAdapter;
import com.albefen.jiuducaijing.adapter.StockNewsAdapter;
import com.albefen.jiuducaijing.adapter.FreeQuestionAdapter3;
import com.albefen.jiuducaijing.adapter.CourseVipAdapter;
import com.albefen.jiuducaijing.adapter.SeekVideoAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.bean.SeekAllListBean;
import com.albefen.jiuducaijing.bean.SeekNewsBean;
import com.albefen.jiuducaijing.bean.SeekOpinionsBean;
import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.albefen.jiuducaijing.bean.SeekVideoItem;
import com.albefen.jiuducaijing.bean.SmallVideo;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.ToastView;
import com.albefen.jiuducaijing.view.SmallVideoView2;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.SmallVideoPresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.ObservableScrollView;

import java.util.List;

/**
 * Implements SmallVideoView2 so the SmallVideoPresenter built in createPresenter10 can call back
 * showItem, hideItems, showItemCount and showSmallVideo on this fragment.
 */
public class HYSeekAllFragment extends BaseMvpFragment implements SmallVideoView2<SeekAllListBean> {
    /**
     * Seven result lists bound by ButterKnife; each gets its own layout manager in initData and
     * its own adapter in initAdapters.
     */
    @BindView(R.id.vip_lv)
    RecyclerView vipRv;
    @BindView(R.id.live_lv)
    RecyclerView liveRv;
    @BindView(R.id.user_lv)
    RecyclerView userRv;
    @BindView(R.id.video_lv)
    RecyclerView videoRv;
    @BindView(R.id.disagreement_lv)
    RecyclerView disagreementRv;
    @BindView(R.id.news_lv)
    RecyclerView newsRv;
    @BindView(R.id.question_lv)
    RecyclerView questionRv;

    /**
     * Wrapper of each section (title, "more" button and list); setSectionsVisible hides a whole
     * wrapper when its list has no data.
     */
    @BindView(R.id.live_Ll)
    LinearLayout mLiveLl;
    @BindView(R.id.user_Ll)
    LinearLayout mUserLl;
    @BindView(R.id.vip_Ll)
    LinearLayout mVipLl;
    @BindView(R.id.video_Ll)
    LinearLayout mVideoLl;
    @BindView(R.id.point_Ll)
    LinearLayout mPointLl;
    @BindView(R.id.news_Ll)
    LinearLayout mNewsLl;
    @BindView(R.id.question_Ll)
    LinearLayout mQuestionLl;

    /**
     * Message text shown with the failure layout; set to "暂无内容" whenever no section has content.
     */
    @BindView(R.id.seek_no_data)
    TextView seekNoData;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    /**
     * Visible while a request is in flight; showItem, hideItems and showItemCount hide it again.
     */
    @BindView(R.id.progressBar_Loading)
    ProgressBar mProgressLoading;
    /**
     * Failure/empty layout; visible from initData until a request starts, and again whenever every
     * section is empty.
     */
    @BindView(R.id.fail_ll)
    LinearLayout mLlFail;
    /**
     * Kept as fields only so each can override canScrollVertically; the user one actually holds a
     * GridLayoutManager.
     */
    private LinearLayoutManager newsLayoutManager;
    private LinearLayoutManager liveLayoutManager;
    private LinearLayoutManager opinionLayoutManager;
    private LinearLayoutManager vipLayoutManager;
    private LinearLayoutManager userLayoutManager;
    private LinearLayoutManager videoLayoutManager;
    private LinearLayoutManager questionLayoutManager;
    private StockNewsAdapter newsAdapter;
    private ViewpointAdapter opinionAdapter;
    private FreeQuestionAdapter3 questionAdapter;
    private CourseVipAdapter vipAdapter;
    private SeekLiveAdapter liveAdapter;
    private SeekUserAdapter userAdapter;
    private SeekVideoAdapter videoAdapter;

    //用于存放切换按钮时候使用的值, 下个页面传来的值
    private String keyword = null;
    //    判断是否已经加载,防止重复加载
    private boolean hasLoaded = false;
    /**
     * Id of the last non-null search result, sent with every click report; stays null until
     * showItem receives a non-null result.
     */
    private String searchId;
    /**
     * Mirrors the last value passed to setUserVisibleHint, so a keyword event can tell whether to
     * request immediately.
     */
    private boolean isUserVisible;
    /**
     * Shield dialog, replaced by a new instance on each showShieldDialog call.
     */
    private Dialog dialog;
    /**
     * Host activity, cast in onAttach; receives the section tag when a "more" button is tapped.
     */
    ToastView tabListener;
    /**
     * True after the enter event has been sent, so the leave event is sent once per visible
     * period.
     */
    boolean wasVisible = false;

    //点击更多的话 Fragment 切换 type
    @OnClick({R.id.live_more_tv, R.id.point_more_tv, R.id.news_more_tv, R.id.question_more_tv, R.id.user_more_tv, R.id.video_more_tv, R.id.vip_more_tv})
    public void onClick(View view) {
        // Maps each "more" button to a section tag; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.live_more_tv://直播
                tabListener.showToast("live");
                break;
            case R.id.point_more_tv://观点
                tabListener.showToast("point");
                break;
            case R.id.user_more_tv://用户
                tabListener.showToast("user");
                break;
            case R.id.video_more_tv://视频
                tabListener.showToast("video");
                break;
            case R.id.vip_more_tv://vip直播
                tabListener.showToast("vip");
                break;
            case R.id.news_more_tv://要闻
                tabListener.showToast("news");
                break;
            case R.id.question_more_tv://问答
                tabListener.showToast("question");
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast presenter to SmallVideoPresenter, so this must keep returning that
        // type.
        return createPresenter10();
    }

    @Override
    public void onAttach(Context context) {
        // The cast that follows throws ClassCastException if the fragment is attached to any
        // activity other than HYSeekActivity.
        super.onAttach(context);
        //将Activity强制转换成接口实例
        tabListener = (HYSeekActivity) context;
    }

    /**
     * Subscribes to keyword events first, then gives every list a layout manager before
     * initAdapters sets adapters on them.
     */
    public void initData() {
//      显示加载失败,等到加载数据成功即隐藏
        mLlFail.setVisibility(View.VISIBLE);
//        在主线程接收搜索关键字
        addSubscription(RxBus.getInstance().toObservableWithCode(10, NameBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        // Events on code 10 are cast to NameBean; any other payload type on that
                        // code would throw here.
                        onKeywordEvent((NameBean) o);
                    }

                    //          获取上个页面传来的关键字, 当前可见时立即请求
                    public void onKeywordEvent(NameBean name) {
                        // Storing the keyword and clearing hasLoaded means a keyword sent while
                        // hidden is still requested later. Example: an event for "gold" arrives
                        // while hidden, so only the keyword is stored; setUserVisibleHint(true)
                        // then sees keyword != null and issues the request.
                        keyword = name.getName();
                        hasLoaded = false;
                        if (isUserVisible) {
//                    判断是否已经加载，防止重复加载
                            hasLoaded = true;
                            ((SmallVideoPresenter) presenter).request(keyword, "6", 1, SeekAllListBean.class, true);
                            // The loading spinner replaces the failure layout until a presenter
                            // callback decides what to show.
                            mProgressLoading.setVisibility(View.VISIBLE);
                            mLlFail.setVisibility(View.GONE);

                        }
                    }
                }));
//        列表自身不可竖直滚动，由外层ScrollView滚动
        liveLayoutManager = new LinearLayoutManager(getActivity()) {
            // Vertical scrolling is disabled so the outer ObservableScrollView scrolls all
            // sections together as one page.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        opinionLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        vipLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        newsLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
//       添加LayoutManager  四列  默认是竖直的
        userLayoutManager = new GridLayoutManager(getActivity(), 4/* 列数 */) {
            // GridLayoutManager extends LinearLayoutManager, so the four-column grid fits this
            // field; users are laid out four per row.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        videoLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        questionLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
//        将布局管理器设置给RecyclerView
        vipRv.setLayoutManager(vipLayoutManager);
        // Layout managers must be set before initAdapters attaches adapters.
        liveRv.setLayoutManager(liveLayoutManager);
        userRv.setLayoutManager(userLayoutManager);
        videoRv.setLayoutManager(videoLayoutManager);
        disagreementRv.setLayoutManager(opinionLayoutManager);
        newsRv.setLayoutManager(newsLayoutManager);
        questionRv.setLayoutManager(questionLayoutManager);
//        配置 RecyclerView 的适配器一些初始
        initAdapters();
    }

    //    懒加载（判断当前界面是否可见）
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Lazy loading: requests only when the page becomes visible with a keyword, and sends
        // enter/leave tracking events on visibility changes.
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        try {
            // Example: the page turns visible with keyword "gold": the spinner shows, a request
            // for page 1 is sent, the enter event fires and wasVisible becomes true. If keyword is
            // still null, only the enter event fires.
            if (isVisibleToUser && !hasLoaded) {// Fragment 可见且尚未加载
//                    判断是否已经加载，防止重复加载
                if (keyword != null) {
                    mProgressLoading.setVisibility(View.VISIBLE);
                    mLlFail.setVisibility(View.GONE);
                    ((SmallVideoPresenter) presenter).request(keyword, "6", 1, SeekAllListBean.class, true);
                }
// 埋点：进入页面
                BuriedPointTracker.sendBuriedPoint(1, 9, 8);

                wasVisible = true;
            } else if (wasVisible) {// Fragment 从可见到不可见，才做处理，避免多次处理
// 埋点：离开页面
                BuriedPointTracker.sendBuriedPoint(2, 9, 8);

                // Later hints of false while already hidden do nothing, because wasVisible is now
                // false.
                wasVisible = false;
            }


        } catch (NullPointerException e) {
            // The hint can arrive before ButterKnife has bound the views or before the presenter
            // exists; the resulting NullPointerException is caught and only printed.
            e.printStackTrace();
        }

    }

    //    根据是否有内容来修改 SeekAllFragment 中的各 Section 的 LinearLayout 显示
    private void setSectionsVisible(boolean vipVisible, boolean liveVisible, boolean userVisible, boolean videoVisible, boolean pointVisible, boolean newsVisible, boolean questionVisible) {
        // Each flag shows or hides one section. The failure layout appears only when all seven
        // flags are false. Example: only the news flag true hides mLlFail; all seven false sets
        // the text and shows mLlFail.
        mVipLl.setVisibility(vipVisible ? View.VISIBLE : View.GONE);
        mLiveLl.setVisibility(liveVisible ? View.VISIBLE : View.GONE);
        mUserLl.setVisibility(userVisible ? View.VISIBLE : View.GONE);
        mVideoLl.setVisibility(videoVisible ? View.VISIBLE : View.GONE);
        mPointLl.setVisibility(pointVisible ? View.VISIBLE : View.GONE);
        mNewsLl.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
        mQuestionLl.setVisibility(questionVisible ? View.VISIBLE : View.GONE);
        if (vipVisible || liveVisible || videoVisible || userVisible || pointVisible || newsVisible || questionVisible) {
            mLlFail.setVisibility(View.GONE);
        } else {
            seekNoData.setText("暂无内容");
//            所有Section都没有内容时显示提示
            mLlFail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        // Only delegates; subscriptions added through addSubscription are left to the base class.
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // Layout providing every view bound above.
        return R.layout.fragment_seek_all;
    }

    @Override
    protected void initViews() {
        // The base class calls initViews once the view exists, so bound views are non-null inside
        // initData.
        initData();
    }

    // 将当前关键字设置给各适配器
    private void reloadAdapters() {
        // Runs before the adapters are refilled, so every list is bound with the keyword of the
        // current search.
        liveAdapter.setKeyword(keyword);
        userAdapter.setKeyword(keyword);
        videoAdapter.setKeyword(keyword);
        opinionAdapter.setKeyword(keyword);
        newsAdapter.setKeyword(keyword);
        questionAdapter.setKeyword(keyword);
        vipAdapter.setKeyword(keyword);
    }

    //    有数据则填充进适配器，返回是否有数据
    private boolean fillAdapter(List list, com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        // A null or empty list returns false and leaves the adapter's previous data in place; the
        // caller hides that section anyway. Example: an empty video list returns false and
        // videoAdapter still holds the old items.
        boolean hasContent = true;
        if (list == null || list.size() == 0) {
            hasContent = false;

        } else {
            adapter.setNewData(list);
        }
        return hasContent;
    }

    //    初始化各Section的Adapter及item点击事件
    private void initAdapters() {
        // Creates the seven adapters, attaches each to its list, installs item-click handlers and
        // the scroll listener that stops off-screen video.
        newsAdapter = new StockNewsAdapter();
        vipAdapter = new CourseVipAdapter();
        liveAdapter = new SeekLiveAdapter();
        // Users use the item_user_of_all layout in the AllUser list mode.
        userAdapter = new SeekUserAdapter(R.layout.item_user_of_all, SeekUserAdapter.UserListType.AllUser);
        videoAdapter = new SeekVideoAdapter();
        opinionAdapter = new ViewpointAdapter();
        questionAdapter = new FreeQuestionAdapter3();
//        adapter设置给 RecyclerView
        vipRv.setAdapter(vipAdapter);
        liveRv.setAdapter(liveAdapter);
        userRv.setAdapter(userAdapter);
        videoRv.setAdapter(videoAdapter);
        disagreementRv.setAdapter(opinionAdapter);
        newsRv.setAdapter(newsAdapter);
        questionRv.setAdapter(questionAdapter);
        // Reports the click, then routes by course type: 0, 1 and 3 open VIP details with roomid
        // and courseId; 2 opens video details; any other type is only reported, with no
        // navigation.
        vipAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            CourseListBean.ResultBean.CourseBean course = (CourseListBean.ResultBean.CourseBean) adapter.getItem(position);
            ((SmallVideoPresenter) presenter).postAction("6", searchId, course.getCourseId());

            if ("0".equals(course.getCourseType()) || "1".equals(course.getCourseType()) || "3".equals(course.getCourseType())) {
                Intent intent = new Intent(getActivity(), HYVipDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", course.getRoomId());
                bundle.putString("courseId", course.getCourseId());
                intent.putExtras(bundle);
                startActivity(intent);
                // Stops every inline player and clears its saved progress once the new screen is
                // started.
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            } else if ("2".equals(course.getCourseType())) {
                Intent intent2 = new Intent(getActivity(), HYVideoDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("nid", course.getVideoId());
                bundle2.putString("clickCount", course.getClickCount());
                bundle2.putString("Videourl", course.getVideoUrl());
                bundle2.putString("videoTitle", course.getTitle());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }
        });
        // Reports the click and opens the article in the web screen with share enabled.
        newsAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            SeekNewsBean.ResultBean news = (SeekNewsBean.ResultBean) adapter.getItem(position);
            ((SmallVideoPresenter) presenter).postAction("6", searchId, news.getStocknewsId());
            Intent intent = new Intent(getActivity(), HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            // Token and app parameters are appended with "&", so the URL is well-formed only when
            // h5_url already contains a query string.
            bundle.putString("url", news.getH5_url() + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
            bundle.putString("title", "要闻");
            bundle.putBoolean("isShare", true);
            // NEW_TASK plus CLEAR_TOP: a web screen already on the stack is reused and the
            // activities above it are removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });
        // Reports the click, then picks a route: a blocked room shows the shield dialog; status
        // "3" or client version "2.0" opens the live screen with roomid; anything else shows a
        // load-error alert.
        liveAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            ChoiceItemInfo.ResultBean liveItem = (ChoiceItemInfo.ResultBean) adapter.getItem(position);
//            roomIsDelete == 1 时直播间已屏蔽
            ((SmallVideoPresenter) presenter).postAction("6", searchId, liveItem.getRoomid());
            // Null is checked first; any value other than "1" counts as not blocked.
            if (liveItem.getRoomIsDelete() != null && liveItem.getRoomIsDelete().equals("1")) {
                showShieldDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("roomid", liveItem.getRoomid());
                if ("3".equals(liveItem.getStatus())) {
                    Intent intent = new Intent(context, HyLiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("2.0".equals(liveItem.getClientversion())) {
                    Intent intent = new Intent(getContext(), HyLiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    JZVideoPlayer.releaseAllVideos();
                    JZUtils.clearSavedProgress(HYApplication.instance, "");

                } else {
                    // The confirm listener is empty; the button only closes the alert.
                    new AlertDialogBuilder(getActivity()).create().setTitle("消息提示").setMessage("加载直播出错").setPositiveButton("确认", dialog -> {
                    }).show();
                }
            }

        });
        // User types 1 and 4 open the homepage with flag false, type 2 with flag true; other types
        // are only reported.
        userAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            SeekUserItem user = (SeekUserItem) adapter.getItem(position);

            ((SmallVideoPresenter) presenter).postAction("6", searchId, user.getUserid());
            if ("1".equals(user.getUsertype()) || "4".equals(user.getUsertype())) {
                UserHomepageUtils.openUserHomepage(activity, user.getUserid(), false);
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            } else if ("2".equals(user.getUsertype())) {
                UserHomepageUtils.openUserHomepage(activity, user.getUserid(), true);
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }
        });
        // Videos always open the video detail screen with id, click count, URL and title, after
        // the click is reported.
        videoAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            SeekVideoItem video = (SeekVideoItem) adapter.getItem(position);
            ((SmallVideoPresenter) presenter).postAction("6", searchId, video.getNid());
            Intent intent2 = new Intent(getActivity(), HYVideoDetailActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("nid", video.getNid());

            bundle2.putString("clickCount", video.getClickcount());
            bundle2.putString("Videourl", video.getVideourl());
            bundle2.putString("videoTitle", video.getTitle());
            intent2.putExtras(bundle2);
            startActivity(intent2);
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");

        });
        // Same path as the news click, with the viewpoint id reported and the title "观点".
        opinionAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            SeekOpinionsBean.ResultBean opinion = (SeekOpinionsBean.ResultBean) adapter.getItem(position);
            ((SmallVideoPresenter) presenter).postAction("6", searchId, opinion.getViewpointId());
            Intent intent = new Intent(getActivity(), HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", opinion.getH5_url() + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
            bundle.putString("title", "观点");
            bundle.putBoolean("isShare", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });
        // Opens the answer detail screen. isreward "0" sends type free, "1" sends paid, and any
        // other value sends no type; video players are not stopped here.
        questionAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            QuesAnswersListBean.ResultBean ques = (QuesAnswersListBean.ResultBean) adapter.getItem(position);
            ((SmallVideoPresenter) presenter).postAction("6", searchId, ques.getProId());
            Intent questionsIntent = new Intent(activity, HYAnswerDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("problemid", ques.getProId());
            switch (ques.getIsreward()) {
                case "0":
                    bundle.putString("type", "free");
                    break;
                case "1":
                    bundle.putString("type", "paid");
                    break;
            }
            questionsIntent.putExtras(bundle);
            startActivity(questionsIntent);
        });

        // Reused as the output rect of each getLocalVisibleRect call in the scroll listener below.
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);

//      视频滑出可见区域时，若正在播放则释放播放器
        scrollView.setScrollViewListener((view, x, y, oldx, oldy) -> {
            for (int i = 0; i < videoRv.getChildCount(); i++) {
                if (!videoRv.getChildAt(i).getLocalVisibleRect(scrollBounds)) {
                    JZVideoPlayer videoPlayer = (JZVideoPlayer) videoRv.getChildAt(i).findViewById(R.id.videoplayer);
                    if (videoPlayer != null && JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, cn.jzvd.JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    protected SmallVideoPresenter<SeekAllListBean> createPresenter10() {
        // Passes this fragment as the view, so presenter results return through the callbacks
        // below.
        return new SmallVideoPresenter<>(this, context);
    }

    public void showItem(SeekAllListBean result, boolean isRefresh) {
        // Adapters get the current keyword first, then the spinner is hidden and each section is
        // filled or hidden.
        reloadAdapters();

//      请求数据成功的回调
        mProgressLoading.setVisibility(View.GONE);
//        根据是否有数据显示每个Section的标题
        SeekAllListBean.ResultBean list = result.getResult();
        // With no result body every section is hidden and the empty text shows; searchId keeps its
        // earlier value.
        if (list == null) {
            setSectionsVisible(false, false, false, false, false, false, false);
        } else {
            // Stored before any list is filled, so every click on the new items reports this
            // search id.
            searchId = result.getResult().getSearchId();
            // All seven fillAdapter calls run before setSectionsVisible, so each list is filled
            // even when another one is empty.
            setSectionsVisible(
                    fillAdapter(list.getVip(), vipAdapter),
                    fillAdapter(list.getLive(), liveAdapter),
                    fillAdapter(list.getUser(), userAdapter),
                    fillAdapter(list.getVideo(), videoAdapter),
                    fillAdapter(list.getViewPoint(), opinionAdapter),
                    fillAdapter(list.getNews(), newsAdapter),
                    fillAdapter(list.getQuestAnswers(), questionAdapter)
            );
        }
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void hideItems() {
        // Same empty state as a null result: all sections hidden, spinner off, empty text shown.
        setSectionsVisible(false, false, false, false, false, false, false);

        mProgressLoading.setVisibility(View.GONE);
        seekNoData.setText("暂无内容");
        mLlFail.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItemCount(int errorType) {
        // errorType is not read; every error shows the same empty state as hideItems.
        setSectionsVisible(false, false, false, false, false, false, false);

        mProgressLoading.setVisibility(View.GONE);
        seekNoData.setText("暂无内容");
        mLlFail.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSmallVideo(SmallVideo video, Bundle bundle) {
        // Writes the video URL, id and click count into the caller's bundle, opens the live screen
        // with it, then stops the inline players.
        bundle.putString("url", video.getVideourl());
        //播放小视频也传入视频id
        bundle.putString("video_id", video.getNid());
        bundle.putString("clickcount", video.getClickcount());
        Intent intent = new Intent(getActivity(), HyLiveActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

    private void showShieldDialog() {
        // Builds a non-cancelable notice with only a confirm button, since cancel and its divider
        // are hidden. Confirm posts true on RxBus codes 1230 and 1225, then dismisses.
        View diaogView = LayoutInflater.from(context).inflate(R.layout.diaog_private_isshield, null);
        LinearLayout bg = (LinearLayout) diaogView.findViewById(R.id.from_bg);
        bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView formword = (TextView) diaogView.findViewById(R.id.from_dialog_text);
        TextView tv_title = (TextView) diaogView.findViewById(R.id.tv_title_top);
        TextView cancle = (TextView) diaogView.findViewById(R.id.btn_cancle);
        View line = diaogView.findViewById(R.id.btn_line);
        cancle.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tv_title.setText("提示");
        formword.setText("该直播间暂无直播，可选择其他直播进行观看");
        TextView report = (TextView) diaogView.findViewById(R.id.btn_pos);
        report.setText("确定");
        // The lambda reads the dialog field when the button is clicked; by then it holds the
        // dialog created just below.
        report.setOnClickListener(v -> {
            RxBus.getInstance().postWithCode(1230, true);
            RxBus.getInstance().postWithCode(1225, true);
            dialog.dismiss();
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(diaogView);
        dialog.show();
        // The back key cannot close the notice; the confirm button is the only way out.
        dialog.setCancelable(false);
    }
}
