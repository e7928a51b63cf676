/*
 * Drives a scrolling page of expert lists: a sideways hot-search row, sideways rows of senior and
 * new experts, two-column grids for stock, futures, gold and forex, a header block, and a top-hot
 * strip that is either one fixed banner or a vertical marquee. When dismissLoading runs, it builds
 * every adapter, layout manager and click listener and then calls loadBigCoffee on the
 * HomePresenter; the pull-to-refresh gesture repeats that call. showBigCoffee fills the sections
 * and hides each one whose list is empty. marqueeList and singleTopHotList are shared between
 * showBigCoffee and the click handlers, which read the tapped item from them. A message badge is
 * shown by EventBus TextBean events and switched on or off by RxBus SwitchBean events, while
 * onClick routes header and shortcut taps to other screens with type and title extras.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.main.HYBigCoffeeActivity;
import com.albefen.jiuducaijing.activity.main.HYBigNewCoffeeActivity;
import com.albefen.jiuducaijing.activity.main.HYHotSearchActivity;
import com.albefen.jiuducaijing.activity.serach.HYFindMasterActiviy;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.FindLiveAdapter;
import com.albefen.jiuducaijing.adapter.FindMasterAdapter;
import com.albefen.jiuducaijing.adapter.BigCoffeeHotSearchAdapter2;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.BigCoffeeInfo;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.bean.HomeLiveBean;
import com.albefen.jiuducaijing.bean.HomepageBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.fragment.main.attention.AttentionHelper;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomePresenter;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.HomepageView2;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HYBigCoffeeFragment extends BaseMvpFragment implements HomepageView2 {
    /**
     * ButterKnife assigns these from the views with the listed ids; for each section,
     * showBigCoffee toggles the LinearLayout container and dismissLoading wires an adapter to the
     * RecyclerView inside it.
     */
    @BindView(R.id.big_coffee_PullRefreshLayout)
    PullRefreshLayout bigCoffeePullRefreshLayout;
    @BindView(R.id.big_coffee_search_title)
    TextView bigCoffeeSearchTitle;
    @BindView(R.id.big_coffee_number)
    TextView bigCoffeeNumber;
    @BindView(R.id.big_coffee_title_one)
    TextView bigCoffeeTitleOne;
    @BindView(R.id.big_coffee_top_content)
    TextView bigCoffeeTopContent;
    /**
     * Avatar of the one-item top-hot banner; it is hidden when that item has no image.
     */
    @BindView(R.id.big_coffee_top_header)
    CircleImageView bigCoffeeTopHeader;
    /**
     * bigCoffeeTopHot and bigCoffeeTopHotV are always shown or hidden together, and both go GONE
     * when topHot is null or empty.
     */
    @BindView(R.id.big_coffee_top_hot)
    LinearLayout bigCoffeeTopHot;
    @BindView(R.id.big_coffee_top_hot_v)
    View bigCoffeeTopHotV;

    @BindView(R.id.big_coffee_hot_ll)
    LinearLayout bigCoffeeHotLl;
    @BindView(R.id.big_coffee_hot_search_rv)
    RecyclerView bigCoffeeHotSearchRv;

    @BindView(R.id.big_coffee_old_ll)
    LinearLayout bigCoffeeOldLl;
    @BindView(R.id.big_coffee_old_rv)
    RecyclerView bigCoffeeOldRv;

    @BindView(R.id.big_coffee_new_ll)
    LinearLayout bigCoffeeNewLl;
    @BindView(R.id.big_coffee_new_rv)
    RecyclerView bigCoffeeNewRv;

    @BindView(R.id.stock_ll)
    LinearLayout stockLl;
    @BindView(R.id.big_coffee_stock_rv)
    RecyclerView bigCoffeeStockRv;

    @BindView(R.id.futures_ll)
    LinearLayout futuresLl;
    @BindView(R.id.big_coffee_futures_rv)
    RecyclerView bigCoffeeFuturesRv;

    @BindView(R.id.gold_ll)
    LinearLayout goldLl;
    @BindView(R.id.big_coffee_gold_rv)
    RecyclerView bigCoffeeGoldRv;

    @BindView(R.id.exchange_ll)
    LinearLayout exchangeLl;
    @BindView(R.id.big_coffee_exchange_rv)
    RecyclerView bigCoffeeExchangeRv;

    /**
     * Vertical marquee used when topHot holds two or more items; its item type matches the
     * TopHotBean handed to fillView in dismissLoading.
     */
    @BindView(R.id.big_coffee_bulletin_vm)
    VerticalMarqueeLayout<BigCoffeeInfo.ResultBean.TopHotBean> bigCoffeeBulletinVm;
    /**
     * Container of the single-item banner; its click listener reads singleTopHotList, and it is
     * visible only in the one-item case, when the marquee is hidden.
     */
    @BindView(R.id.big_coffee_bulletin_ll)
    LinearLayout bigCoffeeBulletinLl;
    /**
     * Message badge; haveNewMsg only ever shows it, while SwitchBean events from RxBus can either
     * show or hide it.
     */
    @BindView(R.id.biv_message)
    BGABadgeImageView bivMessage;
    @BindView(R.id.tab_bar_keyword_et)
    TextView tabBarKeywordEt;
    /**
     * Search entry; tapping it reaches the R.id.linear branch of onClick.
     */
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Adapters are created in dismissLoading, so they stay null until it has run; showBigCoffee
     * writes into all seven of them.
     */
    BigCoffeeHotSearchAdapter2 hotSearchAdapter;
    FindMasterAdapter oldMasterAdapter;
    FindMasterAdapter newMasterAdapter;
    FindLiveAdapter stockAdapter;
    FindLiveAdapter futuresAdapter;
    FindLiveAdapter goldAdapter;
    FindLiveAdapter exchangeAdapter;

    LinearLayoutManager hotSearchLayoutManager;
    LinearLayoutManager oldGridLayoutManager;
    LinearLayoutManager newGridLayoutManager;
    LinearLayoutManager stockGridLayoutManager;
    LinearLayoutManager futuresGridLayoutManager;
    LinearLayoutManager goldGridLayoutManager;

    LinearLayoutManager exchangeGridLayoutManager;


    /**
     * Point at the text and avatar of the marquee item view currently being filled; fillView
     * reassigns both just before calling showHeadline, which reads them.
     */
    TextView headlineContent;
    // 头条
    CircleImageView headlineHeader;

    /**
     * Items behind the marquee; its onItemClick uses the tapped position as an index into this
     * list, so the list must hold the same items that were last passed to showMarquee.
     */
    private List<BigCoffeeInfo.ResultBean.TopHotBean> marqueeList = new ArrayList<>();
    /**
     * Holds the lone topHot item when there is exactly one; the banner click handler acts only
     * when its size is 1, and only the one-item branch of showBigCoffee refreshes it.
     */
    private List<BigCoffeeInfo.ResultBean.TopHotBean> singleTopHotList = new ArrayList<>();
    private BigCoffeeInfo.ResultBean resultBean;

    /**
     * Delegates to createBigCoffeePresenter, whose HomePresenter return type matches the
     * (HomePresenter) casts applied to presenter in initViews and dismissLoading.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createBigCoffeePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so haveNewMsg receives TextBean
        // posts from creation to destruction of the fragment.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it touches a view. Any TextBean shows the badge, and the
     * isBadgeShown check skips showBadge when the badge is already up; this path never hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveNewMsg(TextBean textBean) {
        if (!bivMessage.isBadgeShown()) {
            bivMessage.showBadge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering TextBean events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hybig_coffee;
    }

    /**
     * Calls onStart2 on the presenter, then subscribes to three RxBus streams through
     * addSubscription; each observes on the main thread so its handler may touch views.
     */
    @Override
    protected void initViews() {
        ((HomePresenter) presenter).onStart2();
        // Each SwitchBean sets the badge from its enabled flag: true shows it, false hides it.
        addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleSwitch((SwitchBean) obj);
                    }

                    public void handleSwitch(SwitchBean event) {
                        if (event.enabled) {
                            bivMessage.showBadge();
                        } else {
                            bivMessage.hideBadge();
                        }
                    }
                }));
        // Each Boolean posted with code 4 passes whatever MessageRepository.getNewMsgObservable
        // returns to addSubscription; the Boolean value itself is ignored.
        addSubscription(
                RxBus.getInstance().toObservableWithCode(4, Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            addSubscription(MessageRepository.getInstance().getNewMsgObservable());
                        }));
        addSubscription(
                RxBus.getInstance().toObservableWithCode(3, Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {

                        }));
    }

    /**
     * One handler for the section headers and shortcuts: each branch picks a target activity and
     * fills the bundle, and the shared tail starts it. For example, tapping R.id.stock_all starts
     * HYBigCoffeeActivity with type "9" and title "股票"; the four market links all open
     * HYBigCoffeeActivity and differ only in those extras. An id that matches no case leaves
     * activityClass null, so nothing starts.
     */
    @OnClick({R.id.big_coffee_new_ll, R.id.exchange_all, R.id.futures_all, R.id.gold_all, R.id.stock_all,
            R.id.find_master_ll, R.id.linear, R.id.biv_message, R.id.ll_oldcoffee_more})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Class<?> activityClass = null;
        switch (view.getId()) {
            // The whole new-expert section container is a click target and opens the full list
            // with type "8".
            case R.id.big_coffee_new_ll://新晋大咖
                activityClass = HYBigNewCoffeeActivity.class;
                bundle.putString("type", "8");
                bundle.putString("title", "新晋大咖");
                break;
            case R.id.stock_all://股票
                activityClass = HYBigCoffeeActivity.class;
                bundle.putString("type", "9");
                bundle.putString("title", "股票");
                break;
            case R.id.exchange_all: // 外汇
                activityClass = HYBigCoffeeActivity.class;
                bundle.putString("type", "12");
                bundle.putString("title", "外汇");
                break;
            case R.id.futures_all: //期货
                activityClass = HYBigCoffeeActivity.class;
                bundle.putString("type", "10");
                bundle.putString("title", "期货");
                break;
            case R.id.gold_all: //黄金
                activityClass = HYBigCoffeeActivity.class;
                bundle.putString("type", "11");
                bundle.putString("title", "黄金");
                break;
            // Passes only a title; no type extra is set for this screen.
            case R.id.find_master_ll://快速问大咖
                activityClass = HYFindMasterActiviy.class;
                bundle.putString("title", "快速问大咖");
                break;
            // Starts HYSeekActivity with an empty bundle.
            case R.id.linear://搜索
                activityClass = HYSeekActivity.class;
                break;
            // MessageNavigator opens the screen itself and activityClass stays null, so the
            // generic launch below is skipped.
            case R.id.biv_message://信息
                MessageNavigator.openUserMessages(context);
                break;
            // Reuses HYBigNewCoffeeActivity, as the new-expert header does, but with type "7"
            // instead of "8".
            case R.id.ll_oldcoffee_more:
                activityClass = HYBigNewCoffeeActivity.class;
                bundle.putString("type", "7");
                bundle.putString("title", "资深大咖");
                break;
        }
        // Null here means either an unmatched id or a branch that already navigated on its own.
        if (activityClass != null) {
            intent.setClass(context, activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Because it is protected, a subclass can override it to supply a different HomePresenter;
     * this one is built with the fragment as its view and the fragment's context.
     */
    protected HomePresenter createBigCoffeePresenter() {
        return new HomePresenter(this, context);
    }

    /**
     * Fills every section from one result. Each of the seven section lists is read with size() and
     * no null check, so all must be non-null. A list with items shows its container and replaces
     * its adapter's data through setNewData; an empty list hides the container and leaves the old
     * adapter data in place. getBighot must also be non-null for the header texts, while topHot
     * alone may be null.
     */
    @Override
    public void showBigCoffee(BigCoffeeInfo.ResultBean resultBean) {
        this.resultBean = resultBean;
        // The pull-to-refresh spinner is stopped before any section is filled. showEmptyView does
        // the same, so both outcomes of loadBigCoffee end the refresh.
        bigCoffeePullRefreshLayout.setRefreshing(false);
        // Example: an empty hotSearch list sets bigCoffeeHotLl to GONE; a list of three sets it
        // VISIBLE, and the sideways row shows those three.
        if (resultBean.getHotSearch().size() > 0) {
            bigCoffeeHotLl.setVisibility(View.VISIBLE);
            hotSearchAdapter.setNewData(resultBean.getHotSearch());
        } else {
            bigCoffeeHotLl.setVisibility(View.GONE);
        }
        // 资深大咖
        if (resultBean.getSeniorBigHot().size() > 0) {
            bigCoffeeOldLl.setVisibility(View.VISIBLE);
            oldMasterAdapter.setNewData(resultBean.getSeniorBigHot());
        } else {
            bigCoffeeOldLl.setVisibility(View.GONE);
        }
        //新晋大咖
        if (resultBean.getNewBigHot().size() > 0) {
            bigCoffeeNewLl.setVisibility(View.VISIBLE);
            newMasterAdapter.setNewData(resultBean.getNewBigHot());
        } else {
            bigCoffeeNewLl.setVisibility(View.GONE);
        }
        // 股票
        if (resultBean.getStock().size() > 0) {
            stockLl.setVisibility(View.VISIBLE);
            stockAdapter.setNewData(resultBean.getStock());
        } else {
            stockLl.setVisibility(View.GONE);
        }
        // 期货
        if (resultBean.getFutures().size() > 0) {
            futuresLl.setVisibility(View.VISIBLE);
            futuresAdapter.setNewData(resultBean.getFutures());
        } else {
            futuresLl.setVisibility(View.GONE);
        }
        // 黄金
        if (resultBean.getGold().size() > 0) {
            goldLl.setVisibility(View.VISIBLE);
            goldAdapter.setNewData(resultBean.getGold());
        } else {
            goldLl.setVisibility(View.GONE);
        }
        // 外汇
        if (resultBean.getForex().size() > 0) {
            exchangeLl.setVisibility(View.VISIBLE);
            exchangeAdapter.setNewData(resultBean.getForex());
        } else {
            exchangeLl.setVisibility(View.GONE);
        }

        // 头部圈
        bigCoffeeSearchTitle.setText(resultBean.getBighot().getTitle_1());
        bigCoffeeNumber.setText(resultBean.getBighot().getTitle_2());
        bigCoffeeTitleOne.setText(resultBean.getBighot().getContent());

        // 跑马灯
        if (resultBean.getTopHot() != null) {
            // The count decides the form: 0 hides the strip, 1 shows the fixed banner backed by
            // singleTopHotList, and 2 or more feed the marquee. For example, three items reach
            // default, so marqueeList holds all three and the banner container is hidden.
            switch (resultBean.getTopHot().size()) {
                case 0:
                    bigCoffeeTopHot.setVisibility(View.GONE);
                    bigCoffeeTopHotV.setVisibility(View.GONE);
                    break;
                case 1:
                    // Cleared before addAll so the list holds only the current item, which the
                    // size == 1 check in the banner click handler requires.
                    singleTopHotList.clear();
                    singleTopHotList.addAll(resultBean.getTopHot());
                    bigCoffeeTopContent.setText(resultBean.getTopHot().get(0).getCtitle());
                    // With no image, the avatar is hidden instead of keeping an earlier picture.
                    if (!TextUtils.isEmpty(resultBean.getTopHot().get(0).getImage())) {
                        // RGB_565 stores two bytes per pixel with no alpha; the image is resized
                        // to 70dp on each side, and default_avatar is shown if loading fails.
                        Picasso.with(context).load(resultBean.getTopHot().get(0).getImage())
                                .config(Bitmap.Config.RGB_565)
                                .error(R.mipmap.default_avatar)
                                .resize(ScreenUtils.dpToPx(context, 70.0F), ScreenUtils.dpToPx(context, 70.0F))
                                .into(bigCoffeeTopHeader);
                        bigCoffeeTopHeader.setVisibility(View.VISIBLE);
                    } else {
                        bigCoffeeTopHeader.setVisibility(View.GONE);
                    }
                    // The single banner and the marquee share the strip, so when the strip is
                    // shown, exactly one of bigCoffeeBulletinVm and bigCoffeeBulletinLl is
                    // visible.
                    bigCoffeeBulletinVm.setVisibility(View.GONE);
                    bigCoffeeBulletinLl.setVisibility(View.VISIBLE);
                    bigCoffeeTopHot.setVisibility(View.VISIBLE);
                    bigCoffeeTopHotV.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Refilled in place; the marquee click listener indexes this same list by
                    // tapped position, so it must hold the items now being shown.
                    marqueeList.clear();
                    marqueeList.addAll(resultBean.getTopHot());
                    if (marqueeList != null) {
                        showMarquee(marqueeList);
                    }
                    bigCoffeeBulletinVm.setVisibility(View.VISIBLE);
                    bigCoffeeBulletinLl.setVisibility(View.GONE);
                    bigCoffeeTopHot.setVisibility(View.VISIBLE);
                    bigCoffeeTopHotV.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // A null topHot is handled like an empty one.
            bigCoffeeTopHot.setVisibility(View.GONE);
            bigCoffeeTopHotV.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomepage(HomepageBean.ResultBean result) {

    }

    @Override
    public void showItem(String type, String position, int valuePrice) {

    }

    @Override
    public void showHomeLive(HomeLiveBean homeLiveBean) {

    }

    /**
     * All adapters and layout managers for this screen are created here, not in initViews, so this
     * must run before showBigCoffee, which pushes data into those adapters. loadBigCoffee is called
     * only after every adapter exists.
     */
    @Override
    public void dismissLoading() {
        // 热点搜索
        hotSearchLayoutManager = new LinearLayoutManager(context);
        // Hot searches scroll sideways in a single row.
        hotSearchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotSearchAdapter = new BigCoffeeHotSearchAdapter2();
        bigCoffeeHotSearchRv.setLayoutManager(hotSearchLayoutManager);
        hotSearchAdapter.bindToRecyclerView(bigCoffeeHotSearchRv);

        // 资深大咖
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Senior and new expert rows also scroll sideways using local LinearLayoutManagers; nested
        // scrolling stays enabled for these two rows but is turned off for the four grids below.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        oldGridLayoutManager = new GridLayoutManager(context, 10);
        oldMasterAdapter = new FindMasterAdapter();
        bigCoffeeOldRv.setLayoutManager(manager);
        oldMasterAdapter.bindToRecyclerView(bigCoffeeOldRv);
        bigCoffeeOldRv.setNestedScrollingEnabled(true);
        // 新晋大咖
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        newGridLayoutManager = new GridLayoutManager(context, 10);
        newMasterAdapter = new FindMasterAdapter();
        bigCoffeeNewRv.setLayoutManager(manager1);
        newMasterAdapter.bindToRecyclerView(bigCoffeeNewRv);
        bigCoffeeNewRv.setNestedScrollingEnabled(true);
        // 股票
        stockGridLayoutManager = new GridLayoutManager(context, 2);
        stockAdapter = new FindLiveAdapter();
        bigCoffeeStockRv.setLayoutManager(stockGridLayoutManager);
        stockAdapter.bindToRecyclerView(bigCoffeeStockRv);
        bigCoffeeStockRv.setNestedScrollingEnabled(false);
        // 期货
        futuresGridLayoutManager = new GridLayoutManager(context, 2);
        futuresAdapter = new FindLiveAdapter();
        bigCoffeeFuturesRv.setLayoutManager(futuresGridLayoutManager);
        futuresAdapter.bindToRecyclerView(bigCoffeeFuturesRv);
        bigCoffeeFuturesRv.setNestedScrollingEnabled(false);
        //黄金
        goldGridLayoutManager = new GridLayoutManager(context, 2);
        goldAdapter = new FindLiveAdapter();
        bigCoffeeGoldRv.setLayoutManager(goldGridLayoutManager);
        goldAdapter.bindToRecyclerView(bigCoffeeGoldRv);
        bigCoffeeGoldRv.setNestedScrollingEnabled(false);

        //外汇
        exchangeGridLayoutManager = new GridLayoutManager(context, 2);
        exchangeAdapter = new FindLiveAdapter();
        bigCoffeeExchangeRv.setLayoutManager(exchangeGridLayoutManager);
        exchangeAdapter.bindToRecyclerView(bigCoffeeExchangeRv);
        bigCoffeeExchangeRv.setNestedScrollingEnabled(false);

        // 跑马灯
        bigCoffeeBulletinVm.setItemBuilder(bigCoffeeBulletinVm.new ItemBuilder() {
            @Override
            public void fillView(View view, BigCoffeeInfo.ResultBean.TopHotBean item) {
                headlineContent = (TextView) view.findViewById(R.id.big_coffee_headline_content);
                headlineHeader = (CircleImageView) view.findViewById(R.id.big_coffee_headline_header);
                if (item != null) {
                    showHeadline(item);
                }
            }
        });
        // position indexes marqueeList. Type "1" opens the URL in HYViewWebActivity titled 观点 with
        // sharing on, "2" opens the video detail for the source id, "3" opens that user's
        // homepage, and "4" opens the live room whose roomid is the source id, but only when that
        // id is not empty. Any other type does nothing.
        bigCoffeeBulletinVm.setOnItemClickListener(new VerticalMarqueeLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (marqueeList != null) {
                    if (marqueeList.get(position).getAnnoceType().equals("1")) { // 类型 1:观点 2视频 3大咖主页 4直播

                        Intent intent = new Intent(activity, HYViewWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", marqueeList.get(position).getAnnoceUrl());
                        bundle.putString("title", "观点");
                        bundle.putBoolean("isShare", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (marqueeList.get(position).getAnnoceType().equals("2")) {
                        AttentionHelper.startVideoDetail(activity, marqueeList.get(position).getAnnoceSourceId());
                    } else if (marqueeList.get(position).getAnnoceType().equals("3")) {
                        UserHomepageUtils.openUserHomepage(context, marqueeList.get(position).getAnnoceSourceId(), true);
                    } else if (marqueeList.get(position).getAnnoceType().equals("4")) {
                        if (!TextUtils.isEmpty(marqueeList.get(position).getAnnoceSourceId())) {
                            Intent intent = new Intent(context, HyLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("roomid", marqueeList.get(position).getAnnoceSourceId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Same routing as the marquee, applied to the single banner item; nothing happens unless
        // singleTopHotList holds exactly one item.
        bigCoffeeBulletinLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleTopHotList != null && singleTopHotList.size() == 1) {
                    if (singleTopHotList.get(0).getAnnoceType().equals("1")) {// 类型 1:观点 2视频 3大咖主页 4直播

                        Intent intent = new Intent(activity, HYViewWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", singleTopHotList.get(0).getAnnoceUrl());
                        bundle.putString("title", "观点");
                        bundle.putBoolean("isShare", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (singleTopHotList.get(0).getAnnoceType().equals("2")) {
                        AttentionHelper.startVideoDetail(activity, singleTopHotList.get(0).getAnnoceSourceId());
                    } else if (singleTopHotList.get(0).getAnnoceType().equals("3")) {
                        UserHomepageUtils.openUserHomepage(context, singleTopHotList.get(0).getAnnoceSourceId(), true);
                    } else if (singleTopHotList.get(0).getAnnoceType().equals("4")) {
                        if (!TextUtils.isEmpty(singleTopHotList.get(0).getAnnoceSourceId())) {
                            Intent intent = new Intent(context, HyLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("roomid", singleTopHotList.get(0).getAnnoceSourceId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

            }
        });
        // Starts the marquee on the still-empty marqueeList with the big_coffee_headline item
        // layout; showMarquee later rebuilds it with real items using the same layout.
        bigCoffeeBulletinVm.setData(marqueeList, R.layout.big_coffee_headline).buildViews();
        bigCoffeeBulletinVm.startScroll();


        // 刷新数据
        bigCoffeePullRefreshLayout.setOnRefreshListener(() -> ((HomePresenter) presenter).loadBigCoffee());

        ((HomePresenter) presenter).loadBigCoffee();
        // 热点搜索点击事件
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter's own data, so the cast requires
                // getHotSearch to hold HotSearchBean items; getSid is sent as sourceId along with
                // title, image and info.
                BigCoffeeInfo.ResultBean.HotSearchBean item = (BigCoffeeInfo.ResultBean.HotSearchBean) adapter.getData().get(position);
                Intent intent = new Intent(context, HYHotSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("image", item.getImage());
                bundle.putString("sourceId", item.getSid());
                bundle.putString("info", item.getInfo());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //资深大咖
        oldMasterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both expert rows open the tapped expert's homepage by userid; the cast requires
                // getSeniorBigHot and getNewBigHot to hold MastersBean items.
                FindInfo.ResultBean.MastersBean item = (FindInfo.ResultBean.MastersBean) adapter.getData().get(position);
                UserHomepageUtils.openUserHomepage(activity, item.getUserid(), true);
            }
        });
        //新晋大咖
        newMasterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindInfo.ResultBean.MastersBean item = (FindInfo.ResultBean.MastersBean) adapter.getData().get(position);
                UserHomepageUtils.openUserHomepage(activity, item.getUserid(), true);
            }
        });
        //股票
        stockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All four market grids behave alike: the tapped item's userid opens that user's
                // homepage, so getStock, getFutures, getGold and getForex must hold
                // RecommendLiveBean items.
                FindInfo.ResultBean.RecommendLiveBean item = (FindInfo.ResultBean.RecommendLiveBean) adapter.getData().get(position);
                UserHomepageUtils.openUserHomepage(activity, item.getUserid(), true);
            }
        });
        futuresAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindInfo.ResultBean.RecommendLiveBean item = (FindInfo.ResultBean.RecommendLiveBean) adapter.getData().get(position);
                UserHomepageUtils.openUserHomepage(activity, item.getUserid(), true);
            }
        });

        goldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindInfo.ResultBean.RecommendLiveBean item = (FindInfo.ResultBean.RecommendLiveBean) adapter.getData().get(position);
                UserHomepageUtils.openUserHomepage(activity, item.getUserid(), true);
            }
        });
        exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindInfo.ResultBean.RecommendLiveBean item = (FindInfo.ResultBean.RecommendLiveBean) adapter.getData().get(position);
                UserHomepageUtils.openUserHomepage(activity, item.getUserid(), true);
            }
        });
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {
        // Only stops the spinner; the sections, header and top-hot strip keep whatever the last
        // showBigCoffee put in them.
        bigCoffeePullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stops scrolling before the item views are rebuilt from mList and restarts it afterwards;
     * fillView then runs for the new items. Nothing happens if the marquee view is not bound.
     */
    private void showMarquee(List<BigCoffeeInfo.ResultBean.TopHotBean> mList) {
        if (bigCoffeeBulletinVm != null) {
            bigCoffeeBulletinVm.stopScroll();
            bigCoffeeBulletinVm.setData(mList, R.layout.big_coffee_headline).buildViews();
            bigCoffeeBulletinVm.startScroll();
        }
    }

    /**
     * Valid only inside fillView, which sets headlineContent and headlineHeader just before the
     * call; anywhere else it would write into whichever item view was filled last. The avatar uses
     * the same Picasso settings as the single banner and is hidden when the item has no image.
     */
    private void showHeadline(BigCoffeeInfo.ResultBean.TopHotBean mBean) {
        headlineContent.setText(mBean.getCtitle());
        if (!TextUtils.isEmpty(mBean.getImage())) {
            Picasso.with(context).load(mBean.getImage())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.default_avatar)
                    .resize(ScreenUtils.dpToPx(context, 70.0F), ScreenUtils.dpToPx(context, 70.0F))
                    .into(headlineHeader);
            headlineHeader.setVisibility(View.VISIBLE);
        } else {
            headlineHeader.setVisibility(View.GONE);
        }
    }
}
