/*
 * Exercises the finance-circle tab of HYMainActivity and the two web screens reached from it.
 * circleTab opens the main screen, taps the tab and waits for the financeIndex request, and the
 * feed and like tests start from there. The feed test first publishes a viewpoint through
 * PublishTest.writeViewpoint, so the same server data feeds the circle list. The web-screen tests
 * build HYViewWebActivity and HYWebActivity directly from intents carrying url, title and,
 * optionally, isShare.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The finance-circle tab, a posted viewpoint showing in it, and the web screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("1001");
    }

    /**
     * Returns only after the financeIndex request has been recorded, so callers look for rows
     * loaded from that response.
     */
    private HYMainActivity circleTab() {
        HYMainActivity main = Robolectric.buildActivity(HYMainActivity.class).setup().get();
        main.findViewById(R.id.layout_Finance).performClick();
        waitForCall("Api/vssdata/financeIndex");
        return main;
    }

    @Test
    public void theCircleShowsNewsViewpointsAndAPostedViewpoint() throws Exception {
        // Publishes through the publish screen so the viewpoint sits in the server's
        // feedViewpoints list before the tab loads.
        PublishTest.writeViewpoint("aGVsbG8=");
        waitFor("the viewpoint published", () -> server.find("feedViewpoints", "viewpointTitle", "明年看好消费板块") != null);
        HYMainActivity main = circleTab();
        waitFor("the feed", () -> texts(main).contains("央行开展逆回购操作") && texts(main).contains("明年看好消费板块"));
    }

    @Test
    public void aTappedViewpointOpensItsWebPageWithShare() {
        // isShare true is what makes the share label appear. The next test leaves this extra out
        // and expects the label to be gone.
        Intent intent = new Intent().putExtra("url", "http://www.appsite.example/viewpoint?id=7001")
                .putExtra("title", "观点").putExtra("isShare", true);
        HYViewWebActivity page = Robolectric.buildActivity(HYViewWebActivity.class, intent).setup().get();
        assertTrue(texts(page).contains("观点"));
        assertTrue(texts(page).contains("分享"));
        // The WebView shadow records the last URL loaded, which must match the url extra exactly.
        assertEquals("http://www.appsite.example/viewpoint?id=7001", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aPageWithoutShareHidesTheButton() {
        Intent intent = new Intent().putExtra("url", "http://www.appsite.example/q?id=1").putExtra("title", "问题");
        HYWebActivity page = Robolectric.buildActivity(HYWebActivity.class, intent).setup().get();
        assertTrue(texts(page).contains("问题"));
        assertTrue(!texts(page).contains("分享"));
    }

    @Test
    public void aLikedViewpointCountsOneMore() {
        HYMainActivity main = circleTab();
        // The row counts as ready only when the praise count reads 5, the starting point for the
        // one-more check.
        waitFor("the viewpoint's row", () -> main.findViewById(R.id.financial_circle_view_praise) != null
                && "5".equals(((TextView) main.findViewById(R.id.financial_circle_view_praise)).getText().toString()));
        // Climbs from the count's parent until some view contains ll_item_praise, the clickable
        // praise area that sits above the count in the row.
        View row = (View) main.findViewById(R.id.financial_circle_view_praise).getParent();
        while (row.findViewById(R.id.ll_item_praise) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_item_praise).performClick();
        StandInServer.Call like = waitForCall("Api/vssdata/thumbUp");
        // A like on this viewpoint is sent as type 10, with the viewpoint's id 7001 in stockId.
        assertEquals("10", like.param("type"));
        assertEquals("7001", like.param("stockId"));
        // One like moves the shown count from 5 to 6.
        waitFor("one more like", () -> "6".equals(((TextView) main.findViewById(R.id.financial_circle_view_praise)).getText().toString()));
    }
}
