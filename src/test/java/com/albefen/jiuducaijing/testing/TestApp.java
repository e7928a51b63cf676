package com.albefen.jiuducaijing.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared by the tests: the stand-in server (set as the JVM's HTTP proxy), a signed-in user, waiting
 * for the app's background work, and the texts a screen shows.
 */
public final class TestApp {
    private TestApp() {
    }

    /**
     * Starts the stand-in server, or resets it to the data files' content. Also lets ButterKnife take
     * clicks again: its debounce flag is static and is re-set by a runnable that a previous test's
     * looper may never have run.
     */
    public static StandInServer server() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the click limit's last accepted click and the app's process-wide flags start afresh,
            // as in a new process
            java.lang.reflect.Field lastClick = com.albefen.jiuducaijing.utils.ClickThrottle.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            com.albefen.jiuducaijing.app.HYApplication.loginPageOpen = false;
            com.albefen.jiuducaijing.app.HYApplication.needLogin = false;
            com.albefen.jiuducaijing.app.HYApplication.isForeground = true;
            // the player library drops a release within 300 ms of the last full-screen exit, which an earlier test may have made
            cn.jzvd.JZVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = 0;
            // and its current players are an earlier test's
            cn.jzvd.JZVideoPlayerManager.FIRST_FLOOR_JZVD = null;
            cn.jzvd.JZVideoPlayerManager.SECOND_FLOOR_JZVD = null;
            // the app's two event buses forget the screens of earlier tests
            java.lang.reflect.Field rxBus = com.albefen.jiuducaijing.event.RxBus.class.getDeclaredField("instance");
            rxBus.setAccessible(true);
            rxBus.set(null, null);
            java.lang.reflect.Field eventBus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            eventBus.set(null, null);
            // an earlier test's screens may still poll on RxJava's timers (quotes refresh, followed rooms):
            // their schedulers start afresh, as in a new process
            rx.schedulers.Schedulers.shutdown();
            rx.schedulers.Schedulers.start();
            // here killProcess ends no process, so an earlier test's timers outlive its screens: one that
            // fails on a later test's state is printed, not taken for an app crash (CustomActivityOnCrash,
            // installed by HYApplication, would exit the test JVM)
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("uncaught in " + thread.getName());
                e.printStackTrace();
            });
            StandInServer server = StandInServer.start();
            // the older screens' replies to an earlier test's requests land now, not after this test's
            // sign-in (they set the token); their client is made once the stand-in is the proxy
            okhttp3.Dispatcher older = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            for (int i = 0; i < 100 && older.runningCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
            for (int i = 0; i < 10; i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                    break;
                } catch (RuntimeException e) {
                    // an earlier test's screen failing on this test's fresh state is not this test's
                }
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the server's user with this id as the signed-in user, as a login does. */
    public static PersonalDB signIn(String userId) {
        JsonObject user = StandInServer.get().find("users", "userid", userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId + " in stubs/data");
        }
        // the user as the login reply gives it: the server's record without its password
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        UserInfo.add(new com.google.gson.Gson().fromJson(reply, com.albefen.jiuducaijing.bean.Personal.class));
        return UserInfo.getPerson();
    }

    /** Runs the main looper until the condition holds (30 s at most: a first run in a cold JVM is slow). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // what the condition reads is not there yet
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server has been called on this path. */
    public static StandInServer.Call waitForCall(String path) {
        waitFor("a call to " + path, () -> StandInServer.get().lastCall(path) != null);
        return StandInServer.get().lastCall(path);
    }

    /** The texts of the shown TextViews of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
