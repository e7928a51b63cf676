/*
 * Follows the older main screen into the message centre and on to the live reminders list, as user
 * 1001. The tests read, open, swipe-delete and delete all reminders, checking each against the
 * server's "oldReminders" rows. openReminders walks the real click path and builds each next
 * activity from the intent the previous one started. touch synthesises a tap or horizontal swipe
 * on a list row. Both helpers are static, so OldRoomTest reuses them to reach a room. Each test
 * stores its MainActivity controller in main for tearDown to wind down.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.albefen.jiuducaijing.Activity.LaunchReminderActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.Activity.MessageActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The older message centre and its live reminders: read one, open its room, delete one, delete all. */
@RunWith(RobolectricTestRunner.class)
public class OldMessageTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /** The older main screen's "me" tab -> 我的消息 -> 开播提醒, as the program reaches it. */
    static LaunchReminderActivity openReminders(ActivityController<MainActivity> main) {
        // Robolectric does not launch started activities. Each hop therefore reads the next
        // started intent, checks its target class and builds that activity from the same intent,
        // so its extras carry over.
        MainActivity screen = main.get();
        screen.findViewById(R.id.layout_me).performClick();
        screen.findViewById(R.id.my_message).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        centre.findViewById(R.id.tv_launch_reminder).performClick();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(LaunchReminderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchReminderActivity.class, next).setup().get();
    }

    /** A touch on the reminder list at a row: down, moves by dx, up. */
    static void touch(RecyclerView list, int row, int dx) {
        // row indexes the list's attached child views, not adapter positions, so the row must
        // already be laid out.
        View child = list.getChildAt(row);
        // x is the middle of the child's width from the list's left edge. y is the child's
        // vertical middle in list coordinates.
        float x = child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // With a non-zero dx, four ACTION_MOVE events go out 10 ms apart toward dx; for dx = -600
        // the offsets are -150, -300, -450 and -600. With dx = 0 no move is sent, so a down
        // followed by an up reads as a tap.
        for (int i = 1; i <= 4 && dx != 0; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y, 0));
        }
        // The up lands at x + dx at 60 ms, after the last move at 40 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void readsAReminderOpensItsRoomAndDeletesOne() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        LaunchReminderActivity reminders = openReminders(main);
        // Both of user 1001's reminders must be listed before any action.
        TestApp.waitFor("the reminders", () -> TestApp.texts(reminders).contains("王老师的股市直播间开播了")
                && TestApp.texts(reminders).contains("王老师晚间答疑开始了"));
        // This reminder text must be absent from user 1001's list.
        assertFalse(TestApp.texts(reminders).contains("您的直播间已开播"));
        RecyclerView list = (RecyclerView) reminders.findViewById(R.id.id_item_remove_recyclerview);

        // Swiping the second row 600 px left uncovers its item_delete button. After the click,
        // server row autoid 9002 must disappear, and then its text must leave the list.
        touch(list, 1, -600);
        list.getChildAt(1).findViewById(R.id.item_delete).performClick();
        TestApp.waitFor("the reminder deleted", () -> server.find("oldReminders", "autoid", "9002") == null);
        TestApp.waitFor("its row gone", () -> !TestApp.texts(reminders).contains("王老师晚间答疑开始了"));

        // A tap on the first row must set readstatus to "1" on reminder 9001. It must also start
        // Live_MainActivity with roomid 301 and the wsurl the server stores for room 301.
        touch(list, 0, 0);
        TestApp.waitFor("the reminder read", () -> "1".equals(server.find("oldReminders", "autoid", "9001").get("readstatus").getAsString()));
        Intent room = shadowOf(reminders).getNextStartedActivity();
        assertEquals(Live_MainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("301", room.getStringExtra("roomid"));
        assertEquals(server.find("rooms", "roomid", "301").get("wsurl").getAsString(), room.getStringExtra("wsurl"));
    }

    @Test
    public void deletingAllLeavesTheEmptyPageAndOthersReminders() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        LaunchReminderActivity reminders = openReminders(main);
        TestApp.waitFor("the reminders", () -> TestApp.texts(reminders).contains("王老师的股市直播间开播了"));
        // The deletes button removes every reminder of user 1001: find by userid 1001 then returns
        // null. User 2001's row (autoid 9003) stays. The page swaps the list for the xiaoxi empty
        // view.
        reminders.findViewById(R.id.deletes).performClick();
        TestApp.waitFor("the empty page", () -> reminders.findViewById(R.id.xiaoxi).getVisibility() == View.VISIBLE
                && reminders.findViewById(R.id.id_item_remove_recyclerview).getVisibility() == View.GONE);
        assertEquals(null, server.find("oldReminders", "userid", "1001"));
        assertEquals("9003", server.find("oldReminders", "userid", "2001").get("autoid").getAsString());
        // a second visit finds none (the server answers 4000) and shows the empty page at once
        LaunchReminderActivity again = Robolectric.buildActivity(LaunchReminderActivity.class).setup().get();
        // Waiting for the list request first means the visibility check follows the server's reply
        // rather than the initial layout.
        TestApp.waitForCall("Api/selectPushmsgsdetail");
        TestApp.waitFor("the empty page", () -> again.findViewById(R.id.xiaoxi).getVisibility() == View.VISIBLE);
    }
}
