/*
 * Shows one host's profile page: the id passed in the launching intent drives a presenter load
 * whose result fills the header views, the follow button and the live-status icon, while a two-tab
 * pager below holds a program list and a circle list for the same id. initViews runs initData and
 * then initListeners, so the presenter, the id and the pager adapter exist before the first load
 * and before the tab indicator is bound. The presenter reports back through the HostDataView
 * callbacks. Follow, unfollow, pull-to-refresh, login success and an InLogin event each end in
 * another loadHostData call for the same id.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Anchor;
import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.presenter.HostDataPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.RefreshEvent;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens to the app bar's offset so pull-to-refresh can only start when the header is fully
 * expanded.
 */
public class HostDataActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, HostDataView {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Holds the literal "展开" or "关闭"; the description toggle reads it to decide which of the two
     * description views to show next.
     */
    String expandState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_data;
    }

    @BindView(R.id.Focus_ons)
    ImageView FocusOns; //关注
    @BindView(R.id.out_host)
    LinearLayout outHost; //返回箭头
    @BindView(R.id.host_headimage)
    RoundViews hostHeadimage; //主播头像
    @BindView(R.id.host_nickname)
    TextView hostNickname; //主播名称
    @BindView(R.id.host_roomcode)
    TextView hostRoomcode; //主播直播房间
    @BindView(R.id.host_gradeid)
    ImageView hostGradeid; //主播等级
    @BindView(R.id.guanzhi)
    TextView guanzhi; //主播关注量
    @BindView(R.id.guanzhi4)
    TextView guanzhi4; //主播粉丝数
    @BindView(R.id.host_classifyname)
    TextView hostClassifyname; //主播品种
    @BindView(R.id.host_rdescription)
    TextView hostRdescription; //主播简介
    @BindView(R.id.host_rdescription2)
    TextView hostRdescription2; //主播简介2
    @BindView(R.id.text_zz)
    FrameLayout textZz; //主播简介frlayout
    @BindView(R.id.on_text)
    ImageView onText; //展开收起
    @BindView(R.id.indicator_host)
    MagicIndicator indicatorHost; //标题分栏
    @BindView(R.id.pager_host)
    CustomViewPager pagerHost;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.live)
    ImageView live;
    /**
     * Order must match the fragments list built in initData: index 0 is the program fragment and
     * index 1 the circle fragment. The indicator uses this array's size as its tab count.
     */
    private final static String[] TAB_TITLES = {"节目", "圈子"};
    public void setContentLayout() {
        setContentView(getLayoutId());
    }

    /**
     * Fixed-size list view over TAB_TITLES; adding to it or removing from it would throw.
     */
    private List<String> titles =
            Arrays.asList(TAB_TITLES);
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragments are created with the activity and receive their arguments in initData, before
     * they are handed to the adapter.
     */
    OtherCircleFragment circleFragment = new OtherCircleFragment();
    ShowFtagment showFragment = new ShowFtagment();
    /**
     * Read once in initData and reused for every reload, follow and unfollow request.
     */
    String userId; //主播ID 通过intent传值
    MyRimPagerAdapter pagerAdapter;
    HostDataPresenter presenter;
    UMShareAPI shareApi;
    /**
     * Login endpoint handed to every third-party login task started from this screen.
     */
    String thirdLoginUrl = "https://api.finance-app.example/Api/TAccount/thirdlogin";

    /**
     * Must run before initListeners, because it creates the presenter and reads userId, and the
     * listeners and the first load both use them.
     */
    public void initData() {
        progressDialog = new LoadingDialog(this);
        presenter = new HostDataPresenter(this);
        // Precondition: the launching intent carries extras with the key "useid". With no extras
        // bundle, getExtras returns null and this line throws a NullPointerException.
        userId = getIntent().getExtras().getString("useid");
        shareApi = UMShareAPI.get(this);
        Bundle userbundle = new Bundle();
        // The same bundle instance is given to both fragments, which read the host id under the
        // key "useidto".
        userbundle.putString("useidto",userId);
        circleFragment.setArguments(userbundle);
        showFragment.setArguments(userbundle);
        // The order of adding sets the tab positions, so the show fragment lands under
        // TAB_TITLES[0] and the circle fragment under TAB_TITLES[1].
        fragments.add(showFragment);
        fragments.add(circleFragment);

        pagerHost.setScanScroll(true);
        pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter must be set before setupMagicIndicator binds the indicator to this pager.
        pagerHost.setAdapter(pagerAdapter);
    }

    public void initListeners() {
        outHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A pull only re-requests the data; the spinner stops when the presenter calls
        // hideRefreshing.
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHostData(userId);
                LogUtils.logDebug("hostDataPresenter","hostDataPresenter");
            }
        });

        //按钮点击展开
        expandState = "展开";
        // Starts collapsed: the short description is the visible one and the toggle shows the
        // collapsed icon.
        onText.setImageResource(R.mipmap.xl);
        onText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and swaps which description view is visible, so exactly
                // one of the two is shown after any tap.
                if ("展开".equals(expandState)) {
                    expandState = "关闭";
                    onText.setImageResource(R.mipmap.sl);
                    hostRdescription2.setVisibility(View.VISIBLE);
                    hostRdescription.setVisibility(View.GONE);
                } else if ("关闭".equals(expandState)) {
                    expandState = "展开";
                    onText.setImageResource(R.mipmap.xl);
                    hostRdescription2.setVisibility(View.GONE);
                    hostRdescription.setVisibility(View.VISIBLE);
                }
            }
        });
        // Binds the tab strip to pagerHost, which initData has already given an adapter.
        setupMagicIndicator();
        // First load; its result arrives in showAnchorInfo.
        presenter.loadHostData(userId);
    }

    @Override
    protected void onDestroy() {
        // Calls the helper that clears all sticky events and unregisters this activity from the
        // default bus, so InLogin events stop reaching getlog once the screen is gone.
        super.onDestroy();
        registerEventBus();
    }

    public void registerEventBus() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header from one loaded Anchor and installs a new follow-button click listener on
     * every call, so a listener removed by onFollowClickTooFast comes back on the next load.
     */
    @Override
    public void showAnchorInfo(Anchor anchor, final String focusState) {
        LogUtils.logDebug("登录成功",focusState);
        hostClassifyname.setVisibility(View.VISIBLE);
        hostClassifyname.setText("品种：" + anchor.getClassifyname()); //品种
        // The count arrives as a string, and the literal text "null" is shown as 0. For example, a
        // focusnum of "12" gives "粉丝： 12", while "null" gives "粉丝： 0".
        if ( !"null".equals(anchor.getFocusnum())){
            guanzhi4.setText("粉丝： " + anchor.getFocusnum()); //主播粉丝数
        }else {
            guanzhi4.setText("粉丝： 0"); //主播粉丝数
        }
        if ( !"null".equals(anchor.getFocusnumbymy())){
            guanzhi.setText("关注： " + anchor.getFocusnumbymy()); //关注数量
        }else {
            guanzhi.setText("关注： 0"); //主播关注数量
        }
        hostNickname.setText(anchor.getNickname()); //主播名称
        hostRdescription2.setText(anchor.getRdescription()); //主播简介全部
        hostRdescription.setText(anchor.getRdescription()); //主播简介
        hostRoomcode.setText("直播号：" + anchor.getRoomcode()); //房间号
        // A missing or empty image URL leaves the avatar view as it was. A failed load falls back
        // to the default avatar, and any loaded image is cropped and resized to 65 dp square.
        if (anchor.getHeadimage() != null && !"".equals(anchor.getHeadimage())) {
            Picasso.with(getApplicationContext()).load(anchor.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.default_avatar)
                    .centerCrop()
                    .resize(ScreenUtils.dpToPx(getApplicationContext(), 65.0F), ScreenUtils.dpToPx(getApplicationContext(), 65.0F))
                    .into(hostHeadimage); //主播头像
        }
        // The expand toggle appears only once the short description reports three or more lines;
        // nothing here hides it again.
        if (hostRdescription.getLineCount()>=3){
            onText.setVisibility(View.VISIBLE);
        }

        if(focusState != null) {
            // The cached value takes priority: when it is "1", the icon is gzz whatever focusState
            // says. Otherwise focusState "1" gives gzz, "2" gives qxguz, and any other value
            // leaves the icon unchanged.
            if ("1".equals(AppApplication.cachedValue)) {
                FocusOns.setImageResource(R.mipmap.gzz);
            } else if ("1".equals(focusState)) {
                FocusOns.setImageResource(R.mipmap.gzz);
            } else if ("2".equals(focusState)) {
                FocusOns.setImageResource(R.mipmap.qxguz);
            }
        }
        FocusOns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cached value "1" starts a third-party login instead of a follow request. On
                // success, the login reloads this host and posts a sticky InLogin event for other
                // subscribers.
                if ("1".equals(AppApplication.cachedValue)) {
                    new ThirdPartyLoginTask(HostDataActivity.this) {
                        @Override
                        public void onLoginSuccess() {
                            presenter.loadHostData(userId);
                            if (Live_MainActivity.class != null) {
                                EventBus.getDefault().postSticky(new InLogin());
                            }
                            LogUtils.logDebug("登录成功",focusState);
                            ToastUtils.show(HostDataActivity.this, "登录成功，拉取信息中。");
                        }

                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(HostDataActivity.this, "请求失败，请稍后再试。");
                        }
                    }.create().setActivity(HostDataActivity.this).configure(shareApi, HostDataActivity.this, thirdLoginUrl).start();

                } else if ("2".equals(AppApplication.cachedValue)) {
                    // With cached value "2", the current focusState chooses follow ("1") or
                    // unfollow ("2"); any other combination makes the tap do nothing.
                    if ("1".equals(focusState)) {
                        presenter.follow(userId);
                    } else if ("2".equals(focusState)) {
                        presenter.unfollow(userId);
                    }
                }
            }
        });

        // Status "2" shows wzb and "1" shows zbz; any other value keeps the previous icon.
        if ("2".equals(anchor.getStatus())) {
            live.setImageResource(R.mipmap.wzb);
        }else if ("1".equals(anchor.getStatus())){
            live.setImageResource(R.mipmap.zbz);
        }
        new GradeIconHelper().setGradeImage(anchor.getGradeid(), hostGradeid);
    }

    /**
     * Created in initData and passed to the access-token request, so refreshAccessToken must not
     * run before initData.
     */
    public LoadingDialog progressDialog;

    @Override
    public void refreshAccessToken() {
        new AccessTokenRequester().request(this, "https://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", progressDialog);
    }

    @Override
    public void hideRefreshing() {
        // Called by the presenter to stop the spinner that a pull started.
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFollowSuccess() {
        // Reloads so the follower count and follow icon reflect the new state, then posts
        // RefreshEvent so other subscribers can refresh too.
        presenter.loadHostData(userId);
        EventBus.getDefault().post(new RefreshEvent());
        ToastUtils.show(getApplicationContext(), "关注成功");
    }

    @Override
    public void onFollowClickTooFast() {
        // Drops the follow button's listener, so further taps do nothing until the next
        // showAnchorInfo installs a new one.
        FocusOns.setOnClickListener(null);
        ToastUtils.show(getApplicationContext(), "点击频率过快，请稍后再试。");
    }

    /**
     * Runs the same login flow as the follow button's cached-value "1" branch, but started by the
     * presenter instead of by a tap.
     */
    @Override
    public void showLoginDialog() {
        new ThirdPartyLoginTask(this) {
            @Override
            public void onLoginSuccess() {
                presenter.loadHostData(userId);
                if (Live_MainActivity.class != null) {
                    EventBus.getDefault().postSticky(new InLogin());
                }
                LogUtils.logDebug("登录成功","登录成功，拉取信息中。");
                ToastUtils.show(HostDataActivity.this, "登录成功，拉取信息中。");
            }

            @Override
            public void onLoginFailure() {
                ToastUtils.show(HostDataActivity.this, "请求失败，请稍后再试。");
            }
        }.create().setActivity(this).configure(shareApi, this, thirdLoginUrl).start();
    }

    @Override
    public void onFollowFailed() {
        ToastUtils.show(getApplicationContext(), "关注失败");
    }


    /**
     * Mirrors onFollowSuccess: it reloads the host and posts RefreshEvent, so the count and icon
     * update.
     */
    @Override
    public void onUnfollowSuccess() {
        ToastUtils.show(getApplicationContext(), "已取消关注");
        EventBus.getDefault().post(new RefreshEvent());
        presenter.loadHostData(userId);
    }

    /**
     * Unlike onFollowClickTooFast, this leaves the follow button's listener in place.
     */
    @Override
    public void onUnfollowClickTooFast() {
        ToastUtils.show(getApplicationContext(), "点击频率过快，请稍后再试。");
    }

    @Override
    public void onUnfollowFailed() {
        ToastUtils.show(getApplicationContext(), "取消关注失败");
    }

    //顶部栏展示
    private void setupMagicIndicator() {
        //获取屏幕宽度
        Display display = getWindowManager().getDefaultDisplay();
        // Screen width in pixels, used to give each tab an equal share.
        final int width = display.getWidth(); //屏幕宽度
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.indicator_host);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each tab gets width divided by the tab count, rounded down to a multiple of 10
                // by the integer divide and multiply. For example, width 1085 with 2 tabs gives
                // 542, then 54, then 540.
                simplePagerTitleView.setWidth(width / titles.size() / 10 * 10);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                // If setting the text or listener throws, the badge wrapper is still returned,
                // just without an inner title view.
                try {
                    simplePagerTitleView.setText(titles.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title jumps the pager to the same index, since titles and
                            // fragments share positions.
                            pagerHost.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the splitter drawable only between titles, not at the ends, inset by 15 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getApplicationContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Feeds the pager's scroll and selection changes to the indicator; the title click
        // listeners handle the other direction.
        ViewPagerHelper.bind(magicIndicator, pagerHost);
    }

    /**
     * Forwards results to the share API so that a third-party login started by ThirdPartyLoginTask
     * can complete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread for each InLogin event delivered while this activity is registered,
     * reloading the host after a login elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getlog(InLogin inLogin) {
        presenter.loadHostData(userId);
    }


    /**
     * Left empty, because all loading starts from initListeners and the presenter callbacks.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        initData();
        initListeners();
    }


    /**
     * verticalOffset is 0 only when the app bar is fully expanded. Any collapse disables the pull
     * gesture, so it does not compete with scrolling the header.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        pullRefreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * The listener is added on resume and removed in onPause, so offsets are tracked only while
     * the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }
}
