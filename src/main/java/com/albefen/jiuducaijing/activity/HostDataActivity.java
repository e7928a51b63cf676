/*
 * Shows one host's profile screen with two tabbed fragments. A user id arrives through a sticky
 * Circle2PagerBean or SearchHostBean event, and loadHostInfo then fetches the profile on a pool
 * thread. The reply is parsed into the shared anchor and focusState fields, and infoHandler fills
 * the header views on the main thread. Follow and unfollow work the same way: a network call on a
 * pool thread, then a focusHandler message that updates focusState and the button. Pull-to-refresh
 * posts a new sticky Circle2PagerBean, which this activity also receives and reloads from. Every
 * load ends with a StopRefreshing event that stops the spinner.
 */
package com.albefen.jiuducaijing.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.Anchor;
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.SearchHostBean;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FragmentView.CircleFragment;
import com.albefen.jiuducaijing.FragmentView.ShowFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class HostDataActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.out_host)
    LinearLayout outHost;
    @BindView(R.id.host_classifyname)
    TextView hostClassifyname;
    @BindView(R.id.indicator_host)
    MagicIndicator indicatorHost;
    /**
     * Tab labels in the same order as the fragments list: showFragment is page 0 and
     * circleFragment is page 1.
     */
    private static final String[] TAB_NAMES = {"节目", "圈子"};
    Anchor anchor = new Anchor();
    /**
     * The handler is built without a Looper, so it uses the looper of the thread that creates the
     * activity (the main thread). The pool thread can therefore post here and the view updates run
     * on the UI thread. Only what == 1 does anything.
     */
    Handler infoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            LogUtils.logDebug("主播", "handle2");
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.logDebug("主播", "handle3");
                    hostClassifyname.setVisibility(View.VISIBLE);
                    hostClassifyname.setText("品种：" + anchor.getClassifyname());
                    guanzhi4.setText("粉丝 " + anchor.getFocusnum());
                    guanzhi.setText("关注 " + anchor.getFocusnumbymy());
                    hostNickname.setText(anchor.getNickname());
                    hostRdescription2.setText(anchor.getRdescription());
                    hostRdescription.setText(anchor.getRdescription());
                    hostRoomcode.setText("直播号：" + anchor.getRoomcode());
                    // The avatar loads only for a non-null, non-empty URL; otherwise the view
                    // keeps whatever the layout gives it. The image is decoded as RGB_565,
                    // center-cropped to 65dp × 65dp, and falls back to default_avatar on error.
                    if (anchor.getHeadimage() != null && !"".equals(anchor.getHeadimage())) {
                        Picasso.with(getApplicationContext()).load(anchor.getHeadimage()).config(Bitmap.Config.RGB_565)
                                .error(R.mipmap.default_avatar).centerCrop()
                                .resize(ScreenUtils.dpToPx(getApplicationContext(), 65), ScreenUtils
                                        .dpToPx(getApplicationContext(), 65)).into(hostHeadimage);
                    }
                    // The expand arrow is shown only when the short description takes three or
                    // more lines. It is never hidden again here, so a later reload with shorter
                    // text leaves it visible.
                    if (hostRdescription.getLineCount() >= 3) {
                        onText.setVisibility(View.VISIBLE);
                    }
                    LogUtils.logDebug("主播",focusState);
                    // focusState "1" shows the follow icon (gzz) and "2" shows the unfollow icon
                    // (qxguz). Any other value leaves the icon unchanged.
                    if ("1".equals(focusState)) {
                        FocusOns.setImageResource(R.mipmap.gzz);
                    } else if ("2".equals(focusState)) {
                        FocusOns.setImageResource(R.mipmap.qxguz);
                    }
                    // The listener reads focusState when it is clicked, not when it is set. After
                    // focusHandler flips the state, the next click therefore calls the opposite
                    // request. The listener is attached again on every successful load, which also
                    // restores it after focusHandler case 6 removed it.
                    FocusOns.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebug("focus的值", focusState);
                            if ("1".equals(focusState)) {
                                followHost();
                            } else if ("2".equals(focusState)) {
                                unfollowHost();
                            }

                        }
                    });
                    // Status "1" shows the live icon (zbz) and "2" shows wzb. Other values keep
                    // the previous image.
                    if ("2".equals(anchor.getStatus())) {
                        live.setImageResource(R.mipmap.wzb);
                    } else if ("1".equals(anchor.getStatus())) {
                        live.setImageResource(R.mipmap.zbz);
                    }
                    // Grade ids "0" through "17" map in order to gradea through grader; for
                    // example "3" gives graded. Any id outside that set leaves the grade image as
                    // it was.
                    switch (anchor.getGradeid()) {
                        case "0":
                            hostGradeid.setImageResource(R.mipmap.gradea);
                            break;
                        case "1":
                            hostGradeid.setImageResource(R.mipmap.gradeb);
                            break;
                        case "2":
                            hostGradeid.setImageResource(R.mipmap.gradec);
                            break;
                        case "3":
                            hostGradeid.setImageResource(R.mipmap.graded);
                            break;
                        case "4":
                            hostGradeid.setImageResource(R.mipmap.gradee);
                            break;
                        case "5":
                            hostGradeid.setImageResource(R.mipmap.gradef);
                            break;
                        case "6":
                            hostGradeid.setImageResource(R.mipmap.gradeg);
                            break;
                        case "7":
                            hostGradeid.setImageResource(R.mipmap.gradeh);
                            break;
                        case "8":
                            hostGradeid.setImageResource(R.mipmap.gradei);
                            break;
                        case "9":
                            hostGradeid.setImageResource(R.mipmap.gradej);
                            break;
                        case "10":
                            hostGradeid.setImageResource(R.mipmap.gradek);
                            break;
                        case "11":
                            hostGradeid.setImageResource(R.mipmap.gradel);
                            break;
                        case "12":
                            hostGradeid.setImageResource(R.mipmap.gradem);
                            break;
                        case "13":
                            hostGradeid.setImageResource(R.mipmap.graden);
                            break;
                        case "14":
                            hostGradeid.setImageResource(R.mipmap.gradeo);
                            break;
                        case "15":
                            hostGradeid.setImageResource(R.mipmap.gradep);
                            break;
                        case "16":
                            hostGradeid.setImageResource(R.mipmap.gradeq);
                            break;
                        case "17":
                            hostGradeid.setImageResource(R.mipmap.grader);
                            break;
                    }

                    break;
            }

        }
    };
    /**
     * Set by either sticky event handler and read by the pool-thread requests in loadHostInfo,
     * followHost and unfollowHost. It stays null until an event supplies a non-null id.
     */
    String userId;
    @BindView(R.id.guanzhi4)
    TextView guanzhi4;
    @BindView(R.id.guanzhi)
    TextView guanzhi;
    @BindView(R.id.host_nickname)
    TextView hostNickname;
    @BindView(R.id.host_roomcode)
    TextView hostRoomcode;
    @BindView(R.id.host_headimage)
    RoundViews hostHeadimage;
    @BindView(R.id.host_gradeid)
    ImageView hostGradeid;
    @BindView(R.id.host_rdescription)
    TextView hostRdescription;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.host_rdescription2)
    TextView hostRdescription2;
    @BindView(R.id.live)
    ImageView live;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.Focus_ons)
    ImageView FocusOns;
    // "1": not followed, "2": followed
    String focusState;
    @BindView(R.id.on_text)
    ImageView onText;
    /**
     * Holds one of two strings. "展开" means the short description (hostRdescription) is visible
     * with the xl arrow. "关闭" means the second description view is visible with the sl arrow.
     */
    String expandState;
    private List<String> tabTitles = Arrays.asList(TAB_NAMES);
    /**
     * Refers to the same pager view as pagerHost; onCreate looks it up by id, and the tab clicks
     * and the indicator binding use this reference.
     */
    CustomViewPager viewPager;
    @BindView(R.id.pager_host)
    CustomViewPager pagerHost;
    MyRimPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragments are created when the activity is constructed and added to fragments in tab
     * order in onCreate.
     */
    CircleFragment circleFragment = new CircleFragment();
    ShowFragment showFragment = new ShowFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_data);
        // Views must be bound before register on the next line. Registering delivers any stored
        // sticky user-id event at once, which starts a load whose results touch these views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        viewPager = (CustomViewPager) findViewById(R.id.pager_host);
        outHostLayout = (LinearLayout) findViewById(R.id.out_host);
        fragments.add(showFragment);
        fragments.add(circleFragment);
        viewPager.setScanScroll(true);
        pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tapping the out_host layout closes the screen.
        outHostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The sticky event replaces any earlier Circle2PagerBean and reaches getUserId
                // below, which reloads the header. The spinner stops when loadHostInfo posts
                // StopRefreshing from its finally block.
                EventBus.getDefault().postSticky(new Circle2PagerBean(userId));
            }
        });
        // The screen starts in the collapsed state, with the short description and the down arrow
        // showing.
        expandState = "展开";
        onText.setImageResource(R.mipmap.xl);
        onText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches switch between the two description views and arrow icons. Strings
                // other than the two known values do nothing.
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
        setupIndicator();
    }

    LinearLayout outHostLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopFresh(StopRefreshing stopRefreshing) {
        pullRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserId(Circle2PagerBean userId) {
        this.userId = userId.getUser();
        if (this.userId != null) {
            LogUtils.logDebug("主播", "走了1");
            loadHostInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserId2(SearchHostBean checkedHostBean) {
        this.userId = checkedHostBean.getUserid();
        if (this.userId != null) {
            LogUtils.logDebug("主播", "走了1");
            loadHostInfo();
        }
    }

    private void setupIndicator() {
        // Screen width in pixels, used below to give each tab title an equal share.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        final MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.indicator_host);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Integer division rounds each tab's width down to a multiple of 10 pixels. For
                // example, 1080 / 2 = 540, and 540 / 10 * 10 = 540. With 1075: 1075 / 2 = 537, 537
                // / 10 = 53, then × 10 = 530.
                simplePagerTitleView.setWidth(width / tabTitles.size() / 10 * 10);//设置TextView的宽度
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page. ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes instead.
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
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at the ends, with 15dp padding above and
        // below.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getApplicationContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Fetches the profile by form request with the cached access token and userId. Each field is
     * copied into anchor, and focus into focusState as well. The request, parsing and field writes
     * all run on a pool thread, and the views are only touched through infoHandler. A code other
     * than 200, an IOException, or a JSONException (for example, a missing key, since getString
     * throws on absent keys) posts no message, so the header keeps its old values. The finally
     * block still posts StopRefreshing in every case, so the spinner always stops.
     */
    public void loadHostInfo() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = HttpUtil.requestForm("https://api.service.example/Api/TUser/showanchoruserInfo",
                            new HttpUtil.FormParam("accesstoken", AppApplication.cachedName),
                            new HttpUtil.FormParam("userid", userId)
                    ).body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    LogUtils.logInfo("msgs", jsonObject + userId);
                    LogUtils.logInfo("msgs", "" + jsonObject);
                    if ("200".equals(code)) {
                        String result = jsonObject.getString("result");
                        JSONObject jsonObject1 = new JSONObject(result);
                        LogUtils.logInfo("msgs", "" + jsonObject1);
                        anchor.setFocus(jsonObject1.getString("focus"));
                        focusState = jsonObject1.getString("focus");
                        anchor.setClassifyname(jsonObject1.getString("classifyname"));
                        LogUtils.logInfo("msgs", "" + jsonObject1);
                        anchor.setFocusnum(jsonObject1.getString("focusnum"));
                        anchor.setFocusnumbymy(jsonObject1.getString("focusnumbymy"));
                        anchor.setGradeid(jsonObject1.getString("gradeid"));
                        anchor.setHeadimage(jsonObject1.getString("headimage"));
                        anchor.setNickname(jsonObject1.getString("nickname"));
                        anchor.setRdescription(jsonObject1.getString("rdescription"));
                        anchor.setStatus(jsonObject1.getString("status"));
                        anchor.setRoomcode(jsonObject1.getString("roomcode"));
                        LogUtils.logInfo("msgs", focusState + "|");

                        // Sent only after every field is set, so the handler never sees a partly
                        // filled anchor from this load.
                        infoHandler.sendEmptyMessage(1);
                    } else if ("404".equals(code)) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // 通知刷新完成
                    EventBus.getDefault().post(new StopRefreshing());
                }
            }
        });
    }

    /**
     * Message codes shared by followHost and unfollowHost: 1 means followed, 2 unfollowed, 3
     * follow failed, 4 unfollow failed, 5 not logged in (server 404), and 6 too many clicks
     * (server 300).
     */
    Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Flipping focusState here is what makes the next button tap call unfollowHost
                    // instead of followHost.
                    focusState = "2";
                    FocusOns.setImageResource(R.mipmap.qxguz);
                    ToastUtils.show(getApplicationContext(), "关注成功");
                    break;
                case 2:
                    focusState = "1";
                    FocusOns.setImageResource(R.mipmap.gzz);
                    ToastUtils.show(getApplicationContext(), "已取消关注");
                    break;
                case 3:
                    ToastUtils.show(getApplicationContext(), "关注失败");
                    break;
                case 4:
                    ToastUtils.show(getApplicationContext(), "取消失败");
                    break;
                case 5:
                    ToastUtils.show(getApplicationContext(), "请登录");
                    break;
                case 6:
                    // Removing the listener disables the button until a later successful
                    // loadHostInfo attaches it again, for example after a pull-to-refresh.
                    FocusOns.setOnClickListener(null);
                    ToastUtils.show(getApplicationContext(), "点击频率过快，请稍后再试。");
                    break;
            }
        }
    };

    /**
     * The access token and target userId are sent as path segments of the request URL. Server code
     * 200 maps to message 1, 404 to 5, 300 to 6, and any other code to 3. An IO or JSON exception
     * sends no message, so no toast appears and the icon is unchanged.
     */
    public void followHost() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = HttpUtil.request("https://api.service.example/Api/Tpersonal/"
                            + "focus/accesstoken/"
                            + AppApplication.cachedName + "/userid/"
                            + userId).body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        focusHandler.sendEmptyMessage(1);
                    } else if ("404".equals(code)) {
                        focusHandler.sendEmptyMessage(5);
                    } else if ("300".equals(code)) {
                        focusHandler.sendEmptyMessage(6);
                    } else {
                        focusHandler.sendEmptyMessage(3);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //取消关注主播
    public void unfollowHost() {
        // Same flow as followHost, but success sends message 2 and an unknown code sends 4. 404
        // and 300 share messages 5 and 6 with following.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = HttpUtil.request("https://api.service.example/Api/Tpersonal/"
                            + "cancelFocus/accesstoken/"
                            + AppApplication.cachedName + "/userid/"
                            + userId).body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    LogUtils.logInfo("值", jsonObject + userId);
                    if ("200".equals(code)) {
                        focusHandler.sendEmptyMessage(2);
                    } else if ("404".equals(code)) {
                        focusHandler.sendEmptyMessage(5);
                    } else if ("300".equals(code)) {
                        focusHandler.sendEmptyMessage(6);
                    } else {
                        focusHandler.sendEmptyMessage(4);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 only when the app bar is fully expanded. Any collapse disables
        // pull-to-refresh, so a downward drag first expands the bar instead of starting a refresh.
        pullRefreshLayout.setEnabled(i == 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only this screen's. A later copy of
        // this activity gets no user id unless a new event is posted first.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is attached only while the activity is resumed and removed again in
        // onPause.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }
}
