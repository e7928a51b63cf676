/*
 * Profile page for a user, identified by the "useid" extra: a header with counts, avatar, gender,
 * grade and a follow button, above a scrolling list of that user's circle posts.
 * PersonalDataPresenter performs the loads and calls back into showPersonalData, showCircleList,
 * showContent, appendCircleList and the follow/unfollow callbacks. Paging relies on the shared
 * fields canLoadMore and pageIndex: the scroll listener asks for a page only while canLoadMore is
 * true, and appendCircleList sets it back to true and advances the page. Pull-to-refresh, login
 * events from EventBus and a successful third-party login all reload both the profile and the
 * list.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.Bean.PersonalData;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.adapter.OtherCircleAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.presenter.PersonalDataPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.event.RefreshEvent;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDataActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, PersonalDataView {

    public LoadingDialog tokenHelper;
    /**
     * Read from the "useid" extra in initData and sent with every profile, list, follow and
     * unfollow request.
     */
    String userId;
    String thirdLoginUrl = "http://api.app-backend.example/Api/TAccount/thirdlogin";
    @BindView(R.id.out_personal)
    LinearLayout outPersonal;
    @BindView(R.id.personal_headimage)
    RoundViews personalHeadimage;
    @BindView(R.id.personal_nickname)
    TextView personalNickname;
    @BindView(R.id.personal_gender)
    ImageView personalGender;
    @BindView(R.id.personal_gradeid)
    ImageView personalGradeid;
    @BindView(R.id.personal_focusnumbymy)
    TextView personalFocusnumbymy;
    @BindView(R.id.personal_focusnum)
    TextView personalFocusnum;
    @BindView(R.id.personal_signature)
    TextView personalSignature;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.personal)
    RecyclerView personal;
    @BindView(R.id.circle_personal)
    NestedScrollView circlePersonal;
    @BindView(R.id.activity_nickname)
    FrameLayout activityNickname;
    @BindView(R.id.coor)
    CoordinatorLayout coor;
    @BindView(R.id.activity_host_data)
    PullRefreshLayout activityHostData;

    /**
     * Shared list backing circleAdapter; item clicks index into it and appendCircleList adds to
     * it.
     */
    ArrayList<CirclePage> circlePages;
    @BindView(R.id.Focus_on)
    ImageView FocusOn;
    /**
     * Replaced in showCircleList; the scroll listener reads this field on each event, so it always
     * uses the manager currently attached to the list.
     */
    LinearLayoutManager layoutManager;

    OtherCircleAdapter circleAdapter;

    /**
     * Stays false from the moment a next-page request goes out until appendCircleList receives a
     * non-null page, so a single request is made at a time.
     */
    private boolean canLoadMore = true;

    /**
     * Number of the next page to request: showCircleList resets it to 2 and each appended page
     * adds one. Trace: after the first load the scroll listener asks for p=2, and once that page
     * is appended the next request asks for p=3.
     */
    private int pageIndex = 2;
    PersonalDataPresenter presenter;

    UMShareAPI shareApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    public void setLayout() {
        setContentView(getLayoutId());
    }

    @Override
    public void initViews() {
        initData();
        bindListeners();
    }

    public void initData() {
        shareApi = UMShareAPI.get(this);
        tokenHelper = new LoadingDialog(this);
        // getExtras() is called with no null check, so the starting Intent must carry extras.
        userId = getIntent().getExtras().getString("useid");

        // Paired with the unregister in onDestroy; from here on getlog receives InLogin events.
        EventBus.getDefault().register(this);

        presenter = new PersonalDataPresenter(this);
        presenter.loadPersonalData(userId);
        presenter.loadCircleList(userId);

        layoutManager = new LinearLayoutManager(getApplicationContext());
    }

    public void initEvents() {

    }

    public void bindListeners() {
        outPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        personal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Trace: with 10 items, lastPos is 9 once the last row shows, which matches 10 - 1
                // and triggers the next-page request.
                int lastPos = layoutManager.findLastVisibleItemPosition();
                int firstCompletelyItemPos = layoutManager.getItemCount();

                // Pull-to-refresh only while the list is scrolled to its top
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // onOffsetChanged also sets this flag, so whichever of the two fires last decides
                // whether refresh is allowed.
                activityHostData.setEnabled(topRowVerticalPosition >= 0);


                LogUtils.logDebug("ChoiceFragment", lastPos + "【】" + firstCompletelyItemPos);
                // Request the next page once, until it has been appended
                if (canLoadMore && lastPos == firstCompletelyItemPos - 1) {
                    canLoadMore = false;
                    // The access token in the query comes from AppApplication.cachedName at the
                    // moment of the scroll, not from the token held when the screen opened.
                    StringBuffer stringBuffer = new StringBuffer().append("https://api.app-backend.example/Api/Tpersonal/getcirclelist?p=").append(pageIndex).
                            append("&accesstoken=").append(AppApplication.cachedName).append("&userid=").append(userId).append("&apptype=2&versionCode=").append("2.2.4");
                    presenter.loadMoreCircles(stringBuffer.toString());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-expands the collapsed app bar once scrolling stops with the first item on
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0) {
                    appBar.setExpanded(true, true);
                }
            }
        });
        activityHostData.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (userId != null) {
                    presenter.loadPersonalData(userId);
                    presenter.loadCircleList(userId);
                }
            }
        });
        // This repeats the two loads already made in initData.
        if (userId != null) {
            presenter.loadPersonalData(userId);
            presenter.loadCircleList(userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetEventBus();
    }

    public void resetEventBus() {
        // Removes every sticky event on the default bus, not only those sent for this screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCircleList(ArrayList circlePages) {
        // Hides circlePersonal while the list has data; showContent makes it visible again.
        circlePersonal.setVisibility(View.GONE);
        if (activityHostData != null) {
            activityHostData.setRefreshing(false);
        }
        this.circlePages = circlePages;
        // A fresh first page restarts paging, so the next scroll-triggered request asks for page
        // 2.
        pageIndex = 2;
        // A new adapter and layout manager are built on each refresh rather than reusing the old
        // ones.
        circleAdapter = new OtherCircleAdapter(this.circlePages, getApplicationContext());
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        personal.setLayoutManager(layoutManager);
        personal.setHasFixedSize(true);
        personal.setAdapter(circleAdapter);
        circleAdapter.setOnItemClickListener(new OtherCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Reads through the field, so the position also works for items added later by
                    // appendCircleList.
                    CirclePage circlePage = PersonalDataActivity.this.circlePages.get(position);
                    Intent intent = new Intent(getApplicationContext(), IssueActivity.class);
                    Bundle bundle = new Bundle();
                    LogUtils.logDebug("msgs", circlePage.getTitleid() + "|" + circlePage.getType());
                    // Type "15" opens the probdetail page and type "10" the artdetail page, both
                    // with the post's title id and the cached token; any other type starts
                    // IssueActivity with an empty bundle.
                    if ("15".equals(circlePage.getType())) {
                        bundle.putString("url", "https://www.app-backend.example/Appfinac/probdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "问题详情");
                    } else if ("10".equals(circlePage.getType())) {
                        bundle.putString("url", "https://www.app-backend.example/Appfinac/artdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "文章详情");
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showContent() {
        circlePersonal.setVisibility(View.VISIBLE);
        if (activityHostData != null) {
            activityHostData.setRefreshing(false);
        }
    }

    @Override
    public void showPersonalData(PersonalData personalData, String isFollow) {
        // The server may return the text "null" for a count; that case, and only that one, shows
        // 0.
        if (!"null".equals(personalData.getFocusnum())) {
            personalFocusnum.setText("粉丝:" + personalData.getFocusnum());
        } else {
            personalFocusnum.setText("粉丝:" + "0");
        }
        if (!"null".equals(personalData.getFocusnumbymy())) {
            personalFocusnumbymy.setText("关注:" + personalData.getFocusnumbymy());
        } else {
            personalFocusnumbymy.setText("关注:" + "0");
        }
        personalNickname.setText(personalData.getNickname());
        personalSignature.setText(personalData.getSignature());
        LogUtils.logDebug("关注类型头像", personalData.getSignature() + "|" + personalData.getNickname());

        // The avatar loads only for a non-empty URL, into a 65dp square with RGB_565 to save
        // memory; on a failed load Picasso shows default_avatar.
        if (personalData.getHeadimage() != null && !"".equals(personalData.getHeadimage())) {
            Picasso.with(getApplicationContext())
                    .load(personalData.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.default_avatar)
                    .resize(ScreenUtils.dpToPx(getApplicationContext(), 65f), ScreenUtils.dpToPx(getApplicationContext(), 65f))
                    .into(personalHeadimage);
        }

        if (isFollow != null) {
            // While the user is not logged in, the button shows the gz icon no matter what
            // isFollow says.
            if ("1".equals(AppApplication.cachedValue)) {
                FocusOn.setImageResource(R.mipmap.gz);
            } else {
                if ("1".equals(isFollow)) {
                    FocusOn.setImageResource(R.mipmap.gz);
                } else if ("2".equals(isFollow)) {
                    FocusOn.setImageResource(R.mipmap.qxgz);

                }
            }
        }
        // The listener is installed again on each profile load, which is the only way clicks come
        // back after onFollowTooFrequent or onUnfollowTooFrequent removed it.
        FocusOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1": a login is needed before following
                if ("1".equals(AppApplication.cachedValue)) {
                    new ThirdPartyLoginTask(PersonalDataActivity.this) {
                        @Override
                        public void onLoginSuccess() {
                            presenter.loadCircleList(userId);
                            ToastUtils.show(PersonalDataActivity.this, "登录成功，拉取信息中。");
                        }

                        @Override
                        public void onLoginFailure() {
                            ToastUtils.show(PersonalDataActivity.this, "请求失败，请稍后再试。");
                        }
                    }.create()
                            .setActivity(PersonalDataActivity.this)
                            .configure(shareApi, PersonalDataActivity.this, thirdLoginUrl)
                            .start();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    if (isFollow != null) {
                        LogUtils.logDebug("iPersonalData", isFollow);
                        if ("1".equals(isFollow)) {
                            // isFollow "1" (the gz icon) sends a follow and "2" (the qxgz icon) an
                            // unfollow; any other value does nothing.
                            presenter.follow(userId);
                        } else if ("2".equals(isFollow)) {
                            presenter.unfollow(userId);
                        }
                    }
                }
            }
        });
        // Gender "3" hides the icon; a value other than "1", "2" or "3" leaves the icon as it was.
        switch (personalData.getGender()) {
            case "1":
                personalGender.setVisibility(View.VISIBLE);
                personalGender.setImageResource(R.mipmap.man);
                break;
            case "2":
                personalGender.setVisibility(View.VISIBLE);
                personalGender.setImageResource(R.mipmap.women);
                break;
            case "3":
                personalGender.setVisibility(View.GONE);
                break;
        }
        GradeIconHelper gradeIconLoader = new GradeIconHelper();
        gradeIconLoader.setGradeImage(personalData.getGradeid(), personalGradeid);
    }


    @Override
    public void onFollowSuccess() {
        ToastUtils.show(getApplicationContext(), "关注成功");
        presenter.loadPersonalData(userId);
        // Posts a RefreshEvent so other subscribers can update after the follow count changed.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onFollowTooFrequent() {
        // Disables the follow button until the next showPersonalData installs a new listener.
        FocusOn.setOnClickListener(null);
        ToastUtils.show(getApplicationContext(), "点击频率过快，请稍后再试。");
    }

    @Override
    public void showLoginDialog() {
        // Unlike the follow button's login, a success here reloads the profile as well as the
        // list.
        new ThirdPartyLoginTask(this) {
            @Override
            public void onLoginSuccess() {
                presenter.loadPersonalData(userId);
                presenter.loadCircleList(userId);
                ToastUtils.show(PersonalDataActivity.this, "登录成功，拉取信息中。");
            }

            @Override
            public void onLoginFailure() {
                ToastUtils.show(PersonalDataActivity.this, "请求失败，请稍后再试。");
            }
        }.create()
                .setActivity(this)
                .configure(shareApi, this, thirdLoginUrl)
                .start();
    }

    @Override
    public void onFollowFailed() {
        ToastUtils.show(getApplicationContext(), "关注失败");
    }

    @Override
    public void onUnfollowSuccess() {
        ToastUtils.show(getApplicationContext(), "已取消关注");
        presenter.loadPersonalData(userId);
        // Same refresh as after a follow: reload the header, then notify other subscribers.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onUnfollowTooFrequent() {
        FocusOn.setOnClickListener(null);
        ToastUtils.show(getApplicationContext(), "点击频率过快，请稍后再试。");
    }

    @Override
    public void onUnfollowFailed() {
        ToastUtils.show(getApplicationContext(), "取消关注失败");
    }

    @Override
    public void appendCircleList(ArrayList circlePages) {
        if (circlePages != null) {
            try {
                // Taken before adding, so it marks where the new rows begin. Trace: 10 rows plus a
                // page of 5 gives an insert of 5 rows starting at position 10.
                int positionStart = circleAdapter.getItemCount();
                for (int i = 0; i < circlePages.size(); i++) {
                    ((ArrayList) this.circlePages).add(circlePages.get(i));
                }
                // circleAdapter is already used on the first line of the try, so a null adapter
                // ends in the catch before reaching here.
                if (circleAdapter != null) {
                    circleAdapter.setData(this.circlePages);
                    int itemCount = circlePages.size();
                    circleAdapter.notifyItemRangeInserted(positionStart, itemCount);
                }
                // Not reached when circlePages is null or an exception occurs, so canLoadMore
                // stays false and no further page is requested.
                canLoadMore = true;
                pageIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void requestToken() {
        AccessTokenRequester requester = new AccessTokenRequester();
        String url = "http://api.app-backend.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";
        requester.request(this, url, tokenHelper);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the third-party login started by ThirdPartyLoginTask through
        // shareApi can finish.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added in onResume and removed in onPause, so offset changes are only
        // handled while the screen is in the foreground.
        appBar.addOnOffsetChangedListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded, at offset 0.
        activityHostData.setEnabled(i == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getlog(InLogin eventBusMsg) {
        presenter.loadPersonalData(userId);
        presenter.loadCircleList(userId);
    }
}
