/*
 * Tests the older live room, Live_MainActivity, reached the way a user reaches it: main screen,
 * message centre, live reminders, then a tap on the first reminder, using OldMessageTest's
 * helpers. Chat, gifts, red packets, follow and share are checked on screen and in the server's
 * data: oldRoomChats, oldRoomGifts, roomFollows and user 1001's account ninemoney. Several
 * requests are also checked to have carried a TLS version. main and room live in fields so
 * tearDown can destroy whichever of them a test built.
 */
package com.albefen.jiuducaijing.oldercontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.MainActivity;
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

/** In an older live room: chat, gifts, red packets, follow and share over the room socket, and what the room refuses; a room off the air. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class OldRoomTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<Live_MainActivity> room;

    @Before
    public void setUp() {
        server = TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @After
    public void tearDown() {
        // Each controller is null-checked because a test may stop before building it. The room
        // goes down before main.
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** The shown view with this text. */
    /** Scrolls each shown list to its first row past the header, as a user scrolls down to the rooms. */
    static void scrollPastHeaders(android.view.View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden lists are never
        // scrolled.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        // A RecyclerView is scrolled to position 1 and its children are not visited. Any other
        // ViewGroup is walked child by child.
        if (view instanceof android.support.v7.widget.RecyclerView) {
            ((android.support.v7.widget.RecyclerView) view).scrollToPosition(1);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollPastHeaders(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search returning the first visible TextView whose whole text equals text, or
     * null if none is found. A view that is not visible hides its whole subtree. Buttons are
     * TextViews, so button labels are found too.
     */
    static android.view.View withText(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        // The match is on the full text, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room a live reminder opens (message centre -> 开播提醒 -> a reminder): its chat only. */
    private Live_MainActivity openRoomFromReminder() {
        // Tests start only once the room shows a known earlier chat line and person_num reads 1.
        Live_MainActivity live = openReminder();
        TestApp.waitFor("the room's last lines and its people", () -> TestApp.texts(live).contains("今天复盘三只票")
                && "1".equals(text(live, R.id.person_num)));
        return live;
    }

    private Live_MainActivity openReminder() {
        // Stored in main so tearDown can destroy it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        com.albefen.jiuducaijing.Activity.LaunchReminderActivity reminders = OldMessageTest.openReminders(main);
        TestApp.waitFor("the reminders", () -> TestApp.texts(reminders).contains("王老师的股市直播间开播了"));
        // A tap (dx 0) on the first reminder. The room is built from the intent that tap started
        // and kept in room for tearDown.
        OldMessageTest.touch((RecyclerView) reminders.findViewById(R.id.id_item_remove_recyclerview), 0, 0);
        room = Robolectric.buildActivity(Live_MainActivity.class, shadowOf(reminders).getNextStartedActivity()).setup();
        return room.get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void say(Live_MainActivity live, String words) {
        ((android.widget.EditText) live.findViewById(R.id.msg_et)).setText(words);
        live.findViewById(R.id.send_btns).performClick();
    }

    /** The gift panel, with the balance it asks the server for (what the user holds now) shown. */
    private void openGifts(Live_MainActivity live, String balance) {
        // The balance is written on the server's user 1001 record before the panel opens, so the
        // value the panel fetches is the one waited for in woDEYE.
        server.find("users", "userid", "1001").getAsJsonObject("account").addProperty("ninemoney", balance);
        live.findViewById(R.id.gift).performClick();
        TestApp.waitFor("the balance", () -> balance.equals(text(live, R.id.woDEYE)));
    }

    @Test
    public void chatsGivesAGiftAndFollows() {
        Live_MainActivity live = openRoomFromReminder();
        // The line shows in the chat and lands at index 1 of oldRoomChats, after the single line
        // already there.
        say(live, "老师好");
        TestApp.waitFor("the line in the chat", () -> TestApp.texts(live).contains("老师好"));
        assertEquals("老师好", server.list("oldRoomChats").get(1).getAsJsonObject().get("msgcontent").getAsString());

        openGifts(live, "50");
        // A non-null TLS version on the recorded account request shows it went over TLS.
        assertNotNull("the balance over TLS", server.lastCall("Api/TUser/getuseraccount").request.getTlsVersion());
        // Picks a gift with gifdz and sends it with fsliwu from a balance of 50. The expected 47
        // means this gift costs 3, and the server's record must also read 47.
        live.findViewById(R.id.gifdz).performClick();
        live.findViewById(R.id.fsliwu).performClick();
        TestApp.waitFor("the gift shown and the new balance", () -> TestApp.texts(live).contains("小明 送出 鲜花 x1")
                && "47".equals(text(live, R.id.woDEYE)));
        // After llgiftcontent is clicked, the chat must show the gift line.
        live.findViewById(R.id.llgiftcontent).performClick();
        TestApp.waitFor("the gift in the chat", () -> TestApp.texts(live).contains("赠送了1个鲜花"));
        assertEquals("47", server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString());

        // After the follow, roomFollows holds a row for user 1001 with roomid 301. The
        // room-details and follow requests must both have gone over TLS.
        TestApp.waitFor("the follow button", () -> live.findViewById(R.id.attention).isClickable());
        live.findViewById(R.id.attention).performClick();
        TestApp.waitFor("the follow told to the room", () -> TestApp.texts(live).contains("关注了该主播"));
        assertEquals("301", server.find("roomFollows", "userid", "1001").get("roomid").getAsString());
        assertNotNull("the room's details over TLS", server.lastCall("Api/TLiveDetail/zsgetvideos").request.getTlsVersion());
        assertNotNull("the follow over TLS", server.lastCall("Api/TLiveDetail/favoriterooms").request.getTlsVersion());

        live.findViewById(R.id.share).performClick();
        // Item 1 of the share dialog is chosen, and success is reported by a toast.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(1);
        TestApp.waitFor("the share done", () -> "分享成功啦".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendsARedPacketAndGrabsAShare() {
        Live_MainActivity live = openRoomFromReminder();
        // The red-packet form is an AlertDialog with a custom view whose first child group holds
        // two EditTexts. The test enters 10 in the first and 2 in the second. The balance of 90
        // that follows means 10 left a balance of 100.
        live.findViewById(R.id.Hongbao).performClick();
        android.app.AlertDialog form = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup fields = (android.view.ViewGroup) ((android.view.ViewGroup) form.findViewById(android.R.id.custom)).getChildAt(0);
        ((android.widget.EditText) fields.getChildAt(0)).setText("10");
        ((android.widget.EditText) fields.getChildAt(1)).setText("2");
        form.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // A newer dialog carrying fl_container, distinct from the form, is the packet offered to
        // the room.
        TestApp.waitFor("the packet offered to the room", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != form
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.fl_container) != null);
        assertEquals("90", server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString());

        android.app.Dialog packet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.fl_container).performClick();
        TestApp.waitFor("the share won", () -> {
            // Each check advances the main looper by one second until a newer dialog shows
            // text_money 5. Ten split into 2 shares gives 5 each, so the balance goes from 90 to
            // 95.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            android.app.Dialog won = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return won != packet && won.findViewById(R.id.text_money) != null
                    && "5".equals(((TextView) won.findViewById(R.id.text_money)).getText().toString());
        });
        assertEquals("95", server.find("users", "userid", "1001").getAsJsonObject("account").get("ninemoney").getAsString());
    }

    @Test
    public void aLineTypedOfflineDoesNotStopLaterLines() {
        Live_MainActivity live = openRoomFromReminder();
        // The original network info is kept so it can be restored after the app is shown no active
        // network.
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) live.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        // llgiftcontent and msgImg are clicked first. The line is then sent with the IME send
        // action instead of the button, and oldRoomChats must still hold only its one line.
        live.findViewById(R.id.llgiftcontent).performClick();
        live.findViewById(R.id.msgImg).performClick();
        android.widget.EditText field = (android.widget.EditText) live.findViewById(R.id.msg_et);
        field.setText("掉线了");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertEquals(1, server.list("oldRoomChats").size());

        // With the network restored, a line sent with the button must reach the chat. The offline
        // attempt therefore blocks nothing after it.
        shadowOf(net).setActiveNetworkInfo(online);
        say(live, "又连上了");
        TestApp.waitFor("the line in the chat", () -> TestApp.texts(live).contains("又连上了"));
    }

    @Test
    public void aRoomOffTheAirOnlySaysSo() {
        // Room 301's status is set to "2" before the room opens. The room must then show only a
        // notice dialog, add no fragments, and finish when its confirm button is clicked.
        server.find("rooms", "roomid", "301").addProperty("status", "2");
        Live_MainActivity live = openReminder();
        TestApp.waitFor("the notice", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(live.getSupportFragmentManager().getFragments().isEmpty());
        // The notice is searched by exact text from the dialog's decor view.
        View notice = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(notice, "您好，当前直播室还未开播。") != null);
        withText(notice, "确认").performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void refusesBlockedWordsAndGiftsBeyondTheBalance() {
        Live_MainActivity live = openRoomFromReminder();
        // A line with a blocked word is refused with a toast, and oldRoomChats keeps only its one
        // existing line.
        say(live, "有内幕消息");
        TestApp.waitFor("the refusal", () -> "请不要输入敏感词语".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.list("oldRoomChats").size());

        // A balance of 2 is below the 3 the same gift took in chatsGivesAGiftAndFollows. Sending
        // is refused and oldRoomGifts stays empty.
        openGifts(live, "2");
        live.findViewById(R.id.gifdz).performClick();
        live.findViewById(R.id.fsliwu).performClick();
        TestApp.waitFor("the refusal", () -> "余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("oldRoomGifts").size());
        // The top-up button starts an activity whose url extra must begin with https.
        live.findViewById(R.id.chongzhi).performClick();
        assertTrue("the top-up page over https", shadowOf(live).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
    }

}
