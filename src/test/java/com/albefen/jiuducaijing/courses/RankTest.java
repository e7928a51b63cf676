/*
 * Robolectric tests of a live room's ranking screens: each test builds a ranking activity, waits
 * until the server's replies show up as text, then checks the requests the server recorded, the
 * order of names, a page's empty notice or the activity a tapped row starts. setUp takes the
 * server from TestApp before each test, and assertions filter its recorded calls by path and by
 * the "type" parameter. page finds a pager fragment by its "type" argument and tapRow clicks a
 * list row by its shown name; both fail the test with an AssertionError when nothing matches.
 */
package com.albefen.jiuducaijing.courses;

import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.rank.HYChoiceRankingActivity;
import com.albefen.jiuducaijing.activity.rank.HYRankingActivity;
import com.albefen.jiuducaijing.activity.userData.HYUserHomepageActivity;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

/** A live room's rankings; master and fan rankings by day, week and month. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    /**
     * Set afresh before each test; its calls() list holds the requests the screens made, which the
     * tests filter after the UI has loaded.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void aRoomsDailyRankingIsOrderedByTotal() {
        // setup() takes the activity through create, start and resume, so the ranking requests go
        // out here with the "roomId" extra.
        HYRankingActivity a = Robolectric.buildActivity(HYRankingActivity.class, new Intent().putExtra("roomId", "301")).setup().get();
        // Waiting for both names means the day page's reply has arrived before the recorded calls
        // are read below.
        waitFor("the day ranking", () -> texts(a).contains("微信用户") && texts(a).contains("小明"));
        // Picks the first getRankList request of type "1"; if none was recorded, get() on the
        // empty Optional throws and the test fails.
        StandInServer.Call first = server.calls().stream().filter(c -> c.path.equals("Api/TVersion/getRankList")
                && c.param("type").equals("1")).findFirst().get();
        assertEquals("301", first.param("roomId"));
        List<String> shown = texts(a);
        // Both names are known to be present after the wait, so neither indexOf is -1 and the
        // check compares real positions: "微信用户" must come before "小明".
        assertTrue(shown.indexOf("微信用户") < shown.indexOf("小明"));
    }

    @Test
    public void masterRankingSwitchesToTheWeek() {
        // No extras: this screen is not tied to one room.
        HYChoiceRankingActivity a = Robolectric.buildActivity(HYChoiceRankingActivity.class).setup().get();
        waitFor("the master ranking", () -> texts(a).contains("王老师") && texts(a).contains("98000"));
        // The RxBus event with code 6 is what this test expects to turn the master ranking to the
        // week, which must then issue a getRankList request of type "6".
        RxBus.getInstance().postWithCode(6, false);
        // "450000" appears only once the week reply is shown, unlike "98000" from the first load.
        waitFor("the week ranking", () -> texts(a).contains("450000"));
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("Api/TVersion/getRankList") && c.param("type").equals("6")));
    }

    /** The page of the ranking pager that shows this rank type. */
    private static View page(android.support.v4.app.FragmentActivity a, String type) {
        // Every fragment checked before a match must have arguments, since getArguments() is
        // dereferenced without a null check.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Calling equals on the wanted type tolerates a fragment whose "type" argument is
            // absent.
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /** Taps the row of the page's list that shows this name, as a user taps it. */
    private static void tapRow(View page, String name) {
        RecyclerView list = page.findViewById(R.id.dragGridView);
        // Only rows attached as children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.ranking_name);
            // Children without a ranking_name view are skipped; with duplicate names only the
            // first row is tapped.
            if (shown != null && name.equals(shown.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aRankingWithNobodyInItShowsTheEmptyNotice() {
        HYRankingActivity a = Robolectric.buildActivity(HYRankingActivity.class, new Intent().putExtra("roomId", "301")).setup().get();
        // The condition needs both the type "3" request and a visible fail_ll on the type "3"
        // page, so the notice is checked after that page's reply.
        waitFor("the guard ranking's reply", () -> server.calls().stream().anyMatch(c -> c.path.equals("Api/TVersion/getRankList")
                && c.param("type").equals("3")) && page(a, "3").findViewById(R.id.fail_ll).getVisibility() == View.VISIBLE);
        // Page "1" has entries, so its empty notice must stay hidden, which shows the notice
        // depends on the reply and is not always shown.
        assertEquals(View.GONE, page(a, "1").findViewById(R.id.fail_ll).getVisibility());
    }

    @Test
    public void aLiveMasterOpensTheRoomAndAFanTheirHomepage() {
        HYChoiceRankingActivity a = Robolectric.buildActivity(HYChoiceRankingActivity.class).setup().get();
        // "王老师" comes from the master page (type "5") and "小明" from the fan page (type "8"); both
        // must be loaded before tapping.
        waitFor("both rankings", () -> texts(a).contains("王老师") && texts(a).contains("小明"));
        tapRow(page(a, "5"), "王老师");
        // peek leaves the intent queued; getNextStartedActivity below consumes it, so the check
        // after the second tap sees the homepage intent.
        waitFor("the room", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(HyLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room id travels under the lowercase key "roomid", unlike the "roomId" extra used to
        // open HYRankingActivity.
        assertEquals("301", room.getStringExtra("roomid"));
        tapRow(page(a, "8"), "小明");
        // No wait here: the homepage must be started synchronously by the tap.
        assertEquals(HYUserHomepageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
