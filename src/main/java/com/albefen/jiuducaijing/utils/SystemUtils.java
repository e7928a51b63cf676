/*
 * Static queries about the running device and app: process and task lookups through
 * ActivityManager, screen and status-bar metrics, Wi-Fi and network state, ROM type detection from
 * system properties, and small string formatters. Several methods read HYApplication.instance
 * instead of taking a Context, so that instance has to be set before they are called. Several fall
 * back to false, 0 or an empty string when nothing matches.
 */
package com.albefen.jiuducaijing.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.albefen.jiuducaijing.app.HYApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * 帮助类
 */
public class SystemUtils {
    /**
     * The two values getRomType can return besides the empty string; isEmui and isVivo compare
     * against them.
     */
    public final static String EMUI_TAG = "sys_emui";
    public final static String VIVO_TAG = "sys_vivo";
    /**
     * System property keys whose presence marks the ROM type: any of the first three selects
     * EMUI_TAG, and the last selects VIVO_TAG.
     */
    private static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    /**
     *  emui 版本号
     */
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    /**
     * 华为
     */
    private static final String PROP_EMUI_SYSTEM_VERSION = "ro.confg.hw_systemversion";
    private static final String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";

    /**
     * 根据进程名判断进程是否启动
     *
     * @param context
     * @param processName
     * @return
     */
    public static boolean isProcessRunning(Context context, String processName) {
        // Needs an exact process name match; the loop stops at the first hit.
        boolean isRunning = false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).processName.equals(processName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * 判断当前app是否在前台显示
     *
     * @return
     */
    public static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) HYApplication.instance
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = HYApplication.instance.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Needs both the app's package name as the process name and IMPORTANCE_FOREGROUND; a
            // lower-importance process of this app gives false.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断activity是否是运行中任务栈的根activity
     */
    public static boolean isActivityOnTop(Class<?> cls) {
        // Resolves the class to a component through the package manager; if nothing resolves,
        // false is returned without querying tasks.
        ComponentName cn = new Intent(HYApplication.instance, cls).resolveActivity(HYApplication.instance
                .getPackageManager());
        if (cn != null) {
            ActivityManager manager = (ActivityManager) HYApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at no more than 10 tasks and compares their base (root) activity, not their
            // top one.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo) {
                if (taskInfo.baseActivity.equals(cn)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getTopActivityName() {
        // getRunningTasks(1) is called twice; an empty string is returned only when it gives null.
        return HYApplication.activityManager.getRunningTasks(1) == null ? "" : HYApplication.activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
    }

    public static boolean isWifiOn() {
        WifiManager wifiManager = (WifiManager) HYApplication.instance
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取当前进程名字
     *
     * @param context
     * @return
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The last process whose pid equals this one wins; an empty string is returned if none
        // matches.
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }


    /**
     * 获取系统状态栏高度
     *
     * @return 状态栏高度 px
     */
    public static int getStatusBarHeight(Context ctx) {
        Resources resources = ctx.getResources();
        // Looks up the framework dimen by name; an id of zero means it was not found, and 0 px is
        // returned.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    public static String formatDate(Date date) {
        // Date only, formatted in the default locale and time zone.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        return sd.format(date);
    }


    /**
     * 华为系统
     *
     * @return
     */
    public static boolean isEmui() {
        // True only when getRomType returns EMUI_TAG; because that tag is tested first, a device
        // with both sets of properties counts here and not for isVivo.
        return TextUtils.equals(getRomType(), EMUI_TAG);
    }

    /**
     * vivo系统
     * @return
     */
    public static boolean isVivo(){
        return TextUtils.equals(getRomType(),VIVO_TAG);
    }


    private static String getRomType() {
        String type = "";
        //sdk版本大于25
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(getSystemProperty(PROP_EMUI_API_LEVEL, ""))  //华为
                    || !TextUtils.isEmpty(getSystemProperty(PROP_EMUI_VERSION, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_EMUI_SYSTEM_VERSION, ""))) {

                // The EMUI keys are tested before the vivo key, so they take precedence.
                type = EMUI_TAG;
            } else if (!TextUtils.isEmpty(getSystemProperty(PROP_VIVO_OS_VERSION, ""))) { //vivo
                type = VIVO_TAG;
            }
        } else {
            Properties prop;
            try {
                prop = new Properties();
                // Any failure opening or parsing the file leaves type empty; an IOException is
                // printed and any other Throwable is dropped.
                FileInputStream is = new FileInputStream(new File(Environment
                        .getRootDirectory(), "build.prop"));
                prop.load(is);
                if (prop.getProperty(PROP_EMUI_API_LEVEL, null) != null
                        || prop.getProperty(PROP_EMUI_VERSION, null) != null
                        || prop.getProperty(PROP_EMUI_SYSTEM_VERSION, null) != null) {

                    type = EMUI_TAG;
                } else if (prop.getProperty(PROP_VIVO_OS_VERSION, null) != null) {
                    type = VIVO_TAG;
                }
            } catch (final IOException e) {
                e.printStackTrace();

            } catch (final Throwable e) {

            }
        }

        return type;
    }

    /**
     * Calls android.os.SystemProperties.get(String, String) by reflection; invoke's first argument
     * is ignored because the method is static. Any reflection failure returns defaultValue, so an
     * empty string here reads as absent.
     */
    private static String getSystemProperty(String propName,
                                            String defaultValue) {
        String value = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            value = (String) clazz.getMethod("get", String.class, String.class)
                    .invoke(clazz, propName, defaultValue);
        } catch (Exception ignored) {
        }
        return value;
    }


    /**
     * 判断网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, no active network, or an unavailable network all return false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();


            if (networkInfo != null) {

                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 掩饰手机号
     *
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Strings of 11 or more characters keep the first three and everything from index 7,
            // so "12345678901" becomes "123****8901". Shorter strings come back unchanged, and
            // null or empty becomes "".
            if (phone.length() >= 11) {
                String preNum = phone.substring(0, 3);
                String lastNum = phone.substring(7, phone.length());
                phone = preNum + "****" + lastNum;
            }
        } else {
            phone = "";
        }

        return phone;
    }

    /**
     * 根据pid读取进程名，失败时返回null
     *
     * @param pid
     * @return
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline and trims it; any error returns null after
        // the reader is closed.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
