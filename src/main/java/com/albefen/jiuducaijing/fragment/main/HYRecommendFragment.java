/*
 * Runs a home feed screen: a header with two market index views, shortcut tiles and a horizontal
 * row of live-host cards, above a pull-to-refresh list of circle items (news, viewpoints,
 * questions, videos). The presenter fetches data and calls back into showHomepage, hideHomepage
 * and showHomepageResult, which update the two adapters in place. Loading waits until onCreateView
 * has set needsLoad and the page is visible; initViews then clears the flag so its setup runs once
 * per view. showHomepage relies on the adapters built in dismissLoading, so that call must come
 * first. RxBus events trigger reloads, the new-message dot and video release, and most navigation
 * handlers release all video players before leaving.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.android.schedulers.AndroidSchedulers;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.active.HYMovableListActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.main.HYVideoSpageActivity;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesSearchActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.BigCoffeeAdapter;
import com.albefen.jiuducaijing.adapter.FinancialCircleAdapter3;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AppHomepage;
import com.albefen.jiuducaijing.bean.CircleBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomepagePresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.view.HomepageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.widget.QuotesIndexView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HYRecommendFragment extends BaseMvpFragment implements HomepageView {

    LinearLayoutManager layoutManager;

    @BindView(R.id.recommendRecyclerView)
    PullRecyclerView recommendRV;

    @BindView(R.id.pullToRefresh)
    PullRefreshLayout pullToRefresh;

    @BindView(R.id.main_msg)
    ImageView mainMsg;

    @BindView(R.id.main_seek)
    LinearLayout mainSeek;

    FinancialCircleAdapter3 circleAdapter;

    View headerView;
    LinearLayout questionLayout;
    LinearLayout openAccountLayout;
    LinearLayout movableLayout;
    ImageView newMsgImage;

    /**
     * Backing list for the host-card adapter; showHomepage clears and refills this same instance
     * instead of replacing it.
     */
    private List<AppHomepage.ResultBean.DakaListBean> dakaList = new ArrayList<>();
    /**
     * Backing list for the feed adapter, refilled in place by showHomepage the same way.
     */
    private List<CircleBean> circleList = new ArrayList<>();
    private boolean isVisibleToUser;//是否显示在前台
    /**
     * Latest viewpoint like request; a new viewpoint like tap unsubscribes it first if it is still
     * running, while video likes are not tracked here.
     */
    private BaseSubscriber praiseSubscription;
    RecyclerView bigCoffeeRecycler;
    LinearLayoutManager bigCoffeeLayoutManager;
    BigCoffeeAdapter liveAdapter;
    LinearLayout videoLayout;
    QuotesIndexView leftIndexView;
    QuotesIndexView rightIndexView;
    /**
     * Both market beans stay null until the first showHomepage, and the index click handlers skip
     * the tap while they are null.
     */
    AppHomepage.ResultBean.HuMarketBean huMarket;
    AppHomepage.ResultBean.ShenMarketBean shenMarket;
    private PageNavigator2 stockNavigator;
    /**
     * Data index of the reward question last opened from the feed, or -1 when none;
     * markCircleWatched consumes it and resets it to -1.
     */
    private int pendingPaidPosition = -1;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hy_recommend;
    }

    /**
     * Set on every view creation and cleared by initViews, so a recreated view loads again once it
     * becomes visible.
     */
    private boolean needsLoad;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (getUserVisibleHint()) {
            isVisibleToUser = true;
            initViews();
        } else {
            isVisibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomepagePresenter) presenter).loadHomepage();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        needsLoad = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * createPresenter delegates here; the return type keeps every cast of presenter to
     * HomepagePresenter in this class valid.
     */
    protected HomepagePresenter buildPresenter() {
        return new HomepagePresenter(this, context);
    }

    @Override
    protected void initViews() {
        if (needsLoad && isVisibleToUser) {
            stockNavigator = new PageNavigator2();
            needsLoad = false;
            ((HomepagePresenter) presenter).onStart2();
            ((HomepagePresenter) presenter).loadHomepage();

            // Bus code 1002 asks for a full homepage reload.
            addSubscription(RxBus.getInstance().toObservableWithCode(1002, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<Boolean>() {
                        @Override
                        public void onEvent(Boolean event) {
                            ((HomepagePresenter) presenter).loadHomepage();
                        }
                    }));


            // Bus code 1013 reports that the reward question opened from the feed has been
            // watched.
            addSubscription(RxBus.getInstance().toObservableWithCode(1013, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<Boolean>() {
                        @Override
                        public void onEvent(Boolean event) {
                            markCircleWatched();
                        }
                    }));
        }
    }

    /**
     * Marks the remembered reward question as watched and redraws that row. Example: tapping a
     * reward question at data index 3 sets pendingPaidPosition to 3; the 1013 event then sets that
     * item's iswatch to "1", writes it back with setData and resets the index to -1, so later
     * events change nothing.
     */
    public void markCircleWatched() {
        if (pendingPaidPosition != -1) {
            CircleBean circle = (CircleBean) circleAdapter.getData().get(pendingPaidPosition);
            circle.setIswatch("1");
            circleAdapter.setData(pendingPaidPosition, circle);
            pendingPaidPosition = -1;
        }
    }

    @Override
    public void dismissLoading() {
        layoutManager = new LinearLayoutManager(getActivity());
        circleAdapter = new FinancialCircleAdapter3();
        recommendRV.setLayoutManager(layoutManager);
        circleAdapter.bindToRecyclerView(recommendRV);
        recommendRV.setPullFreshLayout(pullToRefresh);

        pullToRefresh.setOnRefreshListener(() -> ((HomepagePresenter) presenter).loadHomepage());
        // initHeaderView must run before the SwitchBean listener below, since that listener writes
        // to newMsgImage, which the header inflation assigns.
        initHeaderView();
        // Bus code 4 starts a new-message fetch, registered so it is unsubscribed with the
        // fragment.
        addSubscription(RxBus.getInstance().toObservableWithCode(4, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onEvent(Boolean event) {
                        addSubscription(MessageRepository.getInstance().getNewMsgObservable());
                    }
                }));
        // Each SwitchBean shows the new-message dot when enabled is true and hides it otherwise.
        addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SwitchBean>() {
                    @Override
                    public void onEvent(SwitchBean event) {
                        LogUtils.logVerbose("Therad", Thread.currentThread().getName());
                        newMsgImage.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
                    }
                }));
        // The header inflated above becomes the adapter's first row, which is why row views are
        // looked up at data position plus one in updatePraiseView.
        circleAdapter.addHeaderView(headerView);
        //正在播放的视频滑出屏幕时释放播放器
        recommendRV.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });

        // Maps the tapped item's type to a target screen and its extras; types not matched leave
        // cls null, so nothing opens and video keeps playing.
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleBean circleBean = (CircleBean) adapter.getData().get(position);
            Class<?> cls = null;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (circleBean.getInForType()) {
                case CircleBean.FINANCIAL_HIGHLIGHTS:
                    //资讯
                    bundle.putString("url", circleBean.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken()) + "&appType=2&versionCode=" + "3.2.28");
                    bundle.putString("title", "要闻");
                    bundle.putBoolean("isShare", false);
                    cls = HYViewWebActivity.class;
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIEWPOINT:
                    //观点
                    bundle.putString("url", circleBean.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken()) + "&appType=2&versionCode=" + "3.2.28");
                    bundle.putString("title", "观点");
                    bundle.putBoolean("isShare", true);
                    cls = HYViewWebActivity.class;
                    break;
                case CircleBean.FINANCIAL_CIRCLE_QUESTION:
                    //问答
                    bundle.putString("problemid", circleBean.getProId());
                    // Reward questions remember their position for the later watched event and
                    // pass "paid"; "0" passes "free"; any other value sends no type extra.
                    switch (circleBean.getIsreward()) {
                        case "1":
                            //悬赏问答
                            pendingPaidPosition = position;
                            bundle.putString("type", "paid");
                            break;
                        case "0":
                            //普通问答
                            bundle.putString("type", "free");
                            break;
                    }
                    cls = HYAnswerDetailsActivity.class;
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIDEO:
                    //视频
                    bundle.putString("nid", circleBean.getVideoId());
                    bundle.putString("clickCount", circleBean.getClickNum());
                    bundle.putString("Videourl", circleBean.getVideoUrl());
                    bundle.putString("videoTitle", circleBean.getVideoTitle());
                    cls = HYVideoDetailActivity.class;
                    break;
            }
            // Video release and progress clearing happen only when a screen is actually launched.
            if (cls != null) {
                intent.putExtras(bundle);
                intent.setClass(getActivity(), cls);
                startActivity(intent);
                // 点击页面时，重置Video播放
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }
        });

        // Handles taps inside a row: avatar views open the author's homepage, passing true when
        // the user type is "2", and like buttons send a like request with type "10" for viewpoints
        // or "11" for videos plus the row position, which showHomepageResult receives back.
        circleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CircleBean circleBean = (CircleBean) adapter.getData().get(position);
            Class<?> cls = null;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (circleBean.getInForType()) {
                case CircleBean.FINANCIAL_CIRCLE_VIEWPOINT:
                    //观点
                    switch (view.getId()) {
                        case R.id.financial_circle_view_headerimg:
                            UserHomepageUtils.openUserHomepage(context, circleBean.getUserId(), "2".equals(circleBean.getUserType()));
                            break;
                        case R.id.ll_item_praise:
                            if (praiseSubscription != null && !praiseSubscription.isUnsubscribed()) {
                                praiseSubscription.unsubscribe();
                            }
                            // ClickThrottle can drop the tap; the earlier request is cancelled
                            // even then.
                            if (ClickThrottle.isClickAllowed())
                                praiseSubscription = ((HomepagePresenter) presenter).loadSearchResults(circleBean.getViewpointId(), "10", "1", position);
                            break;
                    }
                    break;
                case CircleBean.FINANCIAL_CIRCLE_QUESTION:
                    //问答
                    switch (view.getId()) {
                        case R.id.answer_details_img:
                            UserHomepageUtils.openUserHomepage(context, circleBean.getUserId(), "2".equals(circleBean.getUserType()));
                            break;
                    }
                    break;
                case CircleBean.FINANCIAL_CIRCLE_VIDEO:
                    //视频
                    switch (view.getId()) {
                        case R.id.financial_circle_video_header:
                            UserHomepageUtils.openUserHomepage(context, circleBean.getUserId(), "2".equals(circleBean.getUserType()));
                            break;
                        case R.id.ll_item_praise:
                            // Video likes are throttled but not cancelled, so overlapping requests
                            // can both complete.
                            if (ClickThrottle.isClickAllowed())
                                ((HomepagePresenter) presenter).loadSearchResults(circleBean.getVideoId(), "11", "1", position);

                            break;
                    }
                    break;
            }
            if (cls != null) {
                intent.setClass(getActivity(), cls);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
            // Unlike the row-click handler, every child tap releases players, including avatar and
            // like taps.
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });
        // Bus code 1001 carries a play-state integer handled by onPlayStateChanged.
        addSubscription(RxBus.getInstance().toObservableWithCode(1001, Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Integer>() {
                    @Override
                    public void onEvent(Integer event) {
                        onPlayStateChanged(event);
                    }
                }));

    }

    /**
     * Any non-zero state releases all players; state 0 leaves playback untouched.
     */
    public void onPlayStateChanged(int state) {
        if (state != 0)
            JZVideoPlayer.releaseAllVideos();
    }


    /**
     * Inflates the header against the feed recycler without attaching it, so layout params fit
     * while the adapter adds it as a header later; also wires the host row, shortcut tiles,
     * top-bar search and message buttons, and the two index views.
     */
    public void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_header, recommendRV, false);

        leftIndexView = headerView.findViewById(R.id.qIndex_left);
        rightIndexView = headerView.findViewById(R.id.qIndex_right);
        questionLayout = headerView.findViewById(R.id.main_question);
        movableLayout = headerView.findViewById(R.id.main_movable);
        openAccountLayout = headerView.findViewById(R.id.main_open_account);
        videoLayout = headerView.findViewById(R.id.main_video);
        newMsgImage = headerView.findViewById(R.id.NewMsg);
        bigCoffeeRecycler = headerView.findViewById(R.id.main_big_coffee);

        bigCoffeeLayoutManager = new LinearLayoutManager(getActivity());

        // The host cards scroll sideways inside the vertical feed.
        bigCoffeeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bigCoffeeRecycler.setLayoutManager(bigCoffeeLayoutManager);
        liveAdapter = new BigCoffeeAdapter();

        liveAdapter.bindToRecyclerView(bigCoffeeRecycler);

        liveAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppHomepage.ResultBean.DakaListBean daka = (AppHomepage.ResultBean.DakaListBean) adapter.getItem(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Class<?> cls = null;
            // Status "1" and "3" open the live room by roomid, "2" opens the host's homepage;
            // other values do nothing, and unlike other header taps this handler does not release
            // video.
            switch (daka.getStatus()) {
                case "1":
                    bundle.putString("roomid", daka.getRoomid());
                    cls = HyLiveActivity.class;
                    break;
                case "2":
                    UserHomepageUtils.openUserHomepage(context, daka.getUserid(), "2".equals(daka.getUsertype()));
                    break;
                case "3":
                    bundle.putString("roomid", daka.getRoomid());
                    cls = HyLiveActivity.class;
                    break;
            }
            if (cls != null) {
                intent.setClass(activity, cls);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        questionLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), HYAnswerActivity.class));
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        videoLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), HYVideoSpageActivity.class));
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        movableLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HYMovableListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "活动专区");
            bundle.putString("type", "MOVABLE");
            intent.putExtras(bundle);
            startActivity(intent);
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        openAccountLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HYMovableListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "开户");
            bundle.putString("type", "OPEN_ACCOUNT");
            intent.putExtras(bundle);
            startActivity(intent);
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        mainSeek.setOnClickListener(v -> {
            startActivity(new Intent(activity, HYQuotesSearchActivity.class));
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        mainMsg.setOnClickListener(v -> {
            MessageNavigator.openUserMessages(context);
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });

        // The left index opens stock detail with type "1" from the Hu market bean, the right with
        // type "0" from the Shen market bean.
        leftIndexView.setOnClickListener(v -> {
            if (huMarket != null)
                openStockDetail("1", huMarket.getStockId(), huMarket.getStockCode(), huMarket.getSymbol());
        });
        rightIndexView.setOnClickListener(v -> {
            if (shenMarket != null)
                openStockDetail("0", shenMarket.getStockId(), shenMarket.getStockCode(), shenMarket.getSymbol());
        });
    }

    /**
     * Parameters arrive as type, id, code, name but StockPageBean takes id, name, code, type, so
     * the order is rearranged in the call; stockNavigator is created in initViews.
     */
    private void openStockDetail(String type, String id, String code, String name) {
        stockNavigator.startPage(activity, HYIndividualShareDetailActivity.class, new StockPageBean(id, name, code, type));

        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

    @Override
    public void showHomepage(AppHomepage.ResultBean appHomepage, List<CircleBean> circleBeen) {
        pullToRefresh.setRefreshing(false);//停止下拉刷新
        //直播
        dakaList.clear();
        dakaList.addAll(appHomepage.getDakaList());
        liveAdapter.setNewData(dakaList);

        leftIndexView.setIndexData(appHomepage.getHuMarket().getSymbol(), appHomepage.getHuMarket().getTradePrice(), appHomepage.getHuMarket().getChangePrice(), appHomepage.getHuMarket().getChangePricePercent());
        huMarket = appHomepage.getHuMarket();
        rightIndexView.setIndexData(appHomepage.getShenMarket().getSymbol(), appHomepage.getShenMarket().getTradePrice(), appHomepage.getShenMarket().getChangePrice(), appHomepage.getShenMarket().getChangePricePercent());
        shenMarket = appHomepage.getShenMarket();

        circleList.clear();
        circleList.addAll(circleBeen);
        circleAdapter.setNewData((List) circleList);
    }

    @Override
    public void hideHomepage() {
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void showHomepageResult(String type, String result, int position) {
        CircleBean circleBean = (CircleBean) circleAdapter.getItem(position);
        switch (result) {
            case "1":
                //点赞
                circleBean.setIsLike("1");
                circleBean.setAgreenNum(Integer.parseInt(circleBean.getAgreenNum()) + 1 + "");
                circleAdapter.setData(position, circleBean);
                switch (type) {
                    case "11"://视频
                        updatePraiseView(position, true);
                        break;
                }
                break;
            case "-1":
                //取消点赞
                circleBean.setIsLike("-1");
                circleBean.setAgreenNum(Integer.parseInt(circleBean.getAgreenNum()) - 1 + "");
                circleAdapter.setData(position, circleBean);
                switch (type) {
                    case "11"://视频
                        updatePraiseView(position, false);
                        break;

                }
                break;

        }
    }

    /**
     * Redraws a video row's like icon, count and colour: red text when liked, grey otherwise.
     * Adapter layout positions include the header, hence position plus one; when the row is not on
     * screen the lookups return null and the method returns without change.
     */
    public void updatePraiseView(int position, boolean isPraise) {
        ImageView praiseImg = (ImageView) circleAdapter.getViewByPosition(position + 1, R.id.financial_circle_video_praise_img);
        TextView praiseTxt = (TextView) circleAdapter.getViewByPosition(position + 1, R.id.financial_circle_video_praise);
        if (praiseImg == null || praiseTxt == null) {
            return;
        }
        Picasso.with(context).load(isPraise ? R.mipmap.point_praise : R.mipmap.cancel_praise).into(praiseImg);
        praiseTxt.setText(((CircleBean) circleAdapter.getData().get(position)).getAgreenNum());
        praiseTxt.setTextColor(Color.parseColor(isPraise ? "#bc2631" : "#7d7e7e"));
    }
}
