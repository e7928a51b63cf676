/*
 * Drives a discovery screen made of a banner carousel, a grid of featured users, a grid of
 * recommended live rooms and a news list, all filled from one FindPresenter result. dismissLoading
 * builds the adapters and the shared bannerList, wires the click handlers and issues the first
 * loadFind; the presenter answers through the DiscoverView callbacks below, mainly onChoiceItem.
 * Some banner taps start a second presenter request and turn off clicks on the pager; a later
 * callback turns them back on. A message badge is kept up to date from EventBus, RxBus codes 3 and
 * 4, and a SwitchBean stream.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.content.Intent;
import android.graphics.Color;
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
import com.albefen.jiuducaijing.activity.active.HYMovableListActivity;
import com.albefen.jiuducaijing.activity.active.HYMoveableActivity;
import com.albefen.jiuducaijing.activity.active.HYShareEventActivity;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.main.HYLiveHallActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.activity.video.HYVideoActivity;
import com.albefen.jiuducaijing.adapter.FindMasterAdapter;
import com.albefen.jiuducaijing.adapter.FindLiveAdapter;
import com.albefen.jiuducaijing.adapter.BannerAdapter;
import com.albefen.jiuducaijing.adapter.FindNewsAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.view.DiscoverView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.FindPresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DiscoverView so that FindPresenter, created with this fragment as its view, can push
 * results and states back here.
 */
public class HYFindFragment extends BaseMvpFragment implements DiscoverView {

