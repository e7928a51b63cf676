/*
 * Initialises the streaming SDK once per process with the application context, before any activity
 * runs.
 */
package com.albefen.jiuducaijing.PlugFlow;

import android.app.Application;

import com.pili.pldroid.streaming.StreamingEnv;

public class StreamingApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        StreamingEnv.init(getApplicationContext());
    }
}
