/*
 * Shows the signed-in user's profile page: the avatar, name, grade icon, follow and fan counts, a
 * gold or room-number line, badges, and a menu list whose entries each open another screen. On its
 * first visible display, initViews reads the stored user, subscribes to RxBus events, builds the
 * list adapter, asks MinePresenter for profile data and binds the click handlers. The presenter
 * answers through onMineInfo or showMineError, and both of them rebuild the menu. The user type
 * held in userType decides which rows dismissLoading shows and which tip line onMineInfo draws:
 * type "2" gets the income row, counts and room number, while every other type gets purchases,
 * edit and gold. Pull-to-refresh and RxBus code 2 reload the data, and EventBus and RxBus events
 * drive the message badge.
 */
package com.albefen.jiuducaijing.fragment.main.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYIssueDetailsActivity;
import com.albefen.jiuducaijing.activity.app.HYSetActivity;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpPersonalActivity;
import com.albefen.jiuducaijing.activity.userData.HYCollectionActivity;
import com.albefen.jiuducaijing.activity.userData.HYFansActivity;
import com.albefen.jiuducaijing.activity.userData.HYFocusActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserBuyActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserPointActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.HomeMineBean;
import com.albefen.jiuducaijing.bean.HomeMineListBean;
import com.albefen.jiuducaijing.view.MineView;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.presenter.MinePresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.live.activity.HYQuizWebActivity;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeTextView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HYMineFragment extends BaseMvpFragment implements MineView {

    @BindView(R.id.biv_message)
    BGABadgeImageView bivMessage;

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_namebottom)
    LinearLayout llNamebottom;
    @BindView(R.id.btv_fans_num)
    BGABadgeTextView btvFansNum;
    @BindView(R.id.btv_fans_num1)
    BGABadgeTextView btvFansNum1;
    @BindView(R.id.btv_att_num)
    BGABadgeTextView btvAttNum;
    @BindView(R.id.btv_att_num1)
    BGABadgeTextView btvAttNum1;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rlv_home_mine_list)
    RecyclerView rlvHomeMineList;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.biv_diamond)
    BGABadgeImageView bivDiamond;
    @BindView(R.id.tv_quiz_record)
    TextView tvQuizRecord;
    @BindView(R.id.biv_quiz_record)
    BGABadgeImageView bivQuizRecord;
    @BindView(R.id.cardView)
    LinearLayout cardView;
    @BindView(R.id.swipeRefresh)
    PullRefreshLayout swipeRefresh;
    @BindView(R.id.fl_user_name)
    FrameLayout flUserName;
    @BindView(R.id.textView_fans)
    TextView tvFans;
    @BindView(R.id.textView_fans1)
    TextView textViewFans1;
    @BindView(R.id.textview_att)
    TextView tvAtt;
    @BindView(R.id.textview_att1)
    TextView textviewAtt1;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_my_buy)
    TextView tvMyBuy;
    @BindView(R.id.biv_my_buy)
    BGABadgeImageView bivMyBuy;
    @BindView(R.id.ll_my_buy)
    LinearLayout llMyBuy;
    @BindView(R.id.tv_mine_income)
    TextView tvMineIncome;
    @BindView(R.id.biv_income)
    BGABadgeImageView bivIncome;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    /**
     * Last person read from UserInfo.getPerson() in dismissLoading; null when nothing is stored.
     */
    private PersonalDB userInfo;
    /**
     * Starts as "1", so the non-"2" layout is used until a stored person supplies a type.
     */
    private String userType ="1";

    /**
     * Created in initRecyclerView; buildMenuList, the item click handler and the help-tip loops
     * all need it to exist first.
     */
    private HomeMineAdapter mineAdapter;
    /**
     * The adapter is given this same list, so rebuilding it in place with clear and add, followed
     * by notifyDataSetChanged, is what updates the rows.
     */
    private ArrayList<HomeMineListBean> mineList = new ArrayList<>();
    /**
     * Latest profile result from onMineInfo; stays null until a load succeeds and is kept when a
     * later load fails.
     */
    private HomeMineBean.ResultBean result;
    /**
     * Taken from the stored person and passed to the homepage opener when the avatar is tapped.
     */
    private String userId;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll_backnum)
    LinearLayout llBacknum;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.ll_quiz_record)
    LinearLayout llQuizRecord;

    /**
     * Mirrors the visibility hint from setUserVisibleHint; initViews only does its work while this
     * is true.
     */
    private boolean isVisibleToUser;
    /**
     * Set in onCreateView and cleared by initViews, so the setup runs once per created view.
     */
    private boolean isViewCreated;

    /**
     * Whatever this returns must be a MinePresenter, because the class casts presenter to that
     * type wherever it loads data.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newMinePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the base class builds the view, so any initViews call made during creation
        // already sees the flag.
        isViewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so haveNewMsg receives events
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread for each TextBean; it only shows the message badge when it is hidden
     * and never hides it.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the presenter with this fragment as its MineView, so its results come back through
     * onMineInfo and showMineError.
     */
    protected MinePresenter newMinePresenter() {
        return new MinePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void initViews() {
        // only initialise once, after the view exists and the page is visible
        if(!isViewCreated || !isVisibleToUser) return;
        // Clearing the flag makes any later call return early, so the subscriptions and listeners
        // below are not added twice for the same view.
        isViewCreated = false;

        // The sticky observable hands over the latest SwitchBean as soon as it subscribes, so the
        // badge matches the last switch state even if that event was posted earlier.
        addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onSwitch((SwitchBean) o);
            }

            public void onSwitch(SwitchBean switchBean) {
                if (switchBean.enabled) {
                    bivMessage.showBadge();
                } else {
                    bivMessage.hideBadge();
                }
            }
        }));
        // On code 4, the new-message observable from MessageRepository is added as a subscription,
        // so its lifetime is handled like the others.
        addSubscription(RxBus.getInstance().toObservableWithCode(4, Boolean.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event ->
                addSubscription(MessageRepository.getInstance().getNewMsgObservable())
        ));
        // On code 2, the stored user is read again before reloading, so a changed user type or id
        // is in place when onMineInfo runs.
        addSubscription(RxBus.getInstance().toObservableWithCode(2, Boolean.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> {
            dismissLoading();
            refreshData();
        }));
        // On code 3, the message badge is shown; like haveNewMsg, this path never hides it.
        addSubscription(RxBus.getInstance().toObservableWithCode(3, Boolean.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> {
            if(!bivMessage.isBadgeShown()){
                bivMessage.showBadge();
            }
        }));
        // On code 1209, the default avatar resource is loaded through Glide with the same
        // placeholder and error images, and every profile text is blanked; the menu and badges are
        // left unchanged.
        addSubscription(RxBus.getInstance().toObservableWithCode(1209, Boolean.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> {
            //重置界面
            com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.mipmap.default_avatar)).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).dontAnimate().into(civAvatar);
            tvUserName.setText("");
            tvTitleTip.setText("");
            btvAttNum.setText("");
            btvFansNum.setText("");
            btvAttNum1.setText("");
            btvFansNum1.setText("");
        }));
        // Order matters: dismissLoading sets userType and the row visibility, initRecyclerView
        // creates mineAdapter before the presenter's answer and bindListeners use it, and the
        // listeners are bound last.
        dismissLoading();
        initRecyclerView();
        ((MinePresenter) presenter).loadMineInfo();
        bindListeners();
    }

    /**
     * Rebuilds the menu from scratch on each call, so entries are never duplicated across
     * refreshes. The titles must match the case labels in bindListeners exactly, because clicks
     * are routed by title.
     */
    private void buildMenuList() {
        mineList.clear();
        mineList.add(new HomeMineListBean(R.mipmap.me_point, "我的观点", null));
        mineList.add(new HomeMineListBean(R.mipmap.me_level, "我的等级", "签到拿奖励"));
        if("2".equals(userType)){
        }
        mineList.add(new HomeMineListBean(R.mipmap.me_collect, "我的收藏", null));
        mineList.add(new HomeMineListBean(R.mipmap.me_help, "帮助与反馈", null));
        mineList.add(new HomeMineListBean(R.mipmap.me_setting, "设置", null));

        // The apply-to-broadcast entry is appended last and only when a result exists and its
        // display flag is "1". With no result, for example after the first load failed, the list
        // has five entries.
        if (result!=null){
            if (result.getDisplayApplyLive().equals("1")){
                mineList.add(new HomeMineListBean(R.mipmap.kaibo, "申请开播", null));
            }
        }
        mineAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        rlvHomeMineList.setLayoutManager(new LinearLayoutManager(context));
        mineAdapter = new HomeMineAdapter(mineList);
        rlvHomeMineList.setAdapter(mineAdapter);

    }

    /**
     * Called from initViews and on RxBus code 2. It re-reads the stored person and shows one of
     * two row sets by user type.
     */
    @Override
    public void dismissLoading() {
        userInfo = UserInfo.getPerson();
        // When no person is stored, userType and userId keep their previous values rather than
        // being reset.
        if (userInfo != null){
            userType = userInfo.getUsertype();
            userId = userInfo.getUserid();
        }

        // Type "2" shows the income, name-bottom and count rows and hides purchases, edit and the
        // back-number row; every other type gets the opposite set.
        if("2".equals(userType)){
            llIncome.setVisibility(View.VISIBLE);
            llMyBuy.setVisibility(View.GONE);
            llNamebottom.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            llBacknum.setVisibility(View.GONE);
            btvAttNum.setVisibility(View.VISIBLE);
            tvAtt.setVisibility(View.VISIBLE);
            tvFans.setVisibility(View.VISIBLE);
            btvFansNum.setVisibility(View.VISIBLE);
            llNum.setVisibility(View.VISIBLE);
        } else {
            llNamebottom.setVisibility(View.GONE);
            llIncome.setVisibility(View.GONE);
            llMyBuy.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            llBacknum.setVisibility(View.VISIBLE);
            btvAttNum.setVisibility(View.GONE);
            tvAtt.setVisibility(View.GONE);
            tvFans.setVisibility(View.GONE);
            btvFansNum.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
        }
    }

    /**
     * Click handlers only open screens or clear badges; data reloads come from the pull-to-refresh
     * listener, which calls refreshData.
     */
    private void bindListeners() {
        swipeRefresh.setOnRefreshListener(this::refreshData);
        mineAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Routing by title rather than by position keeps clicks correct even though the list
            // length changes with the apply-to-broadcast entry.
            switch (mineList.get(position).getTitle()) {
                case "我的观点":
                    IntentHelper.startActivity(getActivity(), HYUserPointActivity.class);
                    break;
                case "我的等级":
                    // With no stored person the click does nothing, since the level page URL needs
                    // the person's token.
                    PersonalDB levelUser = UserInfo.getPerson();
                    if (levelUser == null) {
                        break;
                    }
                    IntentHelper.startWebActivity(getActivity(), HYTopUpActivity.class, "我的等级", "https://www.finance-portal.example/appfinace/" +
                            "appexperience?accesstoken=" + levelUser.getToken() + "&appType=2&versionCode=3.2.28");
                    break;
                case "我的任务":
                    IntentHelper.startWebActivity(getActivity(), HYWebActivity.class, "每日任务", "https://www.finance-portal.example/appfinace/dailytask?userid="+UserInfo.getPerson().getUserid()+"&version=3.2.28");
                    break;
                case "我的收藏":
                    IntentHelper.startActivity(getActivity(), HYCollectionActivity.class);
                    break;
                case "帮助与反馈":
                    IntentHelper.startWebActivity(getActivity(), HYIssueDetailsActivity.class, "帮助与反馈",
                            "https://www.finance-portal.example/appfinace/helplistnew?versionCode=3.2.28&appType=2");
                    // Clears the help tip at the clicked position; onMineInfo turns it back on if
                    // the next result has a help count other than "0".
                    mineAdapter.setShowTipAt(position, false);
                    break;
                case "设置":
                    IntentHelper.startActivity(getActivity(), HYSetActivity.class);
                    break;
                case "申请开播":
                    IntentHelper.startWebActivity(getActivity(), HYWebActivity.class, "蓝海资讯招募令","https://www.finance-portal.example/Appfinac/apply.html?accesstoken="
                            +UserInfo.getPerson().getToken());
                    break;
                default:
                    break;
            }
        });
        //关注
        btvAttNum.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYFocusActivity.class));
        btvAttNum1.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYFocusActivity.class));
        tvAtt.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYFocusActivity.class));
        textviewAtt1.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYFocusActivity.class));
        //粉丝
        btvFansNum.setOnClickListener(view -> {
            IntentHelper.startActivity(getActivity(), HYFansActivity.class);
            btvFansNum.hideBadge();
        });
        btvFansNum1.setOnClickListener(view -> {
            IntentHelper.startActivity(getActivity(), HYFansActivity.class);
            btvFansNum1.hideBadge();
        });
        tvFans.setOnClickListener(view -> {
            IntentHelper.startActivity(getActivity(), HYFansActivity.class);
            btvFansNum.hideBadge();
        });
        textViewFans1.setOnClickListener(view -> {
            IntentHelper.startActivity(getActivity(), HYFansActivity.class);
            btvFansNum1.hideBadge();
        });
        //金币
        llDiamond.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYRechargeActivity.class));
        //竞猜
        llQuizRecord.setOnClickListener(view -> {
            IntentHelper.startWebActivity(getActivity(),HYQuizWebActivity.class, "竞猜记录",
                    "https://www.finance-portal.example/appfinac/getGessingList");

            bivQuizRecord.hideBadge();
        });

        llMyBuy.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYUserBuyActivity.class));
        //我的收益
        llIncome.setOnClickListener(view -> {
            IntentHelper.startWebActivity(getActivity(), HYIssueActivity.class, "我的收益",
                    "https://www.finance-portal.example/appfinace/profit?accesstoken=" + UserInfo.getPerson().getToken()
                            +"&appType=2&versionCode=3.2.28");

            bivIncome.hideBadge();
        });
        //打开个人主页
        civAvatar.setOnClickListener(view ->
                UserHomepageUtils.openUserHomepage(activity, userId, "2".equals(userType)));
        //打开消息中心
        bivMessage.setOnClickListener(view -> MessageNavigator.openUserMessages(context));

        // The edit icon opens the personal-info editor, while tvEdit opens the same recharge
        // screen as the gold row.
        ivEdit.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYUpPersonalActivity.class));
        tvEdit.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYRechargeActivity.class));
    }

    /**
     * Used by pull-to-refresh and by RxBus code 2; the answer arrives through onMineInfo or
     * showMineError, and both stop the refresh spinner.
     */
    private void refreshData() {
        ((MinePresenter) presenter).loadMineInfo();
    }

    /**
     * Stops the spinner, stores the result and rebuilds the menu before filling any views, so the
     * help-tip loop below searches the new list.
     */
    @Override
    public void onMineInfo(HomeMineBean homeMineBean) {
        swipeRefresh.setRefreshing(false);
        result = homeMineBean.getResult();
        buildMenuList();
        if (result != null) {
            // Posts the unread message count under code 1215 for other RxBus listeners.
            RxBus.getInstance().postWithCode(1215, new RangeBean(result.getUnreadMsgNum()));

            String headimage = result.getHeadimage();
            com.bumptech.glide.Glide.with(context).load(headimage).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).dontAnimate().into(civAvatar);
            tvUserName.setText(result.getNickName());
            //设置用户等级icon
            GradeIconHelper gradeIconHelper = new GradeIconHelper();
            gradeIconHelper.setGradeDrawable(context,result.getGradeid(),tvUserName);

            btvAttNum.setText(result.getFocusnumbymy());
            btvAttNum1.setText(result.getFocusnumbymy());
            btvFansNum.setText(result.getFocusnum());
            btvFansNum1.setText(result.getFocusnum());

            // The tip line depends on the cached userType, not on the result. For example, type
            // "2" with room code 8 shows "房间号：8", and other types with 120 gold show "金币数：120".
            if("2".equals(userType)){
                ivTitleIcon.setImageResource(R.mipmap.me_room);
                String tip = "房间号：" + result.getRoomcode();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
                // Characters 0 to 4 are the four-character label "房间号：", so only the label takes
                // the common text color and the number keeps the view's default color.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_common)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleTip.setText(spannableStringBuilder);

                // Account type "1" hides the income row even for type "2" users, overriding what
                // dismissLoading set.
                if("1".equals(result.getAccountType())){
                    llIncome.setVisibility(View.GONE);
                } else {
                    llIncome.setVisibility(View.VISIBLE);
                }
            } else {
                ivTitleIcon.setImageResource(R.mipmap.me_coin);
                String tip = "金币数：" + result.getGold();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_common)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleTip.setText(spannableStringBuilder);
            }
            // Any count other than the string "0" shows the badge, including null or an empty
            // string. For example, "3" shows it and "0" hides it.
            if(!"0".equals(result.getFocusCount())){
                btvFansNum.showBadge();
                btvFansNum1.showBadge();
            } else {
                btvFansNum.hideBadge();
                btvFansNum1.hideBadge();
            }
            if(!"0".equals(result.getGuessingCount())){
                bivQuizRecord.showBadge();
            } else {
                bivQuizRecord.hideBadge();
            }
            if(!"0".equals(result.getEarningsCount())){
                bivIncome.showBadge();
            } else {
                bivIncome.hideBadge();
            }
            // The help entry's index is looked up by title because it can shift when the menu
            // changes. Every entry with that title gets the same tip state.
            if(!"0".equals(result.getHelpCount())){
                for (int index=0;index<mineList.size();index++){
                    if("帮助与反馈".equals(mineList.get(index).getTitle())){
                        mineAdapter.setShowTipAt(index,true);
                    }
                }
            } else {
                for (int index=0;index<mineList.size();index++){
                    if("帮助与反馈".equals(mineList.get(index).getTitle())){
                        mineAdapter.setShowTipAt(index,false);
                    }
                }
            }
        }
    }

    /**
     * On failure, the menu is rebuilt from the last stored result, so the apply-to-broadcast entry
     * follows the last successful load, and the profile views keep their old contents.
     */
    @Override
    public void showMineError(String info) {
        swipeRefresh.setRefreshing(false);
        buildMenuList();

    }

    /**
     * Records the hint and runs initViews when the page becomes visible, then reloads data and
     * forwards onResume or onPause to match the visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads getUserVisibleHint() after the super call, so the field follows the value the base
        // class has just stored.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            initViews();
        } else {
            this.isVisibleToUser = false;
        }
        // This check uses the parameter, which shadows the field. A reload only happens when the
        // page is both newly visible and already resumed.
        if (isVisibleToUser && isResumed()) {
            ((MinePresenter) presenter).loadMineInfo();
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }

    }

}
