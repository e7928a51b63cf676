/*
 * Tests the older search screen, SeekActivity, opened from the followed-rooms tab of the older
 * main screen, against the server's Api/searchInfos. The tests cover room and user results, the
 * circle tab, an empty result and a blank search. search types the words and presses
 * tab_bar_cancel_tv, which sends the request. Sticky EventBus events are removed both before and
 * after each test, so none left by one test reaches the next test's screens.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Searching the older app: rooms, users and the finance circle, a found room opened. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class OldSearchTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestApp.server();
        EventBus.getDefault().removeAllStickyEvents();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The older main screen's followed-rooms tab has the search button. */
    private SeekActivity openSearch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        screen.findViewById(R.id.layout_attention).performClick();
        // seek_Focus is clicked after selecting layout_attention, and it must start SeekActivity.
        screen.findViewById(R.id.seek_Focus).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeekActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SeekActivity.class, next).setup().get();
    }

    private static void search(SeekActivity seek, String words) {
        ((EditText) seek.findViewById(R.id.tab_bar_keyword_et)).setText(words);
        // The search is triggered by tab_bar_cancel_tv. Whitespace-only words close the screen
        // instead, as the last test shows.
        seek.findViewById(R.id.tab_bar_cancel_tv).performClick();
    }

    @Test
    public void findsRoomsAndUsersAndOpensARoom() {
        SeekActivity seek = openSearch();
        search(seek, "王老师");
        TestApp.waitFor("the rooms found", () -> TestApp.texts(seek).contains("王老师的股市直播间"));
        // The typed words go out as the search parameter.
        assertEquals("王老师", server.lastCall("Api/searchInfos").param("search"));

        // Choosing the 用户 tab repeats the search with searchType 3, and the +关注 button text shows
        // that users came back.
        OldRoomTest.withText(seek.getWindow().getDecorView(), "用户").performClick();
        TestApp.waitFor("the users found", () -> "3".equals(server.lastCall("Api/searchInfos").param("searchType"))
                && TestApp.texts(seek).contains("+关注"));

        // The first row of seek_live_view must open room 301 with types 2.0.
        RecyclerView rooms = (RecyclerView) seek.findViewById(R.id.seek_live_view);
        rooms.getChildAt(0).performClick();
        Intent room = shadowOf(seek).getNextStartedActivity();
        assertEquals(Live_MainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("301", room.getStringExtra("roomid"));
        assertEquals("2.0", room.getStringExtra("types"));
    }

    @Test
    public void aFollowedUserStaysFollowedWhenItsRowComesBack() {
        // the follow request carries the current app's token
        TestApp.signIn("1001");
        // Twenty users, 5001 to 5020, named 测试用户1 to 测试用户20, give the list enough rows to scroll
        // the first one out.
        for (int i = 1; i <= 20; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userid", String.valueOf(5000 + i));
            u.addProperty("nickname", "测试用户" + i);
            u.addProperty("usertype", "1");
            server.list("users").add(u);
        }
        SeekActivity seek = openSearch();
        search(seek, "测试用户");
        OldRoomTest.withText(seek.getWindow().getDecorView(), "用户").performClick();
        TestApp.waitFor("the users found", () -> TestApp.texts(seek).contains("测试用户1"));
        RecyclerView users = (RecyclerView) seek.findViewById(R.id.seek_user_view);
        // Follows the user at adapter position 0. The recorded focus call must name 5001, and the
        // button must read 已关注.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seek_user_attention).performClick();
        TestApp.waitFor("the follow", () -> "5001".equals(server.lastCall("Api/Tpersonal/focus").param("userid"))
                && TestApp.texts(seek).contains("已关注"));
        // the row scrolls out of the list and back in, bound again
        TestApp.waitFor("the first row gone", () -> {
            // Each check scrolls down 200 px until neither position 0 nor position 4 has a bound
            // holder, so the first row's holder can be recycled.
            users.scrollBy(0, 200);
            return users.findViewHolderForAdapterPosition(0) == null && users.findViewHolderForAdapterPosition(4) == null;
        });
        TestApp.waitFor("the first row back", () -> {
            // Each check scrolls up 200 px until position 0 is bound again. Its button must still
            // read 已关注 after the rebind.
            users.scrollBy(0, -200);
            return users.findViewHolderForAdapterPosition(0) != null;
        });
        assertEquals("已关注", ((TextView) users.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.seek_user_attention)).getText().toString());
    }

    @Test
    public void findsQuestionsAndViewpointsInTheCircleTab() {
        SeekActivity seek = openSearch();
        // The circle tab searches with searchType 4. The matches must include both titles together
        // with 王老师 and 小明.
        search(seek, "看");
        OldRoomTest.withText(seek.getWindow().getDecorView(), "财经圈").performClick();
        TestApp.waitFor("the circle's matches", () -> "4".equals(server.lastCall("Api/searchInfos").param("searchType"))
                && TestApp.texts(seek).containsAll(java.util.Arrays.asList("年末行情怎么看", "王老师", "新手如何看K线？", "小明")));
    }

    @Test
    public void showsNothingFoundAndClosesOnABlankWord() {
        SeekActivity seek = openSearch();
        search(seek, "没有这个词");
        // Waiting for the request first puts the empty-view check after the reply.
        TestApp.waitForCall("Api/searchInfos");
        TestApp.waitFor("the empty page", () -> seek.findViewById(R.id.zwgz).getVisibility() == View.VISIBLE);

        // Whitespace-only words finish the screen.
        search(seek, "   ");
        assertTrue(seek.isFinishing());
    }
}
