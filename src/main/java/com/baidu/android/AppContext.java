package com.baidu.android;

import android.content.Context;

/** The application's context, for helpers that have none of their own. */
public class AppContext {

    /** The running application (null before it is created). */
    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
