/*
 * Hosts the app's five top-level fragments in a pager. Every tab change goes through selectTab,
 * which keeps the bottom bar in step: bar taps, the startup choice and RxBus events.
 * listenForEvents subscribes to RxBus codes that switch tabs, change the unread badge, show
 * toasts, start intents, reopen the login screen or recreate this screen. On a plain launch the
 * activity asks LaunchPresenter for the advert and an update check, whose results arrive through
 * showAdvertising and showShareInfo; most other SplashView callbacks are left empty.
 */
package com.albefen.jiuducaijing.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.adapter.FragmentTabAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.IntentBean;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.fragment.financialCircle.HYNewFinancialCircleFragment;
import com.albefen.jiuducaijing.fragment.main.HYRecommendFragment;
import com.albefen.jiuducaijing.fragment.main.lives.HYLivesFragment;
import com.albefen.jiuducaijing.fragment.main.mine.HYMineFragment;
import com.albefen.jiuducaijing.fragment.main.quotes.HYQuotesFragment;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.view.SplashView;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.presenter.LaunchPresenter;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.BadgeTextView;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The main screen: five bottom tabs (recommend, lives, quotes, finance circle, me) over a pager,
 * the unread-message badge, the main-screen advert and the update check.
 */
public class HYMainActivity extends BaseActivity<LaunchPresenter> implements SplashView {
    /**
     * Tab indexes, in the same order as the fragments added in initViews and the icon and title
     * arrays in selectTab; all three orders must stay aligned.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_LIVES = 1;
    public static final int TAB_QUOTES = 2;
    public static final int TAB_FINANCE = 3;
    public static final int TAB_ME = 4;

    ImageView ivRecommend;
    TextView tvRecommend;
    ImageView ivAttention;
    TextView tvAttention;
    ImageView ivQuotes;
    TextView tvQuotes;
    LinearLayout layoutFinance;
    LinearLayout layoutMe;
    LinearLayout layoutNavigationBar;
    LinearLayout layoutOpen;
    RelativeLayout bottomNAVI;
    ImageView ivMe;
    TextView tvMe;
    ImageView ivFinance;
    TextView tvFinance;
    CustomViewPager pager;
    BadgeTextView tvMainMessage;

    /**
     * The count last shown on the badge; code-1216 events adjust it relative to this value, and it
     * never goes below zero.
     */
    private int unreadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hymain;
    }

    @Override
    protected void initViews() {
        // The swipe-back gesture is turned off so the root screen cannot be swiped away.
        getSwipeBackLayout().setEnableGesture(false);
        presenter = new LaunchPresenter(this, this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HYRecommendFragment());
        fragments.add(new HYLivesFragment());
        fragments.add(new HYQuotesFragment());
        fragments.add(new HYNewFinancialCircleFragment());
        fragments.add(new HYMineFragment());
        pager.setScanScroll(false);
        // The offscreen limit equals the fragment count, so every tab stays created while another
        // one is shown.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));

        int tab = TAB_RECOMMEND;
        // A HOMEPAGE_FRAGMENT preference of "1" opens the lives tab only once: the value is
        // cleared here, so the next start opens on recommend.
        if ("1".equals(PrefsHelper.getStringOrDefault(this, "HOMEPAGE_FRAGMENT", ""))) {
            PrefsHelper.putString(this, "HOMEPAGE_FRAGMENT", "");
            tab = TAB_LIVES;
        }
        selectTab(tab);
        listenForEvents();

        Intent intent = getIntent();
        if ("1".equals(intent.getStringExtra("from"))) {
            // Opened from a live-room push while the app was not running: enter that room.
            Intent live = new Intent(this, HyLiveActivity.class);
            live.putExtras(intent.getExtras());
            startActivity(live);
        } else if (!intent.getBooleanExtra("isLoginStart", false) && !intent.getBooleanExtra("isRestart", false)) {
            presenter.loadAdvertising();
            presenter.checkUpdate("3.2.28");
        }
    }

    private void listenForEvents() {
        // Every subscription is observed on the main thread, because each handler touches views or
        // starts activities, and each one is passed to addSubscription.
        addSubscription(RxBus.getInstance().toObservableWithCode(1015, Integer.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The Integer payload goes straight to selectTab as a tab index.
                        selectTab((Integer) o);
                    }
                }));
        // Any of the codes 1225, 1223 and 1222 moves to the lives tab; their payloads are ignored.
        addSubscription(RxBus.getInstance().toObservableWithCode(1225, Boolean.class)
                .mergeWith(RxBus.getInstance().toObservableWithCode(1223, Boolean.class))
                .mergeWith(RxBus.getInstance().toObservableWithCode(1222, Boolean.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        selectTab(TAB_LIVES);
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1215, RangeBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Code 1215 sets the badge to the absolute count given by getLevel.
                        showUnread(((RangeBean) o).getLevel());
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1216, RangeBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // start 1: new messages arrived; start 2: a contact's messages were read.
                        RangeBean range = (RangeBean) o;
                        // For example, with 5 unread, start 1 and end 3 shows 8. Start 2 and end 7
                        // would give -2, which showUnread clamps to 0, hiding the badge. Any start
                        // other than 1 subtracts.
                        showUnread(range.getStart() == 1 ? unreadCount + range.getEnd() : unreadCount - range.getEnd());
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1220, String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast((String) o);
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(15, IntentBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Code 15 lets other components start a prepared Intent from this screen's
                        // context.
                        startActivity(((IntentBean) o).getIntent());
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1219, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The session expired: open the login screen once, as the splash screen does.
                        if (!HYApplication.loginPageOpen) {
                            // loginPageOpen is set before the login screen starts, so a second
                            // 1219 event arriving meanwhile is ignored.
                            PushManager.getInstance().unBindAlias(HYMainActivity.this, UserInfo.getPerson().getUserid(), true);
                            HYApplication.loginPageOpen = true;
                            startActivity(new Intent(HYMainActivity.this, HYStairLoginActivity.class));
                        }
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(12, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Back after more than a day in the background: reload the tabs.
                        recreate();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MessageRepository's new-message observable is subscribed again through addSubscription
        // on each resume.
        addSubscription(MessageRepository.getInstance().getNewMsgObservable());
    }

    /**
     * Maps each bottom-bar container id to its tab; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_recommend:
                selectTab(TAB_RECOMMEND);
                break;
            case R.id.layout_lives:
                selectTab(TAB_LIVES);
                break;
            case R.id.ll_quotes:
                selectTab(TAB_QUOTES);
                break;
            case R.id.layout_Finance:
                selectTab(TAB_FINANCE);
                break;
            case R.id.layout_me:
                selectTab(TAB_ME);
                break;
        }
    }

    /**
     * Switches the pager without animation, then marks only the chosen tab's icon as selected and
     * colours its title main_color, leaving the others text_gray. A tab outside 0..4 leaves every
     * icon unselected.
     */
    void selectTab(int tab) {
        pager.setCurrentItem(tab, false);
        ImageView[] icons = {ivRecommend, ivAttention, ivQuotes, ivFinance, ivMe};
        TextView[] titles = {tvRecommend, tvAttention, tvQuotes, tvFinance, tvMe};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == tab);
            titles[i].setTextColor(getResources().getColor(i == tab ? R.color.main_color : R.color.text_gray));
        }
    }

    /**
     * Negative counts become 0, and the stored value is the base for later relative updates; at 0
     * the badge is hidden.
     */
    private void showUnread(int count) {
        unreadCount = Math.max(count, 0);
        tvMainMessage.setText(String.valueOf(unreadCount));
        tvMainMessage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * This screen has no loading UI, so the presenter's loading callbacks do nothing.
     */
    @Override
    public void dismissLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showAdvertising(HYSplashActivity.SplashAdType adType, AdvertisingInfo.ResultBean advertising) {
        // The main-screen advert opens through the splash screen, which shows it and routes a tap;
        // its way back to this screen is marked as not a fresh start, so the advert is not asked again.
        Intent intent = new Intent(this, HYSplashActivity.class);
        intent.putExtra("AdvertisingInfo", advertising);
        intent.putExtra("ADV_IMG", adType.name());
        intent.putExtra("isLoginStart", true);
        startActivity(intent);
    }

    /** A newer version: offer it; a forced one ("1") can't be put off. Installing downloads the APK. */
    @Override
    public void showShareInfo(String apkUrl, String isStrong, String versionNum, String versionDes) {
        // With isStrong "1" the dialog cannot be cancelled and has no 以后再说 button, so 更新 is the
        // only way out. 更新 builds a horizontal, non-cancellable progress dialog and passes it,
        // with a new Handler on the main thread, to the presenter's downloadApk.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(versionNum)
                .setMessage(versionDes)
                .setCancelable(!"1".equals(isStrong))
                .setPositiveButton("更新", (dialog, which) -> {
                    ProgressDialog progress = new ProgressDialog(this);
                    progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progress.setCancelable(false);
                    presenter.downloadApk(apkUrl, progress, new Handler(), versionNum, this);
                });
        if (!"1".equals(isStrong)) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * The remaining SplashView callbacks have no use on this screen and are left empty.
     */
    @Override
    public void showActivityGuide(String url) {
    }

    @Override
    public void showVideoSpecial(VideoSpageBean.ResultBean result) {
    }

    @Override
    public void showVideoPage(VideoSpageBean.ResultBean result) {
    }

    @Override
    public void showChoiceItem(ChoiceItemInfo.ResultBean choiceItem) {
    }

    @Override
    public void onSkip() {
    }

    /**
     * Null or empty messages are dropped rather than shown as a blank toast.
     */
    @Override
    public void showMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showToast(text);
        }
    }

    @Override
    public void onAdClick() {
    }

    /**
     * Shared base for the RxBus handlers. Completion and errors are both ignored, and in RxJava an
     * error ends that subscription.
     */
    private abstract static class EventSubscriber extends Subscriber<Object> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    }
}
