/*
 * Base for the app's screens: it swaps plain frame, linear and relative layout tags for
 * auto-scaling versions, tints the status bar, fills a shared title bar from overridable hooks,
 * binds views, and hands intent extras to subclasses before initViews. It also tracks foreground
 * state. onStop stores a timestamp under "ActiveTime" when the app leaves the foreground. On the
 * next resume, onResume compares that timestamp with now and reloads the main screen after 24
 * hours or more. Rx subscriptions and the presenter are released in onDestroy.
 */
package com.albefen.jiuducaijing.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * T is the presenter type; subclasses assign presenter themselves, since this class only detaches
 * it in onDestroy.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SwipeBackActivity {
    protected T presenter;
    protected Unbinder unbinder;
    private FrameLayout progressLayout;
    /**
     * Read once in onCreate, so a subclass must set it in an initializer or before calling
     * super.onCreate for it to take effect.
     */
    protected boolean noStatusBar = false;
    /**
     * Created lazily by addSubscription and cancelled in onDestroy; stays null if nothing is ever
     * added.
     */
    protected CompositeSubscription subscriptions2;
    public Context context2;
    private final static String LINEAR_LAYOUT = "LinearLayout";
    private final static String FRAME_LAYOUT = "FrameLayout";
    private final static String RELATIVE_LAYOUT = "RelativeLayout";
    /**
     * Activity results reach the share API only while this is true.
     */
    private boolean shareEnabled = false;
    UMShareAPI shareApi;


    /**
     * Inflated by onCreate before any view lookup or binding.
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        if (name.equals(FRAME_LAYOUT)) {
            view = new AutoFrameLayout(context, attrs);
        }
        if (name.equals(LINEAR_LAYOUT)) {
            view = new AutoLinearLayout(context, attrs);
        }
        if (name.equals(RELATIVE_LAYOUT)) {
            view = new AutoRelativeLayout(context, attrs);
        }
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed first; onDestroy removes this screen from the same stack.
        ActivityStack.pushActivity(this);
        // The layout must be in place before the lookups below, or each findViewById returns null
        // and the title bar is left as is.
        setContentView(getLayoutId());
        if (!noStatusBar) {//设置此项后不处理状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                // Light mode is applied only from 6.0 on; below that the same white is set with 30
                // instead of 0 as the last argument.
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
                StatusBarUtils.setLightMode(this);
            } else {
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 30);
            }
        }

        //通用头部全部在这里获取即可
        View backView = findViewById(R.id.back_ll);
        if (null != backView) {
            // Any layout with a back_ll view routes clicks to onBackClicked, which subclasses may
            // override.
            backView.setOnClickListener(v -> onBackClicked());
        }

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        if (null != titleLayout) {
            int bg = getTitleBgColor();
            // The background is changed only when the hook returns something other than white, so
            // the layout's own background stays under the default.
            if (bg != getResources().getColor(R.color.white)) {
                titleLayout.setBackgroundColor(bg);
            }
        }


        ImageView backImg = (ImageView) findViewById(R.id.back_img);
        if (null != backImg) {
            int backIcon = getBackIconRes();
            // Same pattern: only a non-default resource replaces the image from the layout.
            if (backIcon != R.mipmap.back_img) {
                backImg.setImageResource(backIcon);
            }
        }


        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        if (null != titleTv) {
            // Text is always set, even to the default empty string.
            titleTv.setText(getTitleText());
            int titleColor = getTitleTextColor();
            if (titleColor != getResources().getColor(R.color.black)) {
                titleTv.setTextColor(titleColor);
            }
        }


        // Stays null when the layout has no progress_fl; showProgress then only logs.
        progressLayout = (FrameLayout) findViewById(R.id.progress_fl);
        context2 = this;
        // Binding comes after the title setup and before handleExtras and initViews, so both can
        // use bound fields.
        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // With no extras the hook is skipped entirely.
        if (null != extras) {
            handleExtras(extras);
        }
        initViews();

        // Obtained last, so it is not yet set while handleExtras or initViews run.
        shareApi = UMShareAPI.get(this);
    }

    protected void initViews() {

    }

    protected void handleExtras(Bundle extras) {
    }

    /**
     * The first call creates the composite; later calls add to it until onDestroy cancels them
     * all.
     */
    protected void addSubscription(Subscription call) {
        if (this.subscriptions2 == null) {
            subscriptions2 = new CompositeSubscription();
        }
        this.subscriptions2.add(call);
    }

    @Override
    protected void onDestroy() {
        // Presenter may be null when a subclass never assigned one.
        if (null != presenter) {
            presenter.detach();
        }
        if (subscriptions2 != null && !subscriptions2.isUnsubscribed()) {
            subscriptions2.unsubscribe();
        }
        super.onDestroy();
        // Undoes the push made in onCreate.
        ActivityStack.getActivities().remove(this);
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics runs only above KitKat, and a NoClassDefFoundError from absent analytics
        // classes is swallowed so the screen still resumes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError ex) {
            }
        }
        //监听应用前后台切换
        if (HYApplication.isForeground) {
            LogUtils.logError("后台", "一直在前台");
        } else {
            // isForeground is false only after onStop saw the app go to the background; setting it
            // back to true below makes this branch run once per return.
            LogUtils.logError("后台", "从后台唤醒，进入前台");
            /*当从后台唤醒时清除角标*/
            ShortcutBadger.removeCount(HYApplication.instance);
            HYApplication.isForeground = true;
            // If the stored text does not match the pattern, parse throws ParseException and the
            // 24-hour check is skipped.
            String activeTime = PrefsHelper.getStringOrDefault(this, "ActiveTime", "");
            LogUtils.logInfo("后台", activeTime);
            java.util.Date nowTime = new java.util.Date(System.currentTimeMillis());
            // Same pattern that onStop writes, so the stored text parses back.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date ActiveTime = null;
            try {
                ActiveTime = df.parse(activeTime);
                // Integer division truncates, e.g. a gap of 23 h 59 min gives 23 and no reload,
                // while 25 h 30 min gives 25.
                long hours = (nowTime.getTime() - ActiveTime.getTime()) / (1000 * 60 * 60);//时间差 单位/小时
                LogUtils.logInfo("后台", hours + "小时");
                if (hours >= 24) {
                    //拿到当前栈顶 获取topActivity，判断是否在主页
                    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the top task is fetched; its top activity decides between telling the
                    // main screen and relaunching it.
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
                    String nowClassName = runningTaskInfos.get(0).topActivity.getClassName();
                    if (HYMainActivity.class.getName().equals(nowClassName)) {//在主页 直接发送事件
                        // Already on the main screen, so it is notified through the bus with code
                        // 12 instead of being recreated.
                        RxBus.getInstance().postWithCode(12,false);
                    } else {//不在主页 关闭主页后重新打开
                        // The existing main screen is finished before a fresh one is started from
                        // this screen.
                        ActivityStack.finishActivity(HYMainActivity.class);
                        Intent ActiveLoadIntent = new Intent(this, HYMainActivity.class);
                        startActivity(ActiveLoadIntent);
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError ex) {
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        /**标志位为true时跳过本次前后台判断并复位*/
        if (!HYApplication.ignoreNextStop) {
            // A set ignoreNextStop skips this check for exactly one stop and is cleared in the
            // else branch.
            if (!SystemUtils.isAppInForeground()) {//工具类返回值为true则说明app在前台 反之则说明不在前台
                HYApplication.isForeground = false;//不在前台标志
                LogUtils.logError("后台", "进入后台");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.util.Date d = new java.util.Date(System.currentTimeMillis());
                // Written in the pattern onResume parses, to measure how long the app stayed in
                // the background.
                PrefsHelper.putString(this, "ActiveTime", df.format(d));//记录进入后台的时间
            }
        } else HYApplication.ignoreNextStop = false;
    }

    /**
     * Toggles the overlay found in onCreate; layouts without it only produce a log line.
     */
    public void showProgress(boolean display) {
        if (progressLayout != null) {
            progressLayout.setVisibility((display) ? View.VISIBLE : View.GONE);
        } else {
            LogUtils.logError("Progress", "xml not find R.id.progress_fl ");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (shareEnabled) {
            shareApi.onActivityResult(requestCode, responseCode, data);
        }
    }


    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }


    /**
     * Default back handling just finishes this screen.
     */
    public void onBackClicked() {
        finish();
    }

    public String getTitleText() {
        return "";
    }

    public int getTitleTextColor() {
        return getResources().getColor(R.color.black);
    }

    /**
     * Returning any other resource makes onCreate replace the back image.
     */
    public int getBackIconRes() {
        return R.mipmap.back_img;
    }

    /**
     * 获取标题背景颜色
     */
    public int getTitleBgColor() {
        return getResources().getColor(R.color.white);
    }


    //此处无视字体大小设置统一字体
    @Override
    public Resources getResources() {
        // setToDefaults resets the whole configuration, not only font scale, and this runs on
        // every call, including the colour lookups in the title hooks.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
