/*
 * Receives the three lifecycle events of the CustomActivityOnCrash error screen (shown, app
 * restarted from it, app closed from it) and only logs each one at verbose level under one fixed
 * tag.
 */
package com.albefen.jiuducaijing.carsh;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.albefen.jiuducaijing.utils.LogUtils;

public class CrashEventListener implements CustomActivityOnCrash.EventListener {
    @Override
    public void onLaunchErrorActivity() {
        LogUtils.logVerbose("CustomEventListener", "onLaunchErrorActivity");
    }

    @Override
    public void onRestartAppFromErrorActivity() {
        LogUtils.logVerbose("CustomEventListener", "onRestartAppFromErrorActivity");
    }

    @Override
    public void onCloseAppFromErrorActivity() {
        LogUtils.logVerbose("CustomEventListener", "onCloseAppFromErrorActivity");
    }
}
