/*
 * Covers the older fans and follows lists and supplies the navigation helpers the other older-app
 * tests share. fromMeTab opens the main screen, taps a row on the "me" tab, keeps the started
 * intent and destroys the screen. open then checks that intent's target and builds that screen
 * from it. The tests open the fans and follows lists, go from a followed anchor to the host page,
 * show the empty state for a user with no fans, switch the pages of two screens, and send a guest
 * to login.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.Activity.AttentionActivity;
import com.albefen.jiuducaijing.Activity.FollowDetailsActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans.MyFansActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus.MyFocusActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The older version's lists of my fans and of the users I follow, from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class OldFansTest {
    /**
     * Kept so a test can edit the server's lists, as the no-fans case does with follows.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /** Opens the "me" tab of the older main screen and taps the given row; returns what it started. */
    static Intent fromMeTab(int row) {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.layout_me).performClick();
        // isShown is true only when the row and each of its ancestors are visible, so the tap
        // lands after the tab has come up.
        TestApp.waitFor("the me tab", () -> main.findViewById(row).isShown());
        main.findViewById(row).performClick();
        // Read before the screen is destroyed; for a guest this is the login intent, as
        // aGuestIsSentToLogIn checks.
        Intent next = shadowOf(main).getNextStartedActivity();
        // the home tab's banner and refresh timers stop with the screen
        screen.pause().stop().destroy();
        return next;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once with both class names when the row led somewhere else, for example to
        // login.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible; this screen is left open, unlike the one
        // fromMeTab built.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void listsMyFansAndTheUsersIFollow() {
        MyFansActivity fans = open(MyFansActivity.class, fromMeTab(R.id.my_fanse));
        // The nickname appears only once the fans list has come back from the server.
        TestApp.waitFor("my fans", () -> TestApp.texts(fans).contains("微信用户"));
        MyFocusActivity focus = open(MyFocusActivity.class, fromMeTab(R.id.my_gz));
        TestApp.waitFor("my follows", () -> TestApp.texts(focus).contains("王老师"));
        assertNotNull("my follows over TLS", TestApp.waitForCall("Api/TUser/getmyfocus").request.getTlsVersion());
        // a followed anchor opens the anchor's page
        RecyclerView list = (RecyclerView) focus.findViewById(R.id.concernedGridView);
        list.measure(0, 0);
        // Laid out at 480 by 800 so that at least the first row is bound; child 0 is the followed
        // anchor with user id 2001.
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(focus).getNextStartedActivity();
        assertEquals(HostDataActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2001", page.getStringExtra("useid"));
    }

    @Test
    public void showsTheEmptyStateWithoutFans() {
        // The user signed in with tok-2001 is the one whose fans are checked, and entry 1 of
        // follows is removed so that this user has none, which the empty-state checks rely on.
        AppApplication.cachedName = "tok-2001";
        server.list("follows").remove(1);
        MyFansActivity fans = open(MyFansActivity.class, fromMeTab(R.id.my_fanse));
        TestApp.waitFor("the empty state", () -> fans.findViewById(R.id.zwfs).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fans.findViewById(R.id.not_fs).getVisibility());
    }

    /** The followed hosts on and off air, and a host's details: reached by nothing, opened as screens. */
    @Test
    public void switchesTheFollowedHostsAndDetailsPages() {
        AttentionActivity hosts = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        // live_off selects page 1 of the pager, and live_g and live_k swap visibility to mark it.
        hosts.findViewById(R.id.live_off).performClick();
        assertEquals(1, ((ViewPager) hosts.findViewById(R.id.Attention_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, hosts.findViewById(R.id.live_g).getVisibility());
        assertEquals(View.GONE, hosts.findViewById(R.id.live_k).getVisibility());
        FollowDetailsActivity details = Robolectric.buildActivity(FollowDetailsActivity.class).setup().get();
        ViewPager pages = (ViewPager) details.findViewById(R.id.follow_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // Setting page 1 directly stands for a swipe; the llayout_o tap must then both return to
        // page 0 and hide cut_f again.
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.cut_f).getVisibility());
        details.findViewById(R.id.llayout_o).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.GONE, details.findViewById(R.id.cut_f).getVisibility());
    }

    /** After a swipe to the second page, a touch on the first tab goes back to it. */
    @Test
    public void theFirstTabWorksAgainAfterASwipe() {
        AttentionActivity hosts = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        ViewPager pages = (ViewPager) hosts.findViewById(R.id.Attention_pager);
        View first = hosts.findViewById(R.id.live_on);
        // The tab is tapped both before and after the page change, so the check covers a tab that
        // has already handled one touch.
        tap(first);
        pages.setCurrentItem(1);
        tap(first);
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, hosts.findViewById(R.id.live_k).getVisibility());
    }

    private static void tap(View view) {
        // Down and up share one down time, with the up event 50 ms later, both at (1, 1) inside
        // the view, so the click goes through the view's own touch handling rather than
        // performClick.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // A View posts its click on ACTION_UP, so the main looper is idled to run it before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aGuestIsSentToLogIn() {
        // With "1" the app treats the user as a guest, so the fans row starts the login screen
        // instead of the fans list.
        AppApplication.cachedValue = "1";
        assertEquals(com.albefen.jiuducaijing.Activity.LoginActivity.class.getName(), fromMeTab(R.id.my_fanse).getComponent().getClassName());
    }
}
