/*
 * Static helpers that read device state through one application Context, taken from
 * AppContext.get() when the class loads. They report free storage, screen size, running tasks,
 * screen power and network state, and forward toast calls to the ToastManager singleton.
 * Layer-type switching is done by looking up View.setLayerType reflectively. Screen width and
 * height are read from the default display on first request and kept in static fields. Every other
 * query asks the system service again on each call.
 */
package com.baidu.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.baidu.android.AppContext;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the L suffix makes the product a long.
     */
    public static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * These values are passed straight to View.setLayerType as its layer type, so they must stay
     * equal to View's LAYER_TYPE_NONE, LAYER_TYPE_SOFTWARE and LAYER_TYPE_HARDWARE (0, 1, 2).
     */
    private static final int LAYER_NONE = 0;
    private static final int LAYER_SOFTWARE = 1;
    private static final int LAYER_HARDWARE = 2;

    /**
     * Captured once when the class initializes, so AppContext must already hold a context before
     * any method here that uses it is first called.
     */
    private static final Context context = AppContext.get();
    /**
     * Zero means "not read yet". The getters fill these once and never refresh them, so a later
     * rotation or size change still returns the first values.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    
    public static void showToast(String text) {
        ToastManager.getInstance().showToast(text);
    }

    public static void showToast(int id) {
        ToastManager.getInstance().showToast(id);
    }

    /**
     * 获取外存剩余空间大小
     */
    public static long getExternalAvailableSize() {
        // Result is in kilobytes. For example, 1000 free blocks of 4096 bytes gives 4,096,000 /
        // 1024 = 4000 KB. The block size is widened to long before multiplying, so large volumes
        // do not overflow int. Returns 0 when the storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final File path = Environment.getExternalStorageDirectory();
            final StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize / 1024;
        }
        return 0;
    }

    /**
     * 获取ROM剩余空间大小
     */
    public static long getRootAvailableSize() {
        // Same kilobyte calculation for the system root directory, with no mount check.
        final File path = Environment.getRootDirectory();
        final StatFs stat = new StatFs(path.getPath());
        final long blockSize = stat.getBlockSize();
        final long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize / 1024;
    }

    /**
     * 将数值四舍五入取整
     */
    public static int dpToPx(float dp) {
        // Only rounds; no screen density is applied. 2.4 becomes 2.9 and truncates to 2, while 2.5
        // gives 3. A negative value truncates toward zero: -1.7 becomes -1.2 and then -1.
        return (int)(0.5f + dp);
    }

    public static void setLayerNone(View view) {
        setLayerType(view, LAYER_NONE);
    }

    public static void setLayerSoftware(View view) {
        setLayerType(view, LAYER_SOFTWARE);
    }

    public static void setLayerHardware(View view) {
        setLayerType(view, LAYER_HARDWARE);
    }

    /**
     * Finds setLayerType(int, Paint) at runtime. Where View has no such method,
     * NoSuchMethodException is caught and printed and the view keeps its current layer. The null
     * Paint argument asks for the default layer paint.
     */
    private static void setLayerType(View view, int type) {
        try {
            Method setLayerType = View.class.getMethod("setLayerType", new Class[] {int.class, Paint.class});
            if (setLayerType != null) {
                setLayerType.invoke(view, type, null);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasExternalSpace() {
        boolean hasSpace = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final File path = Environment.getExternalStorageDirectory();
            final StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // The threshold is 3 * 1024 KB, i.e. at least 3 MB free. An unmounted storage always
            // reports false.
            if (blockSize * availableBlocks / 1024 >= 3 * 1024) {
                hasSpace = true;
            }
        }
        return hasSpace;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void getScreenBounds(Rect bounds) {
        if (bounds != null) {
            // Unlike getScreenWidth and getScreenHeight, this reads the display on every call. A
            // null Rect is silently ignored.
            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            bounds.set(0, 0, display.getWidth(), display.getHeight());
        }
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    // 通过反射获取系统icon控件id并设置其图片
    public static void setIconImageResource(RemoteViews rv, int resId) {
        // Does nothing for a null RemoteViews or on versions below ICE_CREAM_SANDWICH.
        if (rv == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        Field field;
        try {
            // Reads the static int id of the framework's internal R.id.icon by reflection. Any
            // failure, from a missing class or field to an error inside setImageViewResource, is
            // swallowed and the RemoteViews is left unchanged.
            field = Class.forName("com.android.internal.R$id").getField("icon");
            field.setAccessible(true);
            rv.setImageViewResource(field.getInt(null), resId);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }

    public static int getScreenHeight() {

        // A display that reports a height of 0 is queried again on every call, because 0 also
        // marks the cache as empty.
        if (screenHeight == 0) {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            screenHeight = display.getHeight();
        }

        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            screenWidth = display.getWidth();
        }
        return screenWidth;
    }

    /**
     * maxNum is forwarded to ActivityManager.getRunningTasks, which returns at most that many
     * tasks.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningTasks(maxNum);
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }
    
    public static boolean isWifiConnected() {
        // Starting from UNKNOWN means a device with no Wi-Fi NetworkInfo (null) reports false. A
        // network that is still CONNECTING already counts as connected here.
        NetworkInfo.State state = NetworkInfo.State.UNKNOWN;
        ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetwork != null) {
            state = wifiNetwork.getState();
        }

        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }
    
    public static boolean isMobileConnected() {
        // Same rule as isWifiConnected, applied to the mobile network: CONNECTING counts as
        // connected, and a missing NetworkInfo yields false.
        NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
        ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobileNetwork != null) {
            mobileState = mobileNetwork.getState();
        }

        if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }
}
