/*
 * Opens HYLiveHallActivity the way the find tab does and checks its market tabs, entering a stock
 * room, an empty market, and a room flagged as deleted. Each market is a fragment whose arguments
 * hold a "type", and market finds a tab's view by that key. The room tests look up row 1 of the
 * stock tab after the room name has appeared. deletedRoomIsNotEntered edits the server's room
 * record before the screen opens, so the list is loaded with the flag already set.
 */
package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYLiveHallActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The live hall's markets, entering a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** As HYFindFragment opens the hall: no extras. */
    private static HYLiveHallActivity open() {
        // The screen gets an intent with no extras, as from the find tab.
        return Robolectric.buildActivity(HYLiveHallActivity.class, new Intent()).setup().get();
    }

    /** The root view of the tab that shows one market. */
    private static View market(HYLiveHallActivity activity, String type) {
        // Only fragments that are already added are searched. A tab not yet attached throws the
        // AssertionError below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // getArguments() must be non-null for every fragment in the manager, or this throws a
            // NullPointerException.
            if (type.equals(f.getArguments().getString("type"))) {
                // getView() is null until the fragment has created its view, so callers wait for
                // content first.
                return f.getView();
            }
        }
        throw new AssertionError("no tab for market " + type);
    }

    /** The first room of the stock market (row 1, after the banner header). */
    private static View firstStockRoom(HYLiveHallActivity activity) {
        // Waiting for the first room's name ensures the stock tab's list is filled before row 1 is
        // taken.
        TestApp.waitFor("the rooms", () -> TestApp.texts(activity).contains("王老师的股市直播间"));
        RecyclerView list = market(activity, "1").findViewById(R.id.find_live_rv);
        // Position 1 skips the banner header at position 0.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void browsesTheStockMarketAndEntersARoom() {
        HYLiveHallActivity activity = open();
        View room = firstStockRoom(activity);
        assertTrue(TestApp.texts(activity).containsAll(Arrays.asList("股票", "期货", "黄金", "外汇")));

        room.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HyLiveActivity.class.getName(), next.getComponent().getClassName());
        // The started room is chosen by the roomid of the first stock room, 301.
        assertEquals("301", next.getStringExtra("roomid"));
    }

    @Test
    public void marketWithoutRoomsShowsTheEmptyView() {
        HYLiveHallActivity activity = open();
        // The futures tab's own request carries classifyid "2". Waiting for it ensures that tab
        // exists and has asked for data before market looks it up.
        TestApp.waitFor("the futures market's reply", () -> StandInServer.get().calls().stream()
                .anyMatch(c -> c.path.equals("Api/TAdvert/gethomeAdvert") && "2".equals(c.param("classifyid"))));
        View futures = market(activity, "2");
        // The empty view is searched inside the futures tab only, since each tab has its own
        // already_bj.
        TestApp.waitFor("the empty view", () -> futures.findViewById(R.id.already_bj).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletedRoomIsNotEntered() {
        // find returns the room record itself, so adding roomIsDelete here changes what the list
        // request returns.
        StandInServer.get().find("rooms", "roomid", "301").addProperty("roomIsDelete", "1");
        HYLiveHallActivity activity = open();
        firstStockRoom(activity).performClick();
        // Null means the tap started no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Instead of entering, the tap shows a dialog whose text is checked below.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.from_dialog_text);
        assertEquals("该直播间暂无直播，可选择其他直播进行观看", message.getText().toString());
    }
}
