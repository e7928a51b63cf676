/*
 * Covers start-up work beyond the plain launch. That is: a deep link resolved through the
 * manifest, the main screen's ad request, the update dialog and its download, a push turned into a
 * notification, the crash screen's restart and report, and the return to login when a session has
 * expired. setUp marks the user as returning before each test, so the start screens skip the
 * first-start path. Each test reads the screens started through the Robolectric shadows, and most
 * then wait on the server's recorded calls.
 */
package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.activity.launch.HYStartupActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.carsh.HYCrashActivity;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The start's other jobs: deep link, main-screen ad, update, push, crash, expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        TestApp.server();
        // Both flags false mark a returning user, so the first-start terms dialog and guide pages
        // are not shown.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "first_lookxi", false);
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "isFirstRun", false);
    }

    private static String nextScreen(Activity from) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through
        // started screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return intent.getComponent().getClassName();
    }

    /** A shared link resolves to the start screen, which opens the link's page; without a user it asks for login first. */
    @Test
    public void sharedLinkOpensItsPage() {
        // CATEGORY_BROWSABLE is added as a browser would add it, so resolution goes through the
        // same intent filter that a tapped web link hits.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jdcj://open/jdcj_vipvideo?courseId=601")).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY only accepts filters that also declare CATEGORY_DEFAULT.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(HYStartupActivity.class.getName(), resolved.activityInfo.name);
        // Resolution only names the target, so the intent is made explicit before buildActivity
        // uses it.
        link.setClassName(RuntimeEnvironment.getApplication(), resolved.activityInfo.name);
        HYStartupActivity noUser = Robolectric.buildActivity(HYStartupActivity.class, link).setup().get();
        // With no user signed in, the link first leads to login.
        assertEquals(HYStairLoginActivity.class.getName(), nextScreen(noUser));

        TestApp.signIn("1001");
        HYStartupActivity startup = Robolectric.buildActivity(HYStartupActivity.class, link).setup().get();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other screens started before the course page are skipped. A null page ends the loop and
        // fails the assertion below.
        while (page != null && !HYVipDetailsActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the course page was not opened", page);
        // The start screen finishes itself after handing off to the linked page.
        assertTrue(startup.isFinishing());
        HYVipDetailsActivity course = Robolectric.buildActivity(HYVipDetailsActivity.class, page).setup().get();
        // The course shown is the one selected by courseId=601 in the link.
        TestApp.waitFor("the course of the link", () -> TestApp.texts(course).contains("三十天炒股训练营"));
    }

    /** The main screen asks for its ad and shows it through the splash screen. */
    @Test
    public void mainScreenShowsItsAd() {
        TestApp.signIn("1001");
        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the next call below still returns
        // it.
        TestApp.waitFor("the main-screen ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(HYSplashActivity.class.getName(), ad.getComponent().getClassName());
        // The main screen asks for its ad with type "0", while the start screen asks with "1".
        assertEquals("0", standin.StandInServer.get().lastCall("Api/TAdvert/getOpenAdv").param("type"));
        assertTrue(ad.getBooleanExtra("isLoginStart", false));
    }

    /** A newer version is offered; installing it downloads the APK and opens the installer. */
    @Test
    public void newVersionIsOfferedAndInstalled() {
        TestApp.signIn("1001");
        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class).setup().get();
        TestApp.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The version check sends the installed versionName.
        assertEquals("3.2.28", standin.StandInServer.get().lastCall("Api/TVersion/getVersion").param("versionName"));
        assertEquals("修复若干问题，提升稳定性", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button starts the APK download.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer is recognised as an ACTION_VIEW intent; other started screens are not
        // counted.
        TestApp.waitFor("the installer", () -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    /** A download the server refuses is reported, and nothing is handed to the installer. */
    @Test
    public void aRefusedDownloadIsReportedAndNotInstalled() {
        TestApp.signIn("1001");
        com.google.gson.JsonObject version = standin.StandInServer.get().object("version");
        // The version record is changed before the main screen starts, so its update check already
        // offers the refused URL.
        version.addProperty("apkurl", version.get("apkurl").getAsString() + ".missing");
        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class).setup().get();
        TestApp.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the failure", () -> "下载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Every intent started is drained, and the test fails if any of them is an ACTION_VIEW.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertTrue("the installer was opened", !Intent.ACTION_VIEW.equals(i.getAction()));
        }
    }

    /** A push while the app is in the background becomes a notification; tapping it opens the main screen. */
    @Test
    public void pushBecomesANotificationThatOpensTheApp() throws Exception {
        TestApp.signIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        // The service and the intent service are both registered before a message is delivered.
        PushManager.getInstance().initialize(app, com.albefen.jiuducaijing.push.DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(app, com.albefen.jiuducaijing.push.IntentService.class);
        // The payload's notification_title becomes the notification title, checked below.
        assertTrue(PushManager.deliverMessage("{\"form\":\"\",\"notification_title\":\"开盘提醒\",\"msg_content\":\"今日直播已开始\"}".getBytes("UTF-8")));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestApp.waitFor("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("开盘提醒", n.extras.getString(Notification.EXTRA_TITLE));

        // send() fires the content intent as a tap on the notification would.
        n.contentIntent.send();
        TestApp.waitFor("the main screen", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && HYMainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // Opening from the notification also stores "1" under HOMEPAGE_FRAGMENT.
        assertEquals("1", PrefsHelper.getStringOrDefault(app, "HOMEPAGE_FRAGMENT", ""));
    }

    /** After a crash the report is sent and the main screen restarts. */
    @Test
    public void crashIsReportedAndTheAppRestarts() {
        TestApp.signIn("1001");
        // the intent CustomActivityOnCrash (installed by HYApplication) opens the error screen with
        Intent crash = new Intent()
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", cat.ereza.customactivityoncrash.CustomActivityOnCrash.getConfig());
        HYCrashActivity screen = Robolectric.buildActivity(HYCrashActivity.class, crash).setup().get();
        // The first screen the crash screen starts is the main screen.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(HYMainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("isRestart", false));
        // waitForCall returns the recorded request, so the report's parameters can be checked.
        standin.StandInServer.Call report = TestApp.waitForCall("Api/TVersion/saveAppLog");
        assertEquals("crashTable", report.param("type"));
        // The report content includes the signed-in user id.
        assertTrue(report.param("content").contains("1001"));
    }

    /** A 401 while the main screen is up (the me tab's reload) sends the user back to login, once. */
    @Test
    public void expiredSessionOnTheMainScreenReturnsToLogin() {
        PersonalDB person = TestApp.signIn("1001");
        person.setToken("tok-expired");
        // The expired token is saved, so every request the main screen makes from here gets a 401.
        UserInfo.modify(person);
        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class, new Intent().putExtra("isLoginStart", true)).setup().get();
        // Opening the me tab triggers its reload, whose 401 reply posts the timeout.
        main.findViewById(R.id.layout_me).performClick();
        List<Intent> logins = new ArrayList<>();
        TestApp.waitFor("the login screen", () -> {
            // Each poll drains every started intent and keeps only the login ones, so other
            // screens started meanwhile do not stop the wait.
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                if (HYStairLoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                    logins.add(i);
                }
            }
            return !logins.isEmpty();
        });
        // A second timeout is posted by hand to check that the screen opens login only once.
        RxBus.getInstance().postWithCode(1219, true);
        // Idling the main looper lets any handler for that post run before the final drain.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (HYStairLoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                logins.add(i);
            }
        }
        // Exactly one login screen was started across both timeouts.
        assertEquals(1, logins.size());
    }
}
