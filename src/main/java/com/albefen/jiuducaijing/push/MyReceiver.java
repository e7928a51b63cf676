/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. A new registration ID
 * is stored through ConfigDbHelper. Received messages, notifications, rich-push callbacks and
 * connection changes are only logged. For an opened notification, the top activity of the current
 * task is read first; then the extras JSON is parsed twice to reach a nested object whose "form"
 * field picks the target: a live room, an article or question page, or the main activity.
 * formatExtras renders the bundle for the debug log, and fetchUrl logs the body of a GET response.
 */
package com.albefen.jiuducaijing.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.db.ConfigDbHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Assigned only in the registration branch, with a new helper for each registration broadcast.
     */
    private ConfigDbHelper pushRegistrar;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.logDebug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
        // The registration ID is logged for every broadcast, whatever its action.
        LogUtils.logDebug("share",JPushInterface.getRegistrationID(context)+"[]");
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.logDebug(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // The ID from the broadcast is written through ConfigDbHelper; it is not persisted
            // until save is called.
            pushRegistrar = new ConfigDbHelper(context);
            pushRegistrar.setRegistrationId(regId);
            pushRegistrar.save();
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 用户点击打开了通知");
            // getRunningTasks(1) yields at most the front task, and className is the class name of
            // that task's top activity. It stays null when the list is empty, and the live-room
            // branch then starts a new activity.
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);  
            String className = null;
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                ActivityManager.RunningTaskInfo cinfo = runningTaskInfos.get(0);  
                ComponentName component = cinfo.topActivity;  
                className = component.getClassName();  
            }
            LogUtils.logError(TAG,className+"【】");
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String result = null;
            LaunchReminder lr = null;
            JSONObject pushMessage=null;
            String form = null;
            try {
            	JSONObject   jsonObject = new   JSONObject(message);
                // The extras JSON holds a second JSON document as a string under this key. A
                // failure in either parse or in reading "form" leaves form null, so nothing is
                // opened.
                String pushMessage2 = jsonObject.optString("androidNotification extras key");
                LogUtils.logError(TAG,pushMessage2);
                // 推送内容嵌套在extras中，逐层解析
                pushMessage=new JSONObject(pushMessage2);
                form=pushMessage.getString("form");
            } catch (Exception e) {
            }
            if(form!=null){
            // Form "1" opens a live room, "2" opens an article or question page, and any other
            // value opens MainActivity.
            switch (form) {
							
						case "1":

							lr = new LaunchReminder();
							// Each getString throws when its key is missing, and the catch then
							// skips the remaining setters, so later fields of lr stay unset.
							try {
								result = pushMessage.getString("result");
								JSONArray jsonArray = new JSONArray(result);
								JSONObject pushObj = jsonArray.getJSONObject(0);

								lr.setRoomnumber(pushObj.getString("roomnumber"));
								lr.setRoomid(pushObj.getString("roomid"));
								lr.setStatus(pushObj.getString("status"));
								lr.setNickname(pushObj.getString("roomtitle"));
								lr.setWsurl(pushObj.getString("wsurl"));
								lr.setClassifyid(pushObj.getString("classifyid"));
								lr.setDomain(pushObj.getString("domain"));
								lr.setFx_title(pushObj.getString("fx_title"));
								lr.setRoomimage(pushObj.getString("roomimage"));
								lr.setShareimage(pushObj.getString("shareimage"));
								lr.setClientversion(pushObj.getString("clientversion"));
								lr.setHeadimage(pushObj.getString("headimage"));
								lr.setUrl_roomid(pushObj.getString("url_roomid"));
								pushObj.getString("userid");
							} catch (Exception e) {
							} 

							Intent intent2 = new Intent(context, Live_MainActivity.class);

							// 直播默认值
							if (lr.getClientversion() == null)
								lr.setClientversion("1.0");

							// The live-room values are written into the received bundle, so the
							// original JPush extras reach Live_MainActivity with them.
							// Concatenating status with "" turns a null status into the text
							// "null".
							bundle.putString("roomid", lr.getRoomid());
							bundle.putString("status", lr.getStatus() + "");
							bundle.putString("headimage", lr.getHeadimage());
							bundle.putString("roomnumber", lr.getRoomnumber());
							bundle.putString("progname", lr.getNickname());
							bundle.putString("wsurl", lr.getWsurl());
							bundle.putString("classifyid", lr.getClassifyid());
							bundle.putString("domain", lr.getDomain());
							bundle.putString("fx_title", lr.getFx_title());
							bundle.putString("types", lr.getClientversion());
							bundle.putString("roomimage", lr.getRoomimage());
							bundle.putString("shareimage", lr.getShareimage());
							bundle.putString("url_roomid", lr.getUrl_roomid());

							
							LogUtils.logError(
									TAG,
									lr.getRoomid() + "[]" + lr.getStatus()
											+ "[]" + lr.getHeadimage() + "[]"
											+ lr.getRoomnumber() + "[]"
											+ lr.getNickname() + "[]"
											+ lr.getWsurl() + "[]"
											+ lr.getClassifyid() + "[]"
											+ lr.getDomain());
							// Only logged; it does not affect which branch runs below.
							LogUtils.logError(TAG, isAppInForeground(context) + "[]");

							// 直播页已在前台时通过事件总线切换房间
							if (Live_MainActivity.class.getName().equals(
									className)
							) {
								// The LaunchReminder itself is posted on the default EventBus, and
								// subscribers receive the room fields directly instead of through
								// intent extras.
								EventBus.getDefault().post(lr);
							} else {
								// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
								// receiver context. CLEAR_TOP removes any activities above an
								// existing instance in its task.
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent2.putExtras(bundle);
								context.startActivity(intent2);
							}

							break;

						case "2":

							try {
								// Only the first element of the "result" array is read, and its
								// "type" and "url" must both be present, or a JSONException skips
								// the launch.
								result = pushMessage.getString("result");
								JSONArray jsonArray2 = new JSONArray(result);
								JSONObject pushObj = jsonArray2
										.getJSONObject(0);
								String type = pushObj.getString("type");
								String url = pushObj.getString("url");

								// Type "10" opens IssueActivity titled as an article, "15" opens
								// it titled as a question with an extra type "2", and any other
								// type opens nothing.
								switch (type) {
							     case "10":
							    	 Intent intent0 = new Intent(context, IssueActivity.class);
										Bundle  bundl0 = new Bundle();
										// Parameters are appended with '&', so the pushed url must
										// already carry a query string. For example, "a?id=5"
										// becomes
										// "a?id=5&accesstoken=<cachedName>&apptype=2&versionCode=2.2.4".
										bundl0.putString("url", url+
												"&accesstoken=" + AppApplication.cachedName + "&apptype=" + "2" + "&versionCode=" + "2.2.4");
										
										bundl0.putString("title", "文章");
										intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
										intent0.putExtras(bundl0);
											context.startActivity(intent0);
							    	 break;
									case "15":

										Intent intent1 = new Intent(context, IssueActivity.class);
										Bundle  bundl1 = new Bundle();
										bundl1.putString("url", url+
												"&accesstoken=" + AppApplication.cachedName + "&apptype=" + "2" + "&versionCode=" + "2.2.4");
										
										bundl1.putString("title", "问题");
										bundl1.putString("type", "2");
										intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
										intent1.putExtras(bundl1);
											context.startActivity(intent1);
								
										break;
									}

							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;

						default:

							// This reassigns the intent parameter and forwards the whole received
							// bundle to MainActivity.
							intent = new Intent(context, MainActivity.class);
							intent.putExtras(bundle);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);

							break;

						}
            }			
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.logWarn(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.logDebug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }








    /**
     * Sets appOnTop when the front task's top activity belongs to the app's package. Sets type
     * when any of up to 100 tasks has both its top and base activities in that package. Starts
     * Live_MainActivity only when the app is not on top, adding a "type" extra when type is set.
     */
    private void launchLiveActivity(Context context,ChoiceItem choiceItem) {

        boolean appOnTop = isAppOnTop(context);
        boolean type = isAppOnTop(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        // Assumes getRunningTasks returned at least one task; an empty list throws here.
        ActivityManager.RunningTaskInfo cinfo = runningTaskInfos.get(0);
        ComponentName component = cinfo.topActivity;
        String packageName = component.getPackageName();
        if (!TextUtils.isEmpty(packageName) && packageName.equals("com.albefen.jiuducaijing")){
            appOnTop = true;
        }
        List<ActivityManager.RunningTaskInfo> recentTaskInfos = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : recentTaskInfos) {
            if (info.topActivity.getPackageName().equals("com.albefen.jiuducaijing")) {
                if (info.baseActivity.getPackageName().equals("com.albefen.jiuducaijing")) {
                    type = true;
                    break;
                }
            }
        }
        if (!appOnTop) {
            Intent mainIntent = new Intent(context, Live_MainActivity.class);
            if (type) {
                Bundle data = new Bundle();
                data.putBoolean("type", type);
                mainIntent.putExtras(data);
            }
            context.startActivity(mainIntent);
        }

    }

    /**
     * True only when the front task's top activity is in the hard-coded app package; the list is
     * assumed non-empty.
     */
    private boolean isAppOnTop(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo cinfo = runningTaskInfos.get(0);
        ComponentName component = cinfo.topActivity;
        String packageName = component.getPackageName();
        if (!TextUtils.isEmpty(packageName) && packageName.equals("com.albefen.jiuducaijing")){
            return true;
        }
        return false;
    }

    /**
     * Finds the process named after this package. Returns true when its importance is anything
     * other than IMPORTANCE_FOREGROUND, and false when it is foreground or no process matches.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<RunningAppProcessInfo> i = l.iterator();
        while(i.hasNext()) {
            RunningAppProcessInfo info = i.next();
            if(info.processName.equals(context.getPackageName())) {
                LogUtils.logInfo(context.getPackageName(), "此appimportace =" +
                        info.importance +
                        ",context.getClass().getName()=" + context.getClass().getName());
                return info.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Builds one line per extra for logging. Notification-ID and connection-change keys are
     * dropped, EXTRA_EXTRA is expanded into one line per top-level JSON key, and every other key
     * is printed with getString.
     */
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                continue;
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                continue;
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or absent extras string is skipped after an info log instead of failing
                // to parse.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.logInfo(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                    LogUtils.logError(TAG, "Get message extra JSON error!");
                }
            } else {
                switch (key) {
                    // The alert text is also logged at error level, and it is still appended below
                    // like every other key.
                    case "cn.jpush.android.ALERT":
                        LogUtils.logError(TAG,bundle.getString(key));
                        break;
                    case "cn.jpush.android.NOTIFICATION_CONTENT_TITLE":

                        break;
                    case "cn.jpush.android.EXTRA":

                        break;

                    case "cn.jpush.android.MESSAGE":


                        break;
                }

                sb.append("\nkeys:" + key + ", values:" + bundle.getString(key));
            }
        }
        return sb.toString();
    
}
    /**
     * Sends an asynchronous GET; errors are ignored, and a successful body is only written to the
     * debug log.
     */
    public void fetchUrl(String url) {
        OkHttpUtils.get().url(url
                ).build().execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int i) {
          }
          @Override
          public void onResponse(String response, int i) {
              try {
              	LogUtils.logDebug("CourseListFragment", response);
              } catch (Exception e) {
                  e.printStackTrace();
              }
              }
      });
    }
}
