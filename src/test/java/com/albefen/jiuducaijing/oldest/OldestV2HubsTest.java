/*
 * Opens HomeFragment and DiscoveryFragment directly in a bare FragmentActivity and checks what
 * they request and start. The home tests wait for market tab titles. One then moves the pager to
 * page 2 and looks for a gethomeAdvert call with classifyid "2"; the other taps the gold tab and
 * searches the current page's own view for a room title. The discovery test follows two entries
 * through intents recorded on the application.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** V2 pages that nothing in the program opens: the market home and the discovery page. */
@RunWith(RobolectricTestRunner.class)
public class OldestV2HubsTest {
    @Before
    public void setUp() {
        TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    /**
     * commitNow attaches the page before returning, so tests can look up its views at once.
     */
    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    // The market tabs; the futures page asks for the futures market's rooms
    @Test
    public void homeShowsMarketTabsAndLoadsFuturesRooms() {
        FragmentActivity host = host(new com.albefen.jiuducaijing.FragmentView.HomeFragment());
        // Tab titles load after setup, so both are awaited before the pager is moved.
        TestApp.waitFor("the tabs", () -> TestApp.texts(host).contains("期货") && TestApp.texts(host).contains("外汇"));
        ((android.support.v4.view.ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Scans the full call log for a gethomeAdvert request whose classifyid parameter is "2",
        // the page index just selected.
        TestApp.waitFor("the futures rooms asked for", () -> standin.StandInServer.get().calls().stream()
                .anyMatch(c -> c.path.equals("Api/TAdvert/gethomeAdvert") && "2".equals(c.param("classifyid"))));
    }

    // The gold tab shows the gold rooms
    @Test
    public void homeGoldTabShowsGoldRooms() {
        com.albefen.jiuducaijing.MainActivity.token = "v1-user-10";
        FragmentActivity host = host(new com.albefen.jiuducaijing.FragmentView.HomeFragment());
        java.util.ArrayList<android.view.View> gold = new java.util.ArrayList<>();
        // Finds the tab by its text rather than an id and taps the first match.
        host.getWindow().getDecorView().findViewsWithText(gold, "黄金", android.view.View.FIND_VIEWS_WITH_TEXT);
        gold.get(0).performClick();
        android.support.v4.view.ViewPager pager = host.findViewById(R.id.view_pager);
        // Searches only the fragment at the pager's current item, so a room on an off-screen page
        // cannot satisfy the wait.
        TestApp.waitFor("the gold room on the shown page", () -> {
            java.util.ArrayList<android.view.View> room = new java.util.ArrayList<>();
            ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                    .findViewsWithText(room, "金价展望", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !room.isEmpty();
        });
    }

    // The discovery page opens the finance circle with the user's token, and the contest page
    @Test
    public void discoveryOpensFinanceCircleAndContest() {
        FragmentActivity host = host(new com.albefen.jiuducaijing.FragmentView.DiscoveryFragment());
        host.findViewById(R.id.Finance_circle).performClick();
        // Recorded intents are consumed in order: first the circle here, then the contest below.
        Intent circle = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.FinanceCircleActivity.class.getName(), circle.getComponent().getClassName());
        // The url extra must end with the cached token as the accesstoken parameter.
        assertTrue(circle.getStringExtra("url").endsWith("Appfinac?accesstoken=tok-1001"));
        host.findViewById(R.id.ll_competition).performClick();
        assertEquals(com.albefen.jiuducaijing.Activity.IssueActivity.class.getName(),
                shadowOf(RuntimeEnvironment.application).getNextStartedActivity().getComponent().getClassName());
        // IssueActivity is never built in this test, so the getactivitygus request awaited here
        // comes from the discovery page's side.
        TestApp.waitForCall("Api/TSetup/getactivitygus");
    }
}
