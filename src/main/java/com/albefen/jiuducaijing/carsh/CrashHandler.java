/*
 * Installs itself as the process-wide default uncaught exception handler. On a crash it prints the
 * trace, appends it through CrashLogger, cancels the app's notifications and waits three seconds.
 * It then hands the exception to the handler that was installed before.
 */
package com.albefen.jiuducaijing.carsh;

import android.app.NotificationManager;
import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final int EXIT_DELAY_MS = 3000;
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    /**
     * 获取实例
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context c) {
        context = c;
        // Captured before the swap so the crash can still be forwarded. If none was set, handling
        // ends after the delay.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        CrashLogger.writeCrashLog(e);
        //取消通知
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        try {
            Thread.sleep(EXIT_DELAY_MS);//延迟3秒退出
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }

    }
}
