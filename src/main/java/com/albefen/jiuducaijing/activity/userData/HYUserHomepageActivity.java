/*
 * Shows one person's profile page: a collapsing header with avatar, name, signature, follow and
 * fan counts and a self-selected stock list, plus a tabbed pager of content and a bottom bar for
 * buying private chat. The extras give the profile id and whether it is an anchor. initViews
 * builds the presenter and dismissLoading checks for a logged-in user, sends the profile request
 * and wires the lists and listeners. Results come back through the AnchorView callbacks, which
 * fill shared fields such as isFollowed, fansCount, roomId, chatType and stockList, repaint the
 * header and build the tabs on the first load only. Follow, add-stock, share and purchase actions
 * go through the presenter and are reflected back through the other callbacks.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.login.HYLoginActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.SelfSelectStockAdapter;
import com.albefen.jiuducaijing.adapter.ContentPagerAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AnchorUserBean;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.FocusUsersInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.bean.StockSelfSelectListVoBean;
import com.albefen.jiuducaijing.view.AnchorView;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.callback.StringPairCallback;
import com.albefen.jiuducaijing.fragment.userData.HYUserHomepageColumnFragment;
import com.albefen.jiuducaijing.fragment.userData.HYUserHomepageProgramFragment;
import com.albefen.jiuducaijing.fragment.userData.HYUserHomepageViewFragment;
import com.albefen.jiuducaijing.presenter.FollowPresenter;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYBuyPrivateChatFragment;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYmelivechanismFragment;
import com.albefen.jiuducaijing.live.widget.MechanismDialog;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.ThrottleClicks;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.rd.PageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * AnchorView supplies the result callbacks below, and ShareCallback the
 * onStart2/onResult2/onCancel2/onError2 share outcomes that close the share dialog.
 */
