package com.albefen.jiuducaijing.messages;

import static com.albefen.jiuducaijing.messages.ContactListTest.onTop;
import static com.albefen.jiuducaijing.messages.ContactListTest.toast;
import static com.albefen.jiuducaijing.testing.TestApp.signIn;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.testing.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.StandInServer;

/** Private chat and group broadcast, the chat socket (login, relay, history). */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** Signs in and (re)logs the app's chat socket in as that user, as the login screens do. */
    static void connectAs(String userId) {
        signIn(userId);
        if (ImEngine.getInstance().getState() == 1) {
            ImEngine.sendLogin();
        }
        waitFor("the socket login of " + userId, () -> StandInServer.get().object("chatOnlineUsers").has(userId));
    }

    /**
     * isGroup is passed as the string "0" for a private chat or "1" for a group, and to_user_id is
     * then a user id or a group id.
     */
    static HYPrivateChatActivity openChat(String toUserId, String toUserName, String isGroup) {
        Intent intent = new Intent(RuntimeEnvironment.application, HYPrivateChatActivity.class);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("to_user_id", toUserId);
        intent.putExtra("to_user_name", toUserName);
        // The extra key is used as the chat screen reads it; an empty value leaves the chat
        // without a head image URL.
        intent.putExtra("tacher_head_img", "");
        HYPrivateChatActivity activity = Robolectric.buildActivity(HYPrivateChatActivity.class, intent).setup().get();
        onTop(activity);
        return activity;
    }

    static void send(HYPrivateChatActivity activity, String text) {
        EditText input = activity.findViewById(R.id.private_chat_edt);
        input.setText(text);
        // The message is sent through the editor's send action, not a button, so it goes through
        // the input's editor-action handling.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Returns the newest kept message; it throws IndexOutOfBoundsException when chatMessages is
     * empty, so call it only after a send has been kept.
     */
    static JsonObject lastMessage() {
        JsonArray messages = StandInServer.get().list("chatMessages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    @Test
    public void studentSeesHistoryAndSendsToTheTeacher() {
        connectAs("1001");
        HYPrivateChatActivity chat = openChat("2001", "王老师", "0");
        waitFor("the history", () -> texts(chat).contains("欢迎咨询，有问题随时留言"));
        // The other side's online mark comes from the teacher being unknown to the socket; here
        // only the student is connected, yet the mark is still expected.
        assertTrue(texts(chat).contains("●  在线"));

        send(chat, "请问明天大盘怎么看");
        waitFor("the sent message", () -> texts(chat).contains("请问明天大盘怎么看"));
        assertEquals("2001", lastMessage().get("touserid").getAsString());
        // The teacher's contact row for this pair is keyed c2001-1001; one student message sets
        // its last text and an unread count of 1.
        JsonObject teacherRow = StandInServer.get().find("chatContacts", "chatId", "c2001-1001");
        assertEquals("请问明天大盘怎么看", teacherRow.get("chatMsg").getAsString());
        assertEquals(1, teacherRow.get("unreadMsgNum").getAsInt());
    }

    @Test
    public void aMessageFromTheTeacherIsRelayedToTheOpenChat() throws Exception {
        connectAs("1001");
        HYPrivateChatActivity chat = openChat("2001", "王老师", "0");
        waitFor("the history", () -> texts(chat).contains("欢迎咨询，有问题随时留言"));

        WebSocket teacher = socketOf("2001", "tok-2001");
        // A p2pchat frame from the teacher's socket is relayed by the server to user 1001's socket
        // and must appear in the already open chat.
        teacher.send(frame("{\"type\":\"p2pchat\",\"jieshouuserid\":\"" + base64("1001") + "\",\"content\":\"明天关注半导体\"}"));
        waitFor("the relayed message", () -> texts(chat).contains("明天关注半导体"));
        teacher.close(1000, "");
    }

    @Test
    public void aMessageWithQuotesReachesTheOpenChat() throws Exception {
        connectAs("1001");
        HYPrivateChatActivity chat = openChat("2001", "王老师", "0");
        waitFor("the history", () -> texts(chat).contains("欢迎咨询，有问题随时留言"));

        WebSocket teacher = socketOf("2001", "tok-2001");
        // The Java literal holds \" inside the JSON, so the content field decodes to 明天关注"半导体";
        // frame then escapes the JSON once more as a string inside the Socket.IO array, so the
        // quotes survive two layers of decoding.
        teacher.send(frame("{\"type\":\"p2pchat\",\"jieshouuserid\":\"" + base64("1001") + "\",\"content\":\"明天关注\\\"半导体\\\"\"}"));
        waitFor("the relayed message", () -> texts(chat).contains("明天关注\"半导体\""));
        teacher.close(1000, "");
    }

    @Test
    public void aLoginWithAnUnknownTokenIsRefused() {
        connectAs("1001");
        UserInfo.getPerson().setToken("tok-wrong");
        // The user is removed from the online list first, so a refused login leaves it absent
        // instead of passing on the earlier login.
        StandInServer.get().object("chatOnlineUsers").remove("1001");
        ImEngine.sendLogin();
        long until = System.currentTimeMillis() + 1000;
        // A refusal sends no signal the test can wait for, so waitFor is used as a fixed
        // one-second pause before checking.
        waitFor("the login answer", () -> System.currentTimeMillis() > until);
        assertFalse(StandInServer.get().object("chatOnlineUsers").has("1001"));
    }

    @Test
    public void teacherBroadcastsToTheGroup() {
        connectAs("2001");
        HYPrivateChatActivity chat = openChat("9001", "王老师的学员群", "1");
        // The chat title shows the member count as " (n)"; waiting for " (1)" makes sure the group
        // has loaded before sending.
        waitFor("the group size", () -> texts(chat).contains(" (1)"));
        send(chat, "今晚复盘改到九点");
        waitFor("the broadcast", () -> texts(chat).contains("今晚复盘改到九点"));
        assertEquals("9001", lastMessage().get("group_id").getAsString());
        // A group broadcast also updates each member's contact row, here the one keyed c1001-2001.
        assertEquals("今晚复盘改到九点", StandInServer.get().find("chatContacts", "chatId", "c1001-2001").get("chatMsg").getAsString());
    }

    @Test
    public void aGroupWithoutStudentsRefusesTheBroadcast() {
        connectAs("2001");
        // Replaces the group's member list with an empty array, so the title shows " (0)".
        StandInServer.get().find("chatGroups", "group_id", "9001").add("members", new JsonArray());
        HYPrivateChatActivity chat = openChat("9001", "王老师的学员群", "1");
        waitFor("the group size", () -> texts(chat).contains(" (0)"));
        int before = StandInServer.get().list("chatMessages").size();
        send(chat, "有人吗");
        // The toast is read straight after send without waiting, so the refusal happens before any
        // request; the unchanged message count confirms nothing was kept.
        assertEquals("暂无学生，不可群发", toast());
        assertEquals(before, StandInServer.get().list("chatMessages").size());
    }

    /** A teacher turns off the messages of a student whose service has ended, then on again. */
    @Test
    public void teacherShieldsAStudentThenLiftsIt() {
        // An expireAt in the past marks the student's service as ended, which is what makes the
        // shield icon visible to the teacher.
        StandInServer.get().find("chatServices", "userid", "1001").addProperty("expireAt", "2020-01-01 00:00:00");
        connectAs("2001");
        HYPrivateChatActivity chat = openChat("1001", "小明", "0");
        waitFor("the shield icon", () -> chat.findViewById(R.id.iv_priv_isshield).getVisibility() == android.view.View.VISIBLE);
        chat.findViewById(R.id.iv_priv_isshield).performClick();
        // btn_pos is the confirming button of the dialog that the icon opens.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor("the shield kept", () -> StandInServer.get().list("chatShields").size() == 1);
        assertEquals("1001", StandInServer.get().list("chatShields").get(0).getAsJsonObject().get("userid").getAsString());

        // Each round opens the dialog again. When its title reads 解除免打扰, the shield has reached
        // the screen, so the round confirms lifting it and stops. Otherwise it cancels and polls
        // again.
        waitFor("the shielded state", () -> {
            chat.findViewById(R.id.iv_priv_isshield).performClick();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            boolean shielded = "解除免打扰".equals(((android.widget.TextView) dialog.findViewById(R.id.tv_title_top)).getText().toString());
            dialog.findViewById(shielded ? R.id.btn_pos : R.id.btn_cancle).performClick();
            return shielded;
        });
        waitFor("the shield lifted", () -> StandInServer.get().list("chatShields").size() == 0);
    }

    /** The teacher sends a buy card and an evaluation invite from the chat's panel. */
    @Test
    public void teacherSendsTheBuyCardAndTheInvite() {
        connectAs("2001");
        HYPrivateChatActivity chat = openChat("1001", "小明", "0");
        waitFor("the history", () -> texts(chat).contains("欢迎咨询，有问题随时留言"));
        // Sends the buy card; the kept message carries apprenticetype "3", and the invite below
        // carries "4".
        chat.findViewById(R.id.send_img_tv).performClick();
        waitFor("the buy card", () -> texts(chat).contains("购买我的私信卡"));
        assertEquals("3", lastMessage().get("apprenticetype").getAsString());
        chat.findViewById(R.id.send_img_eval).performClick();
        waitFor("the invite sent", () -> texts(chat).contains("您的评价邀请已发送"));
        assertEquals("4", lastMessage().get("apprenticetype").getAsString());
    }

    // ---- a second user's socket, made by the test ------------------------------------------------

    static WebSocket socketOf(String userId, String token) {
        // A read timeout of 0 turns off OkHttp's read timeout, so a socket that only sends and
        // receives nothing is not closed.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        // The Socket.IO handshake URL uses engine version 3 and the websocket transport; the
        // listener is empty, so anything the server pushes to this socket is ignored.
        WebSocket ws = client.newWebSocket(new Request.Builder().url("ws://chat.example/socket.io/?EIO=3&transport=websocket").build(),
                new WebSocketListener() {
                });
        // Logs this socket in with the base64 user id and the token; the wait below ends only once
        // the server lists the user online.
        ws.send(frame("{\"type\":\"p2pChatLogin\",\"fuserid\":\"" + base64(userId) + "\",\"accesstoken\":\"" + token + "\"}"));
        waitFor("the test socket login", () -> StandInServer.get().object("chatOnlineUsers").has(userId));
        return ws;
    }

    /**
     * Wraps the JSON string as a Socket.IO event: "4" marks an engine message and "2" an event,
     * followed by the array [event name, payload]. For example, frame("{}") gives
     * 42["message","{}"].
     */
    static String frame(String json) {
        JsonArray frame = new JsonArray();
        frame.add("message");
        frame.add(json);
        return "42" + frame;
    }

    /**
     * Encodes with the platform's default charset; for the ASCII ids used here, "1001" becomes
     * "MTAwMQ==".
     */
    static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes());
    }
}
