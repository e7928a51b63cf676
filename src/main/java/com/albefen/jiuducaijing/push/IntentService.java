/*
 * Receives push SDK callbacks and, when no activity of the app has been started, turns each
 * pass-through JSON payload into a system notification. onReceiveMessageData reads the payload's
 * form field to pick a target activity (main, login, live room or web page) and posts the
 * notification on channel getui. Its tap intent is a broadcast to NotificationBroadcastReceiver
 * carrying the raw payload, which parses it again and does the actual navigation; its delete
 * intent tells that receiver to clear the badge. onCreate and onStart put the service in the
 * foreground with help from the nested subService, and request codes and notification ids come
 * from counters shared on HYApplication.
 */
package com.albefen.jiuducaijing.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 继承 GTIntentService 接收来自个推的消息
// onReceiveMessageData 处理透传消息
// onReceiveClientId 接收 cid
public class IntentService extends GTIntentService {

    /**
     * SDK callback with the push service's process id; it is ignored here.
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    /**
     * Foreground notification id shared by this service and subService, so both startForeground
     * calls use the same id; posted push notifications use HYApplication.notificationId instead.
     */
    public static final int NOTIFICATION_ID = 1001;
    private static final int FOREGROUND_TIMEOUT_MS = 5 * 60 * 1000;
    private static final int DEFAULT_PORT = 6666;


