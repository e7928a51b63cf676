/*
 * Covers publishing a viewpoint from HYSubjectiveActivity and two methods of HYIssueActivity
 * called directly on the page. writeViewpoint fills the title and body, sets the private cover
 * path by reflection in place of the picker, and taps submit. CircleTest reuses it, which is why
 * it is static and package-visible. The vote test calls toupiao and then onResult2 as the share
 * result, and checks that a repeated share sends a second request while the server keeps one vote.
 */
package com.albefen.jiuducaijing.search;

import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static com.albefen.jiuducaijing.testing.TestApp.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.faqs.HYSubjectiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.StandInServer;

/** Publish a viewpoint; an H5 page that votes after a share. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        signIn("1001");
    }

    /**
     * The cover argument is written into singleCoverPath as given. Passing null leaves the
     * viewpoint without a cover, which the second test uses to show that nothing is sent.
     */
    static HYSubjectiveActivity writeViewpoint(String cover) throws Exception {
        HYSubjectiveActivity activity = Robolectric.buildActivity(HYSubjectiveActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("明年看好消费板块");
        ((EditText) activity.findViewById(R.id.et_article)).setText("消费复苏是主线");
        // What the cover picker and crop hand back.
        Field field = HYSubjectiveActivity.class.getDeclaredField("singleCoverPath");
        // The field is private, so setAccessible must come before set.
        field.setAccessible(true);
        field.set(activity, cover);
        activity.findViewById(R.id.submit_ll).performClick();
        return activity;
    }

    @Test
    public void aPublishedViewpointIsKept() throws Exception {
        HYSubjectiveActivity activity = writeViewpoint("aGVsbG8=");
        // The request must carry the typed title as ptitle.
        StandInServer.Call call = waitForCall("Api/TArticle/addpoint_320");
        assertEquals("明年看好消费板块", call.param("ptitle"));
        waitFor("the screen to close", activity::isFinishing);
        // The stored viewpoint is tied to the signed-in user 1001.
        assertEquals("1001", server.find("feedViewpoints", "viewpointTitle", "明年看好消费板块").get("userId").getAsString());
    }

    @Test
    public void aViewpointWithoutCoverIsNotSent() throws Exception {
        writeViewpoint(null);
        assertNull(server.lastCall("Api/TArticle/addpoint_320"));
    }

    @Test
    public void aVoteIsSentOnceAfterTheShare() {
        Intent intent = new Intent().putExtra("url", "http://www.appsite.example/debate?id=66").putExtra("title", "辩论");
        HYIssueActivity page = Robolectric.buildActivity(HYIssueActivity.class, intent).setup().get();
        assertTrue(texts(page).contains("辩论"));
        // Registers the vote for room 66 first; the share result that follows is what sends it.
        page.toupiao("", "66", "牛市来了吗", "正方");
        page.onResult2(SHARE_MEDIA.WEIXIN);
        assertEquals("66", waitForCall("Api/TVotes/addVotes").param("roomid"));
        waitFor("the vote kept", () -> server.list("votes").size() == 1);
        // A second share result sends the request again.
        page.onResult2(SHARE_MEDIA.WEIXIN);
        waitFor("a second vote", () -> server.calls().stream().filter(c -> c.path.equals("Api/TVotes/addVotes")).count() == 2);
        // Two addVotes calls for the same room still leave a single stored vote.
        assertEquals(1, server.list("votes").size());
    }

    @Test
    public void aStockNamedByThePageOpensItsDetail() {
        Intent intent = new Intent().putExtra("url", "http://www.appsite.example/question?id=8001").putExtra("title", "问题");
        HYIssueActivity page = Robolectric.buildActivity(HYIssueActivity.class, intent).setup().get();
        // With "1" as the last argument, the test expects the bean it hands over to report
        // isStock() as true.
        page.go2StockDetailsActivity("SH", "600519", "贵州茅台", "1");
        Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        // The stock is handed over as a Parcelable extra named stock_data.
        StockPageBean stock = next.getParcelableExtra("stock_data");
        assertEquals(HYIndividualShareDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("贵州茅台", stock.getStockName());
        assertEquals("600519", stock.getStockCode());
        assertTrue(stock.isStock());
    }
}
