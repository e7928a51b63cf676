/*
 * Drives MainActivity's side menu under Robolectric. Each signed-in test first stores a profile
 * and a token in SQLite, then builds the main screen, so that setup finds both. openMenu taps a
 * tab header's menu icon, then alternates looper time with drawing until the DrawerLayout reports
 * the menu open. The open menu is then checked for a guest, for a user's profile, sharing and
 * level, and for the anchor's "my live" path from the title screen to the camera room to the
 * summary. setUp hands TestApp's server to OldestBrowseTest.settle before any screen is built.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.GradeActivity;
import com.albefen.jiuducaijing.Activity.LiveHeadline;
import com.albefen.jiuducaijing.Activity.LiveOut;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.Personal;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** The oldest main screen's side menu (GlissadeFragment), opened as a user opens it: the drawer slides in. */
@RunWith(RobolectricTestRunner.class)
public class OldestSideMenuTest {
    /**
     * Server returned by TestApp; in this class it is only passed to settle.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        OldestBrowseTest.settle(server);
    }

    /** The oldest main screen of a signed-in user whose profile the oldest login stored. */
    private MainActivity signedIn(String token, String nickname, String roomid) {
        // Keeps only the activity; tests that must tear the screen down later call signedInScreen
        // to keep its controller.
        return signedInScreen(token, nickname, roomid).get();
    }