public class HYUserHomepageActivity extends BaseActivity<FollowPresenter> implements AnchorView, ShareUtils.ShareCallback {
    public static final String TAG = "HYUserHomepageActivity";
    /**
     * Passed as the "from" argument to the mechanism chat fragment in the special-column branch of
     * initTabs, while the plain branch passes the activity name instead.
     */
    public static final String FRAGMENT_NAME = "HYmelivechanismFragment";
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_att)
    TextView tvTitleAtt;
    @BindView(R.id.tv_att_1)
    TextView tvTitleAtt1;
    @BindView(R.id.iv_avatar_big)
    CircleImageView ivAvatarBig;
    @BindView(R.id.tv_att1)
    TextView tvAtt1;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.etv_user_introduce)
    ExpandableTextView etvUserIntroduce;
    @BindView(R.id.rlv_optional_one)
    RecyclerView rlvOptionalOne;
    @BindView(R.id.rl_optional)
    RelativeLayout rlOptional;
    @BindView(R.id.rlv_optional)
    RecyclerView rlvOptional;
    @BindView(R.id.tv_optional_show)
    TextView tvOptionalShow;
    @BindView(R.id.tv_att_num)
    TextView tvAttNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.iv_avatar_small)
    CircleImageView ivAvatarSmall;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_share_1)
    ImageView ivShare1;
    @BindView(R.id.tl_content)
    SlidingTabLayout tlContent;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.indicator)
    PageIndicatorView indicatorOptional;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cl_live_title)
    ConstraintLayout clLiveTitle;
    @BindView(R.id.view_live_line)
    View viewLiveLine;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_goto_live)
    RelativeLayout rlGOtoLive;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.fl_pb)
    FrameLayout flPb;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.iv_avatar_lock)
    ImageView ivAvatarLock;
    @BindView(R.id.tv_send_msg_1)
    TextView tvSendMsg1;
    @BindView(R.id.from_buys)
    TextView fromBuys;
    @BindView(R.id.bottom_line_view)
    View bottomLineView;
    @BindView(R.id.bottom_ll_mainbuy)
    LinearLayout bottomLlMainbuy;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.bs_agreement)
    TextView bsAgreement;
    @BindView(R.id.argee_img)
    ImageView argeeImg;
    @BindView(R.id.bottom_ll_xieyi_isgone)
    LinearLayout bottomLlXieyiIsgone;
    @BindView(R.id.bottom_ll_bugchat_isgone)
    LinearLayout bottomLlBugchatIsgone;

    @BindView(R.id.v_buyview1)
    View vBuyview1;
    @BindView(R.id.v_buyview2)
    View vBuyview2;


    /**
     * Read from the extras; it chooses the anchor or user request, whether the live entry and tab
     * strip show, and whether initTabs builds more than one tab.
     */
    private boolean isAnchor;
    /**
     * Id of the profile being viewed, taken from the "useid" extra; compared with the logged-in
     * user id to set isSelf and sent with every follow, share and reload request.
     */
    private String userId;
    private ShareDialog shareHelper;
    private String userType;
    /**
     * True when the detail's focus field equals "2"; afterwards only the follow and unfollow
     * callbacks change it until the next load.
     */
    private boolean isFollowed;
    private String nickname;
    private String signature;
    private String avatarUrl;
    /**
     * Both counts are kept as the strings received; fansCount is parsed as an integer only to add
     * or subtract one after a follow change.
     */
    private String attentionCount;
    private String fansCount;
    private GradeIconHelper gradeHelper;
    private String gradeId;
    private boolean isSelf;
    private String shareImageUrl;
    private UserHomepageListener followListener;
    /**
     * Both adapters wrap the same stockList instance; the grid is used when it holds more than
     * three stocks and the one-column list otherwise.
     */
    private SelfSelectStockAdapter optionalGridAdapter;
    private SelfSelectStockAdapter optionalListAdapter;
    private ArrayList<StockSelfSelectListVoBean> stockList = new ArrayList<StockSelfSelectListVoBean>();
    /**
     * Set by the title-bar follow button so refreshFollowViews collapses the app bar once the
     * follow succeeds, then clears it.
     */
    private boolean collapseAfterFollow;
    /**
     * Public flag with the same effect as collapseAfterFollow, for callers outside this class;
     * also cleared after one collapse.
     */
    public boolean collapseRequested;
    private String targetUserName;
    private String targetUserId;
    private String roomId;
    /**
     * Chat state of the bottom button: "3" or "4" from showApprenticesDetail, "4" after a purchase
     * callback, or a value supplied by the mechanism fragment; "4" makes the buy button open the
     * chat directly. The empty default keeps the equals call in onPageSelected from failing before
     * any value arrives.
     */
    private String chatType = "";
    /**
     * Set by showAnchor; while true the send-message button only shows a toast instead of opening
     * chat.
     */
    private boolean anchorOffline = false;
    /**
     * True when a pull-to-refresh starts after the pager already has an adapter, which stops the
     * detail callbacks from calling initTabs again.
     */
    private boolean isRefreshing = false;
    private PageNavigator2 intentJumper;
    private Dialog loadingDialog;


    private String isPlan;
    private String teacherType;
    private String isSpecial;
    /**
     * Set by initTabs when it appended a purchase or mechanism chat fragment as the last page;
     * onPageSelected uses it to decide whether the bottom buy bar exists at all.
     */
    private boolean hasBuyTab = false;
    private static String PRIVATE_CHAT_LABEL = "私信";
    /**
     * Created once on first use with the roomId known then, and reused for later taps.
     */
    private MechanismDialog buyChatDialog;

    private String closeP2pChat;

    private String isMechanismPlan;

    /**
     * Toggled by the agreement icon; the buy button only posts the purchase event for ordinary
     * plans while this is true.
     */
    private boolean agreeChecked;
    @Override
    protected void handleExtras(Bundle bundle) {
        // The key is spelled "useid"; a missing key leaves userId null.
        userId = bundle.getString("useid", null);
        isAnchor = bundle.getBoolean("isAnchor", false);

    }


    @Override
    protected void initViews() {
        // The presenter must exist before dismissLoading, because dismissLoading sends the first
        // profile request through it.
        presenter = new FollowPresenter(this, context2);
        // dismissLoading does the real page setup here rather than hiding anything.
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        setShareEnabled(true);
        // The progress overlay stays visible until a detail, refreshAnchor or showAnchor callback
        // hides it.
        flPb.setVisibility(View.VISIBLE);
        PersonalDB person = UserInfo.getPerson();
        // Without a logged-in user the page opens login and finishes, so none of the lists,
        // listeners or helpers below get created.
        if (person == null) {
            Intent intent = new Intent(context2, HYLoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            String uid = person.getUserid();
            userType = person.getUsertype();
            // Anchors start with the live header and live entry visible; the anchor detail
            // callback later shows the header only when the room status is "1".
            clLiveTitle.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
            rlGOtoLive.setVisibility(isAnchor ? View.VISIBLE : View.GONE);

            //////////////////////////////////////////标题栏和个人信息
            isSelf = userId.equals(uid);
            // On your own profile the follow and message controls are hidden; refreshFollowViews
            // keeps tvAtt1 hidden on later repaints.
            if (isSelf) {
                tvAtt1.setVisibility(View.GONE);
                tvTitleAtt.setVisibility(View.GONE);
                tvTitleAtt1.setVisibility(View.GONE);
                clLiveTitle.setVisibility(View.GONE);
                tvSendMsg.setVisibility(View.GONE);
                tvSendMsg1.setVisibility(View.GONE);
            }
            //分享功能
            shareHelper = new ShareDialog(this).setShareListener(this);
            // gradeHelper and shareHelper are created before loadHomepage because the detail and
            // share callbacks use them.
            gradeHelper = new GradeIconHelper();

            // The request is sent first, then the adapters and listeners are attached; the result
            // callbacks and refreshFollowViews rely on both adapters existing.
            loadHomepage(userId);
            initOptionalLists();
            initListeners();
        }
    }


    private void initOptionalLists() {
        //初始化自选股列表
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(3, 1, PagerGridLayoutManager.HORIZONTAL);
        // Three rows by one column, paged horizontally, so each page holds three stocks; for
        // example seven stocks give three pages, and the page listener drives the indicator dots.
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int totalPage) {
                // Posted to the indicator so the count and selection are set from the view's
                // message queue rather than in the middle of layout.
                indicatorOptional.post(() -> indicatorOptional.setCount(totalPage));
            }

            @Override
            public void onPageSelect(final int selectedPage) {
                indicatorOptional.post(() -> indicatorOptional.setSelected(selectedPage));
            }
        });
        rlvOptional.setLayoutManager(pagerGridLayoutManager);
        // The snap helper makes a swipe settle on a whole page of three stocks instead of stopping
        // between pages.
        new PagerGridSnapHelper().attachToRecyclerView(rlvOptional);
        optionalGridAdapter = new SelfSelectStockAdapter(stockList);
        rlvOptional.setAdapter(optionalGridAdapter);

        // The vertical list is used instead of the pager when there are three or fewer stocks,
        // where paging would add nothing.
        rlvOptionalOne.setLayoutManager(new LinearLayoutManager(context2));
        optionalListAdapter = new SelfSelectStockAdapter(stockList);
        rlvOptionalOne.setAdapter(optionalListAdapter);
    }
    /////////////////获取用户信息网络请求
    private void loadHomepage(String userId) {
        // A new navigator is created on every load, including each pull-to-refresh, and the stock
        // click handlers use whichever one is current.
        intentJumper = new PageNavigator2();
        //加载用户信息
        if (isAnchor) {
            // The anchor request feeds the AnchorUserBean overload of showAnchorDetail, which also
            // reads room, plan and chat flags that the ordinary user overload does not.
            loadAnchorHomepage(userId);
        } else {
            loadUserHomepage(userId);
        }
    }

    private void loadAnchorHomepage(String userId) {
        presenter.loadAnchorUser(userId);
    }

    private void loadUserHomepage(String userId) {
        presenter.loadFocusUsers(userId);
    }

    private void initListeners() {
        //设置滑动监听器，控制标题栏的显示和隐藏
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //如果在折叠以及折叠完成后，禁止下拉刷新
            if(null != pullRefreshLayout) pullRefreshLayout.setEnabled(verticalOffset == 0);
            //透明度跟着变化
            float scrollRange = appBarLayout.getTotalScrollRange();
            // The title fades in with the collapse: with a total range of 300 and an offset of
            // -150 the alpha is 150 / 300 = 0.5, reaching 1 when fully collapsed. Pull-to-refresh
            // is enabled only at offset 0, so dragging down while partly collapsed scrolls the
            // header instead.
            float offset = Math.abs(verticalOffset);
            float alpha = offset / scrollRange;
            if(null != tvTitle) tvTitle.setAlpha(alpha);

            Log.d(TAG, "initListener: totalScrollRange" + scrollRange + "||offset" + offset);
            //如果可以滚动的范围等于偏移的距离，表示处于折叠状态
            if (scrollRange == offset) {
                //判断是不是自己的
                ivShare.setVisibility(View.GONE);
                // When fully collapsed, both share icons go away and, on other people's pages, the
                // title follow button appears; tvTitleAtt1 is INVISIBLE so it still keeps its
                // space.
                ivShare1.setVisibility(View.GONE);
                if (!isSelf) {
                    tvTitleAtt.setVisibility(View.VISIBLE);
                    tvTitleAtt1.setVisibility(View.INVISIBLE);
                }
            } else {
                tvTitleAtt.setVisibility(View.GONE);
                tvTitleAtt1.setVisibility(View.GONE);
            }
            //如果偏移距离等于0表示处于正常状态
            if (offset == 0) {
                // Back at full expansion the share icon returns; between the two states the share
                // icons keep whatever they last had.
                ivShare.setVisibility(View.VISIBLE);
                ivShare1.setVisibility(View.INVISIBLE);
            }
        });
        // Following from the collapsed title marks the app bar to stay collapsed once the follow
        // succeeds.
        tvTitleAtt.setOnClickListener(v -> {
            collapseAfterFollow = true;
            onFollowClick();
        });
        tvAtt1.setOnClickListener(v -> onFollowClick());
        // The share content is filled from the cached profile fields first; the dialog itself is
        // shown only when the share-link result arrives in the ShareBean overload of
        // showAnchorDetail.
        ivShare.setOnClickListener(v -> {
            shareHelper.getShareAction()
                    .setImageUrl(shareImageUrl)
                    .setTitle(nickname)
                    .setContent(signature);
            presenter.shareProgram(userId);

        });
        //自选股点击
        optionalGridAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            //点击股票列表跳转
            StockSelfSelectListVoBean item = stockList.get(position);
            // The clicked position indexes the shared stockList directly; a NullPointerException
            // while building the page arguments or opening the page is printed and the click is
            // ignored.
            try {
                intentJumper.openPage(this,
                        HYIndividualShareDetailActivity.class, new StockPageBean(item.getStockId(), item.getSymbol(), item.getStockCode(), item.getIsMarketStock()));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        // The position goes to the presenter with the add request and comes back to
        // showAnchorItem, which marks that same row as selected.
        optionalGridAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            StockSelfSelectListVoBean selectStockBean = stockList.get(position);
            if (selectStockBean != null) {
                switch (view.getId()) {
                    case R.id.tv_quotes_search_add:
                        presenter.addSelfSelectStock(selectStockBean.getStockId(), position);
                        break;
                }
            }
        });

        optionalListAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            StockSelfSelectListVoBean item = stockList.get(position);
            try {
                intentJumper.openPage(this, HYIndividualShareDetailActivity.class,
                        new StockPageBean(item.getStockId(), item.getSymbol(), item.getStockCode(), item.getIsMarketStock()));

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        });

        optionalListAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            StockSelfSelectListVoBean selectStockBean = stockList.get(position);
            if (selectStockBean != null) {
                switch (view.getId()) {
                    case R.id.tv_quotes_search_add:
                        presenter.addSelfSelectStock(selectStockBean.getStockId(), position);
                        break;
                }
            }
        });

        // The live entry does nothing until roomId has been filled by the anchor detail callback.
        rlGOtoLive.setOnClickListener(v -> {
            if (roomId != null) {
                Intent intent = new Intent(context2, HyLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", roomId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // isRefreshing is set only once the tabs exist and is never reset. After that, every later
        // detail callback skips initTabs, so the tabs are built only once.
        pullRefreshLayout.setOnRefreshListener(() -> {
            // A refresh reloads the same userId through loadHomepage, so the anchor-or-user choice
            // is the same as on the first load, then posts event 1017 with true on the RxBus.
            isRefreshing = vpContent.getAdapter() != null;
            loadHomepage(userId);
            RxBus.getInstance().postWithCode(1017, true);
        });

        // Only anchors' pages react to this button; on an ordinary user's page the tap does
        // nothing.
        tvSendMsg.setOnClickListener(view -> {
            if (isAnchor) {
                if (!anchorOffline) {
                    openPrivateChat();
                } else {
                    ToastUtils.showToast("主播已下架");
                }
            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs stops every video player and clears saved playback progress, so a
                // video on the page being left does not keep playing.
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clicks on the buy button are throttled to one per 300 ms before handleBuyClick runs.
        ThrottleClicks.throttleClick(fromBuys, 300L, TimeUnit.MILLISECONDS, new RxSubscriber() {

            @Override
            public void onNext(Object o) {
                handleBuyClick((Boolean) o);
            }

            public void handleBuyClick(Boolean data) {
                // The checks run in order: a logged-in anchor or mechanism user is refused; a
                // mechanism plan posts event 1206 with chatType; chatType "4" (already bought)
                // opens the chat with targetUserId; any other case needs the agreement checked
                // before event 1206 is posted.
                if (UserInfo.isAnchor() || UserInfo.isMechanism()) {
                    ToastUtils.showToastWithIcon("主播用户不能购买私信", false);
                } else {
                    if ("1".equals(isMechanismPlan)) {
                        RxBus.getInstance().postWithCode(1206, chatType);
                    } else if ("4".equals(chatType)) {
                        Intent intent = new Intent(HYUserHomepageActivity.this, HYPrivateChatActivity.class);
                        // The activity's own extras bundle is reused and extended, so the chat
                        // screen also receives the "useid" and "isAnchor" values this page was
                        // opened with.
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("to_user_id", targetUserId);
                        bundle.putString("to_user_name", targetUserName);
                        bundle.putString("group_type", HYPrivateChatActivity.VALUE_BAISHI);
                        bundle.putString("tacher_head_img", avatarUrl);
                        bundle.putString("ctype", "2");
                        bundle.putString("roomid", roomId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (agreeChecked) {
                            if (UserInfo.isAnchor()) {
                                com.albefen.jiuducaijing.widget.CustomToast.show(HYUserHomepageActivity.this, "抱歉，主播无法购买私信");
                                tvSendMsg.setClickable(true);
                            } else {
                                RxBus.getInstance().postWithCode(1206, chatType);
                            }
                        }
                    }
                }
            }
        });
        argeeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the agreement also switches the buy button to its active background,
                // and unchecking switches it back.
                agreeChecked = !agreeChecked;
                argeeImg.setImageResource(agreeChecked ? R.mipmap.ok_circle_new : R.mipmap.hollow_circle);
                fromBuys.setBackgroundResource(agreeChecked? R.drawable.shape_maincolor : R.drawable.shape_maincolor_off);
            }
        });
        //点击 私信购买协议
        bsAgreement.setOnClickListener(v -> {
            // Opens the private chat agreement page in HYIssueActivity with the title passed as
            // the last argument.
            new PageNavigator().startPage("https://www.finance-app.example/Appfinac/appAgre?versionCode=3.2.28&appType=2", HYUserHomepageActivity.this, HYIssueActivity.class, "私信协议");

        });
    }

    private void openPrivateChat() {

        // teacherType "1" or "2" opens the chat directly with this profile as the partner; any
        // other value shows the purchase dialog instead, throttled against repeated taps.
        if ("1".equals(teacherType)) {
            Intent intent = new Intent(this, HYPrivateChatActivity.class);
            Bundle bundle = getIntent().getExtras();
            bundle.putString("to_user_id", userId);
            bundle.putString("to_user_name", nickname);
            bundle.putString("group_type", HYPrivateChatActivity.VALUE_BAISHI);
            bundle.putString("tacher_head_img", avatarUrl);
            bundle.putString("roomid", roomId);
            intent.putExtras(bundle);
            startActivity(intent);

            // Videos are stopped before leaving for the chat, as on a tab change.
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
            tvSendMsg.setClickable(true);
        } else {
            if (teacherType.equals("2")) {

                Intent intent = new Intent(this, HYPrivateChatActivity.class);
                Bundle bundle = getIntent().getExtras();
                bundle.putString("to_user_id", userId);
                bundle.putString("to_user_name", nickname);
                bundle.putString("group_type", HYPrivateChatActivity.VALUE_BAISHI);
                bundle.putString("tacher_head_img", avatarUrl);
                bundle.putString("roomid", roomId);
                intent.putExtras(bundle);
                startActivity(intent);
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");


            } else {

                // The dialog's arguments, including roomId, are fixed when it is first built;
                // later taps only show it again.
                if (ClickThrottle.isClickAllowed()) {
                    if (buyChatDialog == null) {
                        buyChatDialog = new MechanismDialog(getSupportFragmentManager());
                        Bundle bundle = new Bundle();
                        bundle.putString("grouptype", "baishi");
                        bundle.putString("roomid", roomId);
                        bundle.putString("from", "HYUserHomepageActivity");
                        buyChatDialog.setArguments(bundle);
                    }
                    buyChatDialog.showDialog();
                }
            }
            // The message button is made clickable again for both the "2" and the dialog paths.
            tvSendMsg.setClickable(true);


        }

    }
    private void requestRoomInfo() {
        // Asks the presenter for the plan status of this room with type "2"; showApprenticesDetail
        // is where the buy state, target user id and chatType are set from a plan result.
        presenter.loadPlanStatus("2", roomId);
    }

    /**
     * Chooses fragments and tab titles from isAnchor, isPlan, isSpecial, closeP2pChat and
     * isMechanismPlan, keeping titles the same length as fragments. For example isPlan "1",
     * isSpecial "1" and an empty closeP2pChat give four pages (view, program, column, purchase)
     * with hasBuyTab true; closeP2pChat "1" always drops the chat tab.
     */
    private void initTabs() {
        String[] titles = new String[]{"观点", "节目"};
        List<Fragment> fragments = new ArrayList<>();
        //设置参数
        Bundle bundle = new Bundle();
        // One Bundle is handed to every fragment, so keys added later in a branch go into the same
        // object the earlier fragments were given.
        bundle.putString("userId", userId);
        // "2" tells the fragments the profile is an anchor, "1" an ordinary user.
        bundle.putString("userType", isAnchor ? "2" : "1");
        bundle.putBoolean("isAtt", isFollowed);
        if (isAnchor) {
            //创建Fragment并传递参数
            HYUserHomepageViewFragment viewFragment = new HYUserHomepageViewFragment();
            viewFragment.setArguments(bundle);
            fragments.add(viewFragment);

            HYUserHomepageProgramFragment programFragment = new HYUserHomepageProgramFragment();
            programFragment.setArguments(bundle);
            fragments.add(programFragment);

            if ("1".equals(isSpecial)) {//是否是精品专栏
                HYUserHomepageColumnFragment columnFragment = new HYUserHomepageColumnFragment();
                columnFragment.setArguments(bundle);
                fragments.add(columnFragment);
            }

            // Plan profiles use the purchase fragment for their chat tab, whose success callback
            // switches the bottom button to chat mode.
            if ("1".equals(isPlan)) { //是否是百师
                // When the teacher has closed private chat, no chat tab is added and the titles
                // are only two or three, matching the fragments already in the list.
                if (!TextUtils.isEmpty(closeP2pChat) && closeP2pChat.equals("1")) {//老师禁止私信
                    hasBuyTab = false;
                    if ("1".equals(isSpecial)) {//是否是精品专栏
                        titles = new String[]{"观点", "节目", "精品专栏"};
                    } else {
                        titles = new String[]{"观点", "节目"};
                    }
                } else {
                    if ("1".equals(isSpecial)) {//是否是精品专栏
                        titles = new String[]{"观点", "节目", "精品专栏", PRIVATE_CHAT_LABEL};
                        hasBuyTab = true;
                        // 请求接口，刷新房间状态组装底部私信的按钮
                        if (isAnchor) {
                            requestRoomInfo();
                        }
                        HYBuyPrivateChatFragment buyChatFragment = HYBuyPrivateChatFragment.newInstance();
                        bundle.putString("20", "4");
                        bundle.putString("22", "3");
                        bundle.putString("roomid", roomId);
                        bundle.putString("user_id", userId);
                        bundle.putString("teacher_himage", avatarUrl);
                        buyChatFragment.setArguments(bundle);
                        fragments.add(buyChatFragment);
                        // After a purchase the bottom button turns into "chat now" with chatType
                        // "4", so the next click on it opens the chat instead of buying.
                        buyChatFragment.setCallback(new HYBuyPrivateChatFragment.BuyCallback() {
                            @Override
                            public void onBuySuccess(String cType) {
                                HYUserHomepageActivity.this.chatType = "4";
                                HYUserHomepageActivity.this.fromBuys.setText("立即聊天");
                                HYUserHomepageActivity.this.bottomLlXieyiIsgone.setVisibility(View.GONE);
                            }

                            @Override
                            public void onBuyFailed() {

                            }
                        });
                    } else {
                        hasBuyTab = true;
                        titles = new String[]{"观点", "节目", PRIVATE_CHAT_LABEL};
                        // 请求接口，刷新房间状态组装底部私信的按钮
                        if (isAnchor) {
                            requestRoomInfo();
                        }
                        HYBuyPrivateChatFragment buyChatFragment = HYBuyPrivateChatFragment.newInstance();
                        bundle.putString("20", "4");
                        bundle.putString("22", "3");
                        bundle.putString("roomid", roomId);
                        bundle.putString("user_id", userId);
                        bundle.putString("teacher_himage", avatarUrl);
                        buyChatFragment.setArguments(bundle);
                        fragments.add(buyChatFragment);
                        buyChatFragment.setCallback(new HYBuyPrivateChatFragment.BuyCallback() {
                            @Override
                            public void onBuySuccess(String cType) {
                                HYUserHomepageActivity.this.chatType = "4";
                                HYUserHomepageActivity.this.fromBuys.setText("立即聊天");
                                HYUserHomepageActivity.this.bottomLlXieyiIsgone.setVisibility(View.GONE);
                            }

                            @Override
                            public void onBuyFailed() {

                            }
                        });
                    }
                }
            } else if ("1".equals(isSpecial)) {//是否是精品专栏
                // Special-column profiles that are not plans get a chat tab only for mechanism
                // plans, using the mechanism fragment instead of the purchase fragment.
                if (!TextUtils.isEmpty(closeP2pChat) && closeP2pChat.equals("1")) {//老师禁止私信
                    hasBuyTab = false;
                    titles = new String[]{"观点", "节目", "精品专栏"};
                } else {
                    if ("1".equals(isMechanismPlan)) {
                        hasBuyTab = true;
                        titles = new String[]{"观点", "节目", "精品专栏", PRIVATE_CHAT_LABEL};
                        HYmelivechanismFragment livechanismFragment = new HYmelivechanismFragment();
                        bundle.putString("from", FRAGMENT_NAME);
                        bundle.putString("grouptype", "baishi");
                        bundle.putString("roomid", roomId);
                        bundle.putString("20", "4");
                        bundle.putString("22", "3");
                        livechanismFragment.setArguments(bundle);
                        fragments.add(livechanismFragment);
                        // The mechanism fragment supplies both the bottom button text (type1) and
                        // the chatType (type2).
                        livechanismFragment.setListener(new StringPairCallback() {
                            @Override
                            public void onResult(String type1, String type2) {
                                HYUserHomepageActivity.this.chatType = type2;
                                HYUserHomepageActivity.this.fromBuys.setText(type1);
                            }
                        });
                    } else {
                        hasBuyTab = false;
                        titles = new String[]{"观点", "节目", "精品专栏"};
                    }
                }
            } else {
                // Neither plan nor special column: two base tabs, plus the mechanism chat tab when
                // isMechanismPlan is "1" and chat is not closed.
                if (!TextUtils.isEmpty(closeP2pChat) && closeP2pChat.equals("1")) {//老师禁止私信
                    hasBuyTab = false;
                    titles = new String[]{"观点", "节目"};
                } else {
                    if ("1".equals(isMechanismPlan)) {
                        hasBuyTab = true;
                        titles = new String[]{"观点", "节目", PRIVATE_CHAT_LABEL};
                        HYmelivechanismFragment livechanismFragment = new HYmelivechanismFragment();
                        bundle.putString("grouptype", "baishi");
                        bundle.putString("roomid", roomId);
                        bundle.putString("20", "4");
                        bundle.putString("22", "3");
                        bundle.putString("from", "HYUserHomepageActivity");
                        livechanismFragment.setArguments(bundle);
                        fragments.add(livechanismFragment);
                        livechanismFragment.setListener(new StringPairCallback() {
                            @Override
                            public void onResult(String type1, String type2) {
                                HYUserHomepageActivity.this.chatType = type2;
                                HYUserHomepageActivity.this.fromBuys.setText(type1);
                            }
                        });
                    } else {
                        hasBuyTab = false;
                        titles = new String[]{"观点", "节目"};
                    }

                }
            }
            // Anchors show the tab strip; ordinary users get only the view fragment with the strip
            // hidden.
            rlTab.setVisibility(View.VISIBLE);
        } else {
            HYUserHomepageViewFragment viewFragment = new HYUserHomepageViewFragment();
            viewFragment.setArguments(bundle);
            fragments.add(viewFragment);
            rlTab.setVisibility(View.GONE);
        }
        // An offscreen limit of 3 keeps up to three pages on each side alive, so all of the at
        // most four tabs stay loaded while switching.
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(adapter);
        vpContent.setOffscreenPageLimit(3);
        //关联TabLayout和ViewPager
        tlContent.setViewPager(vpContent);
        // setOnPageChangeListener sets ViewPager's single legacy listener, separate from the one
        // added with addOnPageChangeListener in initListeners, so both run on each selection. It
        // is not called for the first page when the adapter is set, so the initial bottom bar
        // comes from the layout.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The bottom buy bar exists only when a chat tab was added, and is styled for
                // purchase only while that last page is selected; with three pages that is
                // position 2.
                if (hasBuyTab) {

                    bottomLlMainbuy.setVisibility(View.VISIBLE);
                    if (position == fragments.size() - 1) {
                        rlGOtoLive.setVisibility(View.GONE);
                        bottomLlBugchatIsgone.setBackgroundResource(R.color.live_message_bg);
                        bottomView.setBackgroundResource(R.color.live_message_bg);
                        bottomLlXieyiIsgone.setBackgroundResource(R.color.live_message_bg);
                        bottomLlMainbuy.setBackgroundResource(R.color.live_message_bg);
                        vBuyview1.setBackgroundResource(R.color.live_message_bg);
                        vBuyview2.setBackgroundResource(R.color.live_message_bg);
                        bottomLineView.setVisibility(View.GONE);
                        // Mechanism plans show the buy button without the agreement row.
                        if("1".equals(isMechanismPlan)){
                            bottomLlXieyiIsgone.setVisibility(View.GONE);
                            bottomLlBugchatIsgone.setVisibility(View.VISIBLE);
                            fromBuys.setBackgroundResource(R.drawable.shape_maincolor);

                        }else {
                            // chatType "4" means the chat is already bought, so the button reads
                            // as chat-now and the agreement row is hidden; otherwise it reads as
                            // buy-now with the agreement row shown and the active background only
                            // if the agreement is checked.
                            if(chatType.equals("4")){
                                fromBuys.setText("立即聊天");
                                fromBuys.setBackgroundResource(R.drawable.shape_maincolor);
                                bottomLlXieyiIsgone.setVisibility(View.GONE);
                                bottomLlBugchatIsgone.setVisibility(View.VISIBLE);
                            }else{
                                fromBuys.setText("立即购买");
                                if(agreeChecked){
                                    fromBuys.setBackgroundResource(R.drawable.shape_maincolor);
                                }
                                bottomLlXieyiIsgone.setVisibility(View.VISIBLE);
                                bottomLlBugchatIsgone.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // On any other tab the buy rows are hidden and the live entry returns, but
                        // bottomLlMainbuy itself stays visible with a white background.
                        bottomLlXieyiIsgone.setVisibility(View.GONE);
                        bottomLlBugchatIsgone.setVisibility(View.GONE);
                        rlGOtoLive.setVisibility(View.VISIBLE);
                        bottomLineView.setVisibility(View.VISIBLE);
                        rlGOtoLive.setBackgroundResource(R.color.white);
                        bottomLlMainbuy.setBackgroundResource(R.color.white);
                    }
                } else {
                    bottomLlXieyiIsgone.setVisibility(View.GONE);
                    bottomLlBugchatIsgone.setVisibility(View.GONE);
                    rlGOtoLive.setVisibility(View.VISIBLE);
                    rlGOtoLive.setBackgroundResource(R.color.white);
                    bottomLineView.setVisibility(View.VISIBLE);
                    bottomLlMainbuy.setVisibility(View.GONE);
                    bottomLlMainbuy.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }


    /**
     * Fills the cached profile fields from an ordinary user's detail, then repaints the header
     * through refreshOptionalList and builds the tabs if this is not a refresh.
     */
    @Override
    public void showAnchorDetail(FocusUsersInfo.ResultBean info) {
        nickname = info.getNickname();
        signature = info.getSignature();
        avatarUrl = info.getHeadimage();
        // A focus value of "2" means the viewer already follows this profile; any other value,
        // including null, means not followed.
        isFollowed = "2".equals(info.getFocus());
        attentionCount = info.getFocusnumbymy();
        fansCount = info.getFocusnum();
        gradeId = info.getGradeid();
        // For ordinary users the share image is the avatar itself.
        shareImageUrl = info.getHeadimage();
        gradeHelper.setGradeDrawable(context2, gradeId, tvUserName);
        if (this.followListener != null) {
            followListener.onAvatarChanged(avatarUrl);
        }

        List<StockSelfSelectListVoBean> stockSelfSelectListVo = info.getStockSelfSelectListVo();
        // The list is cleared and refilled in place so both adapters, which hold this same list,
        // see the new stocks.
        stockList.clear();
        stockList.addAll(stockSelfSelectListVo);
        refreshOptionalList();

        // The refresh spinner and loading overlay are hidden before the tabs are built.
        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
        // isRefreshing is false on the first load, so tabs are built then; a refresh started after
        // the pager has an adapter skips this.
        if (!isRefreshing) {
            initTabs();
        }
    }


    /**
     * Anchor version: besides the profile fields it caches roomId and the plan, teacher, mechanism
     * and chat-closed flags that initTabs and the chat buttons read.
     */
    @Override
    public void showAnchorDetail(AnchorUserBean.ResultBean info) {
        nickname = info.getNickname();
        signature = info.getRdescription();
        avatarUrl = info.getHeadimage();
        isFollowed = "2".equals(info.getFocus());
        attentionCount = info.getFocusnumbymy();
        fansCount = info.getFocusnum();
        gradeId = info.getGradeid();
        gradeHelper.setGradeDrawable(context2, gradeId, tvUserName);
        shareImageUrl = info.getShareimage();
        roomId = info.getRoomid();
        isPlan = info.getIsPlan();
        teacherType = info.getTeacherType();
        isMechanismPlan = info.getIsMechanismPlan();
        closeP2pChat = info.getIsclosep2pchat();

        if (this.followListener != null) {
            followListener.onAvatarChanged(avatarUrl);
        }

        // Private chat closed by the teacher hides both message buttons; otherwise they show only
        // when the viewer is neither this profile nor an anchor.
        if(!TextUtils.isEmpty(closeP2pChat) && "1".equals(closeP2pChat)){
            tvSendMsg.setVisibility(View.GONE);
            tvSendMsg1.setVisibility(View.GONE);
        }else {
            if (!(isSelf || UserInfo.isAnchor())) {
                tvSendMsg.setClickable(true);
                tvSendMsg.setVisibility(View.VISIBLE);
                tvSendMsg1.setVisibility(View.INVISIBLE);
            } else {
                tvSendMsg.setVisibility(View.GONE);
                tvSendMsg1.setVisibility(View.GONE);
            }
        }


        String roomIsLock = info.getRoomIsLock();
        // The lock icon on the avatar is shown when the room lock value is "0" and hidden for any
        // other value.
        if (roomIsLock.equals("0")) {
            ivAvatarLock.setVisibility(View.VISIBLE);
        } else {
            ivAvatarLock.setVisibility(View.GONE);
        }

        String status = info.getStatus();
        String watchCount = info.getRenqi();
        String title = info.getRoomtitle();
        // The live header is shown only when the room status is "1".
        if ("1".equals(status)) {

            clLiveTitle.setVisibility(View.VISIBLE);
        } else {
            clLiveTitle.setVisibility(View.GONE);
        }
        tvLiveTitle.setText(title == null ? "" : title);
        tvTeacherName.setText(("主讲:  ") + (nickname));
        tvLookNum.setText(watchCount + ("观看"));

        List<StockSelfSelectListVoBean> stockSelfSelectListVo = info.getStockSelfSelectListVo();
        stockList.clear();
        stockList.addAll(stockSelfSelectListVo);
        refreshOptionalList();

        // The click reads roomId when tapped, so it opens the room from the latest detail; the
        // listener is replaced on each load.
        clLiveTitle.setOnClickListener(v -> {
            Intent intent = new Intent(context2, HyLiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("roomid", roomId);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
        // isSpecial is set just before initTabs, which reads it to decide whether the column tab
        // is added.
        this.isSpecial = info.getIsSpecial();
        if (!isRefreshing) {
            initTabs();
        }
    }

    @Override
    public void showAnchorDetail(ShareBean.ResultBean b) {
        // Share link result: the link is set before the dialog is shown, completing the flow
        // started by the share icon.
        shareHelper.setShareUrl(b.getShareLink());
        shareHelper.show();
    }

    /**
     * Handles a completed follow: isFollowed becomes true and the fan count goes up by one, for
     * example "12" becomes "13"; a non-numeric count is left as it was.
     */
    @Override
    public void showAnchorLoading() {
        ToastUtils.showToast("关注成功");
        isFollowed = true;
        try {
            fansCount = "" + (Integer.valueOf(fansCount) + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvFansNum.setText(fansCount);
        refreshFollowViews();
        if (followListener != null) {
            followListener.onFollowChanged(true);
        }
    }

    /**
     * The mirror of the follow handler: the fan count goes down by one and isFollowed becomes
     * false before the buttons are repainted and the listener is told.
     */
    @Override
    public void hideAnchorLoading() {
        ToastUtils.showToast("取消关注成功");
        try {
            fansCount = "" + (Integer.valueOf(fansCount) - 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvFansNum.setText(fansCount);
        isFollowed = false;
        refreshFollowViews();
        if (followListener != null) {
            followListener.onFollowChanged(false);
        }
    }

    @Override
    public void showAnchorResult(EmptyBean emptyBean) {

    }

    @Override
    public void updateAnchorResult(EmptyBean emptyBean) {

    }

    /**
     * Marks the added stock as self-selected and refreshes whichever adapter is shown: the list
     * for three or fewer stocks, the grid otherwise.
     */
    @Override
    public void showAnchorItem(BaseInfo baseInfo, int position) {
        ToastUtils.showToast("添加自选成功");
        //更新一下列表
        stockList.get(position).setIsSelfSelect("1");
        if (stockList.size() <= 3) {
            optionalListAdapter.notifyDataSetChanged();
        } else {
            optionalGridAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Hides the spinners and makes sure the follow button is shown for other people's profiles.
     */
    @Override
    public void refreshAnchor() {
        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
        tvAtt1.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the anchor as offline so the send-message button shows a notice instead of opening
     * chat, and hides the spinners.
     */
    @Override
    public void showAnchor(AnchorUserBean bean) {
        anchorOffline = true;
        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
    }

    /**
     * Stores the chat partner's name and id for the buy button; isBuy "1" sets chatType to "4"
     * (already bought), and any other value, null included, sets "3".
     */
    @Override
    public void showApprenticesDetail(ApprenticesPlanDetail.ResultBean b) {
        String isShow = b.getIsShow();
        String isbuy = b.getIsBuy();

        this.targetUserName = b.getNickname();
        String title = b.getContent();
        this.targetUserId = b.getUserid();

        if ("1".equals(isbuy)) {
            this.chatType = "4";
        } else {
            this.chatType = "3";
        }
        tvSendMsg.setClickable(true);
    }



    /**
     * After a failed request the send-message button is made clickable again.
     */
    @Override
    public void showAnchorError(String msg) {
        tvSendMsg.setClickable(true);
    }

    /**
     * 自选列表
     */
    private void refreshOptionalList() {
        // A non-empty list shows the stock section and hides the divider; three or fewer stocks go
        // to the list adapter, more to the paged grid, so two stocks show as a list and five as
        // two grid pages.
        if (stockList != null && stockList.size() > 0) {
            rlOptional.setVisibility(View.VISIBLE);
            viewLiveLine.setVisibility(View.GONE);
            if (stockList.size() <= 3) {
                optionalListAdapter.setNewData(stockList);
            } else {
                optionalGridAdapter.setNewData(stockList);
            }
        } else {
            rlOptional.setVisibility(View.GONE);
            viewLiveLine.setVisibility(View.VISIBLE);
        }
        // Beyond the stocks, this repaints the follow buttons, both avatars and all header texts,
        // so each detail callback calls it once the fields are filled.
        refreshFollowViews();

        // With no avatar URL the image views keep whatever they already show.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(context2).load(avatarUrl)
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into(ivAvatarBig);
            Glide.with(context2).load(avatarUrl)
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into(ivAvatarSmall);
        }
        tvTitle.setText(nickname);
        tvUserName.setText(nickname);
        etvUserIntroduce.setText(signature);
        tvAttNum.setText(attentionCount);
        tvFansNum.setText(fansCount);
        tvOptionalShow.setText(("关注") + (nickname) + ("查看自选股"));
    }

    /**
     * Throttled toggle: the current isFollowed picks unfollow or follow, and this method does not
     * change isFollowed itself.
     */
    public void onFollowClick() {
        if (ClickThrottle.isClickAllowed()) {
            if (isFollowed) {
                presenter.removeFavorite(userId);
            } else {
                presenter.addFavorite(userId);
            }
        }
    }

    @Override
    public void onStart2() {

    }

    /**
     * A successful share shows a toast; success, cancel and error all close the share dialog.
     */
    @Override
    public void onResult2(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        ToastUtils.showToast("分享成功");
        shareHelper.dismiss();
    }

    @Override
    public void onCancel2() {
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        shareHelper.dismiss();
    }

    /**
     * Lets another component hear about follow changes and avatar loads; without it those notices
     * are skipped.
     */
    public void setFollowListener(UserHomepageListener followListener) {
        this.followListener = followListener;
    }

    /**
     * The stock list is visible only to followers and to the owner; others see the follow-to-view
     * prompt instead. The page indicator shows only in grid mode, so five followed stocks show the
     * grid with dots, while three show the list with no dots.
     */
    public void refreshFollowViews() {
        //刷新关注按钮
        tvTitleAtt.setText(isFollowed ? "已关注" : "关注");
        tvTitleAtt1.setText(isFollowed ? "已关注" : "关注");
        tvAtt1.setText(isFollowed ? "已关注" : "关注");
        tvTitleAtt.setBackgroundResource(isFollowed ? R.drawable.shape_att_nomal : R.drawable.shape_att_select);
        tvAtt1.setBackgroundResource(isFollowed ? R.drawable.shape_att_nomal : R.drawable.shape_att_select);
        tvAtt1.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        tvOptionalShow.setVisibility(isFollowed || isSelf ? View.GONE : View.VISIBLE);

        if (stockList.size() <= 3) {
            rlvOptionalOne.setVisibility(isFollowed || isSelf ? View.VISIBLE : View.GONE);
            rlvOptional.setVisibility(View.GONE);
        } else {
            rlvOptional.setVisibility(isFollowed || isSelf ? View.VISIBLE : View.GONE);
            rlvOptionalOne.setVisibility(View.GONE);
        }
        indicatorOptional.setVisibility(isFollowed || isSelf ? View.VISIBLE : View.GONE);
        if (stockList != null && stockList.size() <= 3) {
            indicatorOptional.setVisibility(View.GONE);
        }
        // Each collapse flag triggers only one collapse after a follow and is then reset, so later
        // repaints leave the app bar alone.
        if (isFollowed && collapseAfterFollow) {
            appBar.setExpanded(false, false);
            collapseAfterFollow = false;
        }
        if (isFollowed && collapseRequested) {
            appBar.setExpanded(false, false);
            collapseRequested = false;
        }

    }

    @Override
    protected void onPause() {
        // Leaving the page stops all videos and clears saved progress, as on a tab change.
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

    /**
     * Callbacks for an outside listener: onFollowChanged after a follow or unfollow completes, and
     * onAvatarChanged after each profile load.
     */
    public interface UserHomepageListener {
        void onFollowChanged(boolean isFollowed);

        void onAvatarChanged(String avatarUrl);
    }
}
