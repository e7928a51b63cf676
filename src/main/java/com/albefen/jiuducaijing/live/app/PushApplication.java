/*
 * Sets up process-wide services at app start: MultiDex in attachBaseContext, then in onCreate the
 * static context, WeChat, Sina Weibo and QQ Zone credentials in Umeng's PlatformConfig, the chat
 * SDK above KitKat and the streaming environment. The static instance is assigned last, so
 * getInstance returns null until onCreate finishes. The notification manager and media player are
 * created on first request and then reused.
 */
package com.albefen.jiuducaijing.Live.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.easemob.chat.EMChat;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.lives.helpdeskdemo.DemoHelper;
import com.albefen.jiuducaijing.lives.helpdeskdemo.utils.HelpDeskPreferenceUtils;
import com.pili.pldroid.streaming.StreamingEnv;
import com.umeng.socialize.PlatformConfig;

/**
 * 主要完成一些功能的初始化
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PushApplication extends Application {
    /**
     * 微信开放平台申请到的APP ID,开发者需要相应修改
     */
    private static final String WX_APP_ID = "";
    private static PushApplication instance;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private MediaPlayer mMediaPlayer;
    private static PushApplication mApplication;

    // 全局变量
    public static Context applicationContext;

    public static synchronized PushApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the chat helper starts, because DemoHelper.init receives this static context.
        applicationContext = PushApplication.this;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
            try {

                int s=Build.VERSION.SDK_INT;
                Log.d("adkes",""+s);
                // The chat appkey comes from stored help-desk settings; a NoClassDefFoundError
                // from the chat SDK skips the rest of this block.
                String APPKEY = HelpDeskPreferenceUtils.getInstance(this).getSettingCustomerAppkey();
                EMChat.getInstance().setAppkey(APPKEY);
                DemoHelper.getInstance().init(applicationContext);

            } catch (NoClassDefFoundError e) {

            }
        }
        // Runs on every API level, outside the KitKat check.
        StreamingEnv.init(getApplicationContext());
        mApplication = this;
        instance = mApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public NotificationManager getNotificationManager() {
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    /**
     * MediaPlayer.create returns null when it fails, so a failed create is tried again on the next
     * call.
     */
    public synchronized MediaPlayer getMediaPlayer() {
        if (null == mMediaPlayer) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.office);
        }
        return mMediaPlayer;
    }
}
