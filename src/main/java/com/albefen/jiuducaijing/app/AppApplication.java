package com.albefen.jiuducaijing.AppApplication;

import android.app.ActivityThread;
import android.content.Context;

import com.albefen.jiuducaijing.db.DbManager;
import com.albefen.jiuducaijing.utils.PrefsHelper;

import java.util.UUID;

/**
 * The older version's session state. The host runs app.HYApplication; the older screens read the
 * access token and its type (1 = anonymous, 2 = signed in) from here and keep the token row in the
 * local database. The context is the running application's, whichever class that is.
 */
public class AppApplication {
    /** The access token. */
    public static String cachedName;
    /** The token's type: "1" anonymous, "2" signed in. */
    public static String cachedValue;
    public static Context appContext = ActivityThread.currentApplication();
    private static DbManager localDbHelper;

    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }

    /** The device's id, made once and kept under the same name the current version keeps it. */
    public static String getDeviceUuid() {
        String uuid = PrefsHelper.getStringOrDefault(getAppContext(), "deviceUuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsHelper.putString(getAppContext(), "deviceUuid", uuid);
        }
        return uuid;
    }

    public static synchronized DbManager getLocalDbHelper() {
        if (localDbHelper == null || localDbHelper.context != getAppContext()) {
            localDbHelper = new DbManager(getAppContext());
        }
        return localDbHelper;
    }
}
