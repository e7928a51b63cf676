/*
 * Builds the user's personal page: onCreateView inflates and binds the layout, registers for
 * EventBus events, and sets up a two-tab pager (home and circle pages) with a MagicIndicator title
 * bar. loadData then runs onPageHidden, which looks up the remaining views, attaches click
 * handlers and calls loadUserInfo. loadUserInfo fills the header from the local user table and
 * chooses which sections are visible from AppApplication.cachedValue and the stored role.
 * PersonalPresenter fetches account figures and answers through the PersonalView methods at the
 * end, which fill or blank the stat texts and stop the pull-to-refresh spinner. onCreateView must
 * run before loadData, because onPageHidden relies on rootView and on the ButterKnife-bound
 * fields.
 */
package com.albefen.jiuducaijing.PersonalModule.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.IssueDetailsActivity;
import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.Activity.RecordActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Getuser;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.RefreshMe;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.CollectionActivity;
import com.albefen.jiuducaijing.Activity.MessageActivity;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view.CourseActivity;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans.MyFansActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus.MyFocusActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.view.HostCircleActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view.AnnouncementActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.circle.CircleFragment;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.home.PersonalHomeFragment;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view.ReservationActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.SetActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpPersonalActivity;
import com.albefen.jiuducaijing.PersonalModule.presenter.PersonalPresenter;
import com.albefen.jiuducaijing.Activity.RegisteredActivity;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.Utils.WebLauncher;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.base.PageFragment;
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
 * Acts as its own AppBarLayout offset listener, which turns pull-to-refresh on or off, as the
 * shared click handler for the entry rows, and as the PersonalView that receives the presenter's
 * callbacks.
 */
public class MyPersonalFragment extends PageFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, PersonalView {

