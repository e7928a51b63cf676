package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.activity.launch.HYStartupActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as a user meets it, from the manifest's launcher. Each screen reached is
 * printed with the texts it shows: this test is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + TestApp.texts(screen));
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** The first start shows the terms, then five guide pages; the last page leads to login. */
    @Test
    public void firstStartShowsTermsThenGuideThenLogin() {
        HYStartupActivity startup = Robolectric.buildActivity(HYStartupActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        print(startup);
        System.out.println("   terms: " + ((android.widget.TextView) terms.findViewById(R.id.xieyi_info)).getText());

        terms.findViewById(R.id.tv_iknow).performClick();
        ViewPager guide = startup.findViewById(R.id.ViewPagerMain);
        assertEquals(5, guide.getAdapter().getCount());
        assertEquals(false, PrefsHelper.getBooleanOrDefault(startup, "first_lookxi", true));

        guide.setCurrentItem(4, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        swipeLeft(guide);
        Intent login = next(startup);
        assertEquals(HYStairLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A returning user sees the start-up ad, the splash with its countdown, then the main tabs. */
    @Test
    public void returningUserGoesFromAdThroughSplashToTheMainTabs() {
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "first_lookxi", false);
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "isFirstRun", false);
        TestApp.signIn("1001");

        HYStartupActivity startup = Robolectric.buildActivity(HYStartupActivity.class).setup().get();
        print(startup);
        TestApp.waitFor("the start-up ad", () -> shadowOf(startup).peekNextStartedActivity() != null);
        Intent toSplash = next(startup);
        assertEquals(HYSplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertEquals("1", standin.StandInServer.get().lastCall("Api/TAdvert/getOpenAdv").param("type"));

        HYSplashActivity splash = Robolectric.buildActivity(HYSplashActivity.class, toSplash).setup().get();
        TestApp.waitFor("the countdown", () -> TestApp.texts(splash).stream().anyMatch(t -> t.startsWith("跳过")));
        print(splash);
        splash.findViewById(R.id.close_full_advertising).performClick();
        Intent toMain = next(splash);
        assertEquals(HYMainActivity.class.getName(), toMain.getComponent().getClassName());

        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class, toMain).setup().get();
        print(main);
        assertTrue(TestApp.texts(main).containsAll(java.util.Arrays.asList("推荐", "直播", "行情", "财经圈", "我的")));
    }

    /** The tabs switch the pager; the unread count shows on the badge. */
    @Test
    public void tabsSwitchPagesAndTheBadgeCountsUnread() {
        TestApp.signIn("1001");
        JsonObject unread = new JsonObject();
        unread.addProperty("touserid", "1001");
        unread.addProperty("isread", "0");
        standin.StandInServer.get().list("messages").add(unread);
        // the me tab reloads twice, and each reply posts the server's count on 1215 to the screen
        int[] countsHandled = {0};
        RxBus.getInstance().toObservableWithCode(1215, RangeBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(o -> countsHandled[0]++);
        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class,
                new Intent().putExtra("isLoginStart", true)).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        main.findViewById(R.id.ll_quotes).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_quotes).isSelected());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_me).performClick();
        assertEquals(4, pager.getCurrentItem());

        // the me tab reads the unread count from the server; new messages add to it
        android.widget.TextView badge = main.findViewById(R.id.tv_main_message);
        TestApp.waitFor("the server's unread count", () -> "1".contentEquals(badge.getText()));
        // every reload is answered and its count shown before new messages come, so no late reply sets the badge back
        TestApp.waitFor("the me tab's reloads", () -> countsHandled[0] >= 2 && countsHandled[0] == standin.StandInServer.get()
                .calls().stream().filter(c -> c.path.equals("Api/TUser/getUserInfo")).count());
        // two more messages arrive: the server holds them, and the chat socket's event counts them
        for (int i = 0; i < 2; i++) {
            standin.StandInServer.get().list("messages").add(unread.deepCopy());
        }
        RxBus.getInstance().postWithCode(1216, new RangeBean(1, 2));
        TestApp.waitFor("the badge", () -> "3".contentEquals(badge.getText()));
        RxBus.getInstance().postWithCode(1225, true);
        TestApp.waitFor("the lives tab", () -> pager.getCurrentItem() == 1);
        TestApp.waitForCall("Api/getIsAllRead");
    }

    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
