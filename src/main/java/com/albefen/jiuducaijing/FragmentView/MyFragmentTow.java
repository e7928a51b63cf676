/*
 * Builds the "me" tab: onCreateView inflates the layout, looks up and binds its views, wires click
 * handlers, sets up a two-page ViewPager with a tab indicator, then calls refreshLocalInfo.
 * refreshLocalInfo reads the stored user row from UserDbHelper and fills the header: avatar, name,
 * signature, grade icon and gender icon. It then switches layouts by AppApplication.cachedValue
 * and the row's user type, and for type "2" calls loadUserInfo. loadUserInfo fetches JSON and
 * hands the result to the handler, where message 1 fills the counters and message 2 requests a new
 * access token. EventBus carries RefreshMe and RefreshCircle out to the pages and StopRefreshing
 * back in. Pull-to-refresh works only while the app bar is fully expanded, and onResume repeats
 * the local refresh.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view.AnnouncementActivity;
import com.albefen.jiuducaijing.Activity.CircleActivity;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.IssueDetailsActivity;
import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Activity.MyFansActivity;
import com.albefen.jiuducaijing.Activity.PeopleConcernedActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpPersonalActivity;
import com.albefen.jiuducaijing.Activity.RecordActivity;
import com.albefen.jiuducaijing.Activity.RegisteredActivity;
import com.albefen.jiuducaijing.Activity.SetActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.Bean.Getuser;
import com.albefen.jiuducaijing.Bean.MePage;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.RefreshMe;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * “我的”页面
 */
