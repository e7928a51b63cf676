/*
 * Follows single server round trips from the oldest screens. It reuses OldestBrowseTest's start
 * and settle, so each test begins with a stored token and a server with no requests still under
 * way. next walks from one screen to the one a tap starts, so the side-menu paths are chained
 * screen by screen. Results are checked both on screen or in toasts and in the server's lists. The
 * last test hosts the V2 HomeFragment in a plain FragmentActivity.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The oldest screens' server paths: feedback, wallet, a video, a room, the V2 marquee. */
@RunWith(RobolectricTestRunner.class)
public class OldestServerPathsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        OldestBrowseTest.settle(server);
    }

    /** The main screen as the oldest start opens it, with the token its start stored. */
    private MainActivity start(String token) {
        return OldestBrowseTest.start(server, token);
    }

    /** The screen that a tap on the view opens, started. */
    private static <T extends Activity> T next(Activity from, int id, Class<T> type) {
        // Taps, waits for an intent to be recorded, takes it, and checks its target before
        // building. The built screen receives the intent's extras, so each screen in a chain sees
        // what the one before it passed.
        from.findViewById(id).performClick();
        TestApp.waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // The side menu's settings -> help -> feedback, sent with the oldest login's token
    @Test
    public void sendsFeedbackFromTheSideMenu() {
        MainActivity main = start("v1-user-10");
        com.albefen.jiuducaijing.Activity.SetActivity set = next(main, R.id.glissade6, com.albefen.jiuducaijing.Activity.SetActivity.class);
        com.albefen.jiuducaijing.Activity.TechniqueFeedback help = next(set, R.id.help, com.albefen.jiuducaijing.Activity.TechniqueFeedback.class);
        com.albefen.jiuducaijing.Activity.FeedbackActivity form = next(help, R.id.feedback, com.albefen.jiuducaijing.Activity.FeedbackActivity.class);
        ((EditText) form.findViewById(R.id.opinion_edit)).setText("直播间卡顿");
        form.findViewById(R.id.deedback_commit).performClick();
        // isFinishing becomes true when the form closes after sending, and the toast and the
        // server record are checked only after that.
        TestApp.waitFor("the thanks", form::isFinishing);
        assertEquals("感谢您宝贵的意见", ShadowToast.getTextOfLatestToast());
        // userid "10" shows the feedback was stored under the user behind the v1-user-10 token.
        assertEquals("10", server.list("oldFeedback").get(0).getAsJsonObject().get("userid").getAsString());
    }

    // The side menu's wallet -> its records
    @Test
    public void walletShowsTheRecords() {
        MainActivity main = start("v1-user-10");
        com.albefen.jiuducaijing.Activity.MyWalletActivity wallet = next(main, R.id.glissade1, com.albefen.jiuducaijing.Activity.MyWalletActivity.class);
        com.albefen.jiuducaijing.Activity.DetailsActivity details = next(wallet, R.id.hideOP, com.albefen.jiuducaijing.Activity.DetailsActivity.class);
        // The row text is matched exactly, including the two spaces.
        TestApp.waitFor("the records", () -> TestApp.texts(details).contains("充值  50"));
    }

    // The diamond exchange (its screen is opened by nothing) takes 6 yuan from the balance for 36 diamonds
    @Test
    public void exchangesBalanceForDiamonds() {
        // No screen starts this one, so the token is put in MainActivity's static and the balance
        // is given as the "balance" extra.
        MainActivity.token = "v1-user-10";
        Intent open = new Intent().putExtra("balance", "50");
        com.albefen.jiuducaijing.Activity.RechargeActivity recharge = Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.RechargeActivity.class, open).setup().get();
        recharge.findViewById(R.id.recharge_six).performClick();
        // The positive button confirms. 50 - 6 = 44 must show as the balance, and the server's
        // ninemoney must read 156, which is 36 more than an earlier 120.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the new balance", () -> "44".equals(((TextView) recharge.findViewById(R.id.balance)).getText().toString()));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("156", server.find("oldestUsers", "token", "v1-user-10").get("ninemoney").getAsString());
    }

    /** The video school tab's second video (the first in its grid), opened. */
    private com.albefen.jiuducaijing.Activity.VideoActivity openVideo(String token) {
        // Each call builds a new main screen. It waits for a grid title before clicking position
        // 0, then waits for the description text on the video screen.
        MainActivity main = start(token);
        main.findViewById(R.id.main_Attention).performClick();
        com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment videos = fragment(main, com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment.class);
        TestApp.waitFor("the videos", () -> videos.getView() != null && TestApp.texts(main).contains("均线的用法"));
        ((GridView) videos.getView().findViewById(R.id.video_stock_grid)).performItemClick(null, 0, 0);
        TestApp.waitFor("the video screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        com.albefen.jiuducaijing.Activity.VideoActivity video = Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.VideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor("the video", () -> TestApp.texts(video).contains("五日线与二十日线的交叉"));
        return video;
    }

    // The video school's video opens with its details and the other videos
    @Test
    public void videoSchoolOpensAVideo() {
        com.albefen.jiuducaijing.Activity.VideoActivity video = openVideo("v1-anon");
        // The click count must read 60, and recommend must reach 4, the number of other videos.
        assertEquals("60", ((TextView) video.findViewById(R.id.clickcount)).getText().toString());
        TestApp.waitFor("the other videos", () -> "4".equals(((TextView) video.findViewById(R.id.recommend)).getText().toString()));
    }

    // The top video, taken out of the grid, opens itself
    @Test
    public void topVideoOpensItself() {
        MainActivity main = start("v1-anon");
        main.findViewById(R.id.main_Attention).performClick();
        com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment videos = fragment(main, com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment.class);
        TestApp.waitFor("the top video", () -> videos.getView() != null && TestApp.texts(main).contains("K线入门"));
        // zhiding is the top video's view. The intent is taken without waiting, so the tap must
        // start VideoActivity at once.
        videos.getView().findViewById(R.id.zhiding).performClick();
        com.albefen.jiuducaijing.Activity.VideoActivity video = Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.VideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor("the video", () -> TestApp.texts(video).contains("看懂阳线阴线与十字星"));
    }

    // A signed-in user keeps a video; opened again, it is kept, and a tap drops it
    @Test
    public void keepsAndDropsAVideo() {
        // The same video is opened twice: the first tap keeps it, and the second finds it kept and
        // drops it. oldestFavorites is then expected to be empty.
        openVideo("v1-user-10").findViewById(R.id.collect).performClick();
        TestApp.waitFor("kept", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        openVideo("v1-user-10").findViewById(R.id.collect).performClick();
        TestApp.waitFor("dropped", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("oldestFavorites").size());
    }

    // A room on air of the home tab opens, found among the oldest rooms
    @Test
    public void homeOpensARoom() {
        MainActivity main = start("v1-anon");
        com.albefen.jiuducaijing.FragmentView.ChoiceFragment choice = fragment(main, com.albefen.jiuducaijing.FragmentView.ChoiceFragment.class);
        GridView grid = (GridView) choice.getView().findViewById(R.id.dragGridView);
        // Same wait as filledGrid in the other test class, which is private there: exactly four
        // rooms.
        TestApp.waitFor("the rooms", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 0, 0);
        TestApp.waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        // the room's icons move forever: its frames are run one at a time
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The Choreographer is paused before this build, so animation frames advance only when the
        // loop below steps the clock.
        org.robolectric.android.controller.ActivityController<com.albefen.jiuducaijing.live.activity.HyLiveActivity> room =
                Robolectric.buildActivity(com.albefen.jiuducaijing.live.activity.HyLiveActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        try {
            java.util.List<String> shown = java.util.Arrays.asList("股市早知道", "王老师", "房间号：r101");
            // Steps the looper 16 ms at a time, about one frame, until the title, the host name
            // and the room number all show or 30 s of real time pass. The assert after the loop
            // reports the timeout.
            long end = System.currentTimeMillis() + 30_000;
            while (!TestApp.texts(room.get()).containsAll(shown) && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            }
            assertTrue(TestApp.texts(room.get()).containsAll(shown));
        } finally {
            // Destroyed in finally, so the room's animations and requests stop even when the texts
            // never appear.
            room.pause().stop().destroy();
        }
    }

    // The V2 market home's futures page shows the futures quotes
    @Test
    public void v2FuturesPageShowsItsQuotes() {
        // The V2 fragment is given AppApplication's cached name rather than a token stored through
        // start.
        com.albefen.jiuducaijing.AppApplication.AppApplication.cachedName = "tok-1001";
        // A copy of room 301 is added as room 302 with classifyid "2", so the futures page has a
        // room of that category. deepCopy leaves the stored room 301 unchanged.
        com.google.gson.JsonObject futuresRoom = server.find("rooms", "roomid", "301").deepCopy();
        futuresRoom.addProperty("roomid", "302");
        futuresRoom.addProperty("classifyid", "2");
        server.list("rooms").add(futuresRoom);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so view_pager exists when the next line switches to
        // page 2, the futures page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.albefen.jiuducaijing.FragmentView.HomeFragment()).commitNow();
        ((android.support.v4.view.ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestApp.waitFor("the futures quotes", () -> TestApp.texts(host).containsAll(java.util.Arrays.asList("沪深300期货", "3921.60")));
    }
}
