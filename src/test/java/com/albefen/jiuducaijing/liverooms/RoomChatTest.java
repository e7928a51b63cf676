/*
 * Checks the chat tab of live room 301 for user 1001. A sent message must reach the server's
 * roomMessages and come back into the room, quoted text must survive that round trip, and blank
 * text must be refused. The follow button must add and remove the room follow and move the count
 * between 10 and 11. One test hands LiveChatFragment the room's arguments a second time and checks
 * that a follow still counts only once. Rooms.server and Rooms.close bracket each test.
 */
package com.albefen.jiuducaijing.liverooms;

import static com.albefen.jiuducaijing.liverooms.Rooms.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.fragment.LiveChatFragment;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Chat, follow and unfollow the anchor: in the room's chat tab. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    @Before
    public void setUp() {
        Rooms.server();
    }

    @After
    public void tearDown() {
        Rooms.close();
    }

    @Test
    public void chatsInTheRoom() {
        HyLiveActivity room = Rooms.open("1001");
        EditText input = room.findViewById(R.id.msg_et);
        input.setText("老师好，今天怎么看");
        room.findViewById(R.id.send_btns).performClick();
        // The message shows inside a longer chat line, so the check looks for a part of a string
        // rather than a whole one.
        waitFor("the message back from the room", () -> TestApp.texts(room).stream().anyMatch(t -> t.contains("老师好，今天怎么看")));
        // The server's first stored room message carries the typed text.
        assertEquals("老师好，今天怎么看", StandInServer.get().list("roomMessages").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aMessageWithQuotesComesBack() {
        HyLiveActivity room = Rooms.open("1001");
        EditText input = room.findViewById(R.id.msg_et);
        input.setText("明天关注\"半导体\"");
        room.findViewById(R.id.send_btns).performClick();
        waitFor("the message back from the room", () -> TestApp.texts(room).stream().anyMatch(t -> t.contains("明天关注\"半导体\"")));
    }

    // the chat is handed the room's arguments again: a follow afterwards counts once, not once per registration
    @Test
    public void aFollowCountsOnceAfterTheChatIsGivenTheRoomAgain() {
        HyLiveActivity room = Rooms.open("1001");
        // These arguments repeat the room's own: room 301, 10 follows, and isFocus "0".
        Bundle again = new Bundle();
        again.putString("roomid", "301");
        again.putString("roomcode", "301");
        again.putString("progname", "王老师");
        again.putString("focusNum", "10");
        again.putString("isFocus", "0");
        again.putString("gradeNum", "3");
        // onNewArguments is called directly on the chat fragment that Rooms.fragment finds in the
        // room.
        Rooms.fragment(room, LiveChatFragment.class).onNewArguments(again);
        room.findViewById(R.id.tv_attention).performClick();
        waitFor("the follow", () -> StandInServer.get().list("roomFollows").size() == 1);
        waitFor("the count", () -> !"10".equals(((TextView) room.findViewById(R.id.tv_attention_num)).getText().toString()));
        // After the count first changes, the test waits one more second, long enough for a second
        // handler to move it again; 10 + 1 must still read 11 at the end.
        long until = System.currentTimeMillis() + 1000;
        waitFor("a second more", () -> System.currentTimeMillis() > until);
        assertEquals("11", ((TextView) room.findViewById(R.id.tv_attention_num)).getText().toString());
    }

    @Test
    public void aBlankMessageIsNotSent() {
        HyLiveActivity room = Rooms.open("1001");
        EditText input = room.findViewById(R.id.msg_et);
        input.setText("   ");
        // Three spaces count as blank: the send action raises the toast, and roomMessages stays
        // empty.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("消息不能为空！", Rooms.toast());
        assertEquals(0, StandInServer.get().list("roomMessages").size());
    }

    @Test
    public void followsAndUnfollowsTheAnchor() {
        HyLiveActivity room = Rooms.open("1001");
        room.findViewById(R.id.tv_attention).performClick();
        waitFor("the follow", () -> StandInServer.get().list("roomFollows").size() == 1);
        waitFor("the count", () -> TestApp.texts(room).contains("11"));
        // The second tap on the same button follows pastClickLimit.
        Rooms.pastClickLimit();
        room.findViewById(R.id.tv_attention).performClick();
        waitFor("the unfollow", () -> StandInServer.get().list("roomFollows").size() == 0);
        // The unfollow empties roomFollows and brings the count back from 11 to 10.
        waitFor("the count back", () -> TestApp.texts(room).contains("10"));
    }
}
