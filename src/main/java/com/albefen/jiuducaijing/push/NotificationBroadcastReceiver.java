/*
 * Handles the broadcasts attached to notifications posted by IntentService. The
 * notification_cancelled action, sent when a notification is swiped away, only removes the
 * launcher badge; any other action is treated as a tap. On a tap the raw JSON payload from the
 * NotificationBroadcastReceiver extra is parsed again, the same form rules as in IntentService
 * pick an activity and extras, and that activity is started from the application context. State is
 * shared through HYApplication statics, UserInfo, a preference key and an RxBus code.
 */
package com.albefen.jiuducaijing.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state between broadcasts; every decision is made from the incoming intent, the stored
 * user and the running tasks at that moment.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String TYPE_KEY = "type";
    public static final String LOG_TAG = "GTIntentService";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dismissal path: only the badge is cleared, no activity is started.
        if (intent.getAction().equals("notification_cancelled")) {
            ShortcutBadger.removeCount(HYApplication.instance);
        } else {
            LogUtils.logInfo(NotificationBroadcastReceiver.class.getSimpleName(), "收到了");
            // Raw payload string that IntentService put on the tap broadcast.
            String data = intent.getStringExtra("NotificationBroadcastReceiver");
            Intent mintent = new Intent();
            Class aClass = null;
            Bundle bundle = new Bundle();

            try {
                JSONObject obj = new JSONObject(data);
                // A missing form key throws JSONException, caught below: no activity starts, but
                // the badge is still removed at the end.
                String form = obj.getString("form");

                // The stored user is read once and used by every branch; null means not logged in.
                PersonalDB userInfo = UserInfo.getPerson();
                switch (form) {
                    // Plain message. The badge count set to 1 here is cleared by the removeCount
                    // call at the end of this method. A logged-out user gets the login screen,
                    // otherwise the main screen.
                    case "":
                        ShortcutBadger.applyCount(HYApplication.instance, 1);
                        if (userInfo == null) {
                            aClass = HYStairLoginActivity.class;
                            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            aClass = HYMainActivity.class;

                            // If HYMainActivity is the base of a running task, code 1222 with true
                            // is posted on RxBus for its subscribers; otherwise
                            // HOMEPAGE_FRAGMENT="1" is saved in preferences for a later read.
                            // Either way HYMainActivity is the target.
                            boolean isLive = isActivityRunning(context, HYMainActivity.class);
                            //已经存在进行操作
                            if (isLive) {
                                RxBus.getInstance().postWithCode(1222, true);
                                aClass = HYMainActivity.class;
                            } else {
                                PrefsHelper.putString(HYApplication.instance, "HOMEPAGE_FRAGMENT", "1");
                            }
                            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }

                        break;
                    // Live reminder, parsed as in IntentService: only the first element of the
                    // result array is read, and a missing key leaves that field and every later
                    // one null.
                    case "1":
                        LaunchReminder launchReminder = new LaunchReminder();
                        try {
                            String lesson = obj.getString("result");
                            JSONArray mJSONArray = new JSONArray(lesson);
                            JSONObject obj2 = mJSONArray.getJSONObject(0);
                            launchReminder.setRoomnumber(obj2.getString("roomnumber"));
                            launchReminder.setRoomid(obj2.getString("roomid"));
                            launchReminder.setStatus(obj2.getString("status"));
                            launchReminder.setNickname(obj2.getString("roomtitle"));
                            launchReminder.setWsurl(obj2.getString("wsurl"));
                            launchReminder.setClassifyid(obj2.getString("classifyid"));
                            launchReminder.setDomain(obj2.getString("domain"));
                            launchReminder.setFx_title(obj2.getString("fx_title"));
                            launchReminder.setRoomimage(obj2.getString("roomimage"));
                            launchReminder.setShareimage(obj2.getString("shareimage"));
                            launchReminder.setClientversion(obj2.getString("clientversion"));// 版本号
                            launchReminder.setHeadimage(obj2.getString("headimage"));
                            launchReminder.setUrl_roomid(obj2.getString("url_roomid"));
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        // Logged-in users get the room bundle; a null clientversion falls back to
                        // "1.0" and travels as types.
                        if (userInfo != null) {
                            if (launchReminder.getClientversion() == null) launchReminder.setClientversion("1.0");
                            bundle.putString("roomid", launchReminder.getRoomid());//房间号
                            bundle.putString("status", launchReminder.getStatus() + "");//直播状态
                            bundle.putString("headimage", launchReminder.getHeadimage());
                            bundle.putString("roomnumber", launchReminder.getRoomnumber());
                            bundle.putString("progname", launchReminder.getNickname());
                            bundle.putString("wsurl", launchReminder.getWsurl());//socket
                            bundle.putString("classifyid", launchReminder.getClassifyid());//板块id
                            bundle.putString("domain", launchReminder.getDomain()); //请求域名
                            bundle.putString("fx_title", launchReminder.getFx_title());
                            bundle.putString("types", launchReminder.getClientversion());//版本号
                            bundle.putString("roomimage", launchReminder.getRoomimage());
                            bundle.putString("shareimage", launchReminder.getShareimage());
                            bundle.putString("url_roomid", launchReminder.getUrl_roomid());
                            bundle.putString("roomcode", launchReminder.getRoomcode());
                            LogUtils.logVerbose("GTIntentService", (launchReminder.getRoomid() + "[]" + launchReminder.getStatus() + "[]" + launchReminder.getHeadimage() + "[]" + launchReminder.getRoomnumber() + "[]" + launchReminder.getNickname() + "[]" + launchReminder.getWsurl() + "[]" + launchReminder.getClassifyid() + "[]" + launchReminder.getDomain()));

                            // A running HYMainActivity task lets HyLiveActivity open directly with
                            // roomcode included; otherwise HYMainActivity receives the room values
                            // plus from="1".
                            boolean isLive = isActivityRunning(context, HYMainActivity.class);
                            if (isLive) {
                                aClass = HyLiveActivity.class;
                                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mintent.putExtras(bundle);
                            } else {
                                aClass = HYMainActivity.class;
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("from", 1 + "");
                                bundle1.putString("roomid", launchReminder.getRoomid());//房间号
                                bundle1.putString("status", launchReminder.getStatus() + "");//直播状态
                                bundle1.putString("headimage", launchReminder.getHeadimage());
                                bundle1.putString("roomnumber", launchReminder.getRoomnumber());
                                bundle1.putString("progname", launchReminder.getNickname());
                                bundle1.putString("wsurl", launchReminder.getWsurl());//socket
                                bundle1.putString("classifyid", launchReminder.getClassifyid());//板块id
                                bundle1.putString("domain", launchReminder.getDomain()); //请求域名
                                bundle1.putString("fx_title", launchReminder.getFx_title());
                                bundle1.putString("types", launchReminder.getClientversion());//版本号
                                bundle1.putString("roomimage", launchReminder.getRoomimage());
                                bundle1.putString("shareimage", launchReminder.getShareimage());
                                bundle1.putString("url_roomid", launchReminder.getUrl_roomid());
                                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mintent.putExtras(bundle1);
                            }
                        } else {
                            // Not logged in: login screen, and loginRequired is raised for other
                            // code to read.
                            aClass = HYStairLoginActivity.class;
                            HYApplication.loginRequired = true; //需要登录
                            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        break;
                    // Share message: from "10" opens HYViewWebActivity (观点, sharing on), "15"
                    // opens HYWebActivity (问题, sharing off); other values leave aClass null and
                    // nothing starts. A parse error here is caught locally.
                    case "2":
                        try {
                            String sharelist = obj.getString("result");
                            JSONArray mJSONArray = new JSONArray(sharelist);
                            JSONObject obj2 = mJSONArray.getJSONObject(0);
                            String from = obj2.getString("from");
                            String url = obj2.getString("url");
                            switch (from) {
                                case "10":
                                    if (userInfo != null) {
                                        aClass = HYViewWebActivity.class;
                                        Bundle bundle1 = new Bundle();
                                        // Token and fixed app parameters are appended after &,
                                        // e.g. a url ending ?id=5 with token T becomes
                                        // ...?id=5&accesstoken=T&appType=2&versionCode=3.2.28.
                                        bundle1.putString("url", url + "&accesstoken=" + userInfo.getToken() + "&appType=2&versionCode=3.2.28");
                                        bundle1.putString("title", "观点");
                                        bundle1.putBoolean("isShare", true);
                                        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        mintent.putExtras(bundle1);
                                    } else {
                                        HYApplication.loginRequired = true; //需要登录
                                        aClass = HYStairLoginActivity.class;
                                        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                    break;
                                case "15":
                                    if (userInfo != null) {
                                        aClass = HYWebActivity.class;
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("url", url + "&accesstoken=" + userInfo.getToken() + "&appType=2&versionCode=3.2.28");
                                        bundle1.putString("title", "问题");
                                        bundle1.putBoolean("isShare", false);
                                        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        mintent.putExtras(bundle1);
                                    } else {
                                        HYApplication.loginRequired = true; //需要登录
                                        aClass = HYStairLoginActivity.class;
                                        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every branch that sets aClass also sets FLAG_ACTIVITY_NEW_TASK, which starting an
            // activity from the application context requires.
            if (aClass != null) {
                mintent.setClass(context, aClass);//动态设置这个 Intent 的目标 Activity
                HYApplication.instance.startActivity(mintent);
            }
            // Runs after any tap, routed or not, so the launcher badge ends up cleared.
            ShortcutBadger.removeCount(HYApplication.instance);
        }
    }

    //判断activity是否正在运行
    private boolean isActivityRunning(Context mContext, Class<?> activityClass) {
        // Same check as in IntentService: true only if activityClass resolves to a component that
        // is the base activity of one of at most 10 tasks returned by getRunningTasks.
        final Intent intent = new Intent(mContext, activityClass);
        ComponentName cmpName = intent.resolveActivity(mContext.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //最多取10个正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;     //跳出循环，优化效率
                }
            }
        }
        return flag;
    }
}
