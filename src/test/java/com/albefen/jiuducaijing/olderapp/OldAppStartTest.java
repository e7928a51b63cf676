/*
 * Tests how the older version starts and how it handles a tapped push notification. On a first
 * start, a push registration id arrives by broadcast. The start screen then shows a four-page
 * guide, sends the id, and fetches a token that ends up in the cached fields and in the local
 * database along with an uploaded device record. On a later start, a splash shows and the main
 * screen opens after a delay. For notifications, the helper fakes the launcher as the front task,
 * delivers an opened-notification event, and returns the intent the app started. The route depends
 * on the push's form field.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import standin.StandInServer;

/** The older version's start and a tapped push notification. */
@RunWith(RobolectricTestRunner.class)
public class OldAppStartTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
        // Clearing the cached token makes the start screen take the path that fetches a new one.
        AppApplication.cachedName = null;
        AppApplication.cachedValue = null;
    }

    @Test
    public void firstStartShowsTheGuideGetsATokenAndRegistersTheDevice() {
        // The broadcast carries the registration id to the app's own package, and idling the main
        // looper lets its receiver run before the start screen is built.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-77"));
        shadowOf(Looper.getMainLooper()).idle();

        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        assertEquals(4, ((ViewPager) start.findViewById(R.id.ViewPagerMain)).getAdapter().getCount());
        // waitForCall blocks until the registration endpoint is called, then returns that call so
        // its registrationid parameter can be checked.
        assertEquals("reg-77", TestApp.waitForCall("Api/TJpush/addappequipmentjpush").param("registrationid"));
        // The token fetch and the device upload finish on their own, so the test waits for both
        // before reading either.
        TestApp.waitFor("the token and the device upload", () -> AppApplication.cachedName != null && server.list("oldDevices").size() > 0);

        // After the fetch the second cached value is "1", not the "2" that other tests set by
        // hand.
        assertEquals("1", AppApplication.cachedValue);
        JsonObject device = server.list("oldDevices").get(0).getAsJsonObject();
        assertEquals(AppApplication.getDeviceUuid(), device.get("uuid").getAsString());
        // try-with-resources closes the cursor; column 1 of the first row must hold the token just
        // cached.
        try (Cursor c = AppApplication.getLocalDbHelper().queryAll()) {
            assertTrue(c.moveToNext());
            assertEquals(AppApplication.cachedName, c.getString(1));
        }
    }

    @Test
    public void laterStartShowsTheSplashThenTheMainScreen() {
        // With isFirstRun false in the share preferences, the start screen shows the splash
        // instead of the guide.
        app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.ydt).getVisibility());
        // Advancing the main looper's clock by 1600 ms fires the delayed start, so the splash
        // delay must be no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user taps a notification while the home screen is in front. */
    private Intent tapNotification(String push) {
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
        JsonObject extras = new JsonObject();
        extras.addProperty("androidNotification extras key", push);
        JPushInterface.deliverNotificationOpened(app, 7, extras.toString());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedRoomNotificationOpensTheRoom() {
        // Form "1" routes to the live room; the room's roomid and roomtitle are passed as the
        // roomid and progname extras.
        Intent room = tapNotification("{\"form\":\"1\",\"result\":[{\"roomnumber\":\"88301\",\"roomid\":\"301\",\"status\":\"1\","
                + "\"roomtitle\":\"王老师的股市直播间\",\"wsurl\":\"\",\"classifyid\":\"1\",\"domain\":\"\",\"fx_title\":\"\",\"roomimage\":\"\","
                + "\"shareimage\":\"\",\"clientversion\":\"2.0\",\"headimage\":\"\",\"url_roomid\":\"301\",\"userid\":\"2001\"}]}");
        assertEquals(Live_MainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("301", room.getStringExtra("roomid"));
        assertEquals("王老师的股市直播间", room.getStringExtra("progname"));
    }

    @Test
    public void aTappedArticleNotificationOpensTheArticleWithTheToken() {
        AppApplication.cachedName = "tok-1001";
        // Form "2" with type "10" opens the article screen. For example, the url ending in id=5 is
        // opened with &accesstoken=tok-1001&apptype=2&versionCode=2.2.4 appended, using the token
        // set on the line above.
        Intent article = tapNotification("{\"form\":\"2\",\"result\":[{\"type\":\"10\",\"url\":\"http://www.appsite.example/article?id=5\"}]}");
        assertEquals(IssueActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("文章", article.getStringExtra("title"));
        assertEquals("http://www.appsite.example/article?id=5&accesstoken=tok-1001&apptype=2&versionCode=2.2.4", article.getStringExtra("url"));
    }

    @Test
    public void aNotificationTappedWithNoTaskInFrontOpensTheMainScreen() {
        // An empty task list stands for no task in front, and form "3" then opens the main screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        JsonObject extras = new JsonObject();
        extras.addProperty("androidNotification extras key", "{\"form\":\"3\"}");
        JPushInterface.deliverNotificationOpened(app, 7, extras.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anyOtherNotificationOpensTheMainScreen() {
        // Here the launcher is in front, and form "3" still opens the main screen.
        Intent main = tapNotification("{\"form\":\"3\"}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
