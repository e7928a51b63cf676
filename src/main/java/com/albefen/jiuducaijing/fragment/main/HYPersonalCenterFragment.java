/*
 * Shows the signed-in user's profile page (avatar, nickname, room code for anchors, follow and fan
 * counts, VIP badge) and turns taps on its menu rows into screen launches. Loading waits until two
 * things are true: onCreateView has set needsLoad and setUserVisibleHint has set userVisible.
 * initViews then starts the presenter, subscribes to RxBus events and requests data.
 * refreshUserData picks the anchor or the user request from UserInfo.isAnchor(). Results return
 * through onUserConvert or onUserConvertResult into applyUserConvert, while dismissLoading rebinds
 * cached profile fields from UserInfo and installs the pull-to-refresh listener.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYIssueDetailsActivity;
import com.albefen.jiuducaijing.activity.app.HYSetActivity;
import com.albefen.jiuducaijing.activity.faqs.HYFreeQAActivity;
import com.albefen.jiuducaijing.activity.faqs.HYTeacherAnswerActivity;
import com.albefen.jiuducaijing.activity.faqs.HYUserAnswerActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.userAction.HYUpPersonalActivity;
import com.albefen.jiuducaijing.activity.userData.HYAccountActivity;
import com.albefen.jiuducaijing.activity.userData.HYCollectionActivity;
import com.albefen.jiuducaijing.activity.userData.HYCurriculumActivity;
import com.albefen.jiuducaijing.activity.userData.HYFansActivity;
import com.albefen.jiuducaijing.activity.userData.HYFocusActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserBuyActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserPointActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserConvertBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.ClassifyPresenter;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.view.UserConvertView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class HYPersonalCenterFragment extends BaseMvpFragment implements UserConvertView {

    /**
     * The binding class fills these from fragment_personal_center, and every lookup there is
     * required, so removing an id from the layout makes binding fail rather than leaving a null
     * field.
     */
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.head)
    CircleImageView mUserHeadView;
    @BindView(R.id.swipeRefresh)
    PullRefreshLayout swipeRefresh;
    @BindView(R.id.host_earnings)
    LinearLayout hostEarnings;
    @BindView(R.id.specialLogo)
    LinearLayout specialLogo;
    @BindView(R.id.room_code_tv)
    TextView mRoomCodeTv;
    @BindView(R.id.new_msg_img)
    ImageView mNewMsgImg;
    @BindView(R.id.NewMsg)
    ImageView mNewMsg;
    @BindView(R.id.focus_num_tv)
    TextView mFocusNumTv;
    @BindView(R.id.fans_num_tv)
    TextView mFansNumTv;
    @BindView(R.id.courese_manager_ll)
    LinearLayout mCourseManagerLl;
    @BindView(R.id.user_buy_course_ll)
    LinearLayout mVipCourseLl;

    @BindView(R.id.task_lable_tv)
    TextView mTaskLableTv;
    @BindView(R.id.task_tip_tv)
    TextView mTaskTipleTv;

    /**
     * Prefix placed before the room code in both bindUserInfo and applyUserConvert; for a room
     * code of 1234 the view shows this label followed directly by 1234.
     */
    public static final String roomCodeLabel ="房间号:  ";


    /**
     * Shared launcher for the web-backed rows (help and tasks), which open a page with a title
     * instead of going through the Intent built in onViewClicked.
     */
    PageNavigator webLauncher = new PageNavigator();


    /**
     * Copied from UserInfo.getPerson() in bindUserInfo; userId feeds the gxqms homepage tap and
     * roomId becomes the "roomId" extra for the course manager screen, so both stay null until
     * dismissLoading has run once.
     */
    public String nickName;
    public String headImageUrl;
    public String roomId;
    public String userId;
    public String userType;
    /**
     * needsLoad is set on every onCreateView and cleared when initViews loads; userVisible mirrors
     * the latest visibility hint. Loading needs both, so a page built but not shown, or shown
     * before its view exists, does nothing yet.
     */
    private boolean needsLoad;
    private boolean userVisible;


    /**
     * The presenter returned here is later cast to ClassifyPresenter everywhere, so
     * createPresenter must keep returning that type.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initViews() {
        // Load once, after the view was created and the page became visible
        if (needsLoad && userVisible) {
            // Cleared before subscribing so that a repeated visibility hint while this view lives
            // cannot add a second set of bus subscriptions.
            needsLoad = false;
            ((ClassifyPresenter) presenter).onStart2();
            // Code 2 events first rebind role views and cached profile fields through
            // dismissLoading, then request fresh data.
            addSubscription(RxBus.getInstance().toObservableWithCode(2, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        dismissLoading();
                        refreshUserData();
                    }));
            // A sticky subscription delivers the last posted SwitchBean at once, so the
            // new-message badge is right even when the event was posted before this page loaded.
            addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onNewMessageEvent((SwitchBean)o);
                        }

                        public void onNewMessageEvent(SwitchBean switchBean) {
                            mNewMsg.setVisibility(switchBean.enabled ? View.VISIBLE : View.GONE);
                        }
                    }));
            // Each code 4 event adds one more subscription to the new-message observable through
            // addSubscription.
            addSubscription(RxBus.getInstance().toObservableWithCode(4, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> addSubscription(MessageRepository.getInstance().getNewMsgObservable())));
            // First data request; its result lands in applyUserConvert.
            refreshUserData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before onCreateView, needsLoad is still false and this initViews
        // call does nothing.
        if (getUserVisibleHint()) {
            userVisible = true;
            initViews();
        } else {
            userVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the base view creation so a recreated view loads once again when it is next
        // visible.
        needsLoad = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter(this, context);
    }

    @Override
    public void dismissLoading() {
            // Runs before bindUserInfo because it clears the room code, which bindUserInfo then
            // refills for anchors only.
            updateRoleViews();
            addSubscription(MessageRepository.getInstance().getNewMsgObservable());
            bindUserInfo();
            // Set again on every call; a pull calls refreshUserData, and applyUserConvert stops
            // the spinner.
            swipeRefresh.setOnRefreshListener(this::refreshUserData);
    }

    private void updateRoleViews() {
        // Anchors see the course manager row and the first label text; other users see the
        // bought-course row and the second label.
        boolean anchor = UserInfo.isAnchor();
        mCourseManagerLl.setVisibility(anchor ? View.VISIBLE : View.GONE);
        mVipCourseLl.setVisibility(anchor ? View.GONE : View.VISIBLE);
        mTaskLableTv.setText(anchor ? "我的等级" : "我的任务");
        mRoomCodeTv.setText("");
    }

    private void refreshUserData() {
        if (UserInfo.isAnchor()) {
            ((ClassifyPresenter) presenter).loadAnchorClassify();
        }else {
            ((ClassifyPresenter) presenter).loadUserClassify();
        }
    }
    /**
     * Each call reads UserInfo.getPerson() again, so these fields follow whatever profile is
     * stored at that moment.
     */
    private void bindUserInfo() {
        userType = UserInfo.getPerson().getUsertype();
        nickName = UserInfo.getPerson().getNickname();
        headImageUrl = UserInfo.getPerson().getHeadimage();
        roomId =UserInfo.getPerson().getRoomid();
        userId = UserInfo.getPerson().getUserid();
        if (UserInfo.isAnchor()) {
            if (!TextUtils.isEmpty(UserInfo.getPerson().getRoomcode())) {
                mRoomCodeTv.setText(roomCodeLabel + UserInfo.getPerson().getRoomcode());
            } else {
                mRoomCodeTv.setText("");
            }
        }
        // An empty URL gives default_avatar at once; a URL still loading, or one that fails, shows
        // morentx. Images are resized to a 70dp square and center-cropped.
        if (!TextUtils.isEmpty(headImageUrl)) {
            Picasso.with(getContext())
                    .load(headImageUrl)
                    .error(R.mipmap.morentx)
                    .placeholder(R.mipmap.morentx)
                    .resize(ScreenUtils.dpToPx(getContext(), 70.0F), ScreenUtils.dpToPx(getContext(), 70.0F))
                    .centerCrop()
                    .into(mUserHeadView);
        } else {
            mUserHeadView.setImageResource(R.mipmap.default_avatar);
        }
        username.setText(nickName);
    }

    /**
     * Most cases only choose an activity class, launched at the end with extras from b; the web,
     * message, homepage and dialog cases act directly and leave cls null, so nothing else starts.
     */
    @OnClick({R.id.gxqms,R.id.head,R.id.focus_ll,R.id.fans_ll,R.id.courese_manager_ll,R.id.reward_quest_ll,R.id.account_ll,R.id.my_bz,R.id.my_task_ll,R.id.my_msg,R.id.my_set,R.id.user_buy_course_ll,R.id.my_point_ll,R.id.user_collection_ll,R.id.free_qa_ll})
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        Class cls = null;
        Bundle b =new Bundle();
        switch (v.getId()){
            case R.id.head:
                cls = HYUpPersonalActivity.class;
                break;
            case R.id.focus_ll:
                cls = HYFocusActivity.class;
                break;
            case R.id.fans_ll:
                cls = HYFansActivity.class;
                break;
            case R.id.account_ll:
                cls = HYAccountActivity.class;
                break;
            case R.id.reward_quest_ll:
                // The same row opens the teacher answer screen for anchors and the user answer
                // screen for others.
                if (UserInfo.isAnchor()){
                    cls= HYTeacherAnswerActivity.class;
                }else {
                    cls= HYUserAnswerActivity.class;
                }

                break;
            case R.id.courese_manager_ll:
                //主播课程管理
                if (UserInfo.isMechanism()) {
                    new AlertDialogBuilder(activity).create()
                            .setMessage("不可执行该操作")
                            .setPositiveButton("确认", (d) -> {
                            }).show();
                } else {
                    cls = HYCurriculumActivity.class;
                    b.putString("roomId", roomId);
                }
                break;
            case R.id.user_collection_ll:
                cls = HYCollectionActivity.class;
                break;
            case R.id.my_set:
                cls = HYSetActivity.class;
                break;
            case R.id.my_bz:
                // Opens the help page in HYIssueDetailsActivity with a fixed title.
                webLauncher.startPage("https://www.app.example/appfinace/helplistnew?versionCode=3.2.28&appType=2",getActivity(), HYIssueDetailsActivity.class, "帮助与反馈");
                break;
            case R.id.free_qa_ll:
                cls = HYFreeQAActivity.class;
                break;
            case R.id.my_point_ll:
                cls = HYUserPointActivity.class;
                break;
            case R.id.user_buy_course_ll:
                cls = HYUserBuyActivity.class;
                break;
            case R.id.my_task_ll:
                // 任务系统
                if (UserInfo.isAnchor()) {
                    webLauncher.startPage("https://www.app.example/appfinace/appexperience?accesstoken="+ UserInfo.getPerson().getToken()+"&appType=2&versionCode=3.2.28",
                            getActivity(), HYTopUpActivity.class,"我的等级");
                } else {
                    webLauncher.startPage("https://www.app.example/appfinace/dailytask?userid="+ UserInfo.getPerson().getUserid()+"&version=3.2.28",getActivity(), HYWebActivity.class,"每日任务");
                }
                break;
            case R.id.my_msg:
                MessageNavigator.openUserMessages(context);
                break;
            case R.id.gxqms:
                UserHomepageUtils.openUserHomepage(context, userId, UserInfo.isAnchor());
                break;
        }
        // Only reached with a class chosen; getActivity() must be attached here.
        if (cls != null) {
            intent.setClass(getContext(), cls);
            intent.putExtras(b);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onUserConvert(UserConvertBean result) {
        applyUserConvert(result);
    }

    /**
     * Stops the refresh spinner, reapplies role views and room code, then overlays server values.
     * An empty nickname or head image leaves the current ones, and unlike bindUserInfo there is no
     * fallback to default_avatar.
     */
    private void applyUserConvert(UserConvertBean result) {
        swipeRefresh.setRefreshing(false);
        updateRoleViews();
        if (UserInfo.isAnchor()) {
            if (!TextUtils.isEmpty(UserInfo.getPerson().getRoomcode())) {
                mRoomCodeTv.setText(roomCodeLabel + UserInfo.getPerson().getRoomcode());
            } else {
                mRoomCodeTv.setText("");
            }
        }
        if (!TextUtils.isEmpty(result.nickName)) {
            username.setText(result.nickName);
        }
        if (!TextUtils.isEmpty(result.headimage)) {
            Picasso.with(getContext())
                    .load(result.headimage)
                    .error(R.mipmap.morentx)
                    .placeholder(R.mipmap.morentx)
                    .resize(ScreenUtils.dpToPx(getContext(), 70.0F), ScreenUtils.dpToPx(getContext(), 70.0F))
                    .centerCrop()
                    .into(mUserHeadView);
        }
        mFocusNumTv.setText(result.focusnumbymy);
        mFansNumTv.setText(result.focusnum);
        // Shown only when isvip equals the string "1"; null or any other value hides the badge,
        // since "1".equals(null) is false.
        specialLogo.setVisibility("1".equals(result.isvip) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUserConvertResult(UserConvertBean result) {
        // Handled the same way as onUserConvert.
        applyUserConvert(result);
    }

    @Override
    public void showUserConvertLoading() {
        // Only stops the pull-to-refresh indicator; no loading view is shown.
        swipeRefresh.setRefreshing(false);
    }
}
