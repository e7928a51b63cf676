package com.albefen.jiuducaijing.liverooms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * Test helpers: a live room opened as the lobby and the tabs open it, and waiting with the
 * clock running one frame at a time (the room's red-envelope icon wiggles forever, so frames are
 * run by the tests, not all at once).
 */
final class Rooms {
    private Rooms() {
    }

    /** The room a test opened: closed after the test, so its chat no longer takes the room's frames. */
    private static org.robolectric.android.controller.ActivityController<HyLiveActivity> opened;

    static StandInServer server() {
        StandInServer server = TestApp.server();
        ShadowChoreographer.setPaused(true);
        return server;
    }

    /** Opens room 301 as HYLivesChoiceFragment and the banners do: the extra "roomid". */
    static HyLiveActivity open(String userId) {
        TestApp.signIn(userId);
        Intent intent = new Intent(RuntimeEnvironment.application, HyLiveActivity.class);
        intent.putExtra("roomid", "301");
        opened = Robolectric.buildActivity(HyLiveActivity.class, intent).setup();
        HyLiveActivity room = opened.get();
        onTop(room);
        waitFor("the room's chat and player", () -> StandInServer.get().lastCall("Api/TUser/getuseraccount") != null
                && TestApp.texts(room).contains("房间号：301")
                && room.getSupportFragmentManager().findFragmentById(com.albefen.jiuducaijing.R.id.media_player_fl) != null);
        return room;
    }

    /** Leaves the room a test opened, as the back key does. */
    static void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        android.widget.TextView text = t == null || t.getView() == null ? null
                : t.getView().findViewById(com.albefen.jiuducaijing.R.id.tv_message_toast);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        task.baseActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(HyLiveActivity room, Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the server has been called on this path. */
    static StandInServer.Call call(String path) {
        waitFor("a call to " + path, () -> StandInServer.get().lastCall(path) != null);
        return StandInServer.get().lastCall(path);
    }

    /** Lets the app's click limits pass (they count the wall clock). */
    static void pastClickLimit() {
        long until = System.currentTimeMillis() + 1100;
        waitFor("the click limit", () -> System.currentTimeMillis() > until);
    }

    /** Runs frames until the condition holds (30 s at most). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what, e);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
