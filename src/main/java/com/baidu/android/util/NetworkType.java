/*
 * Caches whether the active network is none, Wi-Fi or mobile, computed when the class loads and
 * again on each detectNetworkType call; the query methods only read that cached value.
 */
package com.baidu.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.android.AppContext;

public class NetworkType {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private static int currentType = TYPE_NONE;

    private NetworkType() {
    }

    static {
        detectNetworkType();
    }

    /**
     * A missing or disconnected network, or any type name other than WIFI or MOBILE, records
     * TYPE_NONE, so isConnected then reports false.
     */
    public static void detectNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo currentNetWorkInfo = cm.getActiveNetworkInfo();
        int newNetType = TYPE_NONE;

        if (currentNetWorkInfo != null && currentNetWorkInfo.isConnectedOrConnecting()) {
            int type = currentNetWorkInfo.getType(); // ConnectivityManager.TYPE_WIFI,
            // ConnectivityManager.TYPE_MOBILE
            String typeName = currentNetWorkInfo.getTypeName();
            System.out.println("type: " + type + "  typeName: " + typeName);
            if (typeName.equalsIgnoreCase("WIFI")) {
                newNetType = TYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                newNetType = TYPE_MOBILE;
            }
        }
        setCurrentType(newNetType);
    }

    public static boolean isConnected() {
        return currentType != TYPE_NONE;
    }

    public static boolean isWifi() {
        return currentType == TYPE_WIFI;
    }

    public static boolean isMobile() {
        return currentType == TYPE_MOBILE;
    }

    private static void setCurrentType(int currentType) {
        NetworkType.currentType = currentType;
    }


}
