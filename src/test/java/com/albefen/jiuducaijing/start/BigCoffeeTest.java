/*
 * Drives the master lists of HYBigCoffeeActivity and HYBigNewCoffeeActivity and checks the rows
 * shown, the request parameters sent, and follow and unfollow round trips against the lists kept
 * by StandInServer. Each test opens a screen through open, then waits for the first master with
 * followButton. It taps the button with tap, then reads the button label, the latest toast and the
 * server's "follows" list. Follow state is read back from the server's list rather than only from
 * the screen, so a label change with no stored follow would still fail. The follow assertions
 * expect the first master row to have the id 2001.
 */
package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYBigCoffeeActivity;
import com.albefen.jiuducaijing.activity.main.HYBigNewCoffeeActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The masters of a category, following and unfollowing one. */
@RunWith(RobolectricTestRunner.class)
public class BigCoffeeTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** As HYBigCoffeeFragment (and the stock pages, type "-1") open a category. */
    private static <A extends Activity> A open(Class<A> screen, String type, String title) {
        // The screen takes its category from "type" and its heading from "title". For example, "9"
        // with "股票" leads to a pagelist request with positionId 9, as
        // followsAndUnfollowsAStockMaster asserts.
        Intent intent = new Intent(RuntimeEnvironment.application, screen).putExtra("type", type).putExtra("title", title);
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The follow button of the first master (row 1, after the banner header). */
    private static TextView followButton(Activity activity) {
        // Waiting for the first master's name ensures the list has been filled and laid out before
        // a row holder is looked up.
        TestApp.waitFor("the masters", () -> TestApp.texts(activity).contains("王老师"));
        RecyclerView list = activity.findViewById(R.id.big_coffee_rv);
        // Position 1 skips the header at position 0. findViewHolderForAdapterPosition gives null
        // for a row that is not laid out, which would throw a NullPointerException here.
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.big_coffee_attention);
    }

    /** A tap on a follow button: ClickThrottle refuses a second one within a second. */
    private static void tap(View button) {
        try {
            // Sleeping first means every tap, including the first after a previous one, falls
            // outside the one-second throttle window and is not dropped.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.performClick();
    }

    private static boolean follows(String userId, String toUserId) {
        // This compares exact JSON text, so it only matches an entry with just these two string
        // fields in this order. An entry with extra fields, or with the keys stored in another
        // order, reads as not followed.
        return StandInServer.get().list("follows").toString().contains("{\"userid\":\"" + userId + "\",\"touserid\":\"" + toUserId + "\"}");
    }

    @Test
    public void followsAndUnfollowsAStockMaster() {
        TestApp.signIn("1003");
        HYBigCoffeeActivity activity = open(HYBigCoffeeActivity.class, "9", "股票");
        TextView follow = followButton(activity);
        assertTrue(TestApp.texts(activity).containsAll(Arrays.asList("股票", "正在直播", "今日复盘：大盘缩量震荡", "+关注")));
        // For this screen the "type" extra reaches the server as positionId.
        assertEquals("9", StandInServer.get().lastCall("Api/recommend/room/v1/master/pagelist").param("positionId"));

        tap(follow);
        // followButton is looked up again on every poll, because the row may be rebound after the
        // reply and an old reference could keep stale text.
        TestApp.waitFor("the follow", () -> "已关注".equals(followButton(activity).getText().toString()));
        assertTrue(follows("1003", "2001"));

        // A second tap on the same, now followed, button sends the unfollow.
        tap(followButton(activity));
        TestApp.waitFor("the unfollow", () -> "+关注".equals(followButton(activity).getText().toString()));
        assertFalse(follows("1003", "2001"));
    }

    @Test
    public void stockPageListsAllMastersWithTheirFollowState() {
        TestApp.signIn("1001");
        HYBigCoffeeActivity activity = open(HYBigCoffeeActivity.class, "-1", "大咖列表");
        // User 1001 already follows the first master in the server's data, so the button reads 已关注
        // with no tap.
        assertEquals("已关注", followButton(activity).getText().toString());
        // Type "-1" makes the screen call getMastersAll instead of pagelist and send the type as
        // classifyid.
        assertEquals("-1", StandInServer.get().lastCall("Api/Appfinac/getMastersAll").param("classifyid"));
    }

    @Test
    public void newScreenUpdatesTheButtonAndToasts() {
        TestApp.signIn("1003");
        HYBigNewCoffeeActivity activity = open(HYBigNewCoffeeActivity.class, "7", "资深大咖");
        tap(followButton(activity));
        TestApp.waitFor("the toast", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", followButton(activity).getText().toString());
        assertTrue(follows("1003", "2001"));
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() {
        // No one is signed in here, and category "8" returns no masters, so the list stays empty.
        HYBigNewCoffeeActivity activity = open(HYBigNewCoffeeActivity.class, "8", "新晋大咖");
        View empty = activity.findViewById(R.id.already_bj);
        // The view is found once; the wait then polls its visibility until the reply has been
        // handled.
        TestApp.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void followWithoutSignInIsRefused() {
        // The size is taken before the tap, so the last assertion can show that the refused follow
        // stored nothing.
        int follows = StandInServer.get().list("follows").size();
        HYBigCoffeeActivity activity = open(HYBigCoffeeActivity.class, "9", "股票");
        tap(followButton(activity));
        // Waiting for the focus call proves the tap reached the server, so the toast and label
        // checks below see the reply's effect and not an untouched screen.
        TestApp.waitForCall("Api/Tpersonal/focus");
        TestApp.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", followButton(activity).getText().toString());
        assertEquals(follows, StandInServer.get().list("follows").size());
    }
}