public class MyFragmentTow extends Fragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    LinearLayout circleLayout;
    LinearLayout modifyDataLayout;
    LinearLayout modifyDataLayout2;
    CustomViewPager viewPager;
    LinearLayout personalLayout;
    RoundViews avatarView;
    LinearLayout dynamicLayout1;
    LinearLayout dynamicLayout2;
    ImageView maleIcon;    //男图标
    TextView signatureText;   //签名
    ImageView femaleIcon;    //女图标
    TextView userNameText;  //用户名
    TextView roomCodeText;  //直播号
    TextView loginText;
    TextView registerText;
    ImageView gradeImage;   //等级图标
    /**
     * The offset listener is attached in onResume and removed in onPause, so onOffsetChanged only
     * fires while the fragment is resumed.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    LinearLayout fansLayout;
    LinearLayout followLayout;
    LinearLayout accountLayout;
    LinearLayout gradeLayout;
    LinearLayout earningsLayout;
    LinearLayout helpLayout;
    LinearLayout settingsLayout;
    LinearLayout signInLayout;
    /**
     * Bound by ButterKnife; like apprentice and vip, a tap here only opens the coming-soon dialog.
     */
    @BindView(R.id.Playback)
    LinearLayout Playback;
    LinearLayout recordLayout;
    TextView fansCountText;  //粉丝
    TextView followCountText;  //关注
    TextView balanceText;   //账户
    TextView gradeText; //等级
    TextView earningsText;  //收益
    /**
     * The spinner is stopped by handler messages 1 and 2, by the StopRefreshing subscriber, or at
     * once when no user type is loaded. It is enabled only while the app bar offset is 0.
     */
    @BindView(R.id.swipeRefresh)
    PullRefreshLayout swipeRefresh;
    @BindView(R.id.announcement)
    LinearLayout announcement;
    @BindView(R.id.apprentice)
    LinearLayout apprentice;
    @BindView(R.id.vip)
    LinearLayout vip;

    /**
     * Assigned in refreshLocalInfo, which runs from both onCreateView and onResume; onDestroy
     * closes whichever instance is held at that point.
     */
    UserDbHelper localDb;   //数据库对象
    /**
     * Static, so the values read by refreshLocalInfo outlive this fragment instance and can be
     * read by other classes. When the cursor has no rows, each keeps whatever value it held
     * before.
     */
    public static String userName, backupInfo, avatarUrl, gender, gradeLevel, signature;
    View rootView;
    /**
     * userType comes from the stored row. "1" and "2" choose different layouts in
     * refreshLocalInfo, and "2" also makes pull-to-refresh reload user data. It stays null when no
     * row has been read.
     */
    String userType, cachedValue;
    //标签标题列表
    private static final String[] tabTitles = new String[]{"我的主页", "我的圈子"};
    /**
     * Fixed-size list over tabTitles. Its size of 2 sets both the tab count and the width divisor,
     * and its order must match the fragments list so that tab index equals page index.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    //Fragment列表
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<MePage> mePages = new ArrayList<>();
    MyRimPagerAdapter pagerAdapter;
    Fragment_homepage homeFragment;
    Fragment_circle circleFragment;   //圈子页面
    /**
     * Replaced by each successful loadUserInfo response before message 1 is sent, so the handler
     * always reads the latest parsed object.
     */
    Getuser user = new Getuser();   //用户对象
    /**
     * Handed to AccessTokenRequester when message 2 arrives, and released in onDestroy when it is
     * non-null.
     */
    public LoadingDialog requestHandle;
    Gson gson = new Gson();
    NestedScrollView scrollView;
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that built
     * the fragment. Message 1 copies the parsed user into the counter views, message 2 asks for a
     * new access token, both stop the spinner, and other codes are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    //将网络请求到的用户数据设置到对应的View上
                    roomCodeText.setText(user.getRoomcode());
                    fansCountText.setText(user.getFocusnum());
                    followCountText.setText(user.getFocusnumbymy());
                    balanceText.setText(user.getNinemoney());
                    gradeText.setText(user.getGradeid());
                    earningsText.setText(user.getEarnmoney());
                    swipeRefresh.setRefreshing(false);
                    break;
                case 2:
                    // The URL is apiBaseUrl plus the fixed accesstoken path. It is reached only
                    // when loadUserInfo gets code 404.
                    AccessTokenRequester accessTokenFetcher = new AccessTokenRequester();
                    accessTokenFetcher.request(getActivity(),StartMainActivity.apiBaseUrl+"Api/TAccount/accesstoken",requestHandle);
                    LogUtils.logDebug("db是不是空", "11111");
                    swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me_tow, container, false);
        // Binding must come right after inflation, because announcement, apprentice, vip, Playback
        // and swipeRefresh are used further down in this method.
        ButterKnife.bind(this, rootView);
        // The guard lets onCreateView run again on the same instance, for example when the view is
        // rebuilt from the back stack, without EventBus rejecting a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LayoutInflater inflate = LayoutInflater.from(getContext());
        scrollView = (NestedScrollView)rootView.findViewById(R.id.get_icd);
        // The personal block is inflated from activity_icd and added to the scroll view before the
        // lookups below, which puts its views into rootView's hierarchy where findViewById can
        // reach them.
        View inflate1 = inflate.inflate(R.layout.activity_icd, null);
        LinearLayout  mew_per_lay   = (LinearLayout) inflate1.findViewById(R.id.me_personal_s);
        scrollView.addView(mew_per_lay);
        // Both pages are created anew on each onCreateView and added to fragments below in
        // home-then-circle order, matching tabTitles.
        circleFragment = new Fragment_circle();
        homeFragment = new Fragment_homepage();
        circleLayout = (LinearLayout) rootView.findViewById(R.id.my_qz);
        modifyDataLayout = (LinearLayout) rootView.findViewById(R.id.Modify_data);
        modifyDataLayout2 = (LinearLayout) rootView.findViewById(R.id.Modify_data_2);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.pager_me);
        personalLayout = (LinearLayout) rootView.findViewById(R.id.me_personal_s);
        avatarView = (RoundViews) rootView.findViewById(R.id.head);
        dynamicLayout1 = (LinearLayout) rootView.findViewById(R.id.dynamic_1);
        dynamicLayout2 = (LinearLayout) rootView.findViewById(R.id.dynamic_2);
        maleIcon = (ImageView) rootView.findViewById(R.id.Imgsexn);
        signatureText = (TextView) rootView.findViewById(R.id.gxqms);
        femaleIcon = (ImageView) rootView.findViewById(R.id.Imgsexv);
        userNameText = (TextView) rootView.findViewById(R.id.username);
        roomCodeText = (TextView) rootView.findViewById(R.id.text_zbh);
        loginText = (TextView) rootView.findViewById(R.id.me_log);
        registerText = (TextView) rootView.findViewById(R.id.me_reg);
        gradeImage = (ImageView) rootView.findViewById(R.id.grade);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.my_fanse);
        followLayout = (LinearLayout) rootView.findViewById(R.id.my_gz);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.my_zh);
        gradeLayout = (LinearLayout) rootView.findViewById(R.id.my_dj);
        earningsLayout = (LinearLayout) rootView.findViewById(R.id.my_sy);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.my_bz);
        settingsLayout = (LinearLayout) rootView.findViewById(R.id.my_set);
        recordLayout = (LinearLayout) rootView.findViewById(R.id.my_zd);
        signInLayout = (LinearLayout) rootView.findViewById(R.id.my_qd);
        // These ten layouts share this fragment's onClick, which tells them apart by view id.
        circleLayout.setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        fansCountText = (TextView) rootView.findViewById(R.id.text_fs);
        followCountText = (TextView) rootView.findViewById(R.id.text_gz);
        balanceText = (TextView) rootView.findViewById(R.id.text_zh);
        gradeText = (TextView) rootView.findViewById(R.id.text_dj);
        earningsText = (TextView) rootView.findViewById(R.id.text_sy);
        //公告页面入口，学徒、会员、回看只弹出提示
        announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnnouncementActivity.class);
                startActivity(intent);
            }
        });
        apprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        Playback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RegisteredActivity.class);
                startActivity(intent);
            }
        });
        modifyDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HYUpPersonalActivity.class);
                startActivity(intent);
            }
        });
        // Order matters: index 0 is the homepage and index 1 is the circle, matching the "我的主页"
        // and "我的圈子" titles.
        fragments.add(homeFragment);
        fragments.add(circleFragment);

        viewPager.setScanScroll(true);
        // getChildFragmentManager makes this fragment own the two pages, so they follow its
        // lifecycle.
        pagerAdapter = new MyRimPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Called only after the pager and all views are wired, because refreshLocalInfo changes
        // their visibility and may start loadUserInfo.
        refreshLocalInfo();
        LogUtils.logDebug("msgs", userType);
        // With a null userType the spinner stops at once. Otherwise both pages are told to reload,
        // and only type "2" also re-requests user data; for type "1" the spinner stops only when a
        // StopRefreshing event arrives.
        swipeRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (userType != null) {     //用户类型为2时重新请求用户信息，并通知主页和圈子刷新
                    if (userType.equals("2")) {
                        loadUserInfo();
                    }
                    EventBus.getDefault().post(new RefreshMe());
                    EventBus.getDefault().post(new RefreshCircle());
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        // Must follow setAdapter, because initMagicIndicator binds the indicator to viewPager.
        initMagicIndicator();
        return rootView;
    }

    /**
     * Delivered on the main thread. The null check covers an event posted before onCreateView has
     * bound swipeRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopFreshing(StopRefreshing refreshing) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The request URL is apiBaseUrl followed directly by AppApplication.cachedName. The call is
     * asynchronous, so the counters change only later, through the handler. Codes other than 200
     * and 404, and parse errors, send no message, which leaves the spinner running.
     */
    public void loadUserInfo() {
        OkHttpUtils.get().url(StartMainActivity.apiBaseUrl + AppApplication.cachedName).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            //请求成功
            @Override
            public void onResponse(String response, int id) {
                try {
                    //json解析
                    JSONObject jsonObject = new JSONObject(response);
                    // getString also turns a numeric code into text, so both 200 and "200" in the
                    // JSON match here.
                    if (jsonObject.getString("code").equals("200")) {
                        String resultFir = jsonObject.getString("result");
                        Type type = new TypeToken<Getuser>() {
                        }.getType();
                        // user is assigned before the message is sent, so handleMessage sees the
                        // new object and not the previous one.
                        user = gson.fromJson(resultFir, type);
                        handler.sendEmptyMessage(1);
                    } else if(jsonObject.getString("code").equals("404")){
                        handler.sendEmptyMessage(2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //页面恢复时刷新头像、名字、信息
    @Override
    public void onResume() {
        // Running again on resume shows any database change made since the last visit. On first
        // display, onCreateView and onResume both run it, so for user type "2" loadUserInfo is
        // called twice.
        refreshLocalInfo();
        LogUtils.logDebug("msgs", "执行了");
        // Posted on every resume, so both pages are asked to reload each time this tab comes back.
        EventBus.getDefault().post(new RefreshMe());
        EventBus.getDefault().post(new RefreshCircle());
        appBarLayout.addOnOffsetChangedListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addOnOffsetChangedListener in onResume, so the listener is never added twice
        // across pause and resume cycles.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    //监听appBarLayout的折叠事件，使Swiperefresh能够在接近顶端时才触发下拉刷新
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 only when the bar is fully expanded. Any negative offset during collapse
        // disables pull-to-refresh, so a downward drag first expands the bar.
        if (verticalOffset == 0) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
    }

    //初始化顶部导航栏
    private void initMagicIndicator() {
        WindowManager wm = this.getActivity().getWindowManager();
        // The full display width in pixels. With two titles each gets width / 2; for example, 1080
        // px gives 540 px per tab.
        int width = wm.getDefaultDisplay().getWidth();
        MagicIndicator MagicIndicatorme = (MagicIndicator) rootView.findViewById(R.id.indicator_me);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles over the navigator width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view only wraps the colour-changing title; no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);   //设置标题
                //宽度均分
                simplePagerTitleView.setWidth(width / tabTitleList.size());
                simplePagerTitleView.setNormalColor(Color.GRAY);    //未选中颜色
                simplePagerTitleView.setSelectedColor(Color.RED);   //选中颜色
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {       //点击标题改变显示的pager
                        // index is captured per title, so tapping title i shows page i. This
                        // relies on tabTitles and fragments sharing one order.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED); //设置指示器颜色
                return indicator;
            }
        });
        // The adapter must be set before getTitleContainer is read below, since the container is
        // built when the navigator is attached.
        MagicIndicatorme.setNavigator(commonNavigator);

        // 设置标题间的分隔符
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);  // 设置分割线
        // 15 dp is converted to pixels by screen density; for example, at density 3.0 it becomes
        // 45 px.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15)); //设置分割线边距
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter)); //设置分割线样式
        // Binding makes the indicator follow pager swipes and selection, complementing the title
        // click listeners above.
        ViewPagerHelper.bind(MagicIndicatorme, viewPager);
    }

    /**
     * Reads the stored user row, updates the header views, then chooses between the pager and the
     * scroll view. It is safe to call repeatedly, because each branch sets visibility explicitly.
     */
    private void refreshLocalInfo() {
        localDb = new UserDbHelper(getActivity());
        //查询数据库
        Cursor res = localDb.queryUser();
        //查找用户信息
        while (res.moveToNext()) {
            // Fixed column indexes into the row from queryUser, so they must follow that query's
            // column order.
            userType = res.getString(19);
            userName = res.getString(6);
            avatarUrl = res.getString(7);
            gradeLevel = res.getString(10);
            backupInfo = res.getString(21);
            gender = res.getString(20);
            signature = res.getString(14);
        }
        LogUtils.logDebug("msgs", signature);
        //将查找到的头像信息设置到Imagview
        if (avatarUrl != null && !avatarUrl.equals("")) {
            LogUtils.logDebug("Personal_activity", avatarUrl);
            //调用Picasso框架加载头像
            Picasso.with(getContext())
                    .load(avatarUrl)
                    .error(R.mipmap.morentx)
                    .resize(ScreenUtils.dpToPx(getContext(), 70.0F), ScreenUtils.dpToPx(getContext(), 70.0F))
                    .centerCrop()
                    .into(avatarView);
        }
        if (userName != null) {
            userNameText.setText(userName);
            LogUtils.logDebug("msgs", userName);
        }
        if (signature != null) {
            signatureText.setText(signature);
        }
        //查找等级
        if (gradeLevel != null) {
            // The strings "1" to "17" map in order to gradeb through grader. Any other value, "0"
            // included, leaves the current icon unchanged.
            switch (gradeLevel) {
                case "1":
                    gradeImage.setImageResource(R.mipmap.gradeb);
                    break;
                case "2":
                    gradeImage.setImageResource(R.mipmap.gradec);
                    break;
                case "3":
                    gradeImage.setImageResource(R.mipmap.graded);
                    break;
                case "4":
                    gradeImage.setImageResource(R.mipmap.gradee);
                    break;
                case "5":
                    gradeImage.setImageResource(R.mipmap.gradef);
                    break;
                case "6":
                    gradeImage.setImageResource(R.mipmap.gradeg);
                    break;
                case "7":
                    gradeImage.setImageResource(R.mipmap.gradeh);
                    break;
                case "8":
                    gradeImage.setImageResource(R.mipmap.gradei);
                    break;
                case "9":
                    gradeImage.setImageResource(R.mipmap.gradej);
                    break;
                case "10":
                    gradeImage.setImageResource(R.mipmap.gradek);
                    break;
                case "11":
                    gradeImage.setImageResource(R.mipmap.gradel);
                    break;
                case "12":
                    gradeImage.setImageResource(R.mipmap.gradem);
                    break;
                case "13":
                    gradeImage.setImageResource(R.mipmap.graden);
                    break;
                case "14":
                    gradeImage.setImageResource(R.mipmap.gradeo);
                    break;
                case "15":
                    gradeImage.setImageResource(R.mipmap.gradep);
                    break;
                case "16":
                    gradeImage.setImageResource(R.mipmap.gradeq);
                    break;
                case "17":
                    gradeImage.setImageResource(R.mipmap.grader);
                    break;
            }
        }
        //检查性别
        if (gender != null) {
            // "1" shows only the male icon, "2" only the female icon, and "3" hides both. Any
            // other value keeps the previous visibilities.
            if (gender.equals("1")) {
                maleIcon.setVisibility(View.VISIBLE);
                femaleIcon.setVisibility(View.GONE);
            } else if (gender.equals("2")) {
                maleIcon.setVisibility(View.GONE);
                femaleIcon.setVisibility(View.VISIBLE);
            } else if(gender.equals("3")){
                maleIcon.setVisibility(View.GONE);
                femaleIcon.setVisibility(View.GONE);
            }
        }
        //查找用户类型
        LogUtils.logDebug("token",AppApplication.cachedValue);
        // cachedValue "2" shows the editable profile entry and then lets userType pick the body.
        // cachedValue "1" shows the other profile row with the pager. Null or any other value
        // leaves all of these views as they were.
        if (AppApplication.cachedValue != null) {
            if (AppApplication.cachedValue.equals("2")) {
                modifyDataLayout2.setVisibility(View.GONE);
                modifyDataLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                // Comparing from the literal tolerates a null userType. If it is neither "1" nor
                // "2", the scroll view stays hidden and the dynamic layouts are left untouched.
                if ("1".equals(userType)) {
                    dynamicLayout1.setVisibility(View.VISIBLE);
                    dynamicLayout2.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                } else if ("2".equals(userType)) {
                    // Asynchronous: the layout switches at once, and the counters fill in later
                    // when handler message 1 arrives.
                    loadUserInfo();
                    dynamicLayout1.setVisibility(View.GONE);
                    dynamicLayout2.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else if (AppApplication.cachedValue.equals("1")) {
                modifyDataLayout.setVisibility(View.GONE);
                modifyDataLayout2.setVisibility(View.VISIBLE);
                dynamicLayout1.setVisibility(View.VISIBLE);
                dynamicLayout2.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. localDb is non-null here because
        // onCreateView always calls refreshLocalInfo.
        EventBus.getDefault().unregister(this);
        localDb.close();
        if (requestHandle != null) {
            requestHandle.release();
        }
    }

    //"我的"按钮监听
    @Override
    public void onClick(View view) {
        // Most entries follow one rule: cachedValue "1" opens LoginActivity, "2" opens the
        // feature, and null or any other value does nothing. Help and settings open whatever the
        // value.
        switch (view.getId()) {
            //关注
            case R.id.my_gz:
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), PeopleConcernedActivity.class));
                }
                break;
            //粉丝
            case R.id.my_fanse:
                LogUtils.logDebug("msgs", "执行了");
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), MyFansActivity.class));
                }
                break;
            //我的圈子
            case R.id.my_qz:
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), CircleActivity.class));
                }
                break;
            //收益
            case R.id.my_sy:
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    // Earnings passes the token as a query parameter, while account, grade and
                    // sign-in append it as a path segment. Each page keeps its own form.
                    String page = "Appfinace/money";
                    // Gives webBaseUrl + "Appfinace/money?accesstoken=" + cachedName, opened in
                    // IssueActivity under the "url" and "title" extras.
                    String url = StartMainActivity.webBaseUrl + page + "?accesstoken=" + AppApplication.cachedName;
                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "我的收益");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            //账户
            case R.id.my_zh:
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    String page = "phonepay/accesstoken";
                    // Gives webBaseUrl + "phonepay/accesstoken/" + cachedName, opened in
                    // HYTopUpActivity.
                    String url = StartMainActivity.webBaseUrl + page + "/" + AppApplication.cachedName;
                    Intent intent = new Intent(getActivity(), HYTopUpActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "我的账户");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            //等级
            case R.id.my_dj:
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    String page = "Appfinace/experience/accesstoken";
                    String url = StartMainActivity.webBaseUrl + page + "/" + AppApplication.cachedName;
                    Intent intent = new Intent(getActivity(), HYTopUpActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "我的等级");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            //记录
            case R.id.my_zd:
                if ("1".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getActivity(), RecordActivity.class));
                }
                break;
            //签到
            case R.id.my_qd:
                // Only sign-in checks for null: a null cachedValue shows a network toast here,
                // where other entries simply do nothing.
                if(AppApplication.cachedValue != null){
                    if ("1".equals(AppApplication.cachedValue)) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else if ("2".equals(AppApplication.cachedValue)) {
                        String page = "Appfinace/signin/accesstoken";
                        String url = StartMainActivity.webBaseUrl + page + "/" + AppApplication.cachedName;
                        Intent intent = new Intent(getActivity(), IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "签到奖励");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(getActivity(), "未检查到到网络,请连接网络");
                }

                break;
            //帮助
            case R.id.my_bz:
                // Help needs no token. Its extras use the keys "urls" and "titles", unlike the
                // "url" and "title" given to IssueActivity and HYTopUpActivity, so each key must
                // match what its target activity reads.
                String page = "Appfinace/helplist";
                String url = StartMainActivity.webBaseUrl + page;
                Intent intent = new Intent(getActivity(), IssueDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("urls", url);
                bundle.putString("titles", "帮助与反馈");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //设置
            case R.id.my_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }
    /**
     * Shared by the apprentice, vip and Playback entries. The confirm listener does nothing
     * itself, so closing the dialog is left to AlertDialogBuilder.
     */
    public void showComingSoonDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.create()
                .setTitle("消息提示")
                .setMessage("功能尚在准备中，敬请期待。")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }
}
