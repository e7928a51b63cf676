package com.albefen.jiuducaijing.carsh;

import cat.ereza.customactivityoncrash.b_2;

import com.albefen.jiuducaijing.utils.LogUtils;

/**
 * Each callback only writes a verbose log line and changes no app state.
 */
public class CrashEventListener implements b_2.a_2 {
    @Override
    public void a() {
        LogUtils.logVerbose("CustomEventListener", "onLaunchErrorActivity");
    }

    @Override
    public void b() {
        LogUtils.logVerbose("CustomEventListener", "onRestartAppFromErrorActivity");
    }

    @Override
    public void c() {
        LogUtils.logVerbose("CustomEventListener", "onCloseAppFromErrorActivity");
    }
}
