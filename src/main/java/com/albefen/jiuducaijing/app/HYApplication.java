/*
 * The framework creates one HYApplication per process and calls attachBaseContext and then
 * onCreate before any screen. onCreate stores the instance, starts the libraries in a fixed order
 * and fills the public static device fields once, which other classes then read by name. Because
 * it registers itself for activity callbacks, every start and stop of a screen moves
 * activityStartCount.
 */
package com.albefen.jiuducaijing.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.carsh.CrashEventListener;
import com.albefen.jiuducaijing.carsh.CrashHandler;
import com.albefen.jiuducaijing.carsh.HYCrashActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.push.DemoPushService;
import com.albefen.jiuducaijing.push.IntentService;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.igexin.sdk.PushManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.socialize.PlatformConfig;

import org.litepal.LitePal;

import java.util.UUID;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The app's Application: process-wide state that the screens read and write by name, the device
 * facts sent with requests, and the start-up work (user cache, logging, crash screen, LitePal,
 * push registration, share platforms, the started-activity counter).
 */
public class HYApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set at the start of onCreate; null before the application has been created.
     */
    public static HYApplication instance;

    /** Device facts sent with requests and reports. */
    public static String deviceUuid;
    /**
     * uuid and phoneSystemUuid are copies of deviceUuid, set together in readDeviceFacts.
     */
    public static String uuid;
    public static String phoneSystemUuid;
    public static String clientId = "";
    public static String osVersion;
    public static String deviceModel;
    /**
     * phoneType holds Build.BRAND, while phoneCode repeats Build.MODEL like deviceModel.
     */
    public static String phoneType;
    public static String phoneCode;
    /**
     * Width and height in pixels joined by "*", for example "1080*1920"; screenResolution holds
     * the same text.
     */
    public static String resolution;
    public static String screenResolution;
    public static String screenInches;
    public static int display;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenDensity;
    public static ActivityManager activityManager;

    /** Foreground tracking (BaseActivity). */
    public static boolean isForeground = true;
    public static boolean ignoreNextStop;

    /** Login state flags. */
    public static boolean loginPageOpen;
    public static boolean needLogin;
    public static boolean loginRequired;
    public static boolean isGuest;
    public static boolean loggedOut;
    public static boolean loginInProgress;

    /** Notifications (push). */
    public static boolean badgeHidden;
    public static int notificationId;
    public static int pendingIntentCode;
    public static MediaPlayer ringtonePlayer;

    public static String diamondBalance = "0";

    private static RefWatcher refWatcher;
    /**
     * Changed only by the lifecycle callbacks below, which the framework calls on the main thread.
     */
    private int activityStartCount;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes kept in the secondary dex files can be loaded by
        // everything that onCreate starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start, so any of them that reads HYApplication.instance finds
        // it.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        refWatcher = LeakCanary.install(this);
        LogUtils.initLogger();
        // Sets HYCrashActivity and CrashEventListener as the crash screen's configuration before
        // that screen is installed.
        CaocConfig.Builder.create().errorActivity(HYCrashActivity.class).eventListener(new CrashEventListener()).apply();
        CustomActivityOnCrash.install(this);
        CrashHandler.getInstance().init(this);
        // LitePal is initialized before UserInfo.init and the rest of start-up.
        LitePal.initialize(this);
        UserInfo.init();
        readDeviceFacts();
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Starts the push SDK with DemoPushService, then registers IntentService as its intent
        // service.
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, IntentService.class);
        // MediaPlayer.create returns null if the sound cannot be prepared, so ringtonePlayer can
        // be null.
        ringtonePlayer = MediaPlayer.create(this, R.raw.office);
        // the chat socket: it logs in the stored user when it opens, and the login screens log in theirs
        ImEngine.init(this);
    }

    private void readDeviceFacts() {
        // The id is made once and kept in preferences under "deviceUuid", the key
        // AppApplication.getDeviceUuid also uses, so both return the same id.
        deviceUuid = PrefsHelper.getStringOrDefault(this, "deviceUuid", "");
        if (deviceUuid.isEmpty()) {
            deviceUuid = UUID.randomUUID().toString();
            PrefsHelper.putString(this, "deviceUuid", deviceUuid);
        }
        uuid = deviceUuid;
        phoneSystemUuid = deviceUuid;
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        phoneType = Build.BRAND;
        phoneCode = Build.MODEL;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.densityDpi;
        display = metrics.densityDpi;
        resolution = screenWidth + "*" + screenHeight;
        screenResolution = resolution;
        // Pixels divided by dots per inch give the length of each side in inches, and the diagonal
        // follows from them. For 1080 by 1920 pixels at 440 dpi both ways, the sides are 2.45 and
        // 4.36 inches and sqrt(6.03 + 19.04) ≈ 5.01, formatted as "5.0" with the default locale.
        double inches = Math.sqrt(Math.pow(screenWidth / metrics.xdpi, 2) + Math.pow(screenHeight / metrics.ydpi, 2));
        screenInches = String.format("%.1f", inches);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static RefWatcher getRefWatcher(Context context) {
        return refWatcher;
    }

    /** Activities started and not yet stopped; 0 when the app has no screen in front. */
    public int getActivityStartCount() {
        return activityStartCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with onActivityStopped: moving from one screen to the next starts the new one
        // before the old one stops, so the count stays above zero in between.
        activityStartCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStartCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