    /**
     * Below API 18 the service goes foreground with a blank Notification at once. From API 18 it
     * first starts subService, which goes foreground under the same NOTIFICATION_ID and then
     * stops, and only then calls startForeground here. Any exception in that path is swallowed, so
     * creation continues, but if it is thrown before startForeground the service does not go
     * foreground.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("GTIntentService", "IntentService onCreate");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            try {
                Intent sub = new Intent(this, subService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 a background start must use startForegroundService, and the
                    // started service has to call startForeground soon after; subService does so
                    // in onStartCommand.
                    startForegroundService(sub);
                } else {
                    startService(sub);
                }

                startForeground(NOTIFICATION_ID, new Notification());
            } catch (Exception e) {

            }
        }
    }

    /**
     * On API 26 and later a Notification needs a channel, so the getui channel is registered
     * before going foreground; registering an existing channel id again does not create a
     * duplicate. Older versions rely on the foreground call made in onCreate.
     */
    @Override
    public void onStart(Intent intent, int i) {
        super.onStart(intent, i);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(createNotificationChannel());
            startForeground(NOTIFICATION_ID, new Notification.Builder(this, "getui").setSmallIcon(R.mipmap.push_small).build());


        }
    }


    /**
     * The client id is only logged; nothing here stores or reports it.
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        {
            LogUtils.logVerbose("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientId);
        }

    }

    /**
     * Builds and posts a notification for a pass-through message. The payload must be a JSON
     * object with string keys form, notification_title and msg_content; form then selects the
     * activity class and extras, with a result key holding a JSON array string for forms 1 and 2.
     * Nothing is shown when the app has started activities, when the payload is null or when any
     * of the three required keys is missing.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.logVerbose("GTIntentService", "onReceiveMessageData -> " + "GTTransmitMessage = " + msg.getPayload());
        // Gate on app state: with an HYApplication instance and a non-zero activity start count
        // the message is only logged above. Example: with count 2 no notification appears; with
        // count 0 or no instance the payload is processed.
        if (HYApplication.instance == null || HYApplication.instance.getActivityStartCount() == 0) {
            // 处理推送

            // 获取消息
            byte[] payload = msg.getPayload();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder mBuilder;
            // The builder targets channel getui on API 26+, which must exist before notify; the
            // channel is registered just before posting below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder = new Notification.Builder(context, "getui");

            } else {
                mBuilder = new Notification.Builder(context);
            }
            Notification notification = null;

            //用来被通知栏收起时清除标志
            Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
            // Request code 0 with FLAG_ONE_SHOT, fired when the user swipes the notification away;
            // the receiver matches this action and only removes the launcher badge.
            intent.setAction("notification_cancelled");
            PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setSmallIcon(R.mipmap.push_small);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.push));
            mBuilder.setDeleteIntent(pIntent);
            // mintent collects the flags, extras and target class chosen per form. The
            // notification's tap intent is the broadcast built later, not mintent, so
            // NotificationBroadcastReceiver repeats the same choice from the raw payload; a
            // routing change here must be mirrored there.
            Intent mintent = new Intent();
            Class aClass = null;
            // With no payload, notification stays null and nothing is posted.
            if (payload == null) {

                LogUtils.logVerbose("GTIntentService", "receiver payload = null");
            } else {
                // Decoded with the platform default charset; the same conversion is repeated when
                // the payload is put on the tap broadcast.
                String data = new String(payload);
                Bundle bundle = new Bundle();
                try {
                    // getString throws JSONException when form, notification_title or msg_content
                    // is absent; the outer catch then skips everything, notification stays null
                    // and nothing is posted.
                    JSONObject obj = new JSONObject(data);
                    String form = obj.getString("form");
                    mBuilder.setContentTitle(obj.getString("notification_title"));
                    mBuilder.setContentText(obj.getString("msg_content"));
                    notification = mBuilder.build();
                    // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag, so a tap
                    // dismisses the notification; when is overwritten with the current time.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.when = System.currentTimeMillis();
                    // Forms "", "1" and "2" choose a target; any other value leaves aClass null,
                    // so the notification is still posted but with no tap intent.
                    switch (form) {
                        // Plain message: badge count 1 unless the app has hidden badges, then the
                        // main screen for a stored user or the login screen when
                        // UserInfo.getPerson returns null.
                        case "":
                            if (!HYApplication.badgeHidden) {
                                ShortcutBadger.applyCount(HYApplication.instance, 1);
                            }
                            aClass = HYMainActivity.class;
                            PersonalDB userInfo = UserInfo.getPerson();
                            if (userInfo == null) {
                                aClass = HYStairLoginActivity.class;
                            }
                            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // Live reminder: result is a JSON array string and only its first element
                        // is read. The setters run in order, so a missing key stops there and
                        // leaves that field and every later one null; for example a missing domain
                        // leaves domain, fx_title, roomimage, shareimage, clientversion, headimage
                        // and url_roomid unset, while roomnumber through classifyid are kept.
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
                            // Only a logged-in user gets the room extras; a null clientversion
                            // falls back to "1.0" and is passed on under the types key.
                            PersonalDB userInfo1 = UserInfo.getPerson();
                            if (userInfo1 != null) {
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

                                // If HYMainActivity is the base of a running task, the live room
                                // opens directly with the room bundle; otherwise HYMainActivity
                                // opens with the same values plus from="1" and without roomcode.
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
                                // No stored user: go to login and raise the shared loginRequired
                                // flag.
                                aClass = HYStairLoginActivity.class;
                                HYApplication.loginRequired = true; //需要登录
                                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            break;
                        // Share message: the first element of the result array gives from and url.
                        // from "10" opens HYViewWebActivity titled 观点 with sharing on, "15" opens
                        // HYWebActivity titled 问题 with sharing off, any other value leaves aClass
                        // null. A parse error only skips this branch; the notification built above
                        // is still posted.
                        case "2":
                            PersonalDB userInfo2 = UserInfo.getPerson();
                            try {
                                String sharelist = obj.getString("result");
                                JSONArray mJSONArray = new JSONArray(sharelist);
                                JSONObject obj2 = mJSONArray.getJSONObject(0);
                                String from = obj2.getString("from");
                                String url = obj2.getString("url");
                                switch (from) {
                                    case "10":
                                        if (userInfo2 != null) {
                                            aClass = HYViewWebActivity.class;
                                            Bundle bundle1 = new Bundle();
                                            // Parameters are appended after &, so url is expected
                                            // to carry a query string already; e.g. a url ending
                                            // in ?id=5 with token T becomes
                                            // ...?id=5&accesstoken=T&appType=2&versionCode=3.2.28.
                                            bundle1.putString("url", url + "&accesstoken=" + userInfo2.getToken() + "&appType=2&versionCode=3.2.28");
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
                                        if (userInfo2 != null) {
                                            aClass = HYWebActivity.class;
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("url", url + "&accesstoken=" + userInfo2.getToken() + "&appType=2&versionCode=3.2.28");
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
                LogUtils.logVerbose("GTIntentService", "receiver payload = " + data);
            }
            // aClass is non-null only when a form branch chose a target; without it the
            // notification is posted with no content intent, so tapping it opens nothing.
            if (notification != null) {
                if (aClass != null) {
                    //动态设置这个 Intent 的目标 Activity
                    mintent.setClass(context, aClass);
                    // Each notification gets a fresh request code; with FLAG_UPDATE_CURRENT a
                    // shared code would make every earlier notification's PendingIntent carry the
                    // newest payload.
                    HYApplication.pendingIntentCode++;
                    Intent intent1 = new Intent(context, NotificationBroadcastReceiver.class);
                    intent1.putExtra("HOMEPAGE_FRAGMENT", "1");
                    // Any action other than notification_cancelled makes the receiver treat the
                    // broadcast as a tap and route by the payload in the
                    // NotificationBroadcastReceiver extra.
                    intent1.setAction("android.intent.action.oppopush");
                    intent1.putExtra("NotificationBroadcastReceiver", new String(payload));
                    PendingIntent broadcast = PendingIntent.getBroadcast(this.getApplicationContext(), HYApplication.pendingIntentCode, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = broadcast;
                    Log.d("GTIntentService", intent1.toUri(Intent.URI_INTENT_SCHEME));
                }
                // A new id per message keeps earlier notifications instead of replacing them; the
                // static counter lasts only as long as the process.
                HYApplication.notificationId++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Registers the getui channel the builder uses before posting; calling this
                    // for an existing id does not duplicate it.
                    notificationManager.createNotificationChannel(createNotificationChannel());
                }
                notificationManager.notify(HYApplication.notificationId, notification);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * Only logs clicks on notifications the SDK displays itself; notifications built in this class
     * are routed through NotificationBroadcastReceiver instead.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        {
            LogUtils.logVerbose("GTIntentService", msg.getContent());
        }
    }

    //判断activity是否正在运行
    private boolean isActivityRunning(Context mContext, Class<?> activityClass) {
        // True only when activityClass resolves to a component that is the base activity of one of
        // at most 10 tasks from getRunningTasks; an instance sitting above another base activity
        // is not found. On newer Android versions getRunningTasks lists only the caller's own
        // tasks.
        final Intent intent = new Intent(mContext, activityClass);
        ComponentName cmpName = intent.resolveActivity(mContext.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(
                    10); //最多取10个正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;     //跳出循环，优化效率
                }
            }
        }
        return flag;
    }


    /**
     * Builds, but does not register, the getui channel with default importance; callers pass the
     * result to NotificationManager.createNotificationChannel, available from API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createNotificationChannel() {
        // Create a NotificationChannel
        CharSequence name = "通知消息";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        return new NotificationChannel("getui", name, importance);
    }

    // Helper service that enters the foreground and stops itself right away.
    public static class subService extends Service {
        /**
         * Binding is not supported; subService is only ever started.
         */
        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
            LogUtils.logDebug("PushService", "subService onCreate");
        }

        @Override
        public void onDestroy() {
            LogUtils.logDebug("PushService", "subService -> " + "onDestroy");
            super.onDestroy();
        }

        /**
         * Goes foreground under NOTIFICATION_ID, which meets the startForegroundService
         * requirement on API 26+, then stops at once; exceptions from these two calls are
         * swallowed.
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtils.logDebug("PushService", "subService -> " + "onStartCommand");

            try {

                startForeground(NOTIFICATION_ID, new Notification());
                stopSelf();
            } catch (Exception e) {
            }
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("GTIntentService", "IntentService onDestroy");
    }


}
