package com.albefen.jiuducaijing.liverooms;

import static com.albefen.jiuducaijing.liverooms.Rooms.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.adapter.LiveListAdapter;
import com.albefen.jiuducaijing.live.fragment.HYLiveListFragment;
import com.albefen.jiuducaijing.live.fragment.HYLiveVideoFragment;
import com.albefen.jiuducaijing.live.fragment.HyLiveAnchorOptionalFragment;
import com.albefen.jiuducaijing.live.fragment.LiveAnchorFragment;
import com.albefen.jiuducaijing.live.fragment.KingSoftLiveFragment;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.HYLiveVideoPlayer;
import com.google.gson.JsonObject;
import com.ksyun.media.player.KSYTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The lobby, enter a room and watch (room password, trial), a replay, share the room, the fan team's daily tasks, the anchor's page. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @Before
    public void setUp() {
        Rooms.server();
    }

    /**
     * Destroys the room opened through Rooms.open, if any; the tests that build their own host
     * activity destroy it themselves at their end.
     */
    @After
    public void tearDown() {
        Rooms.close();
    }

    /**
     * Rooms.fragment throws an AssertionError when the room has no KingSoftLiveFragment, and
     * waitFor only retries RuntimeExceptions, so that error fails the test at once; a view that is
     * still null gives a NullPointerException, which is retried.
     */
    private static boolean playing(HyLiveActivity room) {
        return Rooms.fragment(room, KingSoftLiveFragment.class).getView().<KSYTextureView>findViewById(R.id.gsVideoView).isPlaying();
    }

    @Test
    public void entersTheRoomAndWatchesTheStream() {
        // User 1001 opens room 301; the stream request must carry the room id, and then the
        // texture view must report that it is playing.
        HyLiveActivity room = Rooms.open("1001");
        waitFor("the room title", () -> TestApp.texts(room).contains("王老师的股市直播间"));
        // Rooms.call waits for a getStream request and returns the last one recorded; its
        // url_roomid parameter must be 301, the room that was opened.
        assertEquals("301", Rooms.call("getStream").param("url_roomid"));
        waitFor("the stream playing", () -> playing(room));
    }

    @Test
    public void aLockedRoomOpensOnlyWithItsPassword() {
        // The room record is changed before the room opens, so the first details request already
        // returns the lock fields; 8888 is the password the second attempt types.
        StandInServer.get().find("rooms", "roomid", "301").addProperty("roomIsLock", "0");
        StandInServer.get().find("rooms", "roomid", "301").addProperty("roomPwd", "8888");
        HyLiveActivity room = Rooms.open("1001");
        // the player, which holds the lock, is added once the room's details have arrived
        waitFor("the lock", () -> room.findViewById(R.id.ll_livelock).getVisibility() == View.VISIBLE);
        View lock = room.findViewById(R.id.ll_livelock);
        EditText password = room.findViewById(R.id.et_livelock_text);
        // A wrong password must give the error toast, read through Rooms.toast because the app's
        // toast has its own view.
        password.setText("1234");
        room.findViewById(R.id.et_livelock_sure).performClick();
        assertEquals("密码错误，请重新输入", Rooms.toast());
        // A null last call means the server recorded no getStream request, so the stream has not
        // started behind the lock.
        assertEquals(null, StandInServer.get().lastCall("getStream"));

        // The right password must hide the lock at once, checked without waiting, and the stream
        // then starts.
        password.setText("8888");
        room.findViewById(R.id.et_livelock_sure).performClick();
        assertEquals(View.GONE, lock.getVisibility());
        waitFor("the stream playing", () -> playing(room));
    }

    @Test
    public void theTrialOfALockedRoomEndsInItsLock() {
        // Room 301's main data is set up as a locked room the viewer has not unlocked but may try
        // for a while, so the room first plays and then locks.
        JsonObject main = StandInServer.get().object("liveMain").getAsJsonObject("301");
        main.addProperty("apprenticeType", "-1");
        main.addProperty("lockflag", "1");
        main.addProperty("isWatch", "0");
        main.addProperty("lockexperiencetime", "2");
        // deepCopy keeps the first lock gift unchanged for room 301; adding the same object again
        // would have renamed and moved both entries to room 302.
        JsonObject otherRoomsGift = StandInServer.get().list("lockGifts").get(0).getAsJsonObject().deepCopy();
        otherRoomsGift.addProperty("giftname", "游艇");
        otherRoomsGift.addProperty("roomid", "302");
        StandInServer.get().list("lockGifts").add(otherRoomsGift);
        HyLiveActivity room = Rooms.open("1001");
        // The lock view is found once and kept. It must be hidden while the trial plays, then
        // shown when the trial ends, and at that point the player must have stopped and a dialog
        // with the gift list must be showing.
        View lock = Rooms.fragment(room, KingSoftLiveFragment.class).getView().findViewById(R.id.live_lock);
        waitFor("the trial playing", () -> playing(room));
        assertEquals(View.GONE, lock.getVisibility());
        waitFor("the lock", () -> lock.getVisibility() == View.VISIBLE);
        assertFalse(playing(room));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.live_lock_RecyclerView) != null);
        // the room's two gifts, not the other room's
        RecyclerView gifts = ShadowDialog.getLatestDialog().findViewById(R.id.live_lock_RecyclerView);
        // The count is checked first so that row 1 exists before its name is read; the second row
        // must be the room's own gift, not the copy added for room 302.
        waitFor("the room's gifts", () -> gifts.getChildCount() == 2
                && "香槟".equals(((TextView) gifts.getChildAt(1).findViewById(R.id.live_gift_name)).getText().toString()));
    }

    @Test
    public void sharesTheRoom() {
        HyLiveActivity room = Rooms.open("1001");
        // the share button does nothing until the room's share data has come
        Rooms.waitFor("the share dialog", () -> {
            // The click is repeated on every step, and the wait returns as soon as a dialog shows,
            // so no further click follows once the share data has arrived.
            room.findViewById(R.id.live_share).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void watchesTheReplayOfAnEndedLive() {
        // Status 3 and a replay url are set on room 301 before it opens, so the room places a
        // HYLiveVideoFragment whose player must hold exactly that url.
        StandInServer.get().find("rooms", "roomid", "301").addProperty("status", "3");
        StandInServer.get().find("rooms", "roomid", "301").addProperty("url", "http://video.service.example/replay301.mp4");
        HyLiveActivity room = Rooms.open("1001");
        HYLiveVideoPlayer player = Rooms.fragment(room, HYLiveVideoFragment.class).getView().findViewById(R.id.videoplayer);
        assertEquals("http://video.service.example/replay301.mp4", player.getCurrentUrl().toString());
        // The replay room still sends room 301 to Api/TVideo/iszhibo; Rooms.call waits until that
        // request is recorded.
        assertEquals("301", Rooms.call("Api/TVideo/iszhibo").param("roomId"));
    }

    @Test
    public void opensTheFanTeamsDailyTasks() {
        HyLiveActivity room = Rooms.open("1001");
        // The task entry is shown only some time after the room opens, so the click waits for it;
        // the page started must be HYWebActivity with a url built from user 1001 and room code
        // 301.
        waitFor("the task entry", () -> room.findViewById(R.id.task_img).isShown());
        room.findViewById(R.id.task_img).performClick();
        waitFor("the task page", () -> shadowOf(room).peekNextStartedActivity() != null);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(HYWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.live.example/appfinace/mission/userid/1001/roomcode/301", next.getStringExtra("url"));
    }

    @Test
    public void theAnchorCannotJoinHisOwnFanTeam() {
        // User 2001, the id the anchor page test passes as anchorId, opens the same room; here the
        // same click must show a dialog and start nothing.
        HyLiveActivity room = Rooms.open("2001");
        waitFor("the task entry", () -> room.findViewById(R.id.task_img).isShown());
        room.findViewById(R.id.task_img).performClick();
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && TestApp.texts(room).size() > 0
                && ShadowDialog.getLatestDialog().isShowing());
        // peekNextStartedActivity leaves the queue as it is; null means no page was started at
        // all.
        assertEquals(null, shadowOf(room).peekNextStartedActivity());
    }

    /** The anchor's viewpoints and stock picks; no room screen places LiveAnchorFragment, so a plain activity holds it. */
    @Test
    public void theAnchorsPageShowsHisViewpointsAndAddsAPickToMyWatchlist() {
        // Signing in first means the fragment's requests run as user 1001, while the anchor whose
        // page is shown comes from the anchorId argument, 2001.
        TestApp.signIn("1001");
        LiveAnchorFragment page = new LiveAnchorFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", "2001");
        page.setArguments(args);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its view exists before the wait begins.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor("his viewpoints and picks", () -> TestApp.texts(host.get()).contains("年末行情怎么看") && TestApp.texts(host.get()).contains("贵州茅台"));
        HyLiveAnchorOptionalFragment picks = null;
        // The picks are a child fragment of the page; the loop keeps the last
        // HyLiveAnchorOptionalFragment it meets and leaves picks null when there is none.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            picks = f instanceof HyLiveAnchorOptionalFragment ? (HyLiveAnchorOptionalFragment) f : picks;
        }
        RecyclerView rows = picks.getView().findViewById(R.id.rlv_live_anchor);
        // Row 0 is the pick shown earlier. After the click, the server's selfStocks list must gain
        // the entry for user 1001 and stock 600519, and the row's label must change.
        TextView add = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_quotes_search_add);
        assertEquals("+ 自选", add.getText().toString());
        add.performClick();
        waitFor("the pick in my watchlist", () -> StandInServer.get().list("selfStocks").toString().contains("{\"userid\":\"1001\",\"stockId\":\"600519\"}"));
        // The view holder is looked up again on every check instead of reusing the earlier
        // TextView, so a row that was bound again is still read.
        waitFor("the pick marked", () -> "已添加".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_quotes_search_add)).getText().toString()));
        // This host was not opened through Rooms.open, so tearDown does not destroy it; it is
        // destroyed here.
        host.pause().stop().destroy();
    }

    /** The live lobby; no tab places HYLiveListFragment, so a plain activity holds it. */
    @Test
    public void theLobbyListsTheRoomsOnAirAndOpensOne() {
        TestApp.signIn("1001");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The lobby fragment is placed in a bare activity with commitNow, so its recycler view can
        // be found through the host right away.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HYLiveListFragment()).commitNow();
        RecyclerView rooms = host.get().findViewById(R.id.recycler_view);
        // the room on air heads the lobby (shown under the banner) and is in its list
        waitFor("the head and the list", () -> ((LiveListAdapter) rooms.getAdapter()).getData().size() == 2
                && TestApp.texts(host.get()).contains("王老师的股市直播间"));
        // Only attached rows are scanned, and rows without a title_text view give null and are
        // skipped; the first row with the room's title is clicked.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            TextView title = rooms.getChildAt(i).findViewById(R.id.title_text);
            if (title != null && "王老师的股市直播间".equals(title.getText().toString())) {
                rooms.getChildAt(i).performClick();
                break;
            }
        }
        // getNextStartedActivity takes the intent the click started; it must target HyLiveActivity
        // with roomid 301, the same extra Rooms.open passes.
        Intent room = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(HyLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("301", room.getStringExtra("roomid"));
        host.pause().stop().destroy();
    }
}
