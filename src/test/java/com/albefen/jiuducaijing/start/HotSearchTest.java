/*
 * Opens HYHotSearchActivity with the extras a topic carries, and checks its article list, the web
 * screen that an article row opens, and the share flow. It also checks that an unknown source id
 * leaves only the empty view. open varies only sourceId, so the two tests differ just in the topic
 * the server is asked for. The share test waits for the share button to become clickable before it
 * reads the shareapi call and opens the share dialog.
 */
package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.main.HYHotSearchActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A hot-search topic's articles, opening one, and sharing the topic. */
@RunWith(RobolectricTestRunner.class)
public class HotSearchTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** As HYBigCoffeeFragment opens a topic. */
    private static HYHotSearchActivity open(String sourceId) {
        // title, image and info are fixed, so only sourceId decides which articles the
        // topsearchList request returns.
        Intent intent = new Intent(RuntimeEnvironment.application, HYHotSearchActivity.class)
                .putExtra("title", "降准落地")
                .putExtra("image", "http://img.service.example/topic7.png")
                .putExtra("sourceId", sourceId)
                .putExtra("info", "央行降准0.5个百分点");
        return Robolectric.buildActivity(HYHotSearchActivity.class, intent).setup().get();
    }

    @Test
    public void readsTheTopicOpensAnArticleAndSharesIt() {
        HYHotSearchActivity activity = open("7");
        // Waiting on one article title makes sure the list has loaded before its meta lines are
        // checked.
        TestApp.waitFor("the articles", () -> TestApp.texts(activity).contains("王老师：降准利好哪些板块"));
        // Meta lines join the source or kind, an optional read count and the time with " • ", as
        // this line and the next show.
        assertTrue(TestApp.texts(activity).contains("九度财经 • 09:30"));
        assertTrue(TestApp.texts(activity).contains("观点 • 25阅读 • 10:00"));

        RecyclerView list = activity.findViewById(R.id.hot_search_rv);
        // Row 2 is the article labelled 观点; tapping it starts the web screen instead of expanding
        // in place.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HYViewWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("观点", web.getStringExtra("title"));
        assertTrue(web.getBooleanExtra("isShare", false));
        // Only the start of the url is compared, since the access token follows the fixed id=72
        // part.
        assertTrue(web.getStringExtra("url").startsWith("http://m.service.example/viewpoint?id=72&accesstoken="));

        View share = activity.findViewById(R.id.hot_search_seek);
        // isClickable is polled because the button is not usable until the share link has arrived.
        TestApp.waitFor("the share link", share::isClickable);
        assertEquals("10", StandInServer.get().lastCall("Api/sharemessage/shareapi").param("shareType"));
        share.performClick();
        // share1 is the first share target in the dialog that the share button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.share1).performClick();
        TestApp.waitFor("the share result", () -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownTopicShowsTheEmptyView() {
        HYHotSearchActivity activity = open("999");
        // Waiting for the list call first means the empty view is checked after the reply, not
        // before the request went out.
        TestApp.waitForCall("Api/topsearchList");
        View empty = activity.findViewById(R.id.already_bj);
        TestApp.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // An article title from topic 7 must not show, proving no rows from another topic were
        // filled in.
        assertFalse(TestApp.texts(activity).contains("降准释放长期资金一万亿"));
    }
}
