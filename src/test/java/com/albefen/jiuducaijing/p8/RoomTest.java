package com.albefen.jiuducaijing.p8;

import static com.albefen.jiuducaijing.p8.Rooms.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.fragment.HYLiveVideoFragment;
import com.albefen.jiuducaijing.live.fragment.KingSoftLiveFragment;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.HYLiveVideoPlayer;
import com.ksyun.media.player.KSYTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** J91 enter a room and watch (room password), J92 a replay, J98 share the room, J99 the fan team's daily tasks. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @Before
    public void setUp() {
        Rooms.server();
    }

    @After
    public void tearDown() {
        Rooms.close();
    }

    private static boolean playing(HyLiveActivity room) {
        return Rooms.fragment(room, KingSoftLiveFragment.class).getView().<KSYTextureView>findViewById(R.id.gsVideoView).isPlaying();
    }

    @Test
    public void entersTheRoomAndWatchesTheStream() {
        HyLiveActivity room = Rooms.open("1001");
        waitFor("the room title", () -> TestApp.texts(room).contains("王老师的股市直播间"));
        assertEquals("301", Rooms.call("getStream").param("url_roomid"));
        waitFor("the stream playing", () -> playing(room));
    }

    @Test
    public void aLockedRoomOpensOnlyWithItsPassword() {
        StandInServer.get().find("rooms", "roomid", "301").addProperty("roomIsLock", "0");
        StandInServer.get().find("rooms", "roomid", "301").addProperty("roomPwd", "8888");
        HyLiveActivity room = Rooms.open("1001");
        View lock = room.findViewById(R.id.ll_livelock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        EditText password = room.findViewById(R.id.et_livelock_text);
        password.setText("1234");
        room.findViewById(R.id.et_livelock_sure).performClick();
        assertEquals("密码错误，请重新输入", Rooms.toast());
        assertEquals(null, StandInServer.get().lastCall("getStream"));

        password.setText("8888");
        room.findViewById(R.id.et_livelock_sure).performClick();
        assertEquals(View.GONE, lock.getVisibility());
        waitFor("the stream playing", () -> playing(room));
    }

    @Test
    public void sharesTheRoom() {
        HyLiveActivity room = Rooms.open("1001");
        // the share button does nothing until the room's share data has come
        Rooms.waitFor("the share dialog", () -> {
            room.findViewById(R.id.live_share).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void watchesTheReplayOfAnEndedLive() {
        StandInServer.get().find("rooms", "roomid", "301").addProperty("status", "3");
        StandInServer.get().find("rooms", "roomid", "301").addProperty("url", "http://video.service.example/replay301.mp4");
        HyLiveActivity room = Rooms.open("1001");
        HYLiveVideoPlayer player = Rooms.fragment(room, HYLiveVideoFragment.class).getView().findViewById(R.id.videoplayer);
        assertEquals("http://video.service.example/replay301.mp4", player.getCurrentUrl().toString());
        assertEquals("301", Rooms.call("Api/TVideo/iszhibo").param("roomId"));
    }

    @Test
    public void opensTheFanTeamsDailyTasks() {
        HyLiveActivity room = Rooms.open("1001");
        waitFor("the task entry", () -> room.findViewById(R.id.task_img).isShown());
        room.findViewById(R.id.task_img).performClick();
        waitFor("the task page", () -> shadowOf(room).peekNextStartedActivity() != null);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(HYWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.live.example/appfinace/mission/userid/1001/roomcode/301", next.getStringExtra("url"));
    }

    @Test
    public void theAnchorCannotJoinHisOwnFanTeam() {
        HyLiveActivity room = Rooms.open("2001");
        waitFor("the task entry", () -> room.findViewById(R.id.task_img).isShown());
        room.findViewById(R.id.task_img).performClick();
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && TestApp.texts(room).size() > 0
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(room).peekNextStartedActivity());
    }
}
