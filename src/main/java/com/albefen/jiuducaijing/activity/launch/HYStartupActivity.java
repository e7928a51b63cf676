/*
 * Runs the app's launch screen: it gates first use behind an agreement dialog, shows a five-page
 * swipeable intro on the first run, and otherwise asks the presenter for a startup advertisement
 * before routing onward. dismissLoading is the hub: it reads the stored user type, builds the
 * agreement text, chooses between dialog and guide pages through checkAgreement, and handles an
 * incoming URI. The user type it stores in userType decides every exit: users without one go to
 * the login screen with HYApplication.needLogin set, the others to the splash or main screen. The
 * preference flags "first_lookxi" and "isFirstRun" make the dialog and the intro appear only until
 * each is completed once.
 */
package com.albefen.jiuducaijing.activity.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.adapter.ViewPagerAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.StartupPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PageNavigator;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.view.StartupView;

import java.util.ArrayList;

/**
 *加载页
 */
public class HYStartupActivity extends BaseActivity<StartupPresenter> implements StartupView {
    private static final long versionId = 1;

    /**
     * Set from the stored person in dismissLoading; null or empty means no signed-in user, and
     * showStartupAd, skipToSplash and navigateAfterAd then go to login. Because they read it,
     * dismissLoading must have run before any of them.
     */
    private String userType = null;

    /**
     * Built in showAgreementDialog as neither cancelable nor closable by an outside touch, so only
     * the agree button dismisses it.
     */
    AlertDialog introDialog;
    //闪屏
    @BindView(R.id.ydt) ImageView im;

    @BindView(R.id.ViewPagerMain) ViewPager ViewPagerMain;

    private View pageOne, pageTwo, pageThree, pageFour, pageFive;
    private ArrayList<View> pageViews;
    private View agreementView;
    private TextView agreeButton;
    private TextView agreementText;

    PageNavigator webNavigator = new PageNavigator();