    /**
     * Tab labels in the same order as the fragments list (home first, circle second), so the title
     * at index i names pager page i.
     */
    private static final String[] titles = {"我的主页", "我的圈子"};
    /**
     * The size of this list sets the tab count in getCount and each tab's width in getTitleView.
     */
    private List<String> titleList = Arrays.asList(titles);
    @BindView(R.id.swipeRefresh)
    PullRefreshLayout swipeRefresh;
    @BindView(R.id.my_message)
    LinearLayout myMessage;
    @BindView(R.id.vip)
    LinearLayout vip;
    @BindView(R.id.Playback)
    LinearLayout Playback;
    @BindView(R.id.apprentice)
    LinearLayout apprentice;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.announcement)
    LinearLayout announcement;
    /**
     * Assigned in initMagicIndicator and shown or hidden in loadUserInfo together with the pager.
     */
    MagicIndicator indicator;
    /**
     * Pager pages. Their order has to match titleList, since tab index i selects fragment i.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    MyRimPagerAdapter pagerAdapter;
    CustomViewPager viewPager;
    PersonalPresenter presenter;
    View rootView;
    /**
     * Opens a web page inside the given activity class with the given screen title. Several rows
     * and openRechargePage use it.
     */
    WebLauncher webLauncher = new WebLauncher();
    CircleFragment circleFragment;
    PersonalHomeFragment homeFragment;
    /**
     * Endpoint given to ThirdPartyLoginTask.configure when the message row is tapped by someone
     * who cannot open messages directly.
     */
    String thirdLoginUrl = "http://api.finance-app.example/Api/TAccount/thirdlogin";
    /**
     * Passed to AccessTokenRequester by both token methods and dismissed in onDestroy, but only
     * when it is non-null.
     */
    public LoadingDialog requestTask;
    LinearLayout fansLayout;
    LinearLayout focusLayout;
    LinearLayout circleLayout;
    LinearLayout signInLayout;
    LinearLayout accountLayout;
    LinearLayout gradeLayout;
    LinearLayout earningsLayout;
    LinearLayout helpLayout;
    LinearLayout setLayout;
    LinearLayout recordLayout;
    private LinearLayout boughtLayout;
    private LinearLayout subscriptionLayout;
    private LinearLayout collectionLayout;
    /**
     * These static fields are shared by every instance of the fragment and reachable from other
     * classes. Each loadUserInfo run overwrites them from the user table, and they keep their
     * earlier values if the table returns no rows.
     */
    public static String accountCode;
    public static String username;
    public static String headUrl;
    public static String gradeIconUrl;
    /**
     * Null until loadUserInfo reads a row. The refresh listener treats null as having nothing to
     * refresh and stops the spinner at once.
     */
    String userRole;
    public static String sexFlag;
    public static String signature;

    /**
     * Unlike the bound fields, these views are looked up in onPageHidden, so they stay null until
     * loadData has run once.
     */
    RoundViews headView;
    TextView fansCountText;
    TextView focusCountText;
    TextView accountText;
    TextView gradeText;
    TextView earningsText;
    TextView roomCodeText;
    TextView loginText;
    TextView registerText;
    TextView usernameText;
    ImageView gradeImage;
    ImageView maleImage;
    ImageView femaleImage;
    TextView signatureText;
    LinearLayout personalLayout;
    LinearLayout modifyDataLayout;
    LinearLayout modifyDataGuestLayout;
    LinearLayout dynamicLayout;
    /**
     * Created in loadUserInfo and closed in onDestroy.
     */
    UserDbHelper userDbHelper;
    UMShareAPI shareApi;
    /**
     * Replaced with a new helper on every onPageHidden call. loadUserInfo uses it to put the grade
     * icon into gradeImage.
     */
    GradeIconHelper imageLoader;
    NestedScrollView scrollView ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_me_tow, container, false);
        //绑定框架
        ButterKnife.bind(this, rootView);
        // EventBus throws if a subscriber is registered twice, so the check keeps repeated view
        // creation from failing. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The pager is not a bound field, so it is looked up by hand before the adapter and the
        // indicator are attached.
        viewPager = (CustomViewPager) rootView.findViewById(R.id.pager_me);

        circleFragment = new CircleFragment();
        homeFragment = new PersonalHomeFragment();

        // The presenter reports back through this fragment as a PersonalView. Its results land in
        // showUserInfo, the clear methods, the token methods and the recharge openers.
        presenter = new PersonalPresenter(this);
        // Share API handle that the third-party login flow in the message-row handler needs.
        shareApi = UMShareAPI.get(getActivity());

        LayoutInflater asdasd = LayoutInflater.from(getContext());
        scrollView = (NestedScrollView) rootView.findViewById(R.id.get_icd);
        // Inflates the second layout with no parent, then places its me_personal_s section inside
        // the NestedScrollView. Because of this, the me_personal_s lookup in onPageHidden finds
        // that section through rootView, and loadUserInfo shows or hides it through scrollView.
        LinearLayout view = (LinearLayout) asdasd.inflate(R.layout.activity_icd, null);
        LinearLayout bu = (LinearLayout) view.findViewById(R.id.me_personal_s);
        scrollView.addView(bu);

        // Home is added first and circle second, matching the titles array.
        fragments.add(homeFragment);
        fragments.add(circleFragment);
        viewPager.setScanScroll(true);
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows it.
        pagerAdapter = new MyRimPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Runs only after the adapter is set, because ViewPagerHelper.bind at its end links the
        // indicator to a pager that already has pages.
        initMagicIndicator();

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void loadData() {
        // All view lookups, listener setup and the user-info load happen inside onPageHidden, so
        // loadData runs them before posting RefreshMe to other subscribers.
        onPageHidden();
        EventBus.getDefault().post(new RefreshMe());

        // onPause removes this listener, so offset tracking only resumes once loadData runs again
        // after a pause.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();

        // Every call looks the views up again and sets new listeners. setOnClickListener replaces
        // the previous listener rather than adding one, so repeated calls do not stack handlers.
        imageLoader = new GradeIconHelper();
        circleLayout = (LinearLayout) rootView.findViewById(R.id.my_qz);
        modifyDataLayout = (LinearLayout) rootView.findViewById(R.id.Modify_data);
        modifyDataGuestLayout = (LinearLayout) rootView.findViewById(R.id.Modify_data_2);
        personalLayout = (LinearLayout) rootView.findViewById(R.id.me_personal_s);
        headView = (RoundViews) rootView.findViewById(R.id.head);
        dynamicLayout = (LinearLayout) rootView.findViewById(R.id.dynamic_2);
        maleImage = (ImageView) rootView.findViewById(R.id.Imgsexn);
        signatureText = (TextView) rootView.findViewById(R.id.gxqms);
        femaleImage = (ImageView) rootView.findViewById(R.id.Imgsexv);
        usernameText = (TextView) rootView.findViewById(R.id.username);

        roomCodeText = (TextView) rootView.findViewById(R.id.text_zbh);
        loginText = (TextView) rootView.findViewById(R.id.me_log);
        registerText = (TextView) rootView.findViewById(R.id.me_reg);
        gradeImage = (ImageView) rootView.findViewById(R.id.grade);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.my_fanse);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.my_gz);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.my_zh);
        gradeLayout = (LinearLayout) rootView.findViewById(R.id.my_dj);
        earningsLayout = (LinearLayout) rootView.findViewById(R.id.my_sy);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.my_bz);
        setLayout = (LinearLayout) rootView.findViewById(R.id.my_set);
        recordLayout = (LinearLayout) rootView.findViewById(R.id.my_zd);
        signInLayout = (LinearLayout) rootView.findViewById(R.id.my_qd);
        boughtLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_bought);
        collectionLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_collection);
        subscriptionLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_subscription);

        // These rows all go to the single onClick switch below, which branches on the view id.
        boughtLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        subscriptionLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        setLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);

        fansCountText = (TextView) rootView.findViewById(R.id.text_fs);
        focusCountText = (TextView) rootView.findViewById(R.id.text_gz);
        accountText = (TextView) rootView.findViewById(R.id.text_zh);
        gradeText = (TextView) rootView.findViewById(R.id.text_dj);
        earningsText = (TextView) rootView.findViewById(R.id.text_sy);

        announcement.setOnClickListener(new View.OnClickListener() { //  公告
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AnnouncementActivity.class);
                startActivity(intent);
            }
        });
        apprentice.setOnClickListener(new View.OnClickListener() {  // 徒儿
            @Override
            public void onClick(View view) {
                // The apprentice row has no page yet and shows the shared placeholder dialog.
                showComingSoonDialog();
            }
        });

        vip.setOnClickListener(new View.OnClickListener() { // 视频课程
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CourseActivity.class);
                startActivity(intent);
            }
        });

        Playback.setOnClickListener(new View.OnClickListener() {  // 视频回放
            @Override
            public void onClick(View view) {
                showComingSoonDialog();
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisteredActivity.class);
                startActivity(intent);
            }
        });

        modifyDataLayout.setOnClickListener(new View.OnClickListener() { //修改资料
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HYUpPersonalActivity.class);
                startActivity(intent);
            }
        });
        // A request only starts when cachedValue is not "1" and userRole is "2". In that case the
        // spinner is stopped later by a presenter callback or a StopRefreshing event. Every other
        // case stops the spinner right away; for example, cachedValue "2" with userRole "1" ends
        // the refresh without any request.
        swipeRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if ("1".equals(AppApplication.cachedValue)) {
                    swipeRefresh.setRefreshing(false);
                }else {
                    if (userRole != null) {
                        if (userRole.equals("2")) {
                            presenter.requestUserInfo();
                            LogUtils.logDebug("GGGG",userRole);
                            // Tells the circle page to reload at the same time as the header
                            // figures.
                            EventBus.getDefault().post(new RefreshCircle());
                        } else if (userRole.equals("1")) {
                            swipeRefresh.setRefreshing(false);
                        }else {
                            swipeRefresh.setRefreshing(false);
                        }
                    }else {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });

        // When cachedValue is "2" the message page opens directly. For any other value, including
        // null, a third-party login runs first; on success it shows a toast and opens the message
        // page, and on failure it shows an error toast.
        myMessage.setOnClickListener(new View.OnClickListener() {  // 我的消息
            @Override
            public void onClick(View view) {
                if ("2".equals(AppApplication.cachedValue)) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    // Configured with the share API, the host activity and thirdLoginUrl before
                    // start() launches it.
                    new ThirdPartyLoginTask(getActivity()) {
                        @Override
                        public void onLoginSuccess() {
                            ToastUtils.show(MyPersonalFragment.this.getActivity(), "登录成功，拉取信息中。");
                            Intent intent = new Intent(MyPersonalFragment.this.getActivity(), MessageActivity.class);
                            MyPersonalFragment.this.startActivity(intent);
                        }

                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(MyPersonalFragment.this.getActivity(), "请求失败，请稍后再试。");
                        }
                    }.create()
                            .setActivity(getActivity())
                            .configure(
                                    shareApi,
                                    getActivity(),
                                    thirdLoginUrl
                            )
                            .start();
                }
            }
        });
        // Asks the circle page to reload on every page load, then refreshes the header from the
        // stored user row.
        EventBus.getDefault().post(new RefreshCircle());
        // 加载用户信息
        loadUserInfo();

    }

    /**
     * Runs on the main thread so it can touch the spinner. The null check covers an event that
     * arrives when the bound view is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopFreshing(StopRefreshing rfresh){
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the addOnOffsetChangedListener call in loadData.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0). A
        // collapsing bar reports a negative offset such as -120, which disables the pull so that
        // scrolling the content does not start a refresh.
        swipeRefresh.setEnabled(i == 0);
    }

    private void initMagicIndicator() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();    //屏幕宽度
        // Width in pixels. Each tab gets this width divided by the title count; for example, 1080
        // / 2 = 540 px per tab.
        final int screenWidth = display.getWidth();
        indicator = (MagicIndicator) rootView.findViewById(R.id.indicator_me);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return MyPersonalFragment.this.titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view wraps the colour-changing title so that a badge can be drawn over
                // it. The wrapper is what the navigator receives.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setWidth(screenWidth / MyPersonalFragment.this.titleList.size());
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setText(MyPersonalFragment.this.titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the matching page. index is final so
                        // the listener can capture it.
                        viewPager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Puts a divider only between titles (not at the ends), inset 15dp top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Keeps the indicator's selection and line position in step with pager swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Fills the header from the locally stored user row, then picks which layout sections are
     * visible.
     */
    private void loadUserInfo() {
        userDbHelper = new UserDbHelper(getActivity());
        Cursor cursor = userDbHelper.queryUserInfo();
        // Reads every row; if there are several, the last one wins. Columns are read by fixed
        // position, so a change to the table's column order would put the wrong values into these
        // fields. With zero rows nothing is assigned and the earlier values stay.
        while (cursor.moveToNext()) {
            userRole = cursor.getString(19);
            username = cursor.getString(6);
            headUrl = cursor.getString(7);
            gradeIconUrl = cursor.getString(10);
            accountCode = cursor.getString(21);
            sexFlag = cursor.getString(20);
            signature = cursor.getString(14);

        }
        LogUtils.logDebug("GGGG",userRole);
        // The avatar loads only when the URL is neither null nor empty. Picasso resizes it to a
        // 70dp square, centre-crops it and shows the default image if loading fails.
        if (headUrl != null) {
            if (!"".equals(headUrl)){
                LogUtils.logDebug("Personal_activit", headUrl);
                Picasso.with(getContext()).load(headUrl).error(R.mipmap.morentx).resize(ScreenUtils.dpToPx(getContext(), 70.0F), ScreenUtils.dpToPx(getContext(), 70.0F)).centerCrop().into(headView);
            }
        }

        if (username != null) {
            usernameText.setText(username);
            LogUtils.logDebug("msgs",username);
        }
        if (signature != null) {
            signatureText.setText(signature);
        }

        if (gradeIconUrl != null) {
            imageLoader.setGradeImage(gradeIconUrl, gradeImage);
        }
        // "1" shows only the male icon, "2" only the female icon and "3" neither. Any other value
        // leaves both icons as they were.
        if (sexFlag != null) {
            if ("1".equals(sexFlag)) {
                maleImage.setVisibility(View.VISIBLE);
                femaleImage.setVisibility(View.GONE);
            } else if ("2".equals(sexFlag)) {
                maleImage.setVisibility(View.GONE);
                femaleImage.setVisibility(View.VISIBLE);
            } else if ("3".equals(sexFlag)) {
                maleImage.setVisibility(View.GONE);
                femaleImage.setVisibility(View.GONE);
            }

        }

        LogUtils.logDebug("token", AppApplication.cachedValue);

        // A null cachedValue leaves every section as it is. "2" shows the edit-profile row and
        // then branches on role; "1" shows the guest row plus the two-tab pager.
        if (AppApplication.cachedValue != null) {
            if ("2".equals(AppApplication.cachedValue)) {
                modifyDataGuestLayout.setVisibility(View.GONE);
                modifyDataLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);

                // Role "1" gets the tabbed pages. Role "2" gets the dynamic section and the scroll
                // view, and also triggers a presenter request for the figures. Any other role
                // leaves scrollView hidden and the tabs unchanged.
                if ("1".equals(userRole)) {
                    indicator.setVisibility(View.VISIBLE);
                    dynamicLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                } else if ("2".equals(userRole)) {
                    // The result of this request comes back in showUserInfo, or in one of the
                    // clear or token callbacks.
                    presenter.requestUserInfo();
                    indicator.setVisibility(View.GONE);
                    dynamicLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else if ("1".equals(AppApplication.cachedValue)) {
                modifyDataLayout.setVisibility(View.GONE);
                modifyDataGuestLayout.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
                dynamicLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);

                viewPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView, so events stop arriving at this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        userDbHelper.close();
        if (requestTask!= null){
            requestTask.dismiss();
        }

    }
    /**
     * Shared by the click cases that need a signed-in session when cachedValue is "1".
     */
    public void goToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Most rows send a cachedValue of "1" to login and "2" to their page, and do nothing for any
     * other value. The sign-in, bought, collection and subscription rows also show a network toast
     * when cachedValue is null. Help and settings open with no check at all.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_gz:  // 关注
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), MyFocusActivity.class));
                }
                break;
            case R.id.my_fanse: // 粉丝
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), MyFansActivity.class));
                }
                break;
            case R.id.my_qz:  // 圈子
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), HostCircleActivity.class));
                }
                break;
            case R.id.my_sy:  // 收益
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    // The web pages receive AppApplication.cachedName as the accesstoken query
                    // parameter, together with fixed apptype and versionCode values.
                    webLauncher.open(
                            "https://www.finance-app.example/Appfinace/money?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4",
                            getActivity(),
                            IssueActivity.class,
                            "我的收益"
                    );
                }
                break;
            case R.id.my_zh: // 账号
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    // The account row hands off to the presenter. openRechargePage and
                    // openRecharge are the page-opening callbacks that this view offers to it.
                    presenter.openAccount();
                }
                break;
            case R.id.my_dj: // 等级
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    webLauncher.open(
                            "https://www.finance-app.example/Appfinace/experience?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4",
                            getActivity(),
                            HYTopUpActivity.class,
                            "我的等级"
                    );
                }
                break;
            case R.id.my_zd:  // 战绩
                if ("1".equals(AppApplication.cachedValue)) {
                    goToLogin();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    Intent intent = new Intent(getActivity(), RecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_qd: // 签到
                if (AppApplication.cachedValue != null) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        goToLogin();
                    } else if ("2".equals(AppApplication.cachedValue)) {
                        webLauncher.open(
                                "https://www.finance-app.example/Appfinace/signin?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4",
                                getActivity(),
                                IssueActivity.class,
                                "签到奖励"
                        );
                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");
                }
                break;
            case R.id.ll_my_bought: // 我的购买
                if (AppApplication.cachedValue != null) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        // Unlike the other rows, bought and collection ask for confirmation in a
                        // dialog before going to login. The cancel button's handler is empty.
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                    } else if ("2".equals(AppApplication.cachedValue)) {
                        // Bought and collection open the same activity. The "type" extra carries
                        // the label that tells the two uses apart.
                        Intent intent = new Intent(AppApplication.getAppContext(), CollectionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "我的购买");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");
                }
                break;
            case R.id.ll_my_collection:  // 我的收藏
                if (AppApplication.cachedValue != null) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        new AlertDialogBuilder(getActivity())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("暂未登录，请登录后再试。")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                    } else if ("2".equals(AppApplication.cachedValue)) {
                        Intent intent = new Intent(AppApplication.getAppContext(), CollectionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "我的收藏");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");
                }
                break;
            case R.id.ll_my_subscription:  // 我的预约
                if (AppApplication.cachedValue != null) {
                    if ("1".equals(AppApplication.cachedValue)) {
                        goToLogin();
                    } else if ("2".equals(AppApplication.cachedValue)) {
                        Intent intent = new Intent(getActivity(), ReservationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");
                }
                break;
            case R.id.my_bz:  // 帮助
                // Help opens for every visitor, whatever cachedValue is.
                webLauncher.open(
                        "http://www.finance-app.example/Appfinace/helplist?versionCode=2.2.4&apptype=2",
                        getActivity(),
                        IssueDetailsActivity.class,
                        "帮助与反馈"
                );
                break;
            case R.id.my_set:  // 设置
                Intent intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Placeholder dialog for the apprentice and playback rows. Its only button has an empty
     * handler.
     */
    public void showComingSoonDialog() {
        new AlertDialogBuilder(getContext())
                .create()
                .setTitle("消息提示")
                .setMessage("功能尚在准备中，敬起期待。")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    /**
     * Fills the six stat texts from the presenter's result and ends any running refresh.
     * fansCountText gets getFocusnum and focusCountText gets getFocusnumbymy.
     */
    @Override
    public void showUserInfo(Getuser getuser) {
        roomCodeText.setText(getuser.getRoomcode());
        fansCountText.setText(getuser.getFocusnum());
        focusCountText.setText(getuser.getFocusnumbymy());
        accountText.setText(getuser.getNinemoney());
        gradeText.setText(getuser.getGradeid());
        earningsText.setText(getuser.getEarnmoney());
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Blanks the same six texts that showUserInfo fills and stops the spinner. clearUserStats does
     * the same.
     */
    @Override
    public void clearUserInfo() {
        roomCodeText.setText("");
        fansCountText.setText("");
        focusCountText.setText("");
        accountText.setText("");
        gradeText.setText("");
        earningsText.setText("");
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Requests a new access token with requestTask as the loading dialog, then stops the spinner.
     * retryAccessToken makes the same request without touching the spinner.
     */
    @Override
    public void refreshAccessToken() {
        new AccessTokenRequester()
                .request(
                        getActivity(),
                        "http://api.finance-app.example/Api/TAccount/accesstoken?" +
                                "versionCode=2.2.4&apptype=2",
                        requestTask
                );
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void clearUserStats() {
        roomCodeText.setText("");
        fansCountText.setText("");
        focusCountText.setText("");
        accountText.setText("");
        gradeText.setText("");
        earningsText.setText("");
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Opens the phone-pay page with cachedName as the accesstoken parameter, titled as the account
     * page.
     */
    @Override
    public void openRechargePage() {
        webLauncher.open(
                "https://www.finance-app.example/phonepay?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4",
                getActivity(),
                HYTopUpActivity.class,
                "我的账户"
        );
    }

    @Override
    public void openRecharge() {
        Intent intent = new Intent(getActivity(), HYRechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public void retryAccessToken() {
        new AccessTokenRequester()
                .request(
                        getActivity(),
                        "http://api.finance-app.example/Api/TAccount/accesstoken?" +
                                "versionCode=2.2.4&apptype=2",
                        requestTask
                );
    }

    @Override
    public void showToast(String message) {
        // Concatenating with "" means a null message is shown as the text "null" instead of being
        // passed on as null.
        ToastUtils.show(getActivity(), "" + message);
    }

    @Override
    public void showNetError() {
        // Fixed failure text, the same one the third-party login failure uses.
        ToastUtils.show(getActivity(), "请求失败，请稍后再试。");
    }

}