    /**
     * ButterKnife assigns these views from the ids below; they stay null until binding runs, so no
     * handler may touch them before then.
     */
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.find_activity)
    LinearLayout findActivity;
    @BindView(R.id.find_account)
    LinearLayout findAccount;
    @BindView(R.id.find_live)
    LinearLayout findLive;
    @BindView(R.id.find_column)
    LinearLayout findColumn;
    @BindView(R.id.biv_message)
    BGABadgeImageView bivMessage;
    @BindView(R.id.tab_bar_keyword_et)
    TextView tabBarKeywordEt;
    @BindView(R.id.big_coffee_find_rv)
    RecyclerView bigCoffeeFindRv; //大咖
    @BindView(R.id.live_find_rv)
    RecyclerView liveFindRv; //推荐直播
    @BindView(R.id.stock_find_rv)
    RecyclerView stockFindRv;
    @BindView(R.id.view_find_rv)
    RecyclerView viewFindRv; //新闻
    @BindView(R.id.find_rollViewPager)
    RollPagerView findRollViewPager; //轮播图
    @BindView(R.id.refresh_find)
    PullRefreshLayout refreshFind;

    /*
     * 首页推荐布局列表
     * */
    private ArrayList<FindInfo.ResultBean.BannersBean> bannerList;
    /**
     * onChoiceItem clears and refills bannerList in place rather than assigning a new list, then
     * calls notifyDataSetChanged on this adapter, which was given that same list when it was
     * built.
     */
    BannerAdapter bannerAdapter;
    /**
     * All three are declared as LinearLayoutManager, but dismissLoading puts GridLayoutManager (a
     * subclass) into the first two.
     */
    LinearLayoutManager bigCoffeeLayoutManager;
    LinearLayoutManager liveLayoutManager;
    LinearLayoutManager viewLayoutManager;

    /**
     * These stay null until dismissLoading creates them, so onChoiceItem must not run before it;
     * the first loadFind is issued only at the end of dismissLoading, which keeps that order.
     */
    FindMasterAdapter mastersAdapter; //大咖
    FindLiveAdapter recommendLiveAdapter; //推荐直播
    FindNewsAdapter finaCircleNewsAdapter; //新闻

    /**
     * Set from the first speaicls entry in onChoiceItem; if that lookup throws, the previous value
     * (null at first) stays.
     */
    private String speaiclsRoomId = null;

    @Override

    protected BasePresenter createPresenter() {
        // Every presenter cast to FindPresenter in this class relies on this returning a
        // FindPresenter.
        return createPresenter4();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so haveNewMsg only
        // receives events while the fragment exists.
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread because it touches the badge view; the isBadgeShown check makes
     * repeated notifications show the badge only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveNewMsg(TextBean event) {   //接收到通知

        if (!bivMessage.isBadgeShown()) {
            bivMessage.showBadge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hyfind;
    }

    @Override
    protected void initViews() {

        ((FindPresenter) presenter).onStart2();

        // Each SwitchBean sets the badge to match its enabled flag, shown when true and hidden
        // when false; the result is switched to the main thread before the view is touched.
        addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSwitchChanged((SwitchBean) o);
                    }

                    public void onSwitchChanged(SwitchBean event) {
                        if (event.enabled) {
                            bivMessage.showBadge();
                        } else {
                            bivMessage.hideBadge();
                        }
                    }
                }));

        // Any value posted with code 4 (its Boolean is ignored) adds the MessageRepository
        // new-message subscription to this fragment's subscriptions, so it is managed together
        // with the others.
        addSubscription(RxBus.getInstance().toObservableWithCode(4, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    addSubscription(MessageRepository.getInstance().getNewMsgObservable());
                }));

        // Code 3 shows the badge whatever Boolean is posted, and only if it is not already shown.
        addSubscription(RxBus.getInstance().toObservableWithCode(3, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (!bivMessage.isBadgeShown()) {
                        bivMessage.showBadge();
                    }
                }));

    }

    protected FindPresenter createPresenter4() {
        // Passes this fragment as the view, so the presenter's results arrive through the
        // DiscoverView methods below.
        return new FindPresenter(this, context);
    }

    @Override
    public void dismissLoading() {

        // Featured users are laid out five per row, live rooms two per row, and news as a single
        // vertical list.
        bigCoffeeLayoutManager = new GridLayoutManager(context, 5);
        liveLayoutManager = new GridLayoutManager(context, 2);
        viewLayoutManager = new LinearLayoutManager(context);

        mastersAdapter = new FindMasterAdapter();
        bigCoffeeFindRv.setLayoutManager(bigCoffeeLayoutManager);
        mastersAdapter.bindToRecyclerView(bigCoffeeFindRv);

        recommendLiveAdapter = new FindLiveAdapter();
        liveFindRv.setLayoutManager(liveLayoutManager);
        recommendLiveAdapter.bindToRecyclerView(liveFindRv);

        finaCircleNewsAdapter = new FindNewsAdapter();
        viewFindRv.setLayoutManager(viewLayoutManager);
        finaCircleNewsAdapter.bindToRecyclerView(viewFindRv);
        // Nested scrolling is turned off on all three lists, so they do not take scroll gestures
        // on their own.
        liveFindRv.setNestedScrollingEnabled(false);
        viewFindRv.setNestedScrollingEnabled(false);
        bigCoffeeFindRv.setNestedScrollingEnabled(false);

        //轮播图

        bannerList = new ArrayList<>();

        bannerAdapter = new BannerAdapter(findRollViewPager, getActivity(), bannerList);
        findRollViewPager.setAdapter(bannerAdapter);
        // Dispatches on the banner's advtype string. "11" opens a teacher homepage, "10" opens an
        // event page, "9", "7" and "5" request more data first, and "3", "2" and "1" open a share
        // page with the advert URL. Any other code does nothing.
        findRollViewPager.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerList != null) {
                    if (bannerList.get(position).getAdvtype().equals("11")) {  //名师

                        // A teacherid that is empty or equal to "0" is skipped, so that banner
                        // does nothing when tapped.
                        if (!TextUtils.isEmpty(bannerList.get(position).getTeacherid()) && !bannerList.get(position).getTeacherid().equals("0")) {
                            UserHomepageUtils.openUserHomepage(activity, bannerList.get(position).getTeacherid(), true);
                        }

                    } else {
                        if (bannerList.get(position).getAdvtype().equals("10")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bannerList.get(position).getAdvurl());
                            bundle.putString("activityid", bannerList.get(position).getActivityid());
                            bundle.putString("title", "活动详情");
                            bundle.putString("type_advertising", "1");
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), HYMoveableActivity.class);
                            startActivity(intent);
                        } else if (bannerList.get(position).getAdvtype().equals("9")) { //视频栏目的录播

                            // Pager clicks are turned off while the request is in flight.
                            // onVideoSpage, onLiveChoiceItem, hideDiscoverLoading,
                            // showDiscoverEmpty, refreshDiscover and showDiscoverError all turn
                            // them back on.
                            findRollViewPager.setClickable(false);
                            ((FindPresenter) presenter).loadVideoSpage(bannerList.get(position).getNid());

                        } else if (bannerList.get(position).getAdvtype().equals("7")) { //机构课程直播

                            // Uses the banner's roomid; a successful reply lands in
                            // onLiveChoiceItem, which opens the live room.
                            findRollViewPager.setClickable(false);
                            ((FindPresenter) presenter).loadChoiceItem(bannerList.get(position).getRoomid());

                        } else if (bannerList.get(position).getAdvtype().equals("5")) {

                            // The only banner request that sends no id from the banner.
                            findRollViewPager.setClickable(false);
                            ((FindPresenter) presenter).loadActivities();

                        } else if (bannerList.get(position).getAdvtype().equals("3")) { //外连接

                            // Unlike types "2" and "1", type "3" sends no imageurl extra to the
                            // share page.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bannerList.get(position).getAdvurl());
                            bundle.putString("title", "详情");
                            bundle.putString("type_advertising", "1");
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), HYShareEventActivity.class);
                            startActivity(intent);

                        } else if (bannerList.get(position).getAdvtype().equals("2")) { //外连接

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bannerList.get(position).getAdvurl());
                            bundle.putString("title", "详情");
                            bundle.putString("imageurl", bannerList.get(position).getImageurl());
                            bundle.putString("type_advertising", "1");
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), HYShareEventActivity.class);
                            startActivity(intent);

                        } else if (bannerList.get(position).getAdvtype().equals("1")) {

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bannerList.get(position).getAdvurl());
                            bundle.putString("imageurl", bannerList.get(position).getImageurl());
                            bundle.putString("title", "详情");
                            bundle.putString("type_advertising", "1");
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), HYShareEventActivity.class);
                            startActivity(intent);
                        }
                    }
                }


            }
        });

        ((FindPresenter) presenter).loadFind();

        // A pull to refresh repeats the same loadFind; the spinner is stopped in onChoiceItem on
        // success and in showDiscoverLoading on failure.
        refreshFind.setOnRefreshListener(() -> ((FindPresenter) presenter).loadFind());

        mastersAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the homepage of the tapped item's userid, read from the adapter's current data
            // at that position.
            UserHomepageUtils.openUserHomepage(activity, ((FindInfo.ResultBean.MastersBean) adapter.getData().get(position)).getUserid(), true);
        });

        recommendLiveAdapter.setOnItemClickListener((adapter, view, position) -> {

            FindInfo.ResultBean.RecommendLiveBean bean = (FindInfo.ResultBean.RecommendLiveBean) adapter.getData().get(position);
            Intent intent = new Intent(activity, HyLiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("roomid", bean.getRoomid());
            intent.putExtras(bundle);
            startActivity(intent);
        });

        finaCircleNewsAdapter.setOnItemClickListener((adapter, view, position) -> {

            FindInfo.ResultBean.FinacirclenewsBean bean = (FindInfo.ResultBean.FinacirclenewsBean) adapter.getData().get(position);
            Intent intent = new Intent(activity, HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            // The extra parameters are added with "&", so h5_url must already have a query. For
            // example, h5_url "X?id=5" with nobody logged in becomes
            // "X?id=5&accesstoken=&appType=2&versionCode=3.2.28".
            String mUrl = bean.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken()) + "&appType=2&versionCode=" + "3.2.28";
            bundle.putString("url", mUrl);
            bundle.putString("title", "观点");
            bundle.putBoolean("isShare", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }


    /**
     * Most ids pick a target activity, which is then started once at the end. biv_message and
     * big_coffee_all act directly and leave targetClass null, so no intent is started for them.
     */
    @OnClick({R.id.big_coffee_all, R.id.live_all, R.id.find_live, R.id.linear, R.id.biv_message, R.id.find_column, R.id.find_account, R.id.find_activity})
    public void onViewClicked(View view) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Class targetClass = null;
        switch (view.getId()) {
            case R.id.find_activity: { // 活动

                // Only the activity and account entries put extras in the bundle; both open the
                // same list screen, told apart by the "type" value.
                targetClass = HYMovableListActivity.class;
                bundle.putString("title", "活动专区");
                bundle.putString("type", "MOVABLE");
            }
            break;
            case R.id.find_account: {  //开户

                targetClass = HYMovableListActivity.class;
                bundle.putString("title", "开户");
                bundle.putString("type", "OPEN_ACCOUNT");
            }
            break;
            case R.id.find_live: { // 直播

                targetClass = HYLiveHallActivity.class;
            }
            break;
            case R.id.find_column: {  //栏目

                targetClass = HYVideoActivity.class;
            }
            break;
            case R.id.biv_message: { // 消息

                MessageNavigator.openUserMessages(context);
            }
            break;
            case R.id.linear: { // 搜索

                targetClass = HYSeekActivity.class;
            }
            break;
            case R.id.live_all: { // 推荐直播

                targetClass = HYLiveHallActivity.class;
            }
            break;
            case R.id.big_coffee_all: { // 大咖

                // Posts the recommend tab constant on RxBus under code 1015 instead of starting an
                // activity here.
                RxBus.getInstance().postWithCode(1015, HYMainActivity.TAB_RECOMMEND);
            }
            break;
            default:
                break;
        }

        // Because this is checked against null, an id that is not matched above, or one handled
        // directly, starts nothing.
        if (targetClass != null) {
            intent.setClass(context, targetClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onChoiceItem(FindInfo.ResultBean resultBean) {

        try {
            // Reads the first speaicls entry. A null or empty list throws, the exception is caught
            // and logged, and the rest of the update still runs.
            speaiclsRoomId = resultBean.getSpeaicls().get(0).getRoomid();
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshFind.setRefreshing(false);

        // The list is cleared before anything else, so if getBanners is null the pager shows no
        // stale items and is hidden below.
        bannerList.clear();
        if (resultBean.getBanners() != null) bannerList.addAll(resultBean.getBanners());
        if (resultBean.getBanners() != null) {

            // Zero banners hide the pager. One banner shows it with no hint dots. Two or more show
            // it with a 7000 ms play delay, a 500 ms transition, and white dots, where the
            // inactive dots use alpha 0x80, about half opacity.
            if (resultBean.getBanners().size() == 0) { //没有图片隐藏
                findRollViewPager.setVisibility(View.GONE);
            } else if (resultBean.getBanners().size() == 1) { //有一张图显示 不滚动

                findRollViewPager.setVisibility(View.VISIBLE);
                // The single-banner case sets no play delay or animation duration, so those keep
                // whatever values they already had.
                findRollViewPager.setHintView(null);
            } else {  //多张图

                findRollViewPager.setVisibility(View.VISIBLE);
                findRollViewPager.setPlayDelay(7000);
                findRollViewPager.setAnimationDurtion(500);
                findRollViewPager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.parseColor("#80ffffff")));
            }
        } else {
            findRollViewPager.setVisibility(View.GONE);
        }

        bannerAdapter.notifyDataSetChanged();
        // setNewData replaces each list's contents outright; an item is not kept from the previous
        // load.
        mastersAdapter.setNewData(resultBean.getMasters());
        recommendLiveAdapter.setNewData(resultBean.getRecommendLive());
        finaCircleNewsAdapter.setNewData(resultBean.getFinacirclenews());
    }

    @Override
    public void showDiscoverLoading() {

        // Despite its name, this is the failure path of a load: it stops the refresh spinner and
        // shows a network-error toast. It does not turn banner clicks back on.
        refreshFind.setRefreshing(false);
        ToastUtils.showToast("网络异常请检查网络");
    }

    @Override
    public void hideDiscoverLoading() {

        // hideDiscoverLoading, showDiscoverEmpty and refreshDiscover only turn banner clicks back
        // on after a banner request ends.
        findRollViewPager.setClickable(true);
    }

    @Override
    public void onVideoSpage(VideoSpageBean.ResultBean resultBean) {

        findRollViewPager.setClickable(true);
        // Opens the video detail screen with the nid, click count, video URL and title from the
        // presenter's reply.
        Intent intent = new Intent(getActivity(), HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nid", resultBean.getNid());
        bundle.putString("clickCount", resultBean.getClickcount());
        bundle.putString("Videourl", resultBean.getVideourl());
        bundle.putString("videoTitle", resultBean.getTitle());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showDiscoverEmpty() {

        findRollViewPager.setClickable(true);
    }

    @Override
    public void onLiveChoiceItem(ChoiceItemInfo.ResultBean resultBean) {

        findRollViewPager.setClickable(true);
        Intent intent = new Intent(getActivity(), HyLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomid", resultBean.getRoomid());
        // status is turned into a string by concatenation, so the receiving screen reads every
        // extra here as a String.
        bundle.putString("status", "" + resultBean.getStatus());
        bundle.putString("headimage", resultBean.getHeadimage());
        bundle.putString("roomnumber", resultBean.getRoomnumber());
        bundle.putString("progname", resultBean.getNickname());
        bundle.putString("wsurl", resultBean.getWsurl());
        bundle.putString("classifyid", resultBean.getClassifyid());
        bundle.putString("domain", resultBean.getDomain());
        bundle.putString("fx_title", resultBean.getFx_title());
        // The "types" extra carries the room's clientversion value.
        bundle.putString("types", resultBean.getClientversion());
        bundle.putString("roomimage", resultBean.getRoomimage());
        bundle.putString("shareimage", resultBean.getShareimage());
        bundle.putString("url_roomid", resultBean.getUrl_roomid());
        bundle.putString("roomcode", resultBean.getRoomcode());
        bundle.putString("type_advertising", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void refreshDiscover() {

        findRollViewPager.setClickable(true);
    }

    @Override
    public void showDiscoverError(String url) {

        findRollViewPager.setClickable(true);
        Intent intent = new Intent(getActivity(), HYIssueActivity.class);
        Bundle bundle = new Bundle();
        // The query is started with "?", so the incoming url must not already contain one; it is
        // followed by the device uuid from HYApplication, the version code and appType 2.
        bundle.putString("url", url + "?sPhoneSystemUuid=" + HYApplication.phoneSystemUuid + "&versionCode=3.2.28&appType=2");
        bundle.putString("title", "股神争霸");
        bundle.putString("type_advertising", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