    /**
     * Both rows are added before buildActivity, so onCreate through onResume, run by setup,
     * already sees the profile and the token. The tests pass an empty roomid for the plain user
     * and "102" for the anchor.
     */
    private ActivityController<MainActivity> signedInScreen(String token, String nickname, String roomid) {
        Personal me = new Personal();
        me.setNickname(nickname);
        me.setRoomid(roomid);
        me.setGender("1");
        new My_SQLitePersonal(RuntimeEnvironment.application).add(me);
        Tokens tokens = new Tokens();
        tokens.setToken(token);
        tokens.setType("2");
        tokens.setExpires("7200");
        new My_SQLiteToken(RuntimeEnvironment.application).add(tokens);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps a tab header's menu icon and lets the drawer slide in, frame by frame, until it is open. */
    private static View openMenu(MainActivity main, int icon) {
        // The icon sits in a tab header, so the tap waits until it is actually shown on screen.
        TestApp.waitFor("the menu icon", () -> main.findViewById(icon).isShown());
        main.findViewById(icon).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drlayout);
        View menu = main.findViewById(R.id.fgs);
        View decor = main.getWindow().getDecorView();
        // Gives draw() a real ARGB_8888 canvas the size of the decor view, because DrawerLayout
        // advances its slide from computeScroll, which runs while drawing.
        Canvas screen = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each pass idles 16 ms of main-looper time, about one 60 fps frame, then draws. It stops
        // once the menu is open or after 100 frames, which is 1.6 s.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(menu); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(screen);
        }
        // Fails here with a clear cause if 100 frames did not open the drawer, rather than later
        // on a missing view.
        assertTrue(drawer.isDrawerOpen(menu));
        return menu;
    }

    // A guest moves between the four tabs and opens the side menu, which offers the login
    @Test
    public void guestMovesBetweenTabsAndOpensTheSideMenu() {
        // Built first so it stores an anonymous token. The wait polls its token table until
        // moveToLast finds at least one row.
        MainActivity2 start = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TestApp.waitFor("the anonymous token", () -> {
            android.database.Cursor c = start.my_sqLiteToken.queryTheCursor();
            boolean stored = c.moveToLast();
            c.close();
            return stored;
        });
        // Built only after the token exists, so the main screen starts as a guest holding it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = (CustomViewPager) main.findViewById(R.id.pager);
        main.findViewById(R.id.main_Attention).performClick();
        // Tab buttons map to pager indexes: Attention is page 1 and Mine, below, is page 3.
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.main_Mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        View menu = openMenu(main, R.id.woDF);
        assertTrue(menu.findViewById(R.id.not_logged_in).isShown());
        // For a guest, the sign_in block must be GONE, not merely covered by the not-logged-in
        // block.
        assertEquals(View.GONE, menu.findViewById(R.id.sign_in).getVisibility());
    }

    // The open menu shows the user's profile, shares the app and opens an entry (my level)
    @Test
    public void sideMenuShowsProfileSharesAndOpensMyLevel() {
        // A user with no roomid; the share and level answers come from the server for token
        // v1-user-10.
        MainActivity main = signedIn("v1-user-10", "老股民", "");
        View menu = openMenu(main, R.id.woDE);
        assertEquals("老股民", ((TextView) menu.findViewById(R.id.usernames)).getText().toString());
        menu.findViewById(R.id.glissade5).performClick();
        // The share entry opens an AlertDialog, found through Robolectric's latest dialog, and
        // share2 is the option tapped in it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share2).performClick();
        // The toast text is matched exactly, including its leading space, and arrives only after
        // the share request finishes.
        TestApp.waitFor("the share", () -> " 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        menu.findViewById(R.id.my_grade).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents, so the captured intent is replayed into
        // GradeActivity by hand.
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, next).setup().get();
        // The level text is filled in asynchronously, so the test waits for "Lv4" instead of
        // asserting at once.
        TestApp.waitFor("my level", () -> "Lv4".equals(((TextView) grade.findViewById(R.id.current_level)).getText().toString()));
    }

    // An anchor taps "my live" and leaves the main screen before the answer comes: nothing opens, nothing fails
    @Test
    public void myLiveAnsweredAfterLeavingOpensNothing() {
        // The controller is kept so the screen can be destroyed while the request is still in
        // flight.
        ActivityController<MainActivity> screen = signedInScreen("v1-user-11", "李分析师", "102");
        MainActivity main = screen.get();
        openMenu(main, R.id.woDE).findViewById(R.id.MyLive).performClick();
        // Tears the main screen down right after the tap, before the access-status answer comes
        // back.
        screen.pause().stop().destroy();
        // First waits until the request reaches the server. It then lets one more real second pass
        // so a late callback has time to run before the check.
        TestApp.waitForCall("Api/Anchor/getaccedstatus/accesstoken/v1-user-11");
        long until = System.currentTimeMillis() + 1000;
        TestApp.waitFor("a second more", () -> System.currentTimeMillis() > until);
        // A destroyed screen must record no activity start, whether or not the callback ran.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // An anchor opens "my live" in the menu, goes on air, ends the show and sees its summary
    @Test
    public void anchorGoesLiveFromTheMenuAndSeesTheSummary() {
        MainActivity main = signedIn("v1-user-11", "李分析师", "102");
        openMenu(main, R.id.woDE).findViewById(R.id.MyLive).performClick();
        // Uses peek, not get, so the intent stays queued for the buildActivity call below.
        TestApp.waitFor("the live title screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // CAMERA is granted to the application before the title screen is built and its button
        // tapped.
        shadowOf(RuntimeEnvironment.application).grantPermissions(android.Manifest.permission.CAMERA);
        LiveHeadline headline = Robolectric.buildActivity(LiveHeadline.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) headline.findViewById(R.id.title_live)).setText("午盘直播");
        headline.findViewById(R.id.stock).performClick();
        headline.findViewById(R.id.but_tm).performClick();
        TestApp.waitFor("the camera screen", () -> shadowOf(headline).peekNextStartedActivity() != null);
        System.setProperty("jiuducaijing.ws", "ws://127.0.0.1:" + System.getProperty("http.proxyPort") + "/" + standin.OldestAppEndpoints.ROOM_SOCKET);
        try {
            ActivityController<SWCameraStreamingActivity> controller =
                    Robolectric.buildActivity(SWCameraStreamingActivity.class, shadowOf(headline).getNextStartedActivity()).setup();
            SWCameraStreamingActivity camera = controller.get();
            // The people count reaches "1" once the anchor alone has joined the room over the
            // socket.
            TestApp.waitFor("the anchor in the room", () -> "1".equals(((TextView) camera.findViewById(R.id.people)).getText().toString()));
            camera.findViewById(R.id.outLives).performClick();
            // The end dialog's buttons are looked up through its window; LIVEout2 is the one
            // tapped to end the show.
            ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.LIVEout2).performClick();
            TestApp.waitFor("the summary", () -> shadowOf(camera).peekNextStartedActivity() != null);
            LiveOut summary = Robolectric.buildActivity(LiveOut.class, shadowOf(camera).getNextStartedActivity()).setup().get();
            // no viewer came to this show
            assertEquals("0", ((TextView) summary.findViewById(R.id.person)).getText().toString());
            assertEquals("0", ((TextView) summary.findViewById(R.id.ninemoney)).getText().toString());
            // Torn down inside try, so the socket property is cleared only after the camera screen
            // is gone.
            controller.pause().stop().destroy();
        } finally {
            System.clearProperty("jiuducaijing.ws");
        }
    }
}
