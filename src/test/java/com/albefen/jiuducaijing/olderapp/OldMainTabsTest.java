/*
 * Tests the older MainActivity on its own. openMain keeps the controller in a field so that close
 * can end its lifecycle when a test is done. The checks cover the four tabs and their pager pages,
 * the update dialog, the "+" button, token renewal, the market pages, followed rooms, the contest
 * link, the me tab and its links, and the guest redirect to login. find searches a view tree for
 * an exact text where no id reaches the view.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.ActivityOpenAnim;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The older main screen: its tabs, update offer and '+' menu, home, followed rooms, discover, me. */
@RunWith(RobolectricTestRunner.class)
public class OldMainTabsTest {
    private StandInServer server;
    /**
     * Set by openMain and read by close; close must only follow openMain, or this is null.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private void close() {
        // Destroys the screen so that its timers stop with it and do not run into the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first and pre-order: a view is checked before its children, children are searched in
     * index order, the first match wins, and null means nothing matched.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchTheUpdateIsOfferedAndPlusOpensTheMenu() {
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Four pages: home 0, attention 1, discover 2 and me 3, as the clicks below confirm.
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.layout_me).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.layout_discovery).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.layout_attention).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The dialog comes only after the version check returns, so it is awaited rather than read
        // at once.
        TestApp.waitFor("the update offer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The release note has no id, so find searches the dialog's decor view for its text.
        assertTrue(find(update.getWindow().getDecorView(), "修复若干问题，提升稳定性") != null);
        assertNotNull("the version check over TLS", server.lastCall("Api/TVersion/getVersion").request.getTlsVersion());

        // The "+" button starts ActivityOpenAnim.
        main.findViewById(R.id.layout_open).performClick();
        assertEquals(ActivityOpenAnim.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        close();
    }

    @Test
    public void anExpiredLoginAsksForANewToken() {
        Tokens kept = new Tokens();
        kept.setToken("tok-1001");
        kept.setType("1");
        // Saved with expires 60 while LoginTime is set 120 000 ms back; the test expects this pair
        // to count as expired and to trigger a renewal.
        kept.setExpires("60");
        AppApplication.getLocalDbHelper().saveTokens(kept);
        RuntimeEnvironment.getApplication().getSharedPreferences("share", 0).edit()
                .putLong("LoginTime", System.currentTimeMillis() - 120_000).commit();
        openMain();
        StandInServer.Call renewal = TestApp.waitForCall("Api/TAccount/accesstoken");
        // The renewal must carry apptype "2".
        assertEquals("2", renewal.param("apptype"));
        close();
    }

    @Test
    public void theHomeTabShowsTheRoomsOfTheChosenMarket() {
        MainActivity main = openMain();
        // The market tab has no id and is found by its label; it is page 1 of the market pager.
        find(main.getWindow().getDecorView(), "股市").performClick();
        ViewPager markets = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(1, markets.getCurrentItem());
        // Takes the rooms list from the view of page 1's fragment.
        RecyclerView rooms = (RecyclerView) ((FragmentPagerAdapter) markets.getAdapter()).getItem(1).getView().findViewById(R.id.dragGridView);
        // Waits for more than one item before the list is laid out and searched.
        TestApp.waitFor("the stock market's rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 1);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        assertTrue(find(rooms, "王老师的股市直播间") != null);
        close();
    }

    @Test
    public void theAttentionTabListsTheFollowedRooms() {
        // Lets the server know that user 1001 follows room 301 before the screen asks, so the
        // attention tab has a room to list.
        JsonObject follow = new JsonObject();
        follow.addProperty("userid", "1001");
        follow.addProperty("roomid", "301");
        server.list("roomFollows").add(follow);

        MainActivity main = openMain();
        main.findViewById(R.id.layout_attention).performClick();
        TestApp.waitFor("the followed room", () -> TestApp.texts(main).contains("王老师的股市直播间"));
        assertNotNull("the followed rooms over TLS", TestApp.waitForCall("Api/Tpersonal/focusRooms").request.getTlsVersion());
        close();
    }

    @Test
    public void theDiscoverHubOpensTheStockGodContest() {
        MainActivity main = openMain();
        main.findViewById(R.id.layout_discovery).performClick();
        main.findViewById(R.id.ll_competition).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        TestApp.waitFor("the contest page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("股神争霸", next.getStringExtra("title"));
        // Only the prefix is checked; the value after uuid= is not.
        assertTrue(next.getStringExtra("url").startsWith("http://www.appsite.example/activity/stockgod?uuid="));
        close();
    }

    @Test
    public void meShowsMyPageWithItsHomeAndCircleTabs() {
        Personal me = new Personal();
        me.setToken("tok-1001");
        me.setType("2");
        me.setNickname("小明");
        me.setUsertype("1");
        // Stores the profile locally under the test's token, giving the me tab the nickname it is
        // expected to show.
        new My_SQLitePersonal(RuntimeEnvironment.getApplication()).add(me);

        MainActivity main = openMain();
        main.findViewById(R.id.layout_me).performClick();
        TestApp.waitFor("my page", () -> TestApp.texts(main).containsAll(java.util.Arrays.asList("小明", "我的主页", "我的圈子")));
        // The classify call is awaited before the circle tab is tapped.
        TestApp.waitForCall("Api/TUser/getuserclassify");
        find(main.getWindow().getDecorView(), "我的圈子").performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager_me)).getCurrentItem());
        assertNotNull("my circle over TLS", TestApp.waitForCall("Api/Tpersonal/getcirclelist").request.getTlsVersion());
        RecyclerView posts = (RecyclerView) main.findViewById(R.id.pager_me).findViewById(R.id.dragGridView);
        TestApp.waitFor("my posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        posts.measure(0, 0);
        posts.layout(0, 0, 480, 800);
        posts.getChildAt(0).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        close();
    }

    // the earnings, level and sign-in pages and the account check carry my token over TLS
    @Test
    public void meOpensMyPagesOverTls() {
        // Each fromMeTab call builds and destroys its own main screen, so each of the three rows
        // is tapped on a fresh screen.
        assertTrue(OldFansTest.fromMeTab(R.id.my_sy).getStringExtra("url").startsWith("https://"));
        assertTrue(OldFansTest.fromMeTab(R.id.my_dj).getStringExtra("url").startsWith("https://"));
        assertTrue(OldFansTest.fromMeTab(R.id.my_qd).getStringExtra("url").startsWith("https://"));
        MainActivity main = openMain();
        main.findViewById(R.id.layout_me).performClick();
        // my_zh starts no screen, so its tap is checked through the call it sends.
        TestApp.waitFor("the me tab", () -> main.findViewById(R.id.my_zh).isShown());
        main.findViewById(R.id.my_zh).performClick();
        assertNotNull("the account check over TLS", TestApp.waitForCall("Api/TSetup/androidpayhidefunctions").request.getTlsVersion());
        close();
    }

    @Test
    public void aGuestIsSentToLoginFromMyFollows() {
        AppApplication.cachedValue = "1";
        MainActivity main = openMain();
        main.findViewById(R.id.layout_me).performClick();
        // Idles the main looper so the work posted by the tab switch has run before the visibility
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Modify_data_2 is visible on a guest's me tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.Modify_data_2).getVisibility());
        main.findViewById(R.id.my_gz).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        close();
    }
}