    /**
     * Clickable part of the agreement text: drawn in the agreement color without underline, and on
     * tap it opens the privacy policy page in HYIssueActivity through webNavigator.
     */
    private class AgreementSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.xieyicolor));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            String url = "https://www.company.example/privacypolicy?versionCode=3.2.28&appType=2";
            webNavigator.startPage(url, HYStartupActivity.this, HYIssueActivity.class, "使用条款及隐私政策");
        }
    }

    @Override
    protected void initViews() {
        // The presenter is created here because showGuidePages and hideStartupAd call it later.
        presenter = new StartupPresenter(this, this);
        presenter.onStart2();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before calling super.onCreate, so it is already in place while the base class runs
        // its own onCreate.
        noStatusBar = true;
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off so the launch screen cannot be dismissed by an edge swipe.
        getSwipeBackLayout().setEnableGesture(false);

        Intent intent = getIntent();
        // Only the value "1" is stored in preferences under the same key; any other value, null or
        // empty leaves the stored value untouched.
        String home = intent.getStringExtra("HOMEPAGE_FRAGMENT");
        if (!TextUtils.isEmpty(home)) {
            if (home.equals("1")) {
                PrefsHelper.putString(HYApplication.instance, "HOMEPAGE_FRAGMENT", "1");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }


    public void showGuidePages() {
        try {
            // Defaults to true, so a fresh install takes this branch; the flag is cleared at the
            // end of the branch, so later launches take the advertisement path.
            if (PrefsHelper.getBooleanOrDefault(HYStartupActivity.this, "isFirstRun", true)) {
                // One-element array so the anonymous touch listener can both read and overwrite
                // the down position, which a captured plain local could not.
                final float[] downX = {0.0f};
                pageViews = new ArrayList<View>();
                //注意使用的是ViewPagerMain
                ViewPagerMain.setFocusable(true);
                ViewPagerMain.setFocusableInTouchMode(true);
                ViewPagerMain.requestFocus();

                pageOne = getLayoutInflater().inflate(R.layout.vp_head_z11, null);
                pageTwo = getLayoutInflater().inflate(R.layout.vp_head_z12, null);
                pageThree = getLayoutInflater().inflate(R.layout.vp_head_z13, null);
                pageFour = getLayoutInflater().inflate(R.layout.vp_head_z14, null);
                pageFive = getLayoutInflater().inflate(R.layout.vp_head_z15, null);

                // Each page layout uses the same vp_main id, so one lookup per page fills it with
                // its own logo.
                loadImage(R.mipmap.logo1, (ImageView) pageOne.findViewById(R.id.vp_main));
                loadImage(R.mipmap.logo2, (ImageView) pageTwo.findViewById(R.id.vp_main));
                loadImage(R.mipmap.logo3, (ImageView) pageThree.findViewById(R.id.vp_main));
                loadImage(R.mipmap.logo4, (ImageView) pageFour.findViewById(R.id.vp_main));
                loadImage(R.mipmap.logo5, (ImageView) pageFive.findViewById(R.id.vp_main));

                pageViews.add(pageOne);
                pageViews.add(pageTwo);
                pageViews.add(pageThree);
                pageViews.add(pageFour);
                pageViews.add(pageFive);

                //使用的是ViewPagerMain
                ViewPagerAdapter adapter = new ViewPagerAdapter();
                adapter.setData(pageViews, this);
                ViewPagerMain.setAdapter(adapter);
                // The exit gesture is only wired once the pager scrolls while on the last page,
                // index 4 of five.
                ViewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (position == 4) {
                            // Runs on every scroll callback at that position, so the listener is
                            // replaced each time; a View holds a single touch listener, so only
                            // the latest is active.
                            ViewPagerMain.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // The X of the down event is recorded and compared with the X
                                    // on release.
                                    int action = MotionEventCompat.getActionMasked(event);
                                    float x;
                                    switch (action) {
                                        case MotionEvent.ACTION_DOWN:
                                            final int pointerIndex = MotionEventCompat.getActionIndex(event);
                                            x = MotionEventCompat.getX(event, pointerIndex);

                                            downX[0] = x;

                                            break;

                                        case MotionEvent.ACTION_UP:
                                            x = MotionEventCompat.getX(event, 0);
                                            // 计算手指移动了多少；
                                            float offsetX = downX[0] - x;
                                            // 从右向左
                                            if (offsetX >= 0) {
                                                // offsetX is zero or positive when the finger ends
                                                // left of where it started or does not move, so a
                                                // tap counts too; e.g. down at 600 and up at 400
                                                // gives 200 and leaves the intro.
                                                if (ViewPagerMain.getCurrentItem() == 4) {
                                                    //界面跳转
                                                    skipToSplash();
                                                }
                                            }

                                            break;
                                    }
                                    // Returning false leaves the event to the ViewPager, so normal
                                    // paging keeps working alongside this check.
                                    return false;
                                }
                            });

                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                //保存isFirstRun的值
                PrefsHelper.putBoolean(HYStartupActivity.this, "isFirstRun", false);
                // Only the first-run branch stores the current time under LoginTime and turns on
                // PlayBackground; the else branch writes none of these.
                PrefsHelper.putLong(HYStartupActivity.this, "LoginTime", System.currentTimeMillis());
                PrefsHelper.putBoolean(HYStartupActivity.this, "PlayBackground", true);
            } else {
                // Later launches show the splash image instead of the pager and wait for the
                // advertisement request.
                im.setVisibility(View.VISIBLE);
                ViewPagerMain.setVisibility(View.GONE);
                presenter.loadAdvertising(); // 请求广告
            }
        } catch (Exception e) {
            // Any exception while building the pages is only printed, leaving the screen as it is.
            e.printStackTrace();
        }
    }



    @Override
    public void dismissLoading() {
        // Switches the window to full screen before the dialog or pages appear.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();

        try {
            // getData() is null for a launch without a URI, so this call throws and is caught; the
            // log only runs for URI launches.
            LogUtils.logInfo("onKeyDowns", intent.getData().getScheme());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing person leaves userType null, which the routing methods treat as not signed in.
        PersonalDB person = UserInfo.getPerson();
        if (person != null) {
            userType = person.getType();
        }

        LayoutInflater inflater = LayoutInflater.from(HYStartupActivity.this);
        agreementView = inflater.inflate(R.layout.info_showxieyi, null);
        agreeButton = agreementView.findViewById(R.id.tv_iknow);
        agreementText = agreementView.findViewById(R.id.xieyi_info);
        String text = getString(R.string.xieyi_info);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers characters 92 to 103 of the xieyi_info string, so that string must be at
        // least 103 characters long or setSpan throws.
        builder.setSpan(new AgreementSpan(), 92, 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(builder);
        // LinkMovementMethod is what lets the span receive taps; without it onClick never fires.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        checkAgreement();

        MWConfiguration configuration = new MWConfiguration(this);
        configuration.setLogEnable(true);
        // The SDK is initialized and this activity registered for annotated routes before the
        // router call below uses them.
        MagicWindowSDK.initSDK(configuration);
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
        // A launch carrying a URI leaves early: without a user type it opens login, otherwise the
        // URI is passed to the link router, and in both cases this activity finishes.
        if (getIntent().getData() != null) {
            LogUtils.logInfo("TAG_onOpen", "测试");
            if (TextUtils.isEmpty(userType)) {
                HYApplication.needLogin = true;
                Intent i = new Intent(HYStartupActivity.this, HYStairLoginActivity.class);
                startActivity(i);
            } else {
                MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
            }
            finish();
        }
    }

    private void checkAgreement() {
        // Defaults to true, so the agreement dialog shows until the agree button clears the flag.
        boolean firstInto = PrefsHelper.getBooleanOrDefault(HYStartupActivity.this, "first_lookxi", true);
        if (firstInto) {
           showAgreementDialog();
        } else {
            showGuidePages();
        }
    }

    private void showAgreementDialog() {
        introDialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        introDialog.setView(agreementView);
        // Agreeing dismisses the dialog, continues to showGuidePages and stores first_lookxi as
        // false, so later launches skip the dialog.
        agreeButton.setOnClickListener(v -> {
            if (introDialog != null) {
                introDialog.dismiss();
                showGuidePages();
                PrefsHelper.putBoolean(HYStartupActivity.this,
                        "first_lookxi", false);
            }
        });
        introDialog.setCanceledOnTouchOutside(false);
        introDialog.setCancelable(false);
        introDialog.show();
        // Padding and size are changed after show(), so they apply to the window the dialog has
        // just created.
        Window window = introDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

    }

    public void loadImage(int id, ImageView im) {
        // The resource id serves as both image and placeholder, and dontAnimate stops a fade
        // between them.
        Glide.with(context2)
                .load(Integer.valueOf(id))
                .placeholder(id)
                .dontAnimate().into(im);

    }

    @Override
    public void hideStartupAd() {
        // Requests the advertisement again; nothing is hidden here.
        presenter.loadAdvertising();
    }

    @Override
    public void showStartupLoading() {

        // Despite the name, this routes straight to main or login without showing an
        // advertisement.
        navigateAfterAd();
    }

    @Override
    public void showStartupAd(AdvertisingMatch code, AdvertisingInfo.ResultBean AdvertisingInfo) {
        // Without a user type the advertisement is dropped and login opens; otherwise the
        // advertisement and its match result are handed to HYSplashActivity as extras.
        if (TextUtils.isEmpty(userType)) {
            HYApplication.needLogin = true;
            Intent i = new Intent(HYStartupActivity.this, HYStairLoginActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        } else {
            Intent intent = new Intent(HYStartupActivity.this, HYSplashActivity.class);
            intent.putExtra("AdvertisingInfo", AdvertisingInfo);
            // Only EQUAL is tested; every other value is sent as the string "DIFFERENCE".
            if (code == AdvertisingMatch.EQUAL) {
                intent.putExtra("ADV_IMG", "EQUAL");
            } else {
                intent.putExtra("ADV_IMG", "DIFFERENCE");
            }

            startActivity(intent);
            finish();
        }
        this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    public enum AdvertisingMatch {
        EQUAL, DIFFERENCE
    }
    /**
     * Exit from the last intro page: signed-in users go to the splash screen with no extras,
     * others to login with needLogin set and a custom transition.
     */
    private void skipToSplash() {


        Intent intent = new Intent();


        if (!TextUtils.isEmpty(userType)) {
            intent.setClass(HYStartupActivity.this, HYSplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            HYApplication.needLogin = true;
            intent.setClass(HYStartupActivity.this, HYStairLoginActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

        }

        this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    /**
     * Signed-in users open HYMainActivity with isLoginStart true, others open login with needLogin
     * set; finish runs in both cases.
     */
    private void navigateAfterAd() {
        Intent intent;
        if (!TextUtils.isEmpty(userType)) {
            intent = new Intent(HYStartupActivity.this, HYMainActivity.class);
            intent.putExtra("isLoginStart", true);
            startActivity(intent);
        } else {
            intent = new Intent();
            HYApplication.needLogin = true;
            intent.setClass(HYStartupActivity.this, HYStairLoginActivity.class);
            startActivity(intent);
        }
        finish();
        this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    //按返回键结束app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of Back is handled: it finishes this screen and returns true so the
        // base class does not also act on it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
