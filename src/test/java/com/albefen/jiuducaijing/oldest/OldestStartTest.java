/*
 * Checks MainActivity2's first and later starts, and the main screen's tab pager, under
 * Robolectric. A first build shows a four-page guide, stores an anonymous token the server also
 * holds, and seeds four tab rows. A second build in the same test shows the splash and, after
 * three seconds of looper time, starts MainActivity. setUp hands TestApp's server to
 * OldestBrowseTest.settle before any activity is built.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;

import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteNavigation;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OldestStartTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        OldestBrowseTest.settle(server);
    }

    /**
     * Walks every row of the token table and keeps only the last one's columns 1 and 2. It returns
     * null while the table is empty, which the waits treat as no token yet.
     */
    private static String[] storedToken(MainActivity2 activity) {
        Cursor c = activity.my_sqLiteToken.queryTheCursor();
        String[] row = null;
        while (c.moveToNext()) {
            row = new String[] { c.getString(1), c.getString(2) };
        }
        c.close();
        return row;
    }

    // The first start shows the four guide pages, seeds the home tabs and keeps an anonymous token
    @Test
    public void firstStartShowsGuideSeedsTabsAndKeepsAnonymousToken() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ViewPager guide = (ViewPager) activity.findViewById(R.id.ViewPagerMain);
        assertEquals(4, guide.getAdapter().getCount());
        // The token is stored asynchronously, so the test waits for it and then reads the row
        // again.
        TestApp.waitFor("the anonymous token", () -> storedToken(activity) != null);
        String[] row = storedToken(activity);
        assertEquals("1", row[1]);
        // row[0] must exist in the server's oldestTokens list, tying the stored token to one the
        // server issued.
        assertNotNull(server.find("oldestTokens", "token", row[0]));
        // Four rows come back for queryTheCursor("0"), one per seeded home tab. The cursor is
        // closed after counting.
        Cursor tabs = new My_SQLiteNavigation(activity).queryTheCursor("0");
        assertEquals(4, tabs.getCount());
        tabs.close();
    }

    // A later start shows the splash and opens the main screen after three seconds
    @Test
    public void laterStartShowsSplashThenMainScreen() {
        // This first build is discarded; it only makes the next build a later start.
        Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 again = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.ydt).getVisibility());
        // Advances the main looper by three seconds so the delayed launch fires without real
        // waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    // The main screen holds its four tabs in a pager that does not swipe; a tab tap moves it
    @Test
    public void mainScreenMovesBetweenItsFourTabs() {
        MainActivity2 start = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Waits for the token before the main screen is built, as in the side-menu guest test.
        TestApp.waitFor("the anonymous token", () -> storedToken(start) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = (CustomViewPager) main.findViewById(R.id.pager);
        // The adapter holds four pages, and tapping Attention moves straight to index 1 with no
        // swipe.
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.main_Attention).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
