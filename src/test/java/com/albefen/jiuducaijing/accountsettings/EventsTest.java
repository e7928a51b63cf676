/*
 * Runs the events list, broker list and help screens under Robolectric as user 1001, checking what
 * each screen starts and loads. Each list test builds the list activity from a title and type
 * extra, waits for rows, clicks the first one, and reads the Intent the list started. It then
 * builds the next activity from that same Intent, so the extras it asserts are the ones the next
 * screen receives. Server results are polled with waitFor and waitForCall instead of asserted at
 * once.
 */
package com.albefen.jiuducaijing.accountsettings;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.active.HYMovableListActivity;
import com.albefen.jiuducaijing.activity.active.HYMoveableActivity;
import com.albefen.jiuducaijing.activity.active.OpenAccountDetailsActivity;
import com.albefen.jiuducaijing.activity.app.HYIssueDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help pages, the events list, an event page with its share text, the brokers' account pages. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() {
        // The server object is fetched before signIn, and each test then starts as user 1001,
        // whose token tok-1001 the broker test expects in its URL.
        TestApp.server();
        signIn("1001");
    }

    /** As HYFindFragment and HYRecommendFragment open it. */
    private HYMovableListActivity list(String title, String type) {
        // setup() takes the activity through create, start and resume, so loading begins with the
        // given extras; MOVABLE picks the events list and OPEN_ACCOUNT the brokers here.
        return Robolectric.buildActivity(HYMovableListActivity.class,
                new Intent().putExtra("title", title).putExtra("type", type)).setup().get();
    }

    private static void clickFirstRow(HYMovableListActivity list) {
        RecyclerView rv = list.findViewById(R.id.movable_rv);
        // Rows arrive asynchronously, so clicking waits until the adapter exists and reports at
        // least one item.
        waitFor("the rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The RecyclerView is measured and laid out at 480 by 800 by hand so it has a laid-out
        // child at index 0 to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
    }

    @Test
    public void eventListOpensTheEventWithItsShareText() {
        HYMovableListActivity list = list("活动专区", "MOVABLE");
        clickFirstRow(list);
        assertTrue(TestApp.texts(list).contains("春季炒股大赛"));
        // getNextStartedActivity removes the Intent from the queue; the same Intent is then
        // checked and used to build the event screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HYMoveableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.appsite.example/event/spring", next.getStringExtra("url"));
        HYMoveableActivity event = Robolectric.buildActivity(HYMoveableActivity.class, next).setup().get();
        // Opening the event screen requests its share text, and that call must carry activityid
        // 71.
        assertEquals("71", waitForCall("Api/sharePromotion/sharemsg").param("activityid"));
        // The share button becomes clickable some time after that request, so it is polled.
        waitFor("sharing enabled", () -> event.findViewById(R.id.view_fx).isClickable());
    }

    @Test
    public void brokerListOpensTheAccountPage() {
        HYMovableListActivity list = list("开户", "OPEN_ACCOUNT");
        clickFirstRow(list);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OpenAccountDetailsActivity.class.getName(), next.getComponent().getClassName());
        OpenAccountDetailsActivity page = Robolectric.buildActivity(OpenAccountDetailsActivity.class, next).setup().get();
        // The shadow records the WebView's last loaded URL; the prefix pins the token tok-1001 and
        // type=1, and anything after it may vary.
        String url = shadowOf((WebView) page.findViewById(R.id.web_consults_details)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://www.appsite.example/openaccount/1?accesstoken=tok-1001&type=1"));
    }

    /** As the "me" tab opens it: the help page loads, and online consult opens the web screen. */
    @Test
    public void helpPageLoadsAndOffersOnlineConsult() {
        String help = "https://www.finance-portal.example/appfinace/helplistnew?versionCode=3.2.28&appType=2";
        HYIssueDetailsActivity page = Robolectric.buildActivity(HYIssueDetailsActivity.class,
                new Intent().putExtra("title", "帮助与反馈").putExtra("url", help)).setup().get();
        // The url extra must reach the WebView unchanged.
        assertEquals(help, shadowOf((WebView) page.findViewById(R.id.web_consults_details_s)).getLastLoadedUrl());
        assertTrue(TestApp.texts(page).contains("帮助与反馈"));
        // Clicking the view with id zxkf must start HYWebActivity.
        page.findViewById(R.id.zxkf).performClick();
        assertEquals(HYWebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
